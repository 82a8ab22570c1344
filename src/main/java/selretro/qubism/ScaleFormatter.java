/*
 * Formats a float for text fields in one expression: exact decimal conversion, rounding to six
 * significant digits, then zero stripping.
 */
package selretro.qubism;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Formats a length for display and editing: a plain decimal with up to six significant digits,
 * no grouping, no exponent and no unit, so Float.parseFloat reads it back. 2.5f gives "2.5".
 */
public final class ScaleFormatter {

    private ScaleFormatter() {
    }

    public static String format(float value) {
        // new BigDecimal(float) takes the exact binary value. For example, 0.1f becomes
        // 0.100000001490116…, which rounds to 0.100000 and strips to "0.1"; toPlainString then
        // keeps 100 as "100", not "1E+2".
        return new BigDecimal(value).round(new MathContext(6)).stripTrailingZeros().toPlainString();
    }
}
