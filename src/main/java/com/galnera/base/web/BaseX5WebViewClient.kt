/*
 * Applies the same debug-proxy SSL rule as BaseWebViewClient to the X5 SDK's WebView. When
 * Config.isDebugProxy() is true it proceeds past certificate errors; otherwise it defers to the
 * SDK's default handling.
 */
package com.galnera.base.web

import com.galnera.utils.Config
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

open class BaseX5WebViewClient: WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        if (Config.isDebugProxy()) {
            handler?.proceed()
        } else {
            super.onReceivedSslError(view, handler, sslError)
        }
    }
}
