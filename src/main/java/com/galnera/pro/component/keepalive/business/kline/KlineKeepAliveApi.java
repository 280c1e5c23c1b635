package com.galnera.pro.component.keepalive.business.kline;

import c.j0_2;
import c.m0_2;
import message.Message;

public interface KlineKeepAliveApi {


    /**
     * KlineKeepAliveImpl ignores both arguments and re-subscribes the current key on every change.
     */
    void onConnectionChanged(boolean connected, String connectMassage);

    @j0_2
    void subscribe(@m0_2 String key, @m0_2 KlineEntityCallback callback);

    @j0_2
    void unsubscribe(@m0_2 String key);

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
