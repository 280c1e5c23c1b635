/*
 * Server-code exception for authentication errors. Both description-based constructors use code
 * -1, while the third takes an explicit code and leaves extraInfo null.
 */
package account.error;

public class ServerAuthException extends ServerCodeException {
    public String extraInfo;

    public ServerAuthException(String description) {
        this(null, description);
    }

    public ServerAuthException(String extraInfo, String description) {
        super(-1, description);
        this.extraInfo = extraInfo;
    }

    public ServerAuthException(int serverCode, String description) {
        super(serverCode, description);
    }
}
