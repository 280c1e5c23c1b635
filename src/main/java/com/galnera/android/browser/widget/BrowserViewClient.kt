/*
 * Handles link clicks and load errors for the app's browser widget. The request form of
 * shouldOverrideUrlLoading passes the URL to the string form. There, web schemes are reloaded
 * through an AndroidBrowserView with a Referer header taken from that view's referer field. Tel
 * and sms links show a confirmation dialog before starting the dialer or messaging app, and every
 * other scheme goes to BrowserUtils. Main-frame load errors are passed on to the legacy error
 * overload, and SSL errors become an allow-or-cancel dialog for the user.
 */
package com.galnera.android.browser.widget

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.galnera.android.browser.BrowserUtils
import com.galnera.android.browser.R

open class BrowserViewClient(
    val webView: WebView
) : WebViewClient() {

    /**
     * The user's choice decides the load: Allow calls handler.proceed() and Cancel calls
     * handler.cancel().
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(view.context)
        builder.setMessage(R.string.web_ssl_error_title)
        builder.setPositiveButton(view.context.getString(R.string.web_ssl_error_allow)) { _, _ -> handler.proceed() }
        builder.setNegativeButton(R.string.cancel) { _, _ -> handler.cancel() }
        builder.show()
    }

    /**
     * Only main-frame failures reach the four-argument overload, so that overload holds error
     * handling for both forms; failures of subresources such as images stop here.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            onReceivedError(view, error.errorCode, error.description.toString(), request.url.toString())
        }
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.onReceivedError(view, errorCode, description, failingUrl)", "android.webkit.WebViewClient"))
    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri: Uri = Uri.parse(url)
        // A URL with no scheme returns false, so the WebView loads it itself.
        val scheme = uri.scheme?: return false
        // Only an AndroidBrowserView carries the referer and header map used below; any other
        // WebView gives null here.
        val browserView = if (view is AndroidBrowserView) view else null
        val browserViewReferer = browserView?.referer

        when (scheme) {
            "http",
            "https",
            "ftp",
            "file" -> {
                // If the view is not an AndroidBrowserView, this block is skipped and nothing
                // loads, yet true is still returned, so the WebView does not load the URL either.
                browserView?.apply {
                    // The referer read before loading is sent as the header, so the first
                    // navigation carries none. Moving from A to B sends Referer A, and then
                    // referer becomes B.
                    if (!browserViewReferer.isNullOrEmpty()) {
                        // httpHeaders belongs to the view, so this header stays on every later
                        // load until it is overwritten.
                        browserView.httpHeaders["Referer"] = browserViewReferer
                    }
                    loadUrl(url, browserView.httpHeaders)
                    if (url != browserView.referer) {
                        browserView.referer = url
                    }
                }

            }
            "tel" -> {
                callMobileDialing(view, url)
            }
            "sms" -> {
                sendSmsDialing(view, url)
            }
            else -> {
                // Schemes such as mailto are passed to BrowserUtils.openInSystemBrowser rather
                // than loaded in the WebView.
                BrowserUtils.openInSystemBrowser(view.context, url)
            }
        }
        // Returning true tells the WebView the app has handled this URL.
        return true
    }

    /**
     * 拨打电话
     */
    private fun callMobileDialing(view: WebView, url: String) {
        val context = view.context
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        // The number shown comes from removing the scheme text, so "tel:5551234" is shown as
        // "5551234".
        builder.setMessage(context.getString(R.string.web_call_phone_title,
            url.replace("tel:", "")))
        // The dialog can only be closed with its buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(context.getString(R.string.web_call_phone_allow)) { _, _ ->
            val dial = Intent(Intent.ACTION_DIAL)
            dial.data = Uri.parse(url)
            // NEW_TASK lets startActivity work even when the view's context is not an Activity.
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(dial)
            } catch (e: ActivityNotFoundException) {
            }
        }
        builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
        builder.show()
    }

    /**
     * 发送短信
     */
    private fun sendSmsDialing(view: WebView, url: String) {
        val context = view.context
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.web_call_phone_title,
            url.replace("sms:", "")))
        builder.setCancelable(false)
        builder.setPositiveButton(context.getString(R.string.web_call_sms_allow)) { _, _ ->
            val dial = Intent(Intent.ACTION_SENDTO)
            dial.data = Uri.parse(url)
            dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(dial)
            } catch (e: ActivityNotFoundException) {
            }
        }
        builder.setNegativeButton(context.getString(R.string.cancel)) { _, _ -> }
        builder.show()
    }

    /**
     * These three overrides only call the default behaviour; the default shouldInterceptRequest
     * returns null, so the WebView fetches the resource itself.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        super.onLoadResource(view, url)
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, request)
    }

    @Deprecated("Deprecated in Java", ReplaceWith("super.shouldInterceptRequest(view, url)", "android.webkit.WebViewClient"))
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        return super.shouldInterceptRequest(view, url)
    }
}
