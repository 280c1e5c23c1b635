/*
 * Lets React Native report analytics events to the native side. Page views, module clicks and
 * module exposures follow the same path: the JS map is turned into a map of strings, a GalreNia
 * record is built with LogBuilderFactory and HaUploader.addLog receives it. Page stay data instead
 * goes into the hosting BaseRNActivity's stay object, which then does its own tracking. umengTrack
 * forwards a plain event and value to EventTracker on the UI thread. Every method except
 * umengTrack catches its own exceptions and prints them, so JS is never told of a failure.
 */
package com.galnera.module.rn.reactpackage

import android.app.Activity
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.bean.GalreNia
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.module.rn.base.BaseRNActivity
import com.galnera.utils.RnDataConverter
import app.tracking2.EventTracker

class RNTrackBridge(reactContext: ReactApplicationContext?) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return "RNTrackBridge"
    }

    @ReactMethod
    fun logPageViewTrack(curPage: String?, prePage: String?, parameter: ReadableMap?) {
        try {
            val map: HashMap<String, Any?>? = if (parameter == null) null else RnDataConverter.toMap(parameter)
            val params: MutableMap<String, String> = HashMap()
            if (map != null) {
                for ((key, value) in map) {
                    params[key] = value.toString()
                }
            }
            // Only the action type, the event name and the order of the setters differ from
            // logModuleClickTrack, so the two kinds of record are told apart by action type 20
            // with "pageView" against 1 with "moduleClick".
            val galreNia: GalreNia = LogBuilderFactory.create()
                .newBuilder()
                .setPrePage(prePage)
                .setCurPage(curPage)
                .setActionType(20)
                .setEventName("pageView")
                .setParams(params)
                .build()
            HaUploader.addLog(galreNia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Hands the page-stay data to the hosting RN activity and restarts its stay timing
    @ReactMethod
    fun logPageStayTrack(curPage: String?, prePage: String?, parameter: ReadableMap?) {
        try {
            val map: HashMap<String, Any?>? = if (parameter == null) null else RnDataConverter.toMap(parameter)
            val params: HashMap<String, String> = HashMap()
            if (map != null) {
                for ((key, value) in map) {
                    params[key] = value.toString()
                }
            }
            // Stay data goes only to a hosting BaseRNActivity; under any other activity the call
            // does nothing.
            val activity: BaseRNActivity<*>? = getCurrentActivity() as? BaseRNActivity<*>
            // Clearing before putAll keeps custom keys from the previous page out of this page's
            // data, and the fields are filled before trackPageViewEvent so that call sees the new
            // values.
            if (activity != null) {
                val data: BaseRNActivity.ReactNativePageStayParam = activity.reactNativePageStayParam
                data.curPage = curPage
                data.prePage = prePage
                data.pageStayCustomParams.clear()
                data.pageStayCustomParams.putAll(params)
                activity.trackPageViewEvent()
                activity.setAutoTrackMode(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun logModuleClickTrack(curPage: String?, prePage: String?, parameter: ReadableMap?) {
        try {
            val map: HashMap<String, Any?>? = if (parameter == null) null else RnDataConverter.toMap(parameter)
            val params: HashMap<String, String> = HashMap()
            if (map != null) {
                for ((key, value) in map) {
                    params[key] = value.toString()
                }
            }
            val galreNia: GalreNia = LogBuilderFactory.create()
                .newBuilder()
                .setCurPage(curPage)
                .setPrePage(prePage)
                .setActionType(1)
                .setEventName("moduleClick")
                .setParams(params)
                .build()
            HaUploader.addLog(galreNia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun logModuleExposureTrack(parameterList: ReadableArray?) {
        try {
            val list: ArrayList<Any?>? = if (parameterList == null) null else RnDataConverter.toList(parameterList)
            for (item in list ?: ArrayList()) {
                if (item is HashMap<*, *>) {
                    val map: HashMap<String, Any> = item as HashMap<String, Any>
                    val params: HashMap<String, String> = HashMap()
                    // When "customize" is missing or is not a map, the record is still logged with
                    // empty params.
                    val customize: Map<String, Any?>? = map.get("customize") as? Map<String, Any?>
                    if (customize != null) {
                        for ((key, value) in customize) {
                            params[key] = value.toString()
                        }
                    }
                    // A curPage or prePage that is not a String makes its cast throw, and the
                    // outer catch then ends the loop, so items after it are not logged.
                    logModuleExposureTrackInternal(
                        map.get("curPage") as String?,
                        map.get("prePage") as String?,
                        params
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a single exposure record with action type 8 and module name "rows"; values are
     * already strings, so the copy only guards against a null params map.
     */
    private fun logModuleExposureTrackInternal(
        curPage: String?,
        prePage: String?,
        params: Map<String, String>?
    ) {
        try {
            val paramsCopy: MutableMap<String, String> = HashMap()
            if (params != null) {
                for ((key, value) in params) {
                    paramsCopy[key] = value.toString()
                }
            }
            val galreNia: GalreNia = LogBuilderFactory.create()
                .newBuilder()
                .setCurPage(curPage)
                .setPrePage(prePage)
                .setActionType(8).setEventName("moduleExposure")
                .setModuleName("rows")
                .setParams(paramsCopy)
                .build()
            HaUploader.addLog(galreNia)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun umengTrack(event: String, value: String) {
        val activity: Activity? = currentActivity
        if (activity != null) {
            activity.runOnUiThread(Runnable {
                if (currentActivity == null) {
                    return@Runnable
                }
                EventTracker.trackEvent(event, value)
            })
        }
    }
}
