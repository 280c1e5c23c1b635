/*
 * Registers one React Native native module, an RNAudioModule built on the given context, and
 * supplies no view managers, so this package adds no native UI components.
 */
package com.galnera.module.rn.reactpackage.biz

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class RNAudioPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        return ArrayList<NativeModule>().apply {
            add(RNAudioModule(reactContext))
        }
    }

    /**
     * Returning an empty list means React Native gets no custom views from this package.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return emptyList()
    }

}
