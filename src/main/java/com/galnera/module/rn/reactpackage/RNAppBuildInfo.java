/*
 * Native module that hands build facts to JavaScript as constants, so JS reads them as plain
 * values with no method call or promise.
 */
package com.galnera.module.rn.reactpackage;

import com.blankj.utilcode.util.AppUtils;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.galnera.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Exposed to JS as "AppBuildInfo": the installed build's version, version code, channel and debug flag.
 */
public class RNAppBuildInfo extends ReactContextBaseJavaModule {

    public RNAppBuildInfo(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return "AppBuildInfo";
    }

    @Override
    public Map<String, Object> getConstants() {
        // The values come from the installed package and the app's channel helper. On the JS side
        // versionCode arrives as a number and isDebug as a boolean.
        Map<String, Object> constants = new HashMap<>();
        constants.put("versionName", AppUtils.getAppVersionName());
        constants.put("versionCode", AppUtils.getAppVersionCode());
        constants.put("channel", CommonUtils.getChannel());
        constants.put("isDebug", AppUtils.isAppDebug());
        return constants;
    }
}
