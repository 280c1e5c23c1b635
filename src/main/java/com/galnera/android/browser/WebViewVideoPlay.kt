/*
 * Shows a WebView's fullscreen video, a WebChromeClient custom view, in an overlay above the
 * activity, then restores the page afterwards. onShowCustomView saves the scroll position and
 * system UI flags, forces fullscreen and landscape, and switches on keep-screen-on and hardware
 * acceleration where they are missing. It then hides the WebView and adds the video view to a
 * black FrameLayout on the decor view. onHideCustomView undoes these steps, and onBackPressed
 * routes to it while a video view is held. The private fields carry state from show to hide, so a
 * hide only has an effect after a show has stored a view.
 */
package com.galnera.android.browser

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.util.Pair
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.view.WindowManager
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebView
import android.widget.FrameLayout

class WebViewVideoPlay(private val webView: WebView) {

    /**
     * This is null when the WebView's context is not itself an Activity instance.
     */
    private val activity: Activity? by lazy { webView.context as? Activity }

    private var mMovieParentView: ViewGroup? = null

    private var mMovieView: View? = null

    private var mCallback: CustomViewCallback? = null

    /**
     * Holds pairs of (window flag, value before show) for the flags that onShowCustomView switched
     * on. They are replayed and cleared on hide.
     */
    private val mFlags: MutableSet<Pair<Int, Int>> = hashSetOf()

    /**
     * 记录全屏之前的scrollY
     */
    private var scrollY = 0

    /**
     * 记录全屏之前的systemUiVisibility
     */
    private var systemUiVisibility: Int? = 0

    fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (!AndroidUtils.isActivityAlive(activity)) {
            return
        }

        // 记录下全屏之前的 scrollY 和 systemUiVisibility
        scrollY = webView.scrollY
        // This is nullable because the call chain yields null without an activity or window. Hide
        // restores it only when it is non-null.
        systemUiVisibility = activity?.window?.decorView?.systemUiVisibility

        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE

        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Save current screen status flags to restore them when leave full screen mode.
        val window = activity?.window ?: return
        // A flag is recorded only when it was off before, so hide clears just the flags this class
        // added. For example, the pair (FLAG_KEEP_SCREEN_ON, 0) later becomes setFlags(0,
        // FLAG_KEEP_SCREEN_ON).
        if (0 == window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) {
            val flag = Pair(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 0)
            window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            mFlags.add(flag)
        }
        if (0 == window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) {
            val flag = Pair(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, 0)
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            mFlags.add(flag)
        }
        // If a video view is already shown, the new one is refused through its own callback.
        // Fullscreen and landscape have already been requested by this point.
        if (null != mMovieView && callback != null) {
            // A video wants to be shown
            callback.onCustomViewHidden()
            return
        }
        // ----- Now show the custom View -----
        // Add the custom view to its parent layout
        webView.visibility = View.INVISIBLE
        // The black parent FrameLayout is created and attached to the decor view only once. Later
        // shows reuse it, and hide only sets it GONE.
        if (null == mMovieParentView) {
            val decor = activity!!.window.decorView as ViewGroup
            mMovieParentView = FrameLayout(activity!!)
            mMovieParentView?.setBackgroundColor(Color.BLACK)
            decor.addView(mMovieParentView)
        }
        mCallback = callback
        // The view's width is the screen height minus 56 and its height fills the parent. For
        // example, a screen height of 1080 gives a width of 1024.
        val statusWidth = AndroidUtils.getScreenHeight(activity!!) - 56
        val layout = FrameLayout.LayoutParams(statusWidth, LayoutParams.MATCH_PARENT)
        layout.gravity = Gravity.CENTER //显示在中间
        mMovieView = view
        mMovieParentView?.addView(mMovieView, layout)
        mMovieParentView?.visibility = View.VISIBLE
    }

    fun onHideCustomView() {
        if (!AndroidUtils.isActivityAlive(activity)) {
            return
        }

        // Without a stored video view there is nothing to undo, so repeated or stray calls do
        // nothing.
        if (null == mMovieView) {
            return  // Not in video mode, do nothing
        }
        // Any orientation other than portrait, including the landscape forced by show, is released
        // to unspecified. Portrait is left as it is.
        if (activity?.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Restore the old flags (e.g. FLAG_KEEP_SCREEN_ON flag)
        if (AndroidUtils.isNotEmpty(mFlags)) {
            mFlags.forEach { flag ->
                val window = activity!!.window
                // Window.setFlags takes (value, mask), so this writes the saved value 0 under each
                // recorded flag's mask and turns that flag off.
                window.setFlags(flag.second, flag.first)
            }
            mFlags.clear()
        }

        // Hide the custom view.
        mMovieView?.visibility = View.GONE
        // Remove the custom view from its parent
        mMovieParentView?.removeView(mMovieView)
        mMovieParentView?.visibility = View.GONE
        // Call back
        mCallback?.onCustomViewHidden()
        // Clearing this ends video state for isVideoState and for the duplicate check in
        // onShowCustomView.
        mMovieView = null
        // Show the content view.
        webView.visibility = View.VISIBLE

        //恢复全屏之前的滚动距离 转横屏时距离重置 间隔需要稍大
        try {
            // This scrolls back to the offset captured in onShowCustomView.
            webView.postDelayed({ webView.scrollTo(0, scrollY) }, 270L)
        } catch (exception: Exception) {
        }

        //恢复全屏之前的systemUiVisibility
        systemUiVisibility?.let {flags ->
            activity?.window?.decorView?.systemUiVisibility = flags
        }

        // This removes the fullscreen flag that onShowCustomView added.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    private fun isVideoState(): Boolean = mMovieView != null

    /**
     * Returns true when a video was showing and has been closed, so the caller can skip its
     * default back handling.
     */
    fun onBackPressed(): Boolean {
        if (isVideoState()) {
            onHideCustomView()
            return true
        }
        return false
    }

}
