/*
 * Checked exception for rejected input, carrying just the message passed in.
 */
package account.error;

public class InvalidInputException extends Exception {

    public InvalidInputException(String s) {
        super(s);
    }
}
