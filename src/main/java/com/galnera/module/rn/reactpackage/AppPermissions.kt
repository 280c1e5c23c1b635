/*
 * Exposes a React Native module named "AppPermissions" that requests Android runtime permissions
 * through AndPermission and reports the granted ones to a JavaScript callback. requestPermissions
 * stores the title, message, callback and requested list in fields, then works on the main
 * handler. When no request is needed, it reports every requested permission at once. Otherwise the
 * permission listener reads those same fields later to build the result. This can include opening
 * a settings dialog that uses the stored title and message. route opens a URL through Columbus
 * with a title extra.
 */
package com.galnera.module.rn.reactpackage

import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Build
import cn.refactor.columbus.Columbus
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.WritableNativeArray
import com.galnera.base.App
import com.galnera.utils.CommonUtils
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.PermissionListener
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RationaleListener
import javax.annotation.Nonnull

/**
 * app 权限设置
 */
@SuppressWarnings("all")
class AppPermissions(@Nonnull val reactContext: ReactApplicationContext?) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * The latest requestPermissions call fills these four fields, and the listeners read them. A
     * second call before the first finishes replaces them, so both results go to the newer
     * callback and list.
     */
    private var callback: Callback? = null
    private var stringList: List<String>? = null
    private var title: String? = null
    private var msg: String? = null

    @Nonnull
    override fun getName(): String {
        return "AppPermissions"
    }

    /**
     * Shows the settings dialog directly, only when the current activity is alive; otherwise
     * nothing happens and no callback is invoked.
     */
    @ReactMethod
    fun manualSetPermissions(title: String, msg: String) {
        if (ActivityUtils.isActivityAlive(currentActivity)) {
            CommonUtils.showPermissionSettingsDialog(currentActivity, title, msg)
        }
    }

    /**
     * Called by AndPermission when it wants a rationale shown; the dialog is built on the current
     * activity.
     */
    private val mRationaleListener = object : RationaleListener {
        override fun showRequestPermissionRationale(requestCode: Int, rationale: Rationale) {
            AndPermission.rationaleDialog(currentActivity!!, rationale).show()
        }
    }

    private val mPermissionListener = object : PermissionListener {
        override fun onFailed(requestCode: Int, deniedPermissions: MutableList<String>) {
            android.util.Log.e("---galnera---", "deniedPermissions ： $deniedPermissions")
            if (ActivityUtils.isActivityAlive(currentActivity)) {
                // 是否有不再提示并拒绝的权限。
                if (AndPermission.hasAlwaysDeniedPermission(currentActivity!!, deniedPermissions)) {
                    CommonUtils.showPermissionSettingsDialog(currentActivity, title, msg)
                }
            }
            // The result is the requested list minus the denied ones. For example, requesting
            // CAMERA and LOCATION with LOCATION denied sends [CAMERA].
            val grantedPermissions = WritableNativeArray()
            stringList?.forEach {
                if (!deniedPermissions.contains(it)) {
                    grantedPermissions.pushString(it)
                }
            }
            callback?.invoke(grantedPermissions)
        }

        override fun onSucceed(requestCode: Int, grantPermissions: MutableList<String>) {
            android.util.Log.e("---galnera---", "grantPermissions ： $grantPermissions")
            val grantedPermissions = WritableNativeArray()
            // On success the library's granted list is passed through unchanged.
            grantPermissions.forEach {
                grantedPermissions.pushString(it)
            }
            callback?.invoke(grantedPermissions)
        }
    }

    @ReactMethod
    fun requestPermissions(title: String, msg: String, permissions: ReadableArray, callback: Callback) {
        this.title = title
        this.msg = msg
        this.callback = callback
        this.stringList = permissions.toArrayList() as List<String>

        android.util.Log.e("---galnera---", "stringList ： $stringList")

        // The application context is read before posting, so the posted block does not read
        // reactContext again.
        val applicationContext = reactContext!!.applicationContext

        App.getMainHandler().post {
            // Both "no request needed" branches yield null: below Android M runtime permissions do
            // not apply, and already-held permissions need no prompt. The elvis run block then
            // reports them all as granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                null
            } else {
                if (AndPermission.hasPermission(applicationContext, stringList!!)) {
                    null
                } else {
                    AndPermission
                            .with(App.getInstance())
                            .permission(stringList?.toTypedArray())
                            .callback(mPermissionListener)
                            .rationale(mRationaleListener)
                            .start()
                }
            } ?: run {
                // No runtime request needed: report every requested permission as granted
                val grantedPermissions = WritableNativeArray()
                stringList?.forEach {
                    grantedPermissions.pushString(it)
                }
                this.callback?.invoke(grantedPermissions)
            }
        }
    }

    @ReactMethod
    fun route(url: String, title: String) {
        App.getMainHandler().post {
            Columbus
                    .newRequestFromString(reactContext!!.applicationContext, url)
                    .withString("com.galnera.arg_browser_title", title)
                    .apply {
                        // The request is built on the application context, and Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
                        withFlags(FLAG_ACTIVITY_NEW_TASK)
                    }
                    .navigate()
        }
    }
}
