package com.galnera.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null and emptiness checks.
 */
public class Check {

    /**
     * true when any of the objects is null.
     */
    public static boolean isNull(Object... objects) {
        if (objects == null) return true;
        for (Object object : objects) {
            if (object == null) return true;
        }
        return false;
    }

    /**
     * true for null, an empty collection, map, array or text.
     */
    public static boolean isEmpty(Object object) {
        if (object == null) return true;
        if (object instanceof Collection) return ((Collection<?>) object).isEmpty();
        if (object instanceof Map) return ((Map<?, ?>) object).isEmpty();
        if (object instanceof CharSequence) return ((CharSequence) object).length() == 0;
        return object.getClass().isArray() && Array.getLength(object) == 0;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }
}
