/*
 * IOException subtype carrying a response code plus sts failure details, which toString prepends
 * when stsFailed is true. Because it is an IOException, existing IOException handlers catch it.
 */
package account.error;

import java.io.IOException;

public class ResponseIOException extends IOException {
    public final int responseCode;
    public boolean stsFailed = false;
    public String stsUrl;

    @Override
    public String toString() {
        return "response code: " + responseCode + "\n" +
                (stsFailed ? stsUrl + " sts url request error \n" : "") +
                super.toString();
    }

    public ResponseIOException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public ResponseIOException(IOException cause) {
        super(cause);
        // Only a cause is available here, so the code is stored as -1.
        this.responseCode = -1;
    }
}
