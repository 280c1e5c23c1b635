/*
 * Checked exception for a failed authentication, carrying only its detail message.
 */
package account.error;

public class AuthFailedException extends Exception {
    public AuthFailedException(String detailMessage) {
        super(detailMessage);
    }
}
