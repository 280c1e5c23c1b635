/*
 * Prepares WebView cookies before a page opens. For hosts containing .galnera., it expires every
 * cookie currently stored for the URL, then writes the signed-in user's cookies from UserManager
 * and flushes. Empty, javascript: and about:blank URLs are skipped, as are other hosts. A URL with
 * no parsable host still goes through.
 */
package com.galnera.component.browser

import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager

import com.galnera.utils.UserManager

import java.net.HttpCookie
import java.util.Locale

import kotlin.jvm.JvmStatic

object CookiesController {

    private val TARGET: String = ".galnera."

    /**
     * Cookie 处理器
     */
    @JvmStatic
    fun handleCookies(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (url?.startsWith("javascript:") == true) {
            return
        }
        if ("about:blank".equals(url, true)) {
            return
        }
        val host = Uri.parse(url).host
        // A null host passes this check, so such URLs are still processed.
        if (host != null && !host.contains(TARGET)) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        try {
            val cookieValue = cookieManager.getCookie(url) ?: ""
            // CookieManager returns "a=1; b=2" form, so splitting on "; " yields one name=value
            // pair per entry.
            val list = cookieValue.split("; ").dropLastWhile { it.isEmpty() }.toTypedArray()
            for (cookie in list) {
                if (TextUtils.isEmpty(cookie)) {
                    continue
                }

                val targetKey = cookie.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only the name is reused; an empty value with a non-positive Max-Age expires the
                // cookie at once.
                val newFormatCookie = targetKey[0] + "=; Max-Age=-1"

                // For host m.galnera.com this gives .galnera.com, so the domain-wide copy is
                // expired as well as the URL's own.
                val target = host?.substring(host.indexOf(TARGET))
                cookieManager.setCookie(target, newFormatCookie)
                cookieManager.setCookie(url, newFormatCookie)

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while expiring falls back to removing every session and persistent
            // cookie.
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookies(null)
        }
        val cookie = UserManager.getInstance().cookie
        // With no user cookie, the page opens with the old cookies expired and none rewritten.
        if (cookie == null) {
            cookieManager.flush()
            return
        }
        val domain = cookie.domain
        val expireTime = cookie.expireTime
        val cookieKey = cookie.cookieKey
        val urlInDomain = isHostInDomain(host, domain)
        if (cookieKey != null) {
            for ((key, value) in cookieKey.entries) {
                val http_cookie: HttpCookie = HttpCookie(key, value)
                val cookieString = http_cookie.name + "=" + http_cookie.value + String.format("; Domain=%s; Path=%s; expires=%s", domain, cookie.path, expireTime)
                cookieManager.setCookie(domain, cookieString)
                // The cookie is always set on its domain, and on the URL only when the host lies
                // inside that domain.
                if (urlInDomain) {
                    cookieManager.setCookie(url, cookieString)
                }
            }
        }
        cookieManager.flush()
    }

    /**
     * For domain .galnera.com, both galnera.com and m.galnera.com match, but xgalnera.com does
     * not; null or empty input never matches.
     */
    private fun isHostInDomain(host: String?, domain: String?): Boolean {
        if (host.isNullOrEmpty() || domain.isNullOrEmpty()) {
            return false
        }
        val base = domain.trimStart('.').lowercase(Locale.ROOT)
        val h = host.lowercase(Locale.ROOT)
        return base.isNotEmpty() && (h == base || h.endsWith(".$base"))
    }
}
