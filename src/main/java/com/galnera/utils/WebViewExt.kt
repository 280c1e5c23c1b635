package com.galnera.utils

import android.os.Build
import android.webkit.WebView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils

/**
 * The whole URL must match: scheme http, https or ralletia, one of these hosts, then a slash. A
 * bare host with no trailing slash never matches.
 */
private const val HOST_UA_WHITE_LIST =
    "(http|https|ralletia)://(pro\\.app\\.example|t-pro\\.app\\.example|app-pro\\.app\\.example|t-app-pro\\.app\\.example|pro-m\\.app\\.example|t-pro-m\\.app\\.example)/.*"

/**
 * Description : 自定义 WebView UA
 */
fun <T : WebView> T.setCustomUserAgentStringIfNeeded(url: String?) {
    // A null url leaves the current user agent as it is.
    url ?: return
    val oldUserAgentString = settings.userAgentString
    settings.userAgentString = generateUserAgentByRules(url, oldUserAgentString)
}

/**
 * Description : 自定义 WebView UA
 */
fun <T : com.tencent.smtt.sdk.WebView> T.setCustomUserAgentStringIfNeeded(url: String?) {
    url ?: return
    val oldUserAgentString = settings.userAgentString
    settings.userAgentString = generateUserAgentByRules(url, oldUserAgentString)
}

fun generateUserAgentByRules(url: String, userAgent: String?): String? {
    // URLs outside the list get the user agent back unchanged, even if it is null.
    if (!url.matches(HOST_UA_WHITE_LIST.toRegex())) {
        return userAgent
    }
    return buildString {
        append(userAgent)
        val appVersion = AppUtils.getAppVersionName()
        // Reports 2 on Wi-Fi and 1 otherwise, including when offline.
        val networkTypeVersion = if (NetworkUtils.isWifiConnected()) 2 else 1
        val token = if (url.startsWith("http:") || UserManager.getInstance().token.isNullOrEmpty()) "" else UserManager.getInstance().token
        val os = Build.VERSION.RELEASE
        val udid = Utils.getUUid()
        val platform = Utils.getSource()
        // Appends, for example, " MiaotouApp/1.0 networkType/2 token/ os/12 udid/…
        // platform/Android source/…". The token part stays empty when logged out or over plain http.
        append(" MiaotouApp/")
        append(appVersion)
        append(" networkType/")
        append(networkTypeVersion)
        append(" token/")
        append(token)
        append(" os/")
        append(os)
        append(" udid/")
        append(udid)
        append(" platform/Android")
        append(" source/")
        append(platform)
    }
}
