/*
 * Checked exception whose only message is a fixed text about a wrong step2 code.
 */
package account.error;

public class StepCodeException extends Exception {
    public StepCodeException() {
        super("wrong step2 code");
    }
}
