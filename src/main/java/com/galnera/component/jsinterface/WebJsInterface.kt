/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods: navigation,
 * login and logout, image preview, sharing, mini-program launch, toasts, closing the page and
 * dialing. Each bridge method wraps its work in a small Rx stream and does the work in a
 * subscriber. Calls that carry a value use just() and act in accept. The others use empty(), which
 * emits no item, so they act in onCompleted. Most subscribers first check that the activity behind
 * the base class's context is still alive. Share and mini-program calls take JSON strings and
 * return silently when parsing fails or required fields are missing.
 */
package com.galnera.component.jsinterface

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.galnera.android.browser.config.IJavascriptInterfaceBrowser
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.base.BaseActivity
import com.galnera.common.MiniProgram
import com.galnera.common.ToastHelper
import com.galnera.module.picture.Picture
import com.galnera.module.picture.PictureActivity
import com.galnera.module.share.HxShareInfo
import com.galnera.umeng.ShareHelper
import com.galnera.umeng.SharePlatformDispatcher
import com.galnera.utils.CommonUtils
import com.galnera.utils.LoginUtils
import com.galnera.utils.Logger
import com.galnera.utils.UserManager
import com.galnera.utils.WechatSDKUtils
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialogListener
import com.umeng.socialize.bean.SHARE_MEDIA
import subscriber.ClickConsumer
import app.router.WebPageRouter
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

open class WebJsInterface : IJavascriptInterfaceBrowser {
    /**
     * Drops a null message; any other string becomes a short toast.
     */
    private class ToastSubscriber : ClickConsumer<String?>() {
        override fun accept(s: String?) {
            if (s != null) {
                ToastHelper.showShortText(s)
            }
        }
    }

    /**
     * Holds the raw share JSON and the bridge instance until completion, when it needs the
     * bridge's current context.
     */
    private class ShareSubscriber(
        private val shareInfoJson: String?,
        private val webJsInterface: WebJsInterface,
    ) : ClickConsumer<Any?>() {
        override fun accept(o: Any?) {}

        override fun onCompleted() {
            // A null or malformed JSON string yields null here, and the check below then ends the
            // call.
            val shareInfo = CommonUtils.fromJsonSafe(
                shareInfoJson,
                HxShareInfo::class.java
            )
            val activity = (webJsInterface.context as? BaseActivity)

            // A dead activity or missing share info ends the call before any dialog is built.
            if (!ActivityUtils.isActivityAlive(activity) || shareInfo == null) return

            // The dialog calls this with the chosen platform, and the share goes out through that
            // platform.
            val shareListener = ShareBottomDialogListener { dialog, platform ->
                shareWithMedia(activity, shareInfo, dialog, platform)
            }

            ShareBottomDialog(activity).apply {
                setShareListener(shareListener)
                checkPrivacyThenShow()
            }
        }

        companion object {
            /**
             * 分享
             * @return void
             */
            private fun shareWithMedia(
                activity: BaseActivity?,
                shareInfo: HxShareInfo,
                dialog: ShareBottomDialog,
                shareMedia: SHARE_MEDIA,
            ) {
                // The title is truncated first. Description, URL, image and platform are passed
                // through as they are, then a web-link share is started.
                val shareHelper = ShareHelper(activity)
                shareHelper.withTitle(CommonUtils.truncateTitle(shareInfo.share_title))
                shareHelper.withDescription(shareInfo.share_desc)
                shareHelper.withUrl(shareInfo.share_url)
                shareHelper.withImageUrl(shareInfo.share_img)
                shareHelper.withPlatform(shareMedia)
                shareHelper.shareWeb()

                // Success is reported as soon as shareWeb returns. The dialog is then dismissed.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(shareMedia, 1)
                dialog.dismiss()
            }
        }
    }

    /**
     * Both arguments go to the base class, whose context and webView properties every bridge
     * method reads.
     */
    constructor(context: Context?, webView: WebView?) : super(context, webView)

    /**
     * 跳转解析 url 接口
     *
     * @param url 跳转链接地址
     * @return void
     */
    @JavascriptInterface
    open fun onNavigateByUrl(url: String?) {
        // Null or empty URLs are ignored before any stream is created.
        if (TextUtils.isEmpty(url)) return

        Observable
            .just(url)
            .debounce(1L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<String?>() {
                override fun accept(url: String?) {
                    // The router opens the URL only while the activity is alive.
                    if (ActivityUtils.isActivityAlive(context)) {
                        WebPageRouter.openUrl(context, url)
                    }
                }
            })
    }

    /**
     * 点击登录接口
     * @return void
     */
    @Deprecated("bridge 规范化之前就存在的，依然保留。但是不做维护。js 调用 App 登录可以走路由 http://www.portal.example/user/login")
    @JavascriptInterface
    open fun onClickToLogin() {
        // just("") emits one dummy item, so accept runs exactly once per call.
        Observable
            .just("")
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<String?>() {
                override fun accept(p: String?) {
                    if (ActivityUtils.isActivityAlive(context)) {
                        // The login check runs only after the liveness test, which guards the
                        // forced unwrap of context.
                        LoginUtils.checkLogin(context!!)
                    }
                }
            })
    }

    /**
     * 原生页面加载完毕后通知js进行对应状态的初始化
     * @return void
     */
    @JavascriptInterface
    open fun onNativeLoadSuccess() {
        // Bridge calls arrive on a WebView-owned background thread and are passed straight to the
        // hook without a thread switch.
        onNativeLoaded()
    }

    /**
     * Does nothing here, so JavaScript can call it on pages whose bridge has no override.
     */
    open fun onNativeLoaded() {
        // 子类可重写达到自己想要的效果
    }

    /**
     * 点击登出接口
     * @return void
     */
    @JavascriptInterface
    open fun onClickLogout() {
        // Because empty() emits nothing, the work lives in onCompleted, which observeOn delivers
        // on the main thread.
        Observable
            .empty<Any?>()
            .debounce(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<Any?>() {
                override fun accept(p: Any?) {}

                override fun onCompleted() {
                    val activity = context as? BaseActivity
                    val webViewUrl = webView?.url
                    // The page's current URL decides whether logout may proceed, so a blank URL
                    // does nothing.
                    if (ActivityUtils.isActivityAlive(activity) && !ObjectUtils.isEmpty(webViewUrl)) {
                        // 避免有不怀好意的链接调起 webView 退出帐号
                        val uri = Uri.parse(webViewUrl)
                        val host = uri.host
                        // Allowed hosts are "portal.example", any subdomain such as
                        // "m.portal.example", or no host at all. "evilportal.example" is rejected
                        // because the suffix test includes the leading dot.
                        if (host == null || host.equals("portal.example", ignoreCase = true) ||
                            host.endsWith(".portal.example", ignoreCase = true)
                        ) {
                            // Only the host check above gates this call.
                            UserManager.getInstance().launchLogin(activity)
                        }
                    }
                }
            })
    }

    /**
     * 点击图片接口
     * @return void
     */
    @JavascriptInterface
    fun onClickPic(picUrls: Array<String?>?, position: Int) {
        Observable
            .empty<Any?>()
            .debounce(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<Any?>() {
                override fun accept(p: Any?) {}

                override fun onCompleted() {
                    if (ActivityUtils.isActivityAlive(context)) {
                        // A null or empty array logs an error and opens nothing.
                        if (picUrls == null || picUrls.isEmpty()) {
                            Logger.logError("JavascriptInterface", "没有数据")
                            return
                        }

                        // Each URL, null entries included, becomes one Picture in the same order,
                        // so position indexes this list.
                        val list = ArrayList<Picture>(picUrls.size)
                        for (url in picUrls) {
                            list.add(Picture(url))
                        }
                        // position is passed on unchecked, so its range is left to
                        // PictureActivity.
                        PictureActivity.startAt(context!!, list, position, null)
                    }
                }
            })
    }

    /**
     * 点击分享接口
     * @return void
     */
    @JavascriptInterface
    fun onClickShare(shareInfoJson: String?) {
        // Parsing, the liveness check and the dialog all happen in ShareSubscriber.onCompleted on
        // the main thread.
        Observable
            .empty<Any?>()
            .debounce(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShareSubscriber(shareInfoJson, this))
    }

    /**
     * 跳转小程序
     */
    @JavascriptInterface
    fun onGoWeChatMiniProgram(programJson: String?) {
        // MiniProgramSubscriber does the parsing and launch on the main thread once the empty
        // stream completes.
        Observable
            .empty<Any?>()
            .debounce(1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MiniProgramSubscriber(programJson, this))
    }

    /**
     * 点击显示 Toast 的接口
     * @return void
     */
    @JavascriptInterface
    fun onClickShowToast(msg: String?) {
        // A null message passes through the stream and is dropped by ToastSubscriber.
        Observable
            .just(msg)
            .debounce(1L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(ToastSubscriber())
    }

    /**
     * 点击关闭 WebPage 的接口
     * @return void
     */
    @JavascriptInterface
    fun onClickCloseWebPage() {
        Observable
            .empty<Any?>()
            .debounce(1L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<Any?>() {
                override fun accept(p: Any?) {}

                override fun onCompleted() {
                    // A context that is not a BaseActivity leaves the page open.
                    val activity = (context as? BaseActivity)
                    activity?.finish()
                }
            })
    }

    /**
     * 打电话
     *
     * @return void
     */
    @JavascriptInterface
    open fun onClickTelephone(phoneNumber: String?) {
        // The number reaches accept unchanged, and all checks happen there.
        Observable
            .just(phoneNumber)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ClickConsumer<String?>() {
                override fun accept(phoneNumber: String?) {
                    // An empty number or a dead activity skips the dial.
                    if (ActivityUtils.isActivityAlive(context) && ObjectUtils.isNotEmpty(phoneNumber)) {
                        // ACTION_DIAL only opens the dialer with the number filled in. The string
                        // is put into the tel: URI as it is.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                        context?.startActivity(intent)
                    }
                }
            })
    }

    /**
     * Holds the mini-program JSON and the bridge, and acts only on completion.
     */
    private class MiniProgramSubscriber(
        private val programJson: String?,
        private val webJsInterface: WebJsInterface,
    ) : ClickConsumer<Any?>() {
        override fun accept(o: Any?) {}

        override fun onCompleted() {
            try {
                // A null parse result ends the call quietly.
                val program = CommonUtils.fromJsonSafe(
                    programJson,
                    MiniProgram::class.java
                ) ?: return

                // Without a program id there is nothing to open, so the call stops. The path may
                // still be empty.
                if (TextUtils.isEmpty(program.programId)) {
                    return
                }

                // The launch happens only when WechatSDKUtils reports the app installed and able
                // to open mini programs; otherwise nothing happens.
                if (WechatSDKUtils.isInstallAndSupportMiniProgram(webJsInterface.context)) {
                    WechatSDKUtils.gotoWechatMiniProgram(
                        webJsInterface.context,
                        program.programId,
                        program.programPath
                    )
                }
            } catch (e: Exception) {
                // Any exception from parsing or the launch is printed and swallowed, so it never
                // reaches the page.
                e.printStackTrace()
            }
        }
    }
}
