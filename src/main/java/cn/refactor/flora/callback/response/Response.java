package cn.refactor.flora.callback.response;

/**
 * The broker's answer to a publish, read from the PUBACK body {"success", "storeid", "error": {"code", "message"}}.
 */
public class Response {
    private final boolean success;
    private final int storeId;
    private final int code;
    private final String errorMessage;

    public Response(boolean success, int storeId, int code, String errorMessage) {
        this.success = success;
        this.storeId = storeId;
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getStoreId() {
        return storeId;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
