// Stand-in for the unserved CodePush React Native package (an update service, not rebuilt): no
// update is ever downloaded, so the bundle is the one shipped in the APK's assets; it registers
// no native modules and no view managers.
package com.microsoft.codepush.react;

import android.content.Context;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class CodePush implements ReactPackage {
    public CodePush(String deploymentKey, Context context, boolean isDebugMode) {
    }

    public static String getJSBundleFile() {
        return "assets://index.android.bundle";
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
