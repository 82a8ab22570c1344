/*
 * Converts between palette indices with a tone and an alpha step, packed ints with a transparency
 * byte on top, and float StickerColor values. Indices below grayBase (24) are hue shades built by
 * indexToRgb; the next eight are grays. quantize maps a packed int to {index, tone, alpha step}
 * and packIndex maps it back: 0x00FF0000 quantizes to {0, 12, 0} and packs back to 0x00FF0000.
 */
package selretro.qubism.render;

public final class StickerColor {

    /**
     * A hue index's step t2 runs 0 to 7: steps 0 to 3 raise the second channel through these
     * levels, step 4 has both at 255, and steps 5 to 7 lower the lead channel through them in
     * reverse.
     */
    private static final int[] shadeLevels = new int[]{0, 64, 128, 192};
    public static final int grayBase = shadeLevels.length * 2 * 3;
    /**
     * Descending order is required: quantize walks it from bright to dark and stops at the first
     * level at or below the input.
     */
    public static final int[] grayLevels = new int[]{
        255,
        224,
        192,
        160,
        128,
        100,
        70,
        40};

    /**
     * Transparency steps out of 64: the float alpha is (64 - step) / 64, so step 0 is opaque and
     * 48 gives 0.25.
     */
    public static final int[] alphaSteps = new int[]{
        0,
        4,
        8,
        16,
        24,
        32,
        40,
        48};

    /**
     * Each row is a {tone, shade} argument pair for applyShade; row 12, {128, 255}, leaves colors
     * unchanged, and quantize gives grays tone 12.
     */
    public static final int[][] tonePairs = new int[][]{
        {50, 255},
        {50, 160},
        {50, 100},
        {50, 50},
        {76, 255},
        {80, 160},
        {84, 100},
        {88, 50},
        {102, 255},
        {110, 160},
        {118, 100},
        {126, 50},
        {128, 255},
        {140, 160},
        {152, 100},
        {164, 50},
        {154, 255},
        {170, 160},
        {186, 100},
        {202, 50},
        {180, 255},
        {200, 160},
        {220, 125},
        {240, 200}};

    public static final int paletteSize = grayBase;
    public static final int[] presetColors = new int[]{
        0xFFFFFF,
        0xC0C0C0,
        0x646464,

        0xFE3333,
        0xFF8000,
        0xFEFE33,

        0xAFD342,
        0x67FE67,
        0x73DEA8,

        0x73DEDE,
        0x6767FE,
        0xD967FE,

        0xFE67B3,
        0xB16D28,
        0xFED967,

    };

    public static final float[] darkenSteps = new float[]{
        0f,
        0.05f,
        0.1f,
        0.2f,
    };

    public final float red, green, blue, alpha;
    /**
     * Grays are packed as they are. Hue indices are first blended with tonePairs[tone]. alpha
     * indexes alphaSteps and must be 0 to 7.
     */
    public static int packIndex(int value, int tone, int alpha) {
        return value >= StickerColor.grayBase ? StickerColor.packArgb(StickerColor.indexToRgb(value), StickerColor.alphaSteps[alpha]) : StickerColor.packArgb(StickerColor.blendPair(StickerColor.indexToRgb(value), tone), StickerColor.alphaSteps[alpha]);
    }

public static int packArgb(int[] cols, int alpha) {
        // Components are not masked, so each color component must be 0 to 255 or it spills into
        // the neighboring byte.
        return ((alpha << 24) | (cols[0] << 16) | (cols[1] << 8) | cols[2]);
    }
public static int[] applyShade(int[] cols, int tone, int shade) {
        // Changes cols in place and returns it. h is tone's distance to the nearer end of 0..256,
        // at most 128; with tone 128 and shade 255, h is 128 and n is 0, so every channel stays as
        // it was.
        int h = tone < 128 ? tone : 256 - tone;
        int n = ((tone >= 128 ? 255 : 0) * shade + tone * (255 - shade)) / 255 * (128 - h) / 128 +
            (255 - shade) * h * tone / (255 * 128);

        for (int i = 0; i < 3; i++) {
            cols[i] = h * shade * cols[i] / (255 * 128) + n;
        }
        return cols;
    }

public static StickerColor fromRgbIndex(int[] components, int alphaIdx) {
        return new StickerColor(
            components[0] / 255f,
            components[1] / 255f,
            components[2] / 255f,
            (64 - StickerColor.alphaSteps[alphaIdx]) / 64f);
    }

public static int[] blendPair(int[] cols, int index) {
        return StickerColor.applyShade(cols, StickerColor.tonePairs[index][0], StickerColor.tonePairs[index][1]);
    }

public static int[] indexToRgb(int index) {
        int[] result = null;

        if (index >= StickerColor.grayBase && index < StickerColor.grayBase + StickerColor.grayLevels.length) {
            result = new int[]{
                StickerColor.grayLevels[index - StickerColor.grayBase],
                StickerColor.grayLevels[index - StickerColor.grayBase],
                StickerColor.grayLevels[index - StickerColor.grayBase]

            };
        } else if (index >= 0 && index < StickerColor.grayBase) {
            // ch is the lead channel, index / 8, and t2 the step; the channel after ch follows the
            // step and the third stays 0. Index 5 gives ch 0, t2 5, so {192, 255, 0}.
            int ch = index / (StickerColor.shadeLevels.length * 2);
            result = new int[3];
            int t2 = index % (StickerColor.shadeLevels.length * 2);

            result[ch] = t2 <= StickerColor.shadeLevels.length ?
                255 : StickerColor.shadeLevels[StickerColor.shadeLevels.length  * 2 - t2];
            result[(ch + 1) % 3] = t2 < StickerColor.shadeLevels.length ?
                StickerColor.shadeLevels[t2] : 255;
        } else {
            result = new int[3];
        }
        return result;
    }

public StickerColor(float r, float g, float b) {
        red = r;
        green = g;
        blue = b;
        alpha = 1;
    }

public StickerColor(float r, float g, float b, float a) {
        red = r;
        green = g;
        blue = b;
        alpha = a;
    }

public static boolean hasAlpha(int value) {
        return value >> 24 > 0;
    }

public static StickerColor fromArgb(int value) {
        return new StickerColor(
            ((value >> 16) & 0xFF) / 255f,
            ((value >> 8) & 0xFF) / 255f,
            (value & 0xFF) / 255f,
            (64 - (value >> 24)) / 64f);
    }

public static int[] toComponents(int value) {
        return new int[]{(value >> 16) & 0xFF, (value >> 8) & 0xFF, value & 0xFF, value >> 24};
    }

public static int[] quantize(int value) {
        int[] cols = StickerColor.toComponents(value);

        // Picks the first step at or above the top byte, rounding up: top byte 10 passes 0, 4 and
        // 8 and stops at 16, index 3. Anything above 48 falls back to 0, opaque.
        int alphaValue = 0;
        while (alphaValue < StickerColor.alphaSteps.length) {
            if (cols[3] <= StickerColor.alphaSteps[alphaValue])
                break;
            alphaValue++;
        }
        if (alphaValue == StickerColor.alphaSteps.length)
            alphaValue = 0;

        int minimum = 255;
        int maximum = 0;
        int channel = 0;
        for (int i = 0; i < 3; i++) {
            if (cols[i] < minimum) {
                minimum = cols[i];
            }
            if (cols[i] > maximum) {
                maximum = cols[i];
                channel = i;
            }
        }

        // Check if it is a gray
        if (minimum == maximum || maximum < StickerColor.grayLevels[StickerColor.grayLevels.length - 1]) {
            // Components never exceed 255, so i - 1 is reached only from i = 1 on. Between two
            // levels the nearer wins, ties going to the darker: minimum 150 picks 160, grayBase +
            // 3. Below 40 the darkest gray is returned.
            for (int i = 0; i < StickerColor.grayLevels.length; i++) {
                if ((minimum == StickerColor.grayLevels[i]) || minimum > 255) {
                    return new int[]{StickerColor.grayBase + i, 12, alphaValue};
                } else if (minimum > StickerColor.grayLevels[i]) {
                    if (Math.abs(StickerColor.grayLevels[i - 1] - minimum) < Math.abs(StickerColor.grayLevels[i] - minimum)) {
                        return new int[]{StickerColor.grayBase + i - 1, 12, alphaValue};
                    } else {
                        return new int[]{StickerColor.grayBase + i, 12, alphaValue};
                    }
                }
            }
            return new int[]{StickerColor.grayBase + StickerColor.grayLevels.length - 1, 12, alphaValue};
        }
        // Compute values to adjust the parameters to
        int center = (minimum + maximum) / 2;
        // sat is never 0 here: center 0 needs a maximum of at most 1 and center 255 needs every
        // component at 255, and both took the gray branch. val works out to (maximum - minimum) *
        // 128 / sat.
        int sat = center < 128 ? center : 255 - center;
        int val = (maximum - minimum) * 128 * 255 / (sat * 255);

        // Adjust components
        for (int c = 0; c < 3; c++) {
            cols[c] = (cols[c] - minimum) * 255 / (maximum - minimum);
        }

        // use the preceding channel if it is stronger than the following one
        if (cols[(channel + 2) % 3] > cols[(channel + 1) % 3]) {
            // After this, channel and the one after it hold the two strongest components, the same
            // lead-and-next layout indexToRgb produces.
            channel = (channel + 2) % 3;
        }

        // Find best shade
        int bestShadeIndex = 0;
        int bestShadeScore = 510;
        // Compares all eight steps against indexToRgb's pattern; 510 is the largest possible
        // two-channel distance, ties keep the earlier step, and the result is offset by 8 per
        // channel.
        for (int i = 0; i < StickerColor.shadeLevels.length * 2; i++) {
            int d_t0 = Math.abs(cols[channel] - ((i <= StickerColor.shadeLevels.length) ? (255) : (StickerColor.shadeLevels[StickerColor.shadeLevels.length * 2 - i])));
            int d_t1 = Math.abs(cols[(channel + 1) % 3] - ((i < StickerColor.shadeLevels.length) ?  StickerColor.shadeLevels[i] : (255)));
            int score = d_t0 + d_t1;
            if (score < bestShadeScore) {
                bestShadeIndex = i + StickerColor.shadeLevels.length * 2 * channel;
                bestShadeScore = score;
            }
        }

        int bestTone = 0;
        int bestScore = 255 * 256;
        // Scores center's distance to the tone, weighted by 128, plus val's distance to the shade,
        // weighted by sat; ties keep the earlier row, and if nothing beats 65280 the tone stays 0.
        for (int i = 0; i < StickerColor.tonePairs.length; i++) {
            int score = 0;
            score += Math.abs(center - StickerColor.tonePairs[i][0]) * 128;
            score += Math.abs(val - StickerColor.tonePairs[i][1]) * sat;

            if (score < bestScore) {
                bestScore = score;
                bestTone = i;
            }
        }

        return new int[]{bestShadeIndex, bestTone, alphaValue};
    }

/**
 * Darkens each channel by darkenSteps[step], stopping at 0, and keeps alpha. step must be 0 to 3.
 */
public StickerColor darkenBy(int step) {
        return new StickerColor(
            red < StickerColor.darkenSteps[step] ? 0 : red - StickerColor.darkenSteps[step],
            green < StickerColor.darkenSteps[step] ? 0 : green - StickerColor.darkenSteps[step],
            blue < StickerColor.darkenSteps[step] ? 0 : blue - StickerColor.darkenSteps[step],
            alpha);
    }
}
