/*
 * Thin wrappers over the blankj ObjectUtils checks, plus varargs helpers that test several
 * references for null.
 */
package com.galnera.utils;

public class ObjectUtils {

    public static boolean isEquals(Object o1, Object o2) {
        return com.blankj.utilcode.util.ObjectUtils.equals(o1, o2);
    }

    /**
     * Delegates to the blankj isEmpty check, so it behaves exactly like isEmpty rather than
     * testing for null alone.
     */
    public static boolean isNull(Object o) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(o);
    }

    public static boolean isEmpty(Object o) {
        return com.blankj.utilcode.util.ObjectUtils.isEmpty(o);
    }

    /**
     * Exact negation of anyNull for every input: no arguments or a null array gives false here and
     * true there.
     */
    public static boolean allNotNull(Object... objects) {
        if (objects == null || objects.length == 0) {
            return false;
        }

        for (Object object : objects) {
            if (object == null) {
                return false;
            }
        }

        return true;
    }

    public static boolean anyNull(Object... objects) {
        if (objects == null || objects.length == 0) {
            return true;
        }

        for (Object object : objects) {
            if (object == null) {
                return true;
            }
        }

        return false;
    }


    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }
}
