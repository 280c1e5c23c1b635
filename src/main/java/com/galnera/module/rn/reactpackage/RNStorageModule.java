package com.galnera.module.rn.reactpackage;

import com.blankj.utilcode.util.SPUtils;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * Exposed to JS as "RNStorage": string values kept by key in the app's "rn_storage" preferences, so
 * they outlive the page and the process.
 */
public class RNStorageModule extends ReactContextBaseJavaModule {

    public RNStorageModule(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "RNStorage";
    }

    @ReactMethod
    public void setItem(String key, String value) {
        SPUtils.getInstance("rn_storage").put(key, value);
    }

    /** Resolves null for a key that was never set. */
    @ReactMethod
    public void getItem(String key, Promise promise) {
        promise.resolve(SPUtils.getInstance("rn_storage").getString(key, null));
    }

    @ReactMethod
    public void removeItem(String key) {
        SPUtils.getInstance("rn_storage").remove(key);
    }
}
