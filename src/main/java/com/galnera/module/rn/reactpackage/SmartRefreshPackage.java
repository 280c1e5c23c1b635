/*
 * Registers refresh views with React Native: no native modules, and view managers for the refresh
 * layout and its header.
 */
package com.galnera.module.rn.reactpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.galnera.module.rn.viewemanager.refresh.SmartRefreshHeaderManager;
import com.galnera.module.rn.viewemanager.refresh.SmartRefreshLayoutManager;

import java.util.Arrays;
import java.util.List;

public class SmartRefreshPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // An empty list means this package contributes no native modules.
        return Arrays.asList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // New manager instances are created on each call; the layout manager comes first, then the
        // header manager.
        return Arrays.<ViewManager>asList(
                new SmartRefreshLayoutManager(),
                new SmartRefreshHeaderManager()
        );
    }
}
