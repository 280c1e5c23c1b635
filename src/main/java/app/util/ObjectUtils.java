/*
 * Final class with only a private constructor, so it can be neither instantiated nor subclassed.
 */
package app.util;

public final class ObjectUtils {
    private ObjectUtils() {
    }
}
