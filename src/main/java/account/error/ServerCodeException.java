/*
 * Base checked exception for errors reported with a numeric server code and a description.
 * Subclasses pass both through, and toString combines the code, the description, an optional sts
 * failure line and the standard text.
 */
package account.error;

public class ServerCodeException extends Exception {
    public final int serverCode;
    public final String description;

    public boolean stsFailed = false;
    public String stsUrl;

    public ServerCodeException(int serverCode, String description) {
        this(serverCode, description, null);
    }

    @Override
    public String toString() {
        return "server code: " + serverCode + "; desc: " + description + "\n" +
                (stsFailed ? stsUrl + " sts url request error \n" : "") + super.toString();
    }

    public ServerCodeException(int serverCode, String description, Throwable cause) {
        // Only the cause reaches the superclass, so getMessage is the cause's text, or null with
        // no cause.
        super(cause);
        this.serverCode = serverCode;
        this.description = description;
    }
}
