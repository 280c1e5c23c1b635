/*
 * Lets React Native JavaScript drive navigation from the current Android activity: web pages, the
 * member agreement, an article screen, a user home page, going back, and copying a code before
 * opening a link. The asynchronous methods post their work to the UI thread of currentActivity. If
 * there is no activity when the call arrives, the call does nothing. Where the runnable uses the
 * activity, it checks currentActivity again first, because the activity can go away between the
 * post and the run. onClickContent is the exception: it is synchronous and starts its activity
 * straight from the JS thread.
 */
package com.galnera.module.rn.reactpackage

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.galnera.R
import com.galnera.base.App
import com.galnera.common.ToastHelper
import com.galnera.component.browser.BrowserNavigator
import com.galnera.component.browser.BrowserPageParameter
import com.galnera.db.sp.GalneraSpCache
import com.galnera.ui.activity.ArticleDetailActivity
import com.galnera.utils.ClipboardUtils
import com.galnera.utils.UserManager
import app.endpoints.ApiEndpoints
import app.router.WebPageRouter

class RNRouterBridge(context: ReactApplicationContext?) : ReactContextBaseJavaModule(context) {

    override fun getName(): String = "RNRouterBridge"


    /**
     * 会员服务协议
     */
    @ReactMethod
    fun memberServiceAgreement() {
        currentActivity?.runOnUiThread {
            if (currentActivity == null) return@runOnUiThread
            // Prefers the URL cached in preferences and falls back to ApiEndpoints when the cached
            // one is null or empty. The page opens in the in-app browser with the bottom menu
            // hidden and a localized title.
            val url = GalneraSpCache.getVipServiceUrl()
            val vipServiceUrl = if (TextUtils.isEmpty(url)) ApiEndpoints.getVipServiceUrl() else url
            val key = BrowserPageParameter()
            key.url = vipServiceUrl
            key.hindBottomMenu = true
            key.title = currentActivity!!.getString(R.string.member_service_protocol)
            BrowserNavigator.openPage(currentActivity!!, key)
        }
    }

    @ReactMethod
    fun handleURLLinkTransitionWithoutParamter(url: String) {
        currentActivity?.runOnUiThread {
            if (currentActivity == null) return@runOnUiThread
            WebPageRouter.openUrl(currentActivity, url)
        }
    }

    @ReactMethod
    fun handleURLLinkTransition(url: String, paramters: String) {
        currentActivity?.runOnUiThread {
            if (currentActivity == null) return@runOnUiThread
            WebPageRouter.openUrl(currentActivity, url)
        }
    }

    @ReactMethod
    fun pushViewController(vc: String, animated: Boolean) {

    }

    /**
     * 返回上一个 ViewController
     */
    @ReactMethod
    fun popToViewControllerWithAnimated(animated: Boolean) {
        // Uses onBackPressed, so the activity's own back handling decides what going back does,
        // and no activity stack is popped directly.
        currentActivity?.runOnUiThread {
            currentActivity?.onBackPressed()
        }
    }

    /**
     * 我的粉丝跳转个人首页
     */
    @ReactMethod
    fun toUserHomePageFromMyFansWith(userId: String) {
        // The home page is opened through UserManager by userId, without using the activity
        // itself, once the runnable confirms an activity still exists.
        currentActivity?.runOnUiThread {
            if (currentActivity == null) return@runOnUiThread
            UserManager.getInstance().openUserHomePage(userId)
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    fun onClickContent(aid: String) {
        // A synchronous method, so this runs on the JS thread without a UI-thread hop. It returns
        // before building the intent when ActivityUtils.isActivityAlive rejects the current activity.
        if (!ActivityUtils.isActivityAlive(currentActivity)) return
        val intent = Intent(currentActivity, ArticleDetailActivity::class.java)
        intent.putExtra("article_id", aid)
        currentActivity?.startActivity(intent)
    }

    /**
     * 权益兑换码复制
     */
    @ReactMethod
    fun equityCodeConversion(url: String, code: String) {
        currentActivity?.runOnUiThread {
            if (currentActivity == null) return@runOnUiThread
            // The code is copied and the toast is shown before the URL is checked, so the code
            // reaches the clipboard even when nothing can open the link.
            ClipboardUtils.setTextClip(code)
            ToastHelper.showShortRes(R.string.copy_success)
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val content_url = Uri.parse(url)
            intent.data = content_url
            // resolveActivity asks the package manager whether any app handles ACTION_VIEW for
            // this Uri. Starting the chooser with no handler would throw
            // ActivityNotFoundException, so that case shows a long toast instead. The chooser lets
            // the user pick which browser opens the link.
            if (intent.resolveActivity(currentActivity!!.packageManager) != null) {
                val chooserIntent = Intent.createChooser(intent, currentActivity!!.getString(R.string.pro_choose_browser_to_open_file))
                val application: Any? = currentActivity
                if (application is App) {
                    chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                currentActivity!!.startActivity(chooserIntent)
            } else {
                ToastHelper.showLongRes(R.string.pro_no_browser)
            }
        }
    }

}
