/*
 * Empty base listener for connection events; subclasses override only the callbacks they need.
 */
package cn.refactor.flora.callback;

import cn.refactor.flora.message.Message;

/**
 * 连接状态监听
 */


public class ConnectListener {
    public void onMessageArrived(Message message) {
    }

    public void onConnectLost(Throwable cause) {
    }

    public void onConnectCompleted(boolean reconnect, String serverUri) {
    }
}
