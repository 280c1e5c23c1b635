/*
 * Registers one React Native native module, an RNCommonInfo built on the given context, and
 * supplies no view managers, so this package adds no native UI components.
 */
package com.galnera.module.rn.reactpackage

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNCommonInfoPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return ArrayList<NativeModule>().apply {
            add(RNCommonInfo(reactContext))
        }
    }

    /**
     * Returning an empty list means React Native gets no custom views from this package.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }
}
