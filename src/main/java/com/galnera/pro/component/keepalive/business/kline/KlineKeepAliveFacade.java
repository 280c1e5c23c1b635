package com.galnera.pro.component.keepalive.business.kline;

import c.j0_2;
import c.m0_2;
import message.Message;

/**
 * Static entry point. Every call goes to one shared instance, created when this class is first
 * initialized, so subscription state is app-wide.
 */
public class KlineKeepAliveFacade {

    private static final KlineKeepAliveImpl impl = new KlineKeepAliveImpl();

    private KlineKeepAliveFacade() {
    }


    public static void onConnectionChanged(boolean connected, String connectInfo) {
        impl.onConnectionChanged(connected, connectInfo);
    }


    public static void onError(Throwable e) {
        impl.onError(e);
    }


    public static void onMessage(Message message) {
        impl.onMessage(message);
    }


    @j0_2
    public static void subscribe(@m0_2 String key, @m0_2 KlineEntityCallback callback) {
        impl.subscribe(key, callback);
    }


    @j0_2
    public static void unsubscribe(@m0_2 String key) {
        impl.unsubscribe(key);
    }
}
