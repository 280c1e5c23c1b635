/*
 * Exposes native actions to page scripts in a WebView: navigation, toasts, sharing, mini-program
 * jumps, closing the page, image viewing, login, logout and dialing. Each bridge method wraps its
 * work in an Rx chain. Chains built on Observable.empty do their work in onCompleted, because no
 * item is ever emitted; chains built on Observable.just act in onCall. Most chains check that the
 * context is still a live activity before touching UI. Complex arguments arrive as JSON strings
 * parsed with Utils.getData, and simple ones arrive as primitives.
 */
package com.galnera.component.jsinterface

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.android.browser.config.IJavascriptInterfaceBrowser
import com.galnera.base.BaseActivity
import com.galnera.common.MiniProgram
import com.galnera.common.Toasts
import com.galnera.component.navigator.Router
import com.galnera.component.rxextension.SubscriberExtension
import com.galnera.module.picture.Picture
import com.galnera.module.picture.PictureActivity
import com.galnera.module.share.HxShareInfo
import com.galnera.umeng.ShareHelper
import com.galnera.umeng.SharePlatformDispatcher
import com.galnera.utils.LogUtil
import com.galnera.utils.LoginUtils
import com.galnera.utils.UserManager
import com.galnera.utils.Utils
import com.galnera.utils.WechatSDKUtils
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * H5与 Native 通信的 JavascriptInterface
 */
open class BaseJavascriptInterface(
    context: Context,
    webView: WebView?
) : IJavascriptInterfaceBrowser(context, webView) {

    /**
     * native 强制规范：简单的传 基础类型；复杂的、自定义传 json 字符串
     */
    @JavascriptInterface
    open fun onNavigateByUrl(url: String) {
        // An empty url is dropped before any Rx chain is built, so Router.start never sees it.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // 防抖 1 秒
        Observable
            .just(url)
            .debounce(1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<String?>() {
                // Routing happens only while the context is still a live activity, so a page
                // closed in the meantime gets no navigation.
                override fun onCall(url: String?) {
                    if (ActivityUtils.isActivityAlive(context)) {
                        Router.start(context, url)
                    }
                }
            })
    }

    @JavascriptInterface
    fun onClickShowToast(
        msg: String?
    ) {
        Observable
            .just(msg)
            .debounce(1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<String?>() {
                override fun onCall(msg: String?) {
                    // Only a non-null message is shown; a null from the page yields no toast.
                    if (msg != null) {
                        Toasts.showShort(msg)
                    }
                }
            })
    }

    @JavascriptInterface
    fun onClickShare(shareInfoJson: String?) {
        // Observable.empty emits no items, so the real work lives in onCompleted and onCall does
        // nothing. observeOn moves that callback onto the main thread, because bridge calls arrive
        // off the UI thread.
        Observable
            .empty<Any>()
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<Any>() {

                override fun onCompleted() {
                    // The JSON is parsed only when the chain completes, and a null parse result
                    // means no dialog is shown.
                    val shareInfo = Utils.getData(shareInfoJson, HxShareInfo::class.java)
                    // A context that isn't a BaseActivity gives null here, and the dialog and the
                    // share helper are both built on this activity.
                    val activity = context as? BaseActivity
                    if (ActivityUtils.isActivityAlive(activity) && shareInfo != null) {
                        val shareBottomDialog = ShareBottomDialog(activity)
                        // Each tap on a platform runs these steps in order: it builds a fresh
                        // ShareHelper from the parsed info, runs shareLink, reports that platform
                        // to SharePlatformDispatcher and then closes the sheet.
                        shareBottomDialog.setOnClickSharePlatformListener {
                                bottomDialog: ShareBottomDialog,
                                shareMedia: SHARE_MEDIA ->
                            val shareHelper = ShareHelper(activity)
                            shareHelper.setTitle(Utils.subString(shareInfo.share_title))
                            shareHelper.setContent(shareInfo.share_desc)
                            shareHelper.setLink(shareInfo.share_url)
                            shareHelper.setImageUrl(shareInfo.share_img)
                            shareHelper.setPlatform(shareMedia)
                            shareHelper.shareLink()
                            SharePlatformDispatcher.INSTANCE.onShareSuccess(shareMedia, 1)
                            bottomDialog.dismiss()
                        }
                        shareBottomDialog.show()
                    }
                }

                override fun onCall(o: Any) {}
            })
    }

    @JavascriptInterface
    fun onGoWeChatMiniProgram(
        programJson: String?
    ) {
        Observable
            .empty<Any>()
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<Any>() {

                override fun onCompleted() {
                    try {
                        // A null parse result or a blank programId ends the callback quietly. The
                        // jump is also skipped when WeChat isn't installed or can't open mini
                        // programs, and any exception is caught and printed.
                        val program = Utils.getData(programJson, MiniProgram::class.java) ?: return
                        if (TextUtils.isEmpty(program.programId)) {
                            return
                        }
                        if (WechatSDKUtils.isInstallAndSupportMiniProgram(context)) {
                            WechatSDKUtils.gotoWechatMiniProgram(
                                context,
                                program.programId,
                                program.programPath
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onCall(o: Any) {}
            })
    }

    /**
     * 关闭本页面
     */
    @JavascriptInterface
    fun onClickCloseWebPage() {
        // The hosting activity is finished only if the context is a BaseActivity; any other
        // context leaves the page open.
        Observable
            .empty<Any>()
            .debounce(1, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<Any>() {
                override fun onCompleted() {
                    (context as? BaseActivity)?.finish()
                }

                override fun onCall(o: Any) {}
            })
    }

    /**
     * 查看图片
     */
    @JavascriptInterface
    fun onClickPic(
        picUrls: Array<String>?,
        position: Int
    ) {
        Observable
            .empty<Any>()
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<Any>() {
                override fun onCompleted() {
                    if (ActivityUtils.isActivityAlive(context)) {
                        // Null or empty arrays are logged and ignored. After this check picUrls is
                        // smart-cast to a non-null array, so size and forEach can be used
                        // directly.
                        if (picUrls.isNullOrEmpty()) {
                            LogUtil.e("JavascriptInterface", "没有数据")
                            return
                        }
                        // Each URL becomes one Picture in the same order, so position indexes this
                        // list; for example, three URLs with position 1 open on the second image.
                        val data = ArrayList<Picture>(picUrls.size)
                        picUrls.forEach {
                            data.add(Picture(it))
                        }
                        PictureActivity.startAt(context!!, data, position, null)
                    }
                }

                override fun onCall(t: Any) {}
            })
    }

    @JavascriptInterface
    open fun onNativeLoadSuccess() {
        // Delegates straight to the webViewLoadSuccess hook with no Rx chain or thread switch, so
        // an override runs on the bridge's calling thread.
        webViewLoadSuccess()
    }

    @JavascriptInterface
    open fun onClickLogout() {
        Observable
            .empty<Any>()
            .debounce(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<Any>() {
                override fun onCompleted() {
                    val activity = context as? BaseActivity
                    // The URL currently loaded in the WebView decides whether logout leads to
                    // login; a missing or empty URL does nothing.
                    val url = webView?.url
                    if (ActivityUtils.isActivityAlive(activity) && !ObjectUtils.isEmpty(url)) {
                        val uri = Uri.parse(url)
                        val host = uri?.host
                        // Login launches when the URL has no host or its host contains
                        // news.example. A host such as m.news.example passes, while any host
                        // without that fragment is ignored.
                        if (host == null || host.contains("news.example")) {
                            UserManager.getInstance().launchLogin(activity)
                        }
                    }
                }

                override fun onCall(t: Any) {}
            })
    }

    @JavascriptInterface
    open fun onClickTelephone(phoneNumber: String) {
        Observable.just(phoneNumber)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<String?>() {
                override fun onCall(msg: String?) {
                    if (ActivityUtils.isActivityAlive(context) && ObjectUtils.isNotEmpty(msg)) {
                        // ACTION_DIAL opens the dialer with the number filled in but doesn't place
                        // the call. A null or empty number is already skipped by the check above.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$msg"))
                        context?.startActivity(intent)
                    }
                }
            })
    }

    @JavascriptInterface
    @Deprecated("bridge 规范化之前就存在的，依然保留。但是不做维护。js 调用 App 登录可以走路由 http://www.news.example/user/login")
    open fun onClickToLogin() {
        // The empty-string item only serves to trigger onCall, and its value is unused; the login
        // check runs only while the context is a live activity.
        Observable.just("")
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SubscriberExtension<String?>() {
                override fun onCall(msg: String?) {
                    if (ActivityUtils.isActivityAlive(context)) {
                        LoginUtils.checkLogin(context!!)
                    }
                }
            })
    }

    /**
     * No-op hook that subclasses override to react when the page reports it has loaded; within
     * this class, only onNativeLoadSuccess calls it.
     */
    open fun webViewLoadSuccess() {}
}
