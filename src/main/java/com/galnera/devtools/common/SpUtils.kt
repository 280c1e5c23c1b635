/*
 * Stores the quick-login user list as Gson JSON and the proxy string in one private
 * SharedPreferences file, which it opens through DevToolsConfig.context on each call.
 */
package com.galnera.devtools.common

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galnera.devtools.quicklogin.DevQuickLoginUser

object SpUtils {
    private const val PREF_NAME = "hu_xiu_devtools_sp"

    private fun getPrefs(): SharedPreferences = DevToolsConfig.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun saveDebugQuickLoginUserList(list: List<DevQuickLoginUser>?) {
        // A null list serializes to the JSON text null, which the getter reads back as an empty
        // list.
        val cacheUserListJson = Gson().toJson(list)
        // apply updates memory at once and writes to disk in the background, so an immediate read
        // already sees the new value.
        getPrefs().edit().putString(Constants.SP_QUICK_LOGIN, cacheUserListJson).apply()
    }

    fun getDebugQuickLoginUserList(): List<DevQuickLoginUser> {
        val cache = getPrefs().getString(Constants.SP_QUICK_LOGIN, "")
        // The elvis gives an empty list whenever Gson returns null.
        return Gson().fromJson<ArrayList<DevQuickLoginUser>>(cache, object : TypeToken<ArrayList<DevQuickLoginUser>>() {}.type) ?: ArrayList()
    }

    fun setProxy(proxy: String) {
        getPrefs().edit().putString(Constants.SP_PROXY, proxy).apply()
    }

    fun getGetProxy(): String? {
        return getPrefs().getString(Constants.SP_PROXY, "")
    }
}
