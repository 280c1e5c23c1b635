/*
 * Checked exception for an unsupported operation, holding only the given message.
 */
package account.error;

public class UnsupportedException extends Exception {

    public UnsupportedException(String message) {
        super(message);
    }
}
