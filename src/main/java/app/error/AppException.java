/*
 * Checked exception that is built either from a message or from a wrapped cause.
 */
package app.error;

public class AppException extends Exception {
    public AppException(String detailMessage) {
        super(detailMessage);
    }

    public AppException(Throwable throwable) {
        super(throwable);
    }
}
