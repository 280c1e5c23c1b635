/*
 * Callback run when a check finds the server still alive.
 */
package cn.refactor.flora.callback;

/**
 * 检测服务端存活的回调接口
 */

public interface OnCheckKeepAliveListener {
    void onKeepAlive();
}
