/*
 * Shows a web page inside the app, with a top bar that can be hidden, a progress bar and a popup
 * menu acting on the current URL. The launch helper packs a BrowserLaunchParameter into the
 * Intent. onCreate reads it back, sets the user agent suffix, registers the JavaScript interfaces
 * kept under the parameter's mark and loads the URL. The inner chrome and view clients feed the
 * title, progress and URL views while pages load. The Back key and activity or permission results
 * are passed to the WebView first, and onDestroy releases the interfaces stored under the same
 * mark.
 */
package com.galnera.android.browser.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.galnera.android.browser.BrowserUtils
import com.galnera.android.browser.R
import com.galnera.android.browser.config.BrowserLaunchParameter
import com.galnera.android.browser.config.IJavascriptInterfaceBrowser
import com.galnera.android.browser.widget.AndroidBrowserView
import com.galnera.android.browser.widget.BrowserChromeClient
import com.galnera.android.browser.widget.BrowserViewClient
import kotlin.jvm.JvmStatic

class AndroidBrowserActivity: AppCompatActivity() {

    companion object {
        /**
         * Extra key shared by launch, which writes the parameter, and onCreate, which reads it
         * back with getSerializableExtra.
         */
        private const val ARG_DATA = "arg_data"
        @JvmStatic
        fun launch(context : Context, parameter: BrowserLaunchParameter) {
            val intent = Intent(context, AndroidBrowserActivity::class.java)
            // Flags are added only when positive, so 0 or a negative value leaves the Intent's
            // default flags.
            if (parameter.flags > 0) {
                intent.addFlags(parameter.flags)
            }
            intent.putExtra(ARG_DATA, parameter)
            context.startActivity(intent)
        }

        /**
         * Passing 0 as the enter animation and close_page_anim as the exit animation replaces the
         * default transition; overridePendingTransition has to come right after finish to take
         * effect.
         */
        private fun onCloseClick(activity: AndroidBrowserActivity, view : View) {
            activity.finish()
            activity.overridePendingTransition(0, R.anim.close_page_anim)
        }

        /**
         * The popup is always anchored to moreIv, whatever view was clicked.
         */
        private fun onMoreClick(activity: AndroidBrowserActivity, view: View) {
            activity.showMorePopup(activity.moreIv)
        }

        /**
         * With no WebView or no current URL nothing is copied and no toast is shown, but the popup
         * is still dismissed. The other menu handlers below follow the same pattern.
         */
        private fun onCopyUrlClick(activity: AndroidBrowserActivity, popupWindow: PopupWindow, view: View) {
            activity.webView?.url?.let {
                BrowserUtils.copyToClipboard(activity, it)
                Toast.makeText(activity, activity.getString(R.string.copy_success), Toast.LENGTH_SHORT)
                    .show()
            }
            popupWindow.dismiss()
        }

        private fun onOpenInBrowserClick(
            activity: AndroidBrowserActivity,
            popupWindow: PopupWindow,
            view: View
        ) {
            activity.webView?.url?.let {
                BrowserUtils.openInSystemBrowser(activity, it)
            }
            popupWindow.dismiss()
        }

        private fun onShareClick(activity: AndroidBrowserActivity, popupWindow: PopupWindow, view: View) {
            activity.webView?.url?.let {
                BrowserUtils.share(activity, it)
            }
            popupWindow.dismiss()
        }

        /**
         * Reloads whatever the WebView is showing now, which may differ from the launch URL after
         * in-page navigation.
         */
        private fun onRefreshClick(activity: AndroidBrowserActivity, popupWindow: PopupWindow, view: View) {
            activity.webView?.reload()
            popupWindow.dismiss()
        }
    }


    /**
     * Set once in onCreate and read again in onDestroy to release the interfaces registered under
     * its mark; stays null when the extra is missing or has another type.
     */
    private var parameter : BrowserLaunchParameter? = null
    /**
     * Each view is found on first access and then cached by lazy, so the first access must come
     * after setContentView; a null found too early would stay cached.
     */
    private val webView by lazy { findViewById<AndroidBrowserView>(R.id.browserView) }
    private val closeIv by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val moreIv by lazy { findViewById<ImageView>(R.id.iv_more) }
    private val curUrlTv by lazy { findViewById<TextView>(R.id.iv_cur_url) }
    private val titleTv by lazy { findViewById<TextView>(R.id.iv_title) }
    private val topMenuLayout by lazy { findViewById<View>(R.id.cl_top_menu) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.pb_browser_progress) }

    /**
     * Builds a new popup on every call, so the menu has no state carried between openings.
     */
    private fun showMorePopup(anchorView: View?) {
        if (anchorView == null) {
            return
        }

        val margin = BrowserUtils.dpToPx(this, 5f)
        val sysScreenWid = BrowserUtils.screenWidth(this)
        val popupLayout = LinearLayout(this)
        popupLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupLayout.orientation = LinearLayout.VERTICAL
        popupLayout.setPadding(margin, margin, margin, margin)
        // Width is 30% of the screen, e.g. 1080 px gives 324 px. The 210 dp height fits four 50 dp
        // items plus 5 dp padding above and below.
        val popupWindow = PopupWindow(popupLayout, (sysScreenWid * 0.3).toInt(), BrowserUtils.dpToPx(this, 210f))

        val itemMenuColor = ContextCompat.getColor(this, R.color.black)
        // All four items share this setup and differ only in text and click handler; each handler
        // closes the popup itself.
        val copyUrlItemView = TextView(this)
        copyUrlItemView.text = getString(R.string.copy_url)
        copyUrlItemView.gravity = Gravity.CENTER_VERTICAL
        copyUrlItemView.textSize = 15f
        copyUrlItemView.setTextColor(itemMenuColor)
        copyUrlItemView.setOnClickListener { onCopyUrlClick(this, popupWindow, it) }
        popupLayout.addView(copyUrlItemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(this, 50f)))

        val openInBrowserItemView = TextView(this)
        openInBrowserItemView.text = getString(R.string.at_sys_browser_open)
        openInBrowserItemView.gravity = Gravity.CENTER_VERTICAL
        openInBrowserItemView.textSize = 15f
        openInBrowserItemView.setTextColor(itemMenuColor)
        openInBrowserItemView.setOnClickListener { onOpenInBrowserClick(this, popupWindow, it) }
        popupLayout.addView(openInBrowserItemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(this, 50f)))

        val shareItemView = TextView(this)
        shareItemView.text = getString(R.string.share)
        shareItemView.gravity = Gravity.CENTER_VERTICAL
        shareItemView.textSize = 15f
        shareItemView.setTextColor(itemMenuColor)
        shareItemView.setOnClickListener { onShareClick(this, popupWindow, it) }
        popupLayout.addView(shareItemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(this, 50f)))

        val refreshItemView = TextView(this)
        refreshItemView.text = getString(R.string.refresh)
        refreshItemView.gravity = Gravity.CENTER_VERTICAL
        refreshItemView.textSize = 15f
        refreshItemView.setTextColor(itemMenuColor)
        refreshItemView.setOnClickListener { onRefreshClick(this, popupWindow, it) }
        popupLayout.addView(refreshItemView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BrowserUtils.dpToPx(this, 50f)))

        // Outside touches dismiss the menu, and the background drawable gives it its shape.
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                R.drawable.shape_popup_bg
            )
        )
        // A non-focusable popup does not take key events, so Back still reaches onKeyDown while
        // the menu is open.
        popupWindow.isFocusable = false
        // A y offset of minus the anchor's height moves the popup up from the anchor's bottom edge
        // to its top edge, so the menu covers the more button.
        popupWindow.showAsDropDown(anchorView, 0, -anchorView.height)
    }

    /**
     * The lint check is suppressed because onCreate passes arbitrary objects to
     * addJavascriptInterface.
     */
    @SuppressLint("JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置状态栏为透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assigning systemUiVisibility replaces any flags set before; the light flag asks for
            // dark status bar icons over the transparent bar.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = getColor(R.color.transparent)
        }
        setContentView(R.layout.activity_android_browser)

        // Any extra that is not a BrowserLaunchParameter becomes null. Then the top menu stays visible and
        // nothing is loaded or registered.
        this.parameter = intent.getSerializableExtra(ARG_DATA).run {
            if (this is BrowserLaunchParameter) {
                return@run this
            } else {
                return@run null
            }
        }

        // Click listeners and clients are attached before any URL is loaded, so title and progress
        // updates from the first page are not missed.
        closeIv?.setOnClickListener{onCloseClick(this, it)}
        moreIv?.setOnClickListener { onMoreClick(this, it) }
        webView?.setLifecycleOwner(this)
        webView?.apply {
            setBrowserChromeClient(ProgressChromeClient(this))
            setBrowserViewClient(PageViewClient())
        }

        topMenuLayout?.apply {
            // A missing parameter counts as not fullscreen, so the bar is then shown.
            val hide = (parameter?.isFullScreen ?: false)
            this.visibility = if (hide) View.GONE else View.VISIBLE
        }
        parameter?.let {
            // userAgentString is a suffix added after one space to the WebView's existing agent,
            // e.g. "X" with suffix "Y" becomes "X Y"; a null suffix leaves the agent unchanged.
            it.userAgentString?.let { suffix ->
                webView?.settings?.userAgentString?.let { userAgentString ->
                    webView?.settings?.userAgentString =
                        userAgentString + " " + suffix
                }
            }
            // Every entry is registered as a JavaScript interface under its map key. Entries that
            // are an IJavascriptInterfaceBrowser are first bound to this WebView and activity. This
            // runs before loadUrl so the first page already sees the interfaces.
            BrowserLaunchParameter.getJavaInterface(it.mark)?.forEach { provider ->
                provider.entries.forEach { entry ->
                    (entry.value as? IJavascriptInterfaceBrowser)?.let { bridge ->
                        bridge.webView = webView
                        bridge.context = this@AndroidBrowserActivity
                    }
                    webView?.addJavascriptInterface(entry.value, entry.key)
                }
            }
            // An empty URL loads nothing and leaves curUrlTv with its layout text. An empty header
            // map uses the plain loadUrl overload.
            it.url.takeIf { url -> url.isNotEmpty() }?.let { url ->
                if (it.additionalHttpHeaders.isEmpty()) {
                    webView?.loadUrl(url)
                } else {
                    webView?.loadUrl(url, it.additionalHttpHeaders)
                }
                // Shows the requested URL at once; PageViewClient updates it on later http or
                // https navigations.
                curUrlTv?.text = url
            }
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        // The interfaces registered under this launch's mark are released with the activity.
        parameter?.let { BrowserLaunchParameter.releaseJavaInterface(it.mark) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // super runs first, then the same result is handed to the WebView.
        webView?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        webView?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    // 监听返回按键动作
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back first leaves a fullscreen video, then walks the WebView history before falling
        // through to the default, which finishes the activity.
        webView?.let {
            // The video player's onBackPressed returning true means it consumed the key, so
            // nothing else happens.
            if (keyCode == KeyEvent.KEYCODE_BACK && it.webChromeClient?.webViewVideoPlay?.onBackPressed() == true) {
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_BACK && (it.canGoBack())) {
                it.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 自定义WebChromeClient
     */
    private inner class ProgressChromeClient(webView : AndroidBrowserView) :
        BrowserChromeClient(webView) {
        /**
         * A null title is ignored, so the previous page's title stays visible.
         */
        override fun onReceivedTitle(view: WebView, t: String?) {
            if (t == null) return
            titleTv?.text = t
        }

        override fun onReceivedIcon(view: WebView, icon: Bitmap?) {

        }

        /**
         * WebView reports progress from 0 to 100, which is written directly into the bar.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            progressBar?.progress = newProgress
        }
    }

    /**
     * 自定义BrowserViewClient
     */
    private inner class PageViewClient : BrowserViewClient(webView) {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            // Only http and https URLs update the URL text; other schemes leave it unchanged. The
            // override decision is always left to BrowserViewClient.
            if (request.url.toString().startsWith("http:") || request.url.toString().startsWith("https:")) {
                curUrlTv?.text = request.url.toString()
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

        /**
         * The progress bar is visible only between a page's start and finish callbacks.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            progressBar?.let { it.visibility = View.VISIBLE }
        }

        override fun onPageFinished(view: WebView, url: String) {
            progressBar?.let { it.visibility = View.GONE }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        }
    }

}
