/*
 * Shows a web page inside a fragment, driven by a BrowserPageParameter taken from the fragment's
 * arguments. newInstance stores that parameter, and onViewCreated wires the title bar, the back,
 * forward and share buttons, the two inner clients and a JavaScript bridge, sets a user agent
 * built from the url and then loads the url with headers chosen for it. The inner clients send the
 * page title, load progress and page finish back into the binding, and page finish refreshes the
 * back and forward icons. Activity results, permission results and, through handleKeyDown, back
 * key presses are passed on to the browser view.
 */
package com.galnera.component.browser

import android.content.Intent
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.android.browser.widget.AndroidBrowserView
import com.galnera.android.browser.widget.BrowserChromeClient
import com.galnera.android.browser.widget.BrowserViewClient
import com.galnera.base.BaseVBFragment
import com.galnera.databinding.ActivityBrowserCommonBinding
import com.galnera.module.share.HxShareInfo
import com.galnera.umeng.ShareHelper
import com.galnera.utils.UserCache
import com.galnera.utils.buildUserAgent
import com.galnera.utils.click
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog
import netparams.HeaderParams

class BrowserFragment : BaseVBFragment<ActivityBrowserCommonBinding>() {

    private val tag = "BrowserFragment"

    /**
     * Read once on first access, under the same key newInstance writes; it is null when no
     * arguments were set or the stored value is not a BrowserPageParameter.
     */
    val parameter: BrowserPageParameter? by lazy {
        arguments?.getSerializable("com.galnera.arg_data") as? BrowserPageParameter
    }

    /**
     * Lazy because it reads binding, so its first use must come after the binding exists;
     * onViewCreated is that first use, and the same holds for viewClient.
     */
    private val chromeClient: BrowserChromeClient by lazy {
        BrowserFragmentChromeClient(binding.browserView)
    }

    private val viewClient: BrowserViewClient by lazy {
        BrowserFragmentViewClient(binding.browserView)
    }

    /**
     * Only the icons change here; the click handlers still run and check canGoBack or canGoForward
     * themselves.
     */
    private fun updateNavigationButtons() {
        binding.browserView.apply {
            if (canGoBack()) {
                binding.imgBrowserBack.setImageResource(R.drawable.ic_browser_left)
            } else {
                binding.imgBrowserBack.setImageResource(R.drawable.ic_browser_left_unclickabel)
            }
            if (canGoForward()) {
                binding.imgBrowserNext.setImageResource(R.drawable.ic_browser_right)
            } else {
                binding.imgBrowserNext.setImageResource(R.drawable.ic_browser_right_unclickabel)
            }
        }
    }

    /**
     * A reload happens only when both url and url2 are non-empty; if either is empty a day or
     * night switch leaves the page as it is.
     */
    override fun onDayModeChanged(dayMode: Boolean) {
        super.onDayModeChanged(dayMode)
        parameter?.apply {
            if (ObjectUtils.isNotEmpty(url) && ObjectUtils.isNotEmpty(url2)) {
                // This local shadows the parameter's url: dark mode loads url, day mode loads
                // url2, and a null result skips the reload.
                var url = url
                if (UserCache.isDarkMode.not()) {
                    url = url2
                }
                if (url != null) {
                    val headers = HeaderParams.getHeadersForUrl(url)
                    binding.browserView.loadUrl(url, headers)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passed on after the fragment's own handling so the browser view can receive results for
        // activities it started.
        binding.browserView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        binding.browserView.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null parameter or a null or false flag keeps the title bar visible.
        binding.titleBar.visibility = if (parameter?.isHindTopMenu == true) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.layoutBack.click {
            activity?.finish()
        }

        binding.imgBrowserBack.click {
            if (binding.browserView.canGoBack()) {
                binding.browserView.goBack()
            }
            // The icons are refreshed right away and again in onPageFinished once the page that
            // was navigated to has loaded.
            updateNavigationButtons()
        }

        binding.imgBrowserNext.click {
            if (binding.browserView.canGoForward()) {
                binding.browserView.goForward()
            }
            updateNavigationButtons()
        }

        binding.layoutShare.click {
            if (ActivityUtils.isActivityAlive(activity)) {
                val shareUrl = parameter?.url
                // An empty url stops here, so the later non-null assertion on parameter only runs
                // once parameter and its url are known to be non-empty.
                if (ObjectUtils.isEmpty(shareUrl)) {
                    return@click
                }
                // A shareInfo in the parameter is used as given; otherwise one is built from the
                // url and the current page title, which is empty until onReceivedTitle has run.
                val shareInfo = parameter?.shareInfo ?: HxShareInfo().apply {
                    share_url = parameter!!.url
                    share_title = webViewTitleText
                    share_desc = getString(R.string.share_from_galnera_app)
                }
                ShareBottomDialog(activity).apply {
                    setShareListener { dialog, shareMedia ->
                        val shareHelper = ShareHelper(this@BrowserFragment.activity)
                        shareHelper.withTitle(shareInfo.share_title)
                        shareHelper.withDescription(shareInfo.share_desc)
                        shareHelper.withUrl(shareInfo.share_url)
                        shareHelper.withImageUrl(shareInfo.share_img)
                        shareHelper.withPlatform(shareMedia)
                        shareHelper.withSourceType(1)
                        shareHelper.withUseShareLink(true)
                        shareHelper.shareWeb()
                        dialog.dismiss()
                    }
                }.checkPrivacyThenShow()
            }
        }

        // The clients are attached before any loadUrl call, so the first page's title, progress
        // and finish callbacks reach them; the bridge object is visible to page scripts as
        // "android".
        binding.browserView.apply {
            setLifecycleOwner(this@BrowserFragment)
            setBrowserChromeClient(chromeClient)
            setBrowserViewClient(viewClient)
            referer = "https://portal.example"
            addJavascriptInterface(BrowserJavaScriptInterface(this@BrowserFragment.requireActivity(), this), "android")
        }
        parameter?.apply {
            if (url != null) {
                // The agent is derived from the url and the WebView's current default, and it is
                // set before the load below, so the first request already carries it.
                val baseAgent = binding.browserView.settings.userAgentString
                val agent = buildUserAgent(url, baseAgent)
                binding.browserView.settings.userAgentString = agent
            }
        }
        parameter?.apply {
            if (url != null) {
                val headers = HeaderParams.getHeadersForUrl(url)
                binding.browserView.loadUrl(url, headers)
            }
        }
    }

    /**
     * The chrome client's webViewVideoPlay listener gets the first chance at the back key, then
     * the WebView history; returning false tells the caller to handle the key itself.
     */
    fun handleKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val customViewListener = chromeClient.webViewVideoPlay
            if (customViewListener.onBackPressed()) {
                return true
            }
            if (binding.browserView.canGoBack()) {
                binding.browserView.goBack()
                return true
            }
        }
        return false
    }

    /**
     * Holds the last non-null page title and is read by the share action as its fallback title.
     */
    private var webViewTitleText = ""

    private inner class BrowserFragmentChromeClient(view: AndroidBrowserView) :
        BrowserChromeClient(view) {
        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            // A null title is ignored, so the previous title stays in the bar and in
            // webViewTitleText.
            title ?: return
            webViewTitleText = title
            binding.titleBar.setTitleText(title)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // The WebView reports progress from 0 to 100, which is passed to the bar unchanged.
            binding.progressBar.progress = newProgress
        }

        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            return super.onConsoleMessage(consoleMessage)
        }
    }

    private inner class BrowserFragmentViewClient(browserView: AndroidBrowserView) :
        BrowserViewClient(browserView) {

        @Deprecated(
            "Deprecated in Java",
            ReplaceWith(
                "super.onReceivedError(view, errorCode, description, failingUrl)",
                "android.webkit.WebViewClient"
            )
        )
        /**
         * The body is empty, so this legacy error callback does not reach the superclass and the
         * fragment's views are not changed.
         */
        override fun onReceivedError(
            view: WebView,
            errorCode: Int,
            description: String,
            failingUrl: String,
        ) {
        }

        // Pages with an invalid certificate are not loaded
        override fun onReceivedSslError(
            view: WebView,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            handler.cancel()
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            // The bar is shown at the start of each page load and hidden again in onPageFinished.
            binding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            binding.progressBar.visibility = View.GONE
            // By this point the page's history entry exists, so canGoBack and canGoForward match
            // the page that just loaded.
            updateNavigationButtons()
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    companion object {

        /**
         * Writes the key that the parameter property reads; passing null stores null, which leaves
         * the fragment with no page to load.
         */
        fun newInstance(parameter: BrowserPageParameter?): BrowserFragment {
            return BrowserFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("com.galnera.arg_data", parameter)
                }
            }
        }
    }
}
