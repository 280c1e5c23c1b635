/*
 * Unchecked exception for HTTP responses that are not a success. The Response constructor puts the
 * code and message into the exception text, as "HTTP 404 Not Found". It also exposes them through
 * getters and keeps the response itself. The message-only constructor and the factories leave
 * statusCode at 0 and the other fields null.
 */
package app.http.error;

import com.lzy.okgo.model.Response;

import com.google.common.base.Preconditions;

/**
 * 网络请求响应码不等于200时的异常
 */
public class HttpStatusException extends RuntimeException {
    private static final long serialVersionUID = 8773734741709178425L;

    /**
     * Transient, so it is dropped on serialization and reads back as null.
     */
    private transient Response<?> response;

    private int statusCode;
    private String statusMessage;

    public HttpStatusException(String message) {
        super(message);
    }

    public static HttpStatusException ofMessage(String message) {
        return new HttpStatusException(message);
    }

    public static HttpStatusException networkError() {
        return new HttpStatusException("network error! http response code is 404 or 5xx!");
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public Response<?> getResponse() {
        return response;
    }


    private static String buildMessage(Response<?> response) {
        // This runs inside the super() call, so a null response fails here with a
        // NullPointerException.
        Preconditions.checkNotNull(response, "response == null");
        return "HTTP " + response.code() + " " + response.message();
    }

    public HttpStatusException(Response<?> response) {
        super(buildMessage(response));
        this.statusCode = response.code();
        this.statusMessage = response.message();
        this.response = response;
    }

}
