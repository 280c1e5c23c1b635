/*
 * Static entry point for K-line subscriptions that forwards every call to one shared KlineWorker,
 * so subscribe, unsubscribe and connection events all act on the same tag and listener state.
 */
package com.galnera.pro.component.keepalive.business.kline;

import cn.refactor.flora.message.Message;

public class KlineDataMonitor {
    /**
     * Created when the class is first used; its constructor registers a message listener with the
     * Flora client.
     */
    private static final KlineWorker WORKER = new KlineWorker();

    private KlineDataMonitor() {
    }

    public static void subscribeKline(String tag, OnKLineDataReceiveListener onKlineListener) {
        WORKER.subscribeKline(tag, onKlineListener);
    }

    public static void unsubscribeKline(String tag) {
        WORKER.unsubscribeKline(tag);
    }

    public static void onConnectCompleted(boolean reconnect, String serverURI) {
        WORKER.onConnectCompleted(reconnect, serverURI);
    }

    public static void onConnectLost(Throwable cause) {
        WORKER.onConnectLost(cause);
    }

    public static void onMessageArrived(Message message) {
        WORKER.onMessageArrived(message);
    }
}
