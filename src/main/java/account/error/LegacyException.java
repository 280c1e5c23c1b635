/*
 * Deprecated checked exception that stores nothing but its message string.
 */
package account.error;

@Deprecated
public class LegacyException extends Exception {
    public LegacyException(String s) {
        super(s);
    }
}
