/*
 * Checked exception for an unexpected state, carrying just the given message.
 */
package account.error;

public class InvalidStateException extends Exception {

    public InvalidStateException(String s) {
        super(s);
    }
}
