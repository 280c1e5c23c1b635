package cn.zenvabex.bc.listeners;

/**
 * Callback receiving a success flag together with a message text.
 */
public interface OnInitResultListener {
    void onResult(boolean isSuccess, String message);
}
