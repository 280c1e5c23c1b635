/*
 * Shared null-tolerant string helpers: isNullOrEmpty treats whitespace-only text as empty, and
 * getRealOrEmpty maps null to empty text.
 */
package cn.zenvabex.bc.utils;

public class StringUtils {
    private static final StringUtils sInstance = new StringUtils();

    public static StringUtils getInstance() {
        return sInstance;
    }

    public boolean isNullOrEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public String getRealOrEmpty(String s) {
        return s == null ? "" : s;
    }
}
