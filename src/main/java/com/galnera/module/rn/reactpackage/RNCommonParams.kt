/*
 * Exposes app, device, user and location values to React Native JavaScript as the "CommonParams"
 * native module. Every method is a blocking synchronous method, so JS gets the value as a direct
 * return rather than a promise, and each call reads its source fresh at that moment. The class
 * keeps no state of its own. Values come from UserCache, AppInfo, screen and device utilities, the
 * push SDK and HaDeviceInfo. getConstants returns an empty map, so nothing is fixed at module load
 * and JS must call each method to read a value.
 */
package com.galnera.module.rn.reactpackage

import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.DeviceUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.galnera.base.App
import com.galnera.component.ha.HaDeviceInfo
import com.galnera.utils.AppInfo
import com.galnera.utils.UserCache
import com.galnera.utils.CommonUtils
import com.galnera.utils.HashUtils
import com.galnera.utils.NetworkChecker
import com.galnera.utils.PushChannelUtils
import com.galnera.utils.Utils
import com.umeng.message.PushAgent
import app.endpoints.UrlBuilder
import java.util.HashMap

class RNCommonParams(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    override fun getName(): String {
        return "CommonParams"
    }

    override fun getConstants(): MutableMap<String, Any> = HashMap()

    /**
     * SHA-1 of the current Unix time in whole seconds, as decimal text, followed by a fixed
     * suffix. For example, 12999 ms gives the input "12" plus the suffix. The value changes only
     * once per second, so two calls within the same second return the same hash.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun signature(): String = HashUtils.getSha1((System.currentTimeMillis() / 1000).toInt().toString() + "SIGNATURE_SALT_PLACEHOLDER")

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun nonce(): String = "example_android_app"

    /**
     * Falls back to "" when no user is cached or the user's token is null, so JS never receives
     * null.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun token(): String = (UserCache.currentUser?.token) ?: ""

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun platform(): String = "Android"

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun appVersion(): String = AppInfo.appVersion

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun data_version(): String = "1.4"

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun android_abi(): String = UrlBuilder.collectValidItems()

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun source(): String = Utils.getSource()

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun udidNew(): String = AppInfo.udid

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun screenHeight(): String = ScreenUtils.getScreenHeight().toString()

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun screenWidth(): String = ScreenUtils.getScreenWidth().toString()

    /**
     * Returns "2" for a tablet and "1" otherwise, as text rather than a number.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun deviceType(): String = if (DeviceUtils.isTablet()) "2" else "1"

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun imei(): String {
        return ""
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun phoneModel(): String = Build.MODEL

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun os(): String = Build.VERSION.RELEASE

    /**
     * TextUtils.isEmpty treats null and "" the same, so a missing latitude comes back as "". lon
     * and radius follow the same rule.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun lat(): String {
        val latitude = UserCache.LATITUDE
        return if (TextUtils.isEmpty(latitude)) "" else latitude
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun lon(): String {
        val longitude = UserCache.LONGITUDE
        return if (TextUtils.isEmpty(longitude)) "" else longitude
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun radius(): String {
        val radius = UserCache.RADIUS
        return if (TextUtils.isEmpty(radius)) "" else radius
    }

    /**
     * Checks Wi-Fi through the application context rather than currentActivity, so it still
     * answers when no activity is in front.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun networkType(): String = if (NetworkChecker.isWifiNetwork(App.getInstance().applicationContext)) "2" else "1" // 2 为 wifi，1 为非 wifi

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun udid(): String = AppInfo.udid

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun umengToken(): String = PushAgent.getInstance(App.getInstance()).registrationId

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun mac_addr(): String = HaDeviceInfo.getInstance().imei

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun provider(): Int = HaDeviceInfo.getInstance().battery

    /**
     * Returns 1 or 0 as a number, while deviceType and networkType send their codes as strings.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    fun is_notification(): Int = if (PushChannelUtils.areNotificationsEnabled(App.getInstance())) 1 else 0

}
