/*
 * Routes a page request to a browser chosen by the hxbtabn query parameter of its url.
 * appendBrowserType stamps that parameter onto a url unless one is already present, and openPage
 * reads it back case-insensitively to pick BrowserActivity, the SDK's AndroidBrowserActivity or
 * the system viewer. A missing or unknown value falls back to BrowserActivity.start.
 * CookieSyncHelper copies cookies into the WebView store before every route except BROWSER.
 */
package com.galnera.component.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galnera.android.browser.config.BrowserLaunchParameter
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.android.browser.ui.AndroidBrowserActivity
import com.galnera.component.jsinterface.WebJsInterface2
import com.galnera.utils.buildUserAgent
import netparams.HeaderParams
import java.util.Locale

object BrowserNavigator {

    /**
     * Query parameter name carrying the browser choice; appendBrowserType and openPage must agree
     * on it.
     */
    const val BROWSER_TYPE_KEY = "hxbtabn"

    @JvmStatic
    fun appendBrowserType(url: String?, type: BrowserType): String? {
        // Null or empty urls come back unchanged, so null in gives null out.
        if (ObjectUtils.isEmpty(url)) return url
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // An existing value wins: a url already holding hxbtabn=sys_browser is left as is;
        // otherwise the uppercase enum name, e.g. BROWSER, is appended.
        if (ObjectUtils.isEmpty(uri.getQueryParameter(BROWSER_TYPE_KEY))) { // 没有手动加入自己的 tab 就用自己的
            builder.appendQueryParameter(BROWSER_TYPE_KEY, type.name)
        }
        return builder.build().toString()
    }

    @JvmStatic
    fun openPage(context: Context, parameter: BrowserPageParameter) {
        if (ObjectUtils.isEmpty(parameter.url)) return
        val urlParse = Uri.parse(parameter.url)
        // Lowercased so the uppercase enum names written by appendBrowserType compare equal to the
        // lowercased names below; a url without the parameter gives null and reaches the final
        // else.
        val tab = urlParse.getQueryParameter(BROWSER_TYPE_KEY)?.lowercase(Locale.getDefault())
        if (tab != BrowserType.BROWSER.name.lowercase(Locale.getDefault())) {
            CookieSyncHelper.syncCookies(parameter.url)
        }
        if (tab == BrowserType.BROWSER.name.lowercase(Locale.getDefault())) {
            com.galnera.ui.activity.BrowserActivity.start(context, parameter)
        } else if (tab == BrowserType.BROWSER_SDK_BROWSER.name.lowercase(Locale.getDefault())) {
            val launchParams = BrowserLaunchParameter().apply {
                // Cannot be null here because of the empty check at the top.
                url = parameter.url!!
                flags = parameter.flags
                additionalHttpHeaders = HeaderParams.getHeadersForUrl(url)
                userAgentString = buildUserAgent(url, "")
                isFullScreen = parameter.isHindBottomMenu
            }
            // The interface is registered under the name "android" for this launch before the
            // activity starts.
            BrowserLaunchParameter.addJavaInterface(launchParams.mark, "android", WebJsInterface2(null, null))
            AndroidBrowserActivity.launch(context, launchParams)
        } else if (tab == BrowserType.SYS_BROWSER.name.lowercase(Locale.getDefault())) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, urlParse)
                // Only positive flag values are added; zero or negative leaves the intent's flags
                // untouched.
                if (parameter.flags > 0) {
                    intent.addFlags(parameter.flags)
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            BrowserActivity.start(context, parameter)
        }
    }

    enum class BrowserType(browserType: String) {
        BROWSER_SDK_BROWSER("browser_sdk_browser"),
        BROWSER("browser"),
        SYS_BROWSER("sys_browser");
    }
}
