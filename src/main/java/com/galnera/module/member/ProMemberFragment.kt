/*
 * Hosts the member web page in a WebView built in code. Requests first go to
 * ProMemberPageResourceInterceptor, and page scripts reach the app through a bridge registered as
 * "android". Navigation state from the page goes to the host activity when it is a StatusCallback.
 * refreshData loads the current URL from MemberPageManager, on view creation and again after an
 * order. The WebView reference is held only from onCreateView to onDestroyView, so share and
 * refreshData do nothing outside that span.
 */
package com.galnera.module.member

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import callback.StatusCallback
import com.galnera.module.member.bridge.HXMemberPageJSInterface
import com.galnera.module.member.bridge.IMemberPageH5Bridge

/**
 * The member centre page of ProMemberActivity: the member web page (its known resources served from
 * assets), with its title-bar state handed to the host.
 */
class ProMemberFragment : Fragment(), IMemberPageH5Bridge, IServicesQRCode {

    private var webView: WebView? = null

    /**
     * An empty string, never null, when MemberPageManager has no QR code URL.
     */
    override val qrCode: String
        get() = MemberPageManager.getNewVersionServicesQRCodeUrl() ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val interceptor = ProMemberPageResourceInterceptor()
        return WebView(inflater.context).apply {
            settings.javaScriptEnabled = true
            webViewClient = object : WebViewClient() {
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    return try {
                        // A null result, or any exception thrown while loading, lets the WebView
                        // fetch the request from the network as usual.
                        interceptor.loadNativeResource(view.context, request.url)
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            // The bridge receives both the WebView and this fragment, which implements
            // IMemberPageH5Bridge, so page calls can reach onChangedVipIntroNavigationState.
            addJavascriptInterface(HXMemberPageJSInterface(inflater.context, this, this@ProMemberFragment), "android")
            webView = this
            // Runs after webView is assigned, because refreshData loads through that field and
            // would do nothing before it.
            refreshData()
        }
    }

    override fun onDestroyView() {
        // Destroyed and cleared before super, so later refreshData or share calls find null and
        // return quietly.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    override fun onChangedVipIntroNavigationState(json: String) {
        (activity as? StatusCallback)?.setStickyState(json)
    }

    fun refreshData() {
        MemberPageManager.getNewVersionVipPageUrl()?.let { webView?.loadUrl(it) }
    }

    fun share() {
        // Nothing is shared while the view is gone or has not loaded a URL.
        val url = webView?.url ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, webView?.title)
            .putExtra(Intent.EXTRA_TEXT, url)
        // A null chooser title leaves the system chooser with its default heading.
        startActivity(Intent.createChooser(send, null))
    }

    /** After a purchase: the page is loaded again so that it shows the new membership. */
    fun showOrderResult(orderNo: String) {
        // An empty order number leaves the page as it is.
        if (orderNo.isNotEmpty()) {
            refreshData()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): ProMemberFragment = ProMemberFragment()
    }
}
