package com.galnera.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Alipay authorization: runs the SDK's auth task off the main thread and posts its result map to the handler
 * as message 2 (read with {@link AlipayResult}).
 */
public class PayResult {

    public static final int SDK_AUTH_FLAG = 2;

    /**
     * authInfo is the signed auth string from the server; pid and appId identify the merchant it was signed for.
     */
    public static void authV2(Activity activity, String pid, String appId, String authInfo, Handler handler) {
        if (activity == null || handler == null || TextUtils.isEmpty(authInfo)) return;
        new Thread(() -> {
            Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
            Message message = Message.obtain(handler, SDK_AUTH_FLAG, result);
            handler.sendMessage(message);
        }).start();
    }
}
