/*
 * Formats numbers for display, either capping integers with a trailing plus sign or rounding
 * doubles half-up to a fixed scale.
 */
package app.numformat;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatter {
    public static String formatCapped(int i, int limit) {
        return capWithPlus(String.valueOf(i), limit);
    }

    public static String capWithPlus(String numStr, int limit) {
        try {
            // With limit 99, "150" becomes "99+" while "99" stays "99"; text beyond int range also
            // fails to parse and is returned unchanged.
            if (Integer.parseInt(numStr) > limit) {
                return limit + "+";
            }
        } catch (NumberFormatException e) {
            // not an integer: returned unchanged
        }
        return numStr;
    }

    public static String formatDecimal(double num, int scale) {
        BigDecimal bigDecimal = new BigDecimal(num);
        return bigDecimal.setScale(scale, RoundingMode.HALF_UP).toString();
    }
}
