/*
 * Routes a page request to one of three browsers, chosen by a query parameter in its URL, and lets
 * callers tag a URL with that parameter beforehand. launch reads the tag and clears site cookies
 * through CookiesController unless the default browser is requested. It then starts the matching
 * screen. addType writes the tag but never replaces one already present.
 */
package com.galnera.component.browser

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.blankj.utilcode.util.ObjectUtils
import com.galnera.android.browser.config.BrowserLaunchParameter
import com.galnera.android.browser.ui.AndroidBrowserActivity
import com.galnera.component.jsinterface.HXBrowserJSInterface
import netparams.HeaderParams
import com.galnera.utils.generateUserAgentByRules

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 *
 * 外部进入BrowserActivity 统一路由
 *
 * 1、使用默认BrowserActivity
 * 2、使用BrowserSdk提供浏览器
 * 3、使用系统的浏览器
 *
 **/
object BrowserRouter {

    /**
     * 以在启动参数上加入BROWSER_TYPE_KEY=SYS_BROWSER的方法，来确定浏览器的呈现方式
     */
    const val BROWSER_TYPE_KEY = "hxbtabn"

    /**
     * 浏览器类型
     */
    enum class BrowserType(browserType: String) {
        /**
         * Matching in launch compares against the lowercased constant name; the constructor string
         * is not kept as a property.
         */
        BROWSER_SDK_BROWSER("browser_sdk_browser"), //BrowserSdk 浏览器
        BROWSER("browser"), //默认浏览器
        SYS_BROWSER("sys_browser") // 系统浏览器
    }

    /**
     * 统一入口，拦截BrowserActivity 根据启动参数打开不同类型的浏览器
     */
    @JvmStatic
    fun launch(context: Context, parameter: BrowserPageParameter) {
        // A null or empty URL returns without opening anything, which is what makes the later
        // url!! hold.
        if (ObjectUtils.isEmpty(parameter.url)) {
            return
        }
        parameter.apply {
            val uri = Uri.parse(parameter.url)
            // Lowercasing lets a tag written by addType as SYS_BROWSER match sys_browser; a URL
            // without the tag yields null and falls to the else branch.
            val type = uri.getQueryParameter(BROWSER_TYPE_KEY)?.lowercase(Locale.getDefault())
            // Every case except the browser type clears cookies, including untagged and unknown
            // types.
            if (type != BrowserType.BROWSER.name.lowercase(Locale.getDefault())) {
                CookiesController.handleCookies(parameter.url)
            }

            when (type) {
                // 默认的Browser
                BrowserType.BROWSER.name.lowercase(Locale.getDefault()) -> {
                    com.galnera.ui.activity.BrowserActivity.start(context, parameter)
                }

                // 使用BrowserSdk 的Browser
                BrowserType.BROWSER_SDK_BROWSER.name.lowercase(Locale.getDefault()) -> {
                    val browserParameter = BrowserLaunchParameter().apply {
                        this.url = parameter.url!!
                        this.DEBUG = false
                        this.flags = parameter.flags
                        this.additionalHttpHeaders = HeaderParams.getHeadersForUrl(this.url)
                        this.userAgentString =
                            generateUserAgentByRules(this.url, "")
                        this.isFullScreen = parameter.isHindBottomMenu
                        // Registers an HXBrowserJSInterface under the JavaScript name android,
                        // keyed by this parameter's mark, with both constructor arguments null.
                        BrowserLaunchParameter.addJavaInterface(this.mark, "android", HXBrowserJSInterface(null, null))
                    }
                    AndroidBrowserActivity.launch(context, browserParameter)
                }

                // 调起系统浏览器
                BrowserType.SYS_BROWSER.name.lowercase(Locale.getDefault()) -> {
                    try {
                        val sysBrowserIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                            // Flags are added only when positive, so zero or negative values leave
                            // the intent's flags untouched.
                            if (parameter.flags > 0) {
                                addFlags(parameter.flags)
                            }
                        }
                        context.startActivity(sysBrowserIntent)
                    } catch (e: Exception) {
                        // If no app can handle the URI, the failure is printed and nothing is
                        // opened.
                        e.printStackTrace()
                    }
                }

                else -> {
                    // Untagged or unrecognized URLs go to the BrowserActivity resolved without
                    // package qualification, not the com.galnera.ui.activity one used above.
                    BrowserActivity.start(context, parameter)
                }
            }
        }
    }


    /**
     * 追加Browser 类型的参数
     */
    @JvmStatic
    fun addType(url: String?, type: BrowserType): String? {
        if (ObjectUtils.isEmpty(url)) {
            return url
        }
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // An existing tag is kept; a URL without one gains hxbtabn=SYS_BROWSER when type is
        // SYS_BROWSER.
        if (ObjectUtils.isEmpty(uri.getQueryParameter(BROWSER_TYPE_KEY))) {
            builder.appendQueryParameter(BROWSER_TYPE_KEY, type.name)
        }
        return builder.build().toString()
    }
}
