/*
 * Declares no fields or methods, and the private constructor prevents creating instances.
 */
package cn.refactor.flora;

public final class FloraUtils {

    private FloraUtils() {
        // Uninstantiated
    }

}
