/*
 * Taps the colour panel through a MouseController placed over a ToolbarManager, then reads the
 * hue, shade, opacity and packed colour back from DefaultSettings. Each helper turns a swatch
 * index into screen coordinates from the panel layout, so the tests depend on both the 120-pixel
 * cells and the 60-pixel swatch rows. A hue pick closes the panel, so openColours must come before
 * each hue pick, while shade and opacity picks can follow one another.
 */
package selretro.qubism.interaction;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import selretro.qubism.Editor;
import selretro.qubism.render.Projection;
import selretro.qubism.render.StickerColor;

/**
 * Picks in the colour panel repack the paint colour from hue, shade and opacity. Screen
 * 1000 x 600 at 400 dpi: 120-pixel cells, and the swatch rows of the colour panel shrink to 60.
 */
public class ColourPickTest {
    /**
     * Screen y grows downwards, so rows counted up from the bottom are placed at H minus their
     * offset.
     */
    static final int H = 600;

    private DefaultSettings settings;
    private MouseController mouse;

    @Before
    public void setUp() {
        settings = new DefaultSettings();
        Editor editor = new Editor();
        ToolbarManager toolbar = new ToolbarManager(settings, editor, new Projection(1000, H, 45, 400), false);
        mouse = new MouseController(toolbar, settings, editor, null, null, null);
    }

    /**
     * A tap is a press and a release at one spot with no move in between.
     */
    private void tap(int x, int y) {
        mouse.onPress(x, y);
        mouse.onRelease();
    }

    /** The colour button toggles its panel. A hue pick closes the panel; shade and opacity leave it open. */
    private void openColours() {
        // x = 300 falls in the third bottom cell, and H - 60 is the middle of the bottom row.
        tap(300, H - 60);
    }

    /** Hue swatches fill 8-row columns from index 31 down, every other column running upwards. */
    private void pickHue(int index) {
        // Index 0 maps to the highest slot i, and higher indices count down. The column is i / 8;
        // odd columns run the other way, so i = 10 is column 1, row 7 - 2 = 5, while i = 3 is
        // column 0, row 3. Row 0 is centred at y = H - 150, which is 450.
        int i = StickerColor.grayBase + StickerColor.grayLevels.length - 1 - index;
        int row = (i / 8) % 2 == 1 ? 7 - i % 8 : i % 8;
        tap((i / 8) * 120 + 60, H - 120 - row * 60 - 30);
    }

    private void pickShade(int index) {
        // The first tap opens the shade selector; shade swatches then sit four to a row, so index
        // 5 is column 1, row 1, at (180, 390).
        tap(540, H - 360 - 60);
        tap((index % 4) * 120 + 60, H - 120 - (index / 4) * 60 - 30);
    }

    private void pickOpacity(int index) {
        tap(540, H - 240 - 60);
        // Opacity swatches form a single column at x = 240 with index 7 in the bottom row, so
        // index 3 is row 4, at y = 210.
        tap(240, H - 120 - (7 - index) * 60 - 30);
    }

    @Test
    public void hueShadeAndOpacityPackIntoTheColour() {
        // Defaults: shade 12 leaves a hue unchanged, opacity 0 is opaque.
        openColours();
        pickHue(StickerColor.grayBase);
        assertEquals(StickerColor.grayBase, settings.getHue());
        assertEquals(0x00FFFFFF, settings.getColour());

        openColours();
        pickHue(0);
        assertEquals(0, settings.getHue());
        assertEquals(0x00FF0000, settings.getColour());

        // Opacity 3 is alpha step 16 in the top byte.
        openColours();
        pickOpacity(3);
        assertEquals(3, settings.getOpacity());
        assertEquals(0x10FF0000, settings.getColour());

        // Shade 0 is tone 50 at full shade, which scales 255 down to 99.
        pickShade(0);
        assertEquals(0, settings.getShadeLevel());
        assertEquals(0x10630000, settings.getColour());
        assertEquals(StickerColor.packIndex(0, 0, 3), settings.getColour());
    }

    @Test
    public void shadeOnAGreyStartsFromTheFirstHue() {
        openColours();
        // This hue index is not below grayBase, so it is a grey, and shade 12 with opacity 0 packs
        // it as is.
        pickHue(StickerColor.grayBase + 2);
        assertEquals(StickerColor.packIndex(StickerColor.grayBase + 2, 12, 0), settings.getColour());
        openColours();
        pickShade(5);
        assertEquals(0, settings.getHue());
        assertEquals(5, settings.getShadeLevel());
        assertEquals(StickerColor.packIndex(0, 5, 0), settings.getColour());
    }
}
