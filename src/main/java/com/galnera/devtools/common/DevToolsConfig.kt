/*
 * Holds process-wide, mutable settings for the dev tools: nullable listener slots that host code
 * assigns, an integer duration defaulting to 10, and a context. init must run before anything
 * reads context, because the lateinit field throws until it is set.
 */
package com.galnera.devtools.common

import android.annotation.SuppressLint
import android.content.Context
import com.galnera.devtools.quicklogin.AccountFetcher
import com.galnera.devtools.quicklogin.QuickLoginListener
import com.galnera.devtools.scan.DevScanResultListener
import server.ServerChangeListener
import settings.ProxyChangeListener
import settings.RvPositionShowChangeListener

@SuppressLint("StaticFieldLeak")
object DevToolsConfig {
    @JvmStatic
    var quickLoginListener: QuickLoginListener? = null

    @JvmStatic
    var serverChangeListener: ServerChangeListener? = null

    @JvmStatic
    var scanResultListener: DevScanResultListener? = null

    @JvmStatic
    var rvPositionShowChangeListener: RvPositionShowChangeListener? = null

    @JvmStatic
    var proxyChangeListener: ProxyChangeListener? = null

    @JvmStatic
    var findNameShowDuration = 10

    lateinit var context: Context

    @JvmStatic
    fun init(context: Context) {
        this.context = context

        try {
            // Runs only after context is assigned; a failure here is printed and does not stop
            // init.
            AccountFetcher.fetchAccounts()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
