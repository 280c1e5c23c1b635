/*
 * Reports whether a disconnect request succeeded, with the cause on failure.
 */
package cn.refactor.flora.callback;

/**
 * 断开连接的回调接口
 */

public interface OnDisconnectListener {

    void onSuccess();

    void onFailure(Throwable cause);
}
