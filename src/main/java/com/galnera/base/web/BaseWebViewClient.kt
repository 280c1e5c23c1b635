/*
 * WebView client that, when Config.isDebugProxy() is true, proceeds past SSL certificate errors so
 * pages can load through the debug proxy. Otherwise it keeps WebViewClient's default handling,
 * which cancels the load.
 */
package com.galnera.base.web

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galnera.utils.Config

open class BaseWebViewClient: WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        if (Config.isDebugProxy()) {
            handler?.proceed()
        } else {
            super.onReceivedSslError(view, handler, error)
        }
    }
}
