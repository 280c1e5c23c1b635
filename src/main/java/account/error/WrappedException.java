/*
 * Checked exception built from a message, a cause, or both, each passed straight to Exception.
 */
package account.error;

public class WrappedException extends Exception {
    public WrappedException(String s) {
        super(s);
    }

    public WrappedException(String s, Throwable throwable) {
        super(s, throwable);
    }

    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
