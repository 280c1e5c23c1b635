/*
 * Static entry point that forwards every call to one shared KlineKeepAliveImpl, so all callers
 * share the same current topic and callback.
 */
package com.galnera.pro.component.keepalive.business.kline;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import cn.refactor.flora.message.Message;

public class KlineKeepAliveFacade {

    /**
     * Created when the class loads. Its constructor registers the message listener with the Flora
     * client, so first use of this class starts message routing.
     */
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


    @MainThread
    public static void subscribe(@NonNull String key, @NonNull KlineEntityCallback callback) {
        impl.subscribe(key, callback);
    }


    @MainThread
    public static void unsubscribe(@NonNull String key) {
        impl.unsubscribe(key);
    }
}
