/*
 * Checked exception pairing an integer response code with a message. Its toString puts the code
 * first, then the stsUrl line only when stsFailed is set, then the standard text.
 */
package account.error;

public class ResponseCodeException extends Exception {
    public final int responseCode;

    public boolean stsFailed = false;
    public String stsUrl;

    public ResponseCodeException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    @Override
    public String toString() {
        return "response code: " + responseCode + "\n" + (stsFailed ? stsUrl + " sts url request error \n" : "") + super.toString();
    }
}
