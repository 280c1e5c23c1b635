package account.error;

import com.xiaomi.accountsdk.request.v_2.d_2;

public class RequestFailureException extends Exception {

    private final String code;
    private final String description;
    private final d_2 request;

    public final String getDescription() {
        return this.description;
    }

    public final String getCode() {
        return this.code;
    }

    public final d_2 getRequest() {
        return this.request;
    }

    public RequestFailureException(String code, String description) {
        this(code, description, null);
    }

    /**
     * No message reaches Exception, so getMessage() returns null; read code and description
     * through the getters. request may be null.
     */
    public RequestFailureException(String code, String description, d_2 request) {
        this.code = code;
        this.description = description;
        this.request = request;
    }
}
