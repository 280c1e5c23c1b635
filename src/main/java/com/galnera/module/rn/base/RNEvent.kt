/*
 * Wraps a ReactContext to emit named device events to JavaScript through RCTDeviceEventEmitter.
 * Overloads take either a WritableMap payload or a single string, and callers must already have a
 * context.
 */
package com.galnera.module.rn.base

import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

open class RNEvent(var reactContext: ReactContext) {
    fun sendEvent(eventName: String, params: WritableMap?) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, params)
    }

    fun sendEvent(eventName: String, eventValue: String?) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit(eventName, eventValue)
    }
}
