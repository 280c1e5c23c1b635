/*
 * Exposes methods that page JavaScript can call through @JavascriptInterface. Android runs such
 * calls on a background thread, so most methods wrap the argument in Observable.just and observeOn
 * the main thread before touching activities, dialogs or toasts. The methods route links and then
 * close the page, close it or show a message on submission, open a share or QR dialog in a
 * BrowserActivity, preview a generated picture, and open the app or its download page. Every
 * handler checks the host context first and returns silently when it is missing or not alive.
 */
package com.galnera.component.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import app.router.WebPageRouter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.GeneratedPictureInfo;
import com.galnera.common.ToastHelper;
import com.galnera.component.qrshare.QRShare;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.share.HxShareInfo;
import com.galnera.ui.activity.BrowserActivity;
import com.tencent.smtt.sdk.WebView;

import subscriber.ClickConsumer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 与Web交互的接口。
 */
public class WebJsInterface2 extends WebJsInterface {

    /**
     * Values of isFinished in onNativeSubmission; any other value does nothing.
     */
    private static final String VALUE_FINISH = "1";
    private static final String VALUE_NO_FINISH = "0";

    /**
     * Holds the X5 WebView set through setWebView; the constructor passes the platform WebView to
     * the superclass separately.
     */
    private WebView webView;

    public WebJsInterface2(@Nullable Context context, @Nullable android.webkit.WebView webView) {
        super(context, webView);
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    /**
     * 调起APP内置指定URL，之后关闭当前Activity
     *
     * @param link 路由地址
     */
    @JavascriptInterface
    public void onNavigateByScheme(@Nullable String link) {
        // Empty or null links are ignored before any thread switch.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Observable
                .just(link)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String scheme) {
                        if (getContext() != null) {
                            WebPageRouter.openUrlWithTitle(getContext(), scheme, null);
                            // Closes the host only when it is a BaseActivity that is not already
                            // finishing; other contexts stay open after routing.
                            if (getContext() instanceof BaseActivity) {
                                if (((BaseActivity) getContext()).isFinishing()) {
                                    return;
                                }
                                ((BaseActivity) getContext()).finish();
                            }
                        }
                    }
                });
    }

    /**
     * 放射提交离开当前Activity。
     * <p>
     * 当{@code isFinished}为 "1"时关闭 Activity<br>
     * 当{@code isFinished}为 "0"时不关闭。
     * <p>
     *
     * @param isFinished 是否关闭Activity
     * @param message    提示信息
     */
    @JavascriptInterface
    public void onNativeSubmission(String isFinished, String message) {
        // Runs on the calling thread with no main-thread switch. "1" finishes the activity and
        // then shows the message; "0" only shows the message. An empty message shows nothing.
        if (getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(isFinished)) {
            return;
        }
        if (!(getContext() instanceof Activity)) {
            return;
        }
        if (VALUE_FINISH.equals(isFinished)) {
            ((Activity) getContext()).finish();
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.showShortText(message);
            }
        } else if (VALUE_NO_FINISH.equals(isFinished)) {
            if (!TextUtils.isEmpty(message)) {
                ToastHelper.showShortText(message);
            }
        }
    }

    /**
     * 加载图片
     */
    private void loadImage(String imageUrl) {
        // Preloads the image into Glide's cache with the application context and immediate
        // priority, so a later load of the same URL can be served from the cache.
        GlideHelper
                .withContext(App.getInstance())
                .load(imageUrl)
                .priority(Priority.IMMEDIATE)
                .preload();
    }

    /**
     * 调用APP分享的弹窗
     *
     * @param info 分享信息JSON
     */
    @JavascriptInterface
    public void onShare(String info) {
        Observable
                .just(info)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String shareInfo) {
                        // Empty JSON is ignored; Gson can also return null, for example for the
                        // JSON literal null.
                        if (ObjectUtils.isEmpty(shareInfo)) {
                            return;
                        }
                        HxShareInfo data = new Gson().fromJson(shareInfo, HxShareInfo.class);
                        if (data == null) {
                            return;
                        }
                        // Dialogs are shown only when the host is a live BrowserActivity.
                        Activity activity = ActivityUtils.getActivityByContext(getContext());
                        if (!ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }
                        if (!(activity instanceof BrowserActivity)) {
                            return;
                        }
                        BrowserActivity browserActivity = (BrowserActivity) activity;
                        // Without kefu_qrcode the standard share dialog opens; otherwise a QR
                        // share panel shows that code under the contact-service title.
                        if (TextUtils.isEmpty(data.kefu_qrcode)) {
                            browserActivity.showShareDialog(data);
                        } else {
                            QRShare dialog = new QRShare(browserActivity, data.kefu_qrcode);
                            dialog.setOnErrorListener((config, error) -> showLoadError(error));
                            dialog.showSharePanelWithStyle(data.kefu_qrcode, browserActivity.getString(R.string.pro_contact_service));
                        }
                    }

                    // Ignores the error details and always shows the same QR-loading message.
                    private void showLoadError(Throwable error) {
                        ToastHelper.showShortRes(R.string.pro_loading_qr_code_image);
                    }
                });
    }

    /**
     * 通过image url加载图片
     *
     * @param picJson 图片信息JSON
     */
    @JavascriptInterface
    public void onPictureGenerated(String picJson) {
        Observable
                .just(picJson)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String pic) {
                        // A missing payload shows the generic failure toast.
                        if (TextUtils.isEmpty(pic)) {
                            ToastHelper.showShortRes(R.string.pro_h5_generate_picture_fail);
                            return;
                        }
                        GeneratedPictureInfo info = new Gson().fromJson(pic, GeneratedPictureInfo.class);

                        // A remote image URL means success: the image is preloaded and the preview
                        // screen opens with that URL.
                        if (info.data != null && ObjectUtils.isNotEmpty(info.data.getRemote_img_url())) {
                            // 加载图片
                            String pictureUrl = info.data.getRemote_img_url();
                            loadImage(pictureUrl);
                            // 弹窗
                            SharePreviewActivity.startWithArgs(getContext(), pictureUrl, 15);
                        } else {
                            // Without an image, the error message from the payload is shown, or
                            // the generic failure text when none is given.
                            String errorMsg = info.error == null ? null : info.error.message;
                            if (TextUtils.isEmpty(errorMsg)) {
                                ToastHelper.showShortRes(R.string.pro_h5_generate_picture_fail);
                            } else {
                                ToastHelper.showShortText(errorMsg);
                            }
                        }
                    }
                });
    }

    /**
     * 打开APP
     *
     * @param url scheme
     */
    @JavascriptInterface
    public void openGalnera(@Nullable String url) {
        // Checked here and again on the main thread, because the activity can die while the call
        // waits to be posted.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        Observable
                .just(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String url) {
                        if (!ActivityUtils.isActivityAlive(getContext())) {
                            return;
                        }
                        openUrl(url);
                    }
                });
    }

    /**
     * Tries three routes in order: the installed app through a VIEW intent limited to its package;
     * a browser chooser for the download page when any activity can view it; otherwise the in-app
     * router opening the download page. Any exception is caught and ignored.
     */
    private void openUrl(String url) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        try {
            // 判断是否已安装APP
            if (AppUtils.isAppInstalled("com.galnera")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, parseUri(url));
                intent.setPackage("com.galnera");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                return;
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("https://www.app.example/download"));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {

                //有多款浏览器的时候，弹出系统的提示框
                Intent chooser = Intent.createChooser(intent, getContext().getString(R.string.pro_choose_browser_to_download_file));
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(chooser);
                return;
            }

            // 如果什么都没有，那么跳到App下载页面
            WebPageRouter.openUrl(getContext(), "https://www.app.example/download");
        } catch (Exception e) {
        }
    }

    /**
     * Parses the decoded link; if decoding or parsing throws, it parses the raw link instead.
     */
    @Nullable
    private static Uri parseUri(String link) {
        try {
            return Uri.parse(EncodeUtils.urlDecode(link));
        } catch (Exception e) {
            return Uri.parse(link);
        }
    }
}
