/*
 * Native module whose methods are blocking synchronous methods, so JavaScript gets the return
 * value directly instead of through a promise. Each call asks UserManager or UserCache again, so a
 * login or theme change shows at the next call.
 */
package com.galnera.module.rn.reactpackage;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galnera.utils.UserCache;
import com.galnera.utils.UserManager;

/**
 * Exposed to JS as "CommonInfo": the signed-in state and user of the app, read again on each call.
 */
public class RNCommonInfo extends ReactContextBaseJavaModule {

    public RNCommonInfo(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "CommonInfo";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isLogin() {
        return UserManager.getInstance().isLoggedIn();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String uid() {
        String uid = UserManager.getInstance().getUid();
        // A missing uid becomes an empty string, so JS always receives a string rather than null.
        return uid == null ? "" : uid;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isDarkMode() {
        return UserCache.isDarkMode;
    }
}
