/*
 * Contract for a keep-alive kline subscription. Callers subscribe or unsubscribe one topic key on
 * the main thread, while the connection layer feeds in connection changes, errors and pushed
 * messages.
 */
package com.galnera.pro.component.keepalive.business.kline;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import cn.refactor.flora.message.Message;

public interface KlineKeepAliveApi {


    void onConnectionChanged(boolean connected, String connectMassage);

    @MainThread
    void subscribe(@NonNull String key, @NonNull KlineEntityCallback callback);

    @MainThread
    void unsubscribe(@NonNull String key);

    /**
     * 当发生异常时，静默异常
     *
     * @param e 异常信息
     */
    void onError(Throwable e);

    /**
     * 接收到推送消息时回调
     *
     * @param message 推送消息
     */
    void onMessage(Message message);

}
