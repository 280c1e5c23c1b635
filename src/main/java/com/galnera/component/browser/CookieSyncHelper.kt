/*
 * Replaces a url's WebView cookies with the logged-in user's stored cookie. syncCookies skips
 * empty, javascript: and about:blank urls and hosts without TARGET, expires every cookie
 * CookieManager holds for the url, then writes the user's pairs when the host lies within the
 * cookie's domain. Every path past the host check ends with flush.
 */
package com.galnera.component.browser

import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import com.galnera.utils.UserManager
import java.net.HttpCookie
import java.util.Locale

object CookieSyncHelper {

    private const val TARGET = ".example."

    @JvmStatic
    fun syncCookies(url: String?) {
        if (!TextUtils.isEmpty(url) && url != null && !url.startsWith("javascript:") && !"about:blank".equals(url, true)) {
            val host = Uri.parse(url).host
            if (host == null || !host.contains(TARGET)) return
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            try {
                // Expire every cookie currently stored for this url before writing the user's cookies
                // getCookie returns null when nothing is stored: then there is nothing to expire.
                val cookieString = cookieManager.getCookie(url) ?: ""
                // Cookie header form "a=1; b=2" gives the pairs a=1 and b=2.
                val cookiePairs = cookieString.split("; ").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (cookiePair in cookiePairs) {
                    if (!TextUtils.isEmpty(cookiePair)) {
                        val nameAndValue = cookiePair.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Only the name is kept; an empty value with negative Max-Age expires it,
                        // e.g. "a=; Max-Age=-1".
                        val cookieValue = nameAndValue[0] + "=; Max-Age=-1"
                        // Expired both for the host cut back to start at TARGET, dropping labels
                        // in front of it, and for the url itself.
                        cookieManager.setCookie(host?.let { it.substring(it.indexOf(TARGET)) }, cookieValue)
                        cookieManager.setCookie(url, cookieValue)
                    }
                }
            } catch (e: Exception) {
                // Any failure while expiring falls back to clearing every session and persistent
                // cookie.
                e.printStackTrace()
                cookieManager.removeSessionCookies(null)
                cookieManager.removeAllCookies(null)
            }
            // Without a user cookie the expired store is only flushed.
            val cookie = UserManager.getInstance().cookie ?: run {
                cookieManager.flush()
                return
            }
            val domain = cookie.domain
            if (!isHostInDomain(host, domain)) {
                cookieManager.flush()
                return
            }
            val expireTime = cookie.expireTime
            val cookies = cookie.cookieKey
            cookies?.let {
                val iterator = it.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val httpCookie = HttpCookie(entry.key, entry.value)
                    val cookieString = httpCookie.name + "=" + httpCookie.value + "; Domain=$domain; Path=${cookie.path}; expires=$expireTime"
                    cookieManager.setCookie(domain, cookieString)
                    cookieManager.setCookie(url, cookieString)
                }
            }
            cookieManager.flush()
        }
    }

    /**
     * Spaces, leading dots and case are ignored: domain " .Foo.com" matches foo.com and a.foo.com
     * but not badfoo.com; a null or blank domain never matches.
     */
    private fun isHostInDomain(host: String, domain: String?): Boolean {
        val base = domain?.trim()?.trimStart('.')?.lowercase(Locale.ROOT)
        if (base.isNullOrEmpty()) return false
        val h = host.lowercase(Locale.ROOT)
        return h == base || h.endsWith(".$base")
    }
}
