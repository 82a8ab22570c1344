/*
 * Tests StickerColor's palette packing. packIndex turns a value index (hues below grayBase, grays
 * from grayBase on), a tone and an alpha step into an ARGB int, quantize maps any int back to
 * those three indices, and fromArgb reads an int as float channels. The round trip is checked over
 * every index combination.
 */
package selretro.qubism.render;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The colour picker stores a palette index, a tone and an alpha step, packs them into the qube's
 * colour, and quantizes a picked colour back into the three.
 */
public class StickerColorTest
{
    @Test
    public void everyPackedColourQuantizesBackToItself()
    {
        for (int value = 0; value < StickerColor.grayBase + StickerColor.grayLevels.length; value++) {
            for (int tone = 0; tone < StickerColor.tonePairs.length; tone++) {
                for (int alpha = 0; alpha < StickerColor.alphaSteps.length; alpha++) {
                    int packed = StickerColor.packIndex(value, tone, alpha);
                    int[] q = StickerColor.quantize(packed);
                    // The packed ints are compared rather than the indices, because a gray packs
                    // the same whatever its tone; only the alpha step must come back exactly.
                    assertEquals(value + "/" + tone + "/" + alpha, packed, StickerColor.packIndex(q[0], q[1], q[2]));
                    assertEquals(alpha, q[2]);
                }
            }
        }
        // Tone 12 leaves a hue as it is, so its own index comes back; a gray ignores the tone.
        for (int value = 0; value < StickerColor.grayBase; value++) {
            assertArrayEquals(new int[] {value, 12, 0}, StickerColor.quantize(StickerColor.packIndex(value, 12, 0)));
        }
        // A gray packed with tone 0 comes back with tone 12, so quantize reports tone 12 for every
        // gray.
        assertArrayEquals(new int[] {StickerColor.grayBase + 4, 12, 3}, StickerColor.quantize(StickerColor.packIndex(StickerColor.grayBase + 4, 0, 3)));
    }

    @Test
    public void packingPutsTheAlphaStepInTheTopByte()
    {
        // Index 2 is (255, 128, 0); step 48 of 64 leaves alpha 0.25.
        int packed = StickerColor.packIndex(2, 12, 7);
        // The top byte 0x30 holds alpha step 48; the low bytes are index 2's colour, unchanged by
        // tone 12.
        assertEquals(0x30FF8000, packed);
        assertTrue(StickerColor.hasAlpha(packed));
        // Each channel byte is divided by 255, so green 128 reads as 128/255.
        StickerColor c = StickerColor.fromArgb(packed);
        assertEquals(1f, c.red, 0f);
        assertEquals(128 / 255f, c.green, 0f);
        assertEquals(0f, c.blue, 0f);
        assertEquals(0.25f, c.alpha, 0f);

        // An opaque colour has step 0, and a plain RGB value reads as opaque.
        assertFalse(StickerColor.hasAlpha(StickerColor.packIndex(2, 12, 0)));
        // A zero top byte reads as alpha 1, which is why step 0 has no alpha and a plain RGB int
        // counts as opaque.
        assertEquals(1f, StickerColor.fromArgb(0x336699).alpha, 0f);

        // Off-palette picks snap to the nearest entry: a near-gray to its gray, a dark colour to
        // the darkest gray.
        assertEquals(StickerColor.grayBase + 1, StickerColor.quantize(0xDCDCDC)[0]);
        assertEquals(StickerColor.grayBase + StickerColor.grayLevels.length - 1, StickerColor.quantize(0x100810)[0]);
    }

    @Test
    public void darkenByStopsAtZero()
    {
        // Red falls from 0.5 to 0.3, green's 0.15 would go below zero so it clamps to 0, and alpha
        // is untouched.
        StickerColor c = new StickerColor(0.5f, 0.15f, 0f, 0.5f).darkenBy(3);
        assertEquals(0.3f, c.red, 1e-6f);
        assertEquals(0f, c.green, 0f);
        assertEquals(0f, c.blue, 0f);
        assertEquals(0.5f, c.alpha, 0f);
    }
}
