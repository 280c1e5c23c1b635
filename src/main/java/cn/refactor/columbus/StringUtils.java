/*
 * Null-tolerant string comparisons: two nulls compare equal, and null against non-null compares
 * unequal in either argument order.
 */
package cn.refactor.columbus;

public class StringUtils {

    public static boolean equalsNullSafe(String src, String desc) {
        if (src == null && desc == null) {
            return true;
        }

        if (src != null) {
            return src.equals(desc);
        }

        // Reached only when src is null and desc is not.
        return false;
    }

    public static boolean equalsIgnoreCaseNullSafe(String src, String desc) {
        if (src == null && desc == null) {
            return true;
        }

        if (src != null) {
            return src.equalsIgnoreCase(desc);
        }

        return false;
    }
}
