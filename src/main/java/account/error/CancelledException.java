/*
 * Checked exception for a cancelled operation, holding only the given message.
 */
package account.error;

public class CancelledException extends Exception{

    public CancelledException(String message) {
        super(message);
    }
}
