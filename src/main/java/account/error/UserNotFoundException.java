/*
 * Checked exception for a missing user, with a default message or a custom one.
 */
package account.error;

public class UserNotFoundException extends Exception {
    public UserNotFoundException() {
        super("No such a user");
    }

    public UserNotFoundException(String message) {
        super(message);
    }
}
