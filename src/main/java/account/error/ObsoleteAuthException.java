/*
 * Deprecated checked exception that stores nothing but its message string.
 */
package account.error;

@Deprecated
public class ObsoleteAuthException extends Exception {

    public ObsoleteAuthException(String message) {
        super(message);
    }

}
