/*
 * Contract that KlineWorker implements and KlineDataMonitor mirrors: it manages the subscription
 * of one K-line tag and handles client connection and message events.
 */
package com.galnera.pro.component.keepalive.business.kline;

import cn.refactor.flora.message.Message;

public interface Operation {
    void subscribeKline(String tag, OnKLineDataReceiveListener onKlineListener);

    void unsubscribeKline(String tag);

    void onConnectCompleted(boolean reconnect, String serverURI);

    void onConnectLost(Throwable cause);

    void onMessageArrived(Message message);
}
