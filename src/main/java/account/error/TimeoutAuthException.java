/*
 * Checked exception for a timed-out authentication, holding only the given message.
 */
package account.error;

public class TimeoutAuthException extends Exception {

    public TimeoutAuthException(String message) {
        super(message);
    }

}
