/*
 * Checked exception recording a failed request's code, its description and, optionally, the
 * AccountRequest involved. All three are set once and read through final getters.
 */
package account.error;

import com.xiaomi.accountsdk.request.AccountRequest;

public class RequestFailureException extends Exception {

    private final String code;
    private final String description;
    private final AccountRequest request;

    public final String getDescription() {
        return this.description;
    }

    public final String getCode() {
        return this.code;
    }

    public final AccountRequest getRequest() {
        return this.request;
    }

    public RequestFailureException(String code, String description) {
        // No request is attached, so getRequest returns null for exceptions built this way.
        this(code, description, null);
    }

    public RequestFailureException(String code, String description, AccountRequest request) {
        // Code and description go only into fields and not to the superclass, so getMessage
        // returns null.
        this.code = code;
        this.description = description;
        this.request = request;
    }
}
