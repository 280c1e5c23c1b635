/*
 * Appends app-specific fields to a WebView user agent, but only for URLs that match a fixed
 * scheme-and-host pattern. buildUserAgent holds all the logic. The two extensions skip a null URL,
 * read the current user agent of a platform or Tencent TBS WebView, and write the result back.
 */
@file:JvmName("UserAgentKt")

package com.galnera.utils

import com.blankj.utilcode.util.NetworkUtils
import java.util.regex.Pattern

/**
 * Pattern.matches requires the whole URL to match, so a listed host must be followed by a slash.
 */
private const val HOST_UA_WHITE_LIST =
  "(https|sitepro)://(pro\\.site\\.example|t-pro\\.site\\.example|app-pro\\.site\\.example|t-app-pro\\.site\\.example|pro-m\\.site\\.example|t-pro-m\\.site\\.example)/.*"

fun buildUserAgent(url: String, ua: String?): String? {
  var userAgent = ua
  if (Pattern.matches(HOST_UA_WHITE_LIST, url)) {
    userAgent = buildString {
      // A null ua is appended as the literal text null.
      append(userAgent)
      append(" MiaotouApp/")
      append(com.blankj.utilcode.util.AppUtils.getAppVersionName())
      append(" networkType/")
      // networkType is 2 on Wi-Fi and 1 otherwise, including when there is no connection.
      append(if (NetworkUtils.isWifiConnected()) "2" else "1")
      append(" token/")
      append(if (UserManager.getInstance().getToken().isNullOrEmpty()) "" else UserManager.getInstance().getToken())
      append(" os/")
      append(android.os.Build.VERSION.RELEASE)
      append(" udid/")
      append(CommonUtils.getUdid())
      append(" platform/")
      append("Android")
      append(" source/")
      append(CommonUtils.getChannel())
    }
  }
  return userAgent
}

/**
 * 设置 Webview 的 User Agent
 */
fun <T : android.webkit.WebView> T.setUserAgent(url: String?) {
  url ?: return
  // The stored string is both input and output, so each call appends the fields again.
  settings.userAgentString = buildUserAgent(url, settings.userAgentString)
}

/**
 * 设置腾讯 Tbs Webview 的 User Agent
 */
fun <T : com.tencent.smtt.sdk.WebView> T.setTbsUserAgent(url: String?) {
  url ?: return
  settings.userAgentString = buildUserAgent(url, settings.userAgentString)
}
