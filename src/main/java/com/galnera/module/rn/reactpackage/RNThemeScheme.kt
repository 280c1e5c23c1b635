/*
 * Reads and switches the app's day/night theme for React Native. getThemeScheme answers
 * synchronously with "dark" or "light" from UserCache.isDarkMode. setThemeChange runs on the UI
 * thread, passes a mode code to DarkModeManager and shows a toast naming the new mode.
 */
package com.galnera.module.rn.reactpackage

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.galnera.R
import com.galnera.common.ToastHelper
import com.galnera.common.manager.DarkModeManager
import com.galnera.utils.UserCache

class RNThemeScheme(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    override fun getName(): String = "ThemeScheme"

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun getThemeScheme(): String = if (UserCache.isDarkMode) {
        "dark"
    } else {
        "light"
    }

    @ReactMethod
    fun setThemeChange(isDayMode: Boolean, isSysMode: Boolean) {
        currentActivity?.runOnUiThread {
            // isSysMode takes priority over isDayMode. Code 1003 is set, with its toast, only when
            // the manager is not already in system mode, so repeating the call stays silent.
            if (isSysMode) {
                if (!DarkModeManager.getInstance().isSystemMode) {
                    DarkModeManager.getInstance().setDarkMode(1003)
                    ToastHelper.showShortText(currentActivity?.getString(R.string.dark_mode_change_sys))
                }
            } else if (isDayMode) {
                DarkModeManager.getInstance().setDarkMode(1002)
                ToastHelper.showShortText(currentActivity?.getString(R.string.dark_mode_change_day))
            } else {
                DarkModeManager.getInstance().setDarkMode(1001)
                ToastHelper.showShortText(currentActivity?.getString(R.string.dark_mode_change_night))
            }
        }
    }

}
