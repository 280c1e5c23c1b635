/*
 * Exposes methods that page script in a browser WebView can call through @JavascriptInterface to
 * drive native screens: navigating by scheme, reporting a form submission, opening a share panel
 * and previewing a generated picture. Bridge calls arrive off the UI thread, so navigation,
 * sharing and picture handling wrap their argument in Observable.just with
 * subscribeOn(mainThread), which makes each onCall run on the main thread. Results are shown
 * through Toasts, and mContext, captured in the constructor, is the screen that the bridge
 * finishes or launches from.
 */
package com.galnera.component.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.GeneratedPictureInfo;
import com.galnera.common.Toasts;
import com.galnera.component.navigator.Router;
import com.galnera.component.qrshare.QRShare;
import com.galnera.component.qrshare.QRShareConfig;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.lib.base.imageloader.GlideHelper;
import com.galnera.module.share.HxShareInfo;
import com.galnera.ui.activity.BrowserActivity;
import com.tencent.smtt.sdk.WebView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 和 JS 交互
 *
 */
public class HXBrowserJSInterface extends BaseJavascriptInterface {

    /**
     * Submission codes sent by the page: "0" is failure and "1" is success; any other code is
     * ignored.
     */
    private static final String FLAG_STR_0 = "0";

    private static final String FLAG_STR_1 = "1";

    private WebView x5WebView;

    private Context mContext;

    /**
     * The Android WebView goes to the base class; an X5 WebView, when used, is supplied separately
     * through setX5WebView.
     */
    public HXBrowserJSInterface(Context context, android.webkit.WebView webView) {
        super(context, webView);
        mContext = context;
    }

    public void setX5WebView(WebView webView) {
        x5WebView = webView;
    }

    /**
     * 以 scheme 的形式跳转到原生内容
     */
    @JavascriptInterface
    public void onNavigateByScheme(String scheme) {
        // Null or empty schemes are dropped before any thread switch.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        Observable.just(scheme)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String s) {
                        if (mContext == null) {
                            return;
                        }
                        // After the route starts, the hosting BaseActivity is finished, so the
                        // browser page closes behind the new screen; a context that is not a
                        // BaseActivity stays open, and one already finishing is not finished
                        // again.
                        Router.start(mContext, s, null);
                        if ((mContext instanceof BaseActivity)) {
                            if (((BaseActivity) mContext).isFinishing()) {
                                return;
                            }
                            ((BaseActivity) mContext).finish();
                        }
                    }
                });
    }

    /**
     * H5 通知原生提交成功/失败
     *
     * @param code    0 代表提交失败，1 代表提交成功
     */
    @JavascriptInterface
    public void onNativeSubmission(String code, String message) {
        if (mContext == null
                || TextUtils.isEmpty(code)) {
            return;
        }

        // Only an Activity context can be finished, so any other context ignores the call,
        // including its message.
        if (!(mContext instanceof Activity)) {
            return;
        }

        // Success closes the page first and then shows the optional message; failure only shows
        // the message and leaves the page open.
        if (FLAG_STR_1.equals(code)) {
            ((Activity) mContext).finish();
            if (!TextUtils.isEmpty(message)) {
                Toasts.showShort(message);
            }
            return;
        }

        if (FLAG_STR_0.equals(code)) {
            if (!TextUtils.isEmpty(message)) {
                Toasts.showShort(message);
            }
        }
    }

    /**
     * H5 通知原生分享
     */
    @JavascriptInterface
    public void onShare(String content) {
        Observable
                .just(content)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String s) {
                        if (ObjectUtils.isEmpty(s)) return;

                        // The share JSON is parsed into HxShareInfo; the context must resolve to a
                        // live BrowserActivity, since both the dialog and the QR panel are shown
                        // from it.
                        HxShareInfo shareInfo = new Gson().fromJson(s, HxShareInfo.class);
                        if (shareInfo == null) return;

                        Activity activity = ActivityUtils.getActivityByContext(mContext);
                        if (!ActivityUtils.isActivityAlive(activity)) return;
                        if (!(activity instanceof BrowserActivity)) return;

                        BrowserActivity browserActivity = (BrowserActivity) activity;

                        // With an empty kefu_qrcode the standard share dialog opens; otherwise a
                        // QR share panel is built from that value and shows the
                        // pro_loading_qr_code_image toast when sharing starts.
                        if (TextUtils.isEmpty(shareInfo.kefu_qrcode)) {
                            browserActivity.showShareDialog(shareInfo);
                        } else {
                            QRShare qrShare = new QRShare(browserActivity, shareInfo.kefu_qrcode);
                            qrShare.setOnStartListener(new QRShare.QRShareStartListener() {
                                @Override
                                public void onCall(QRShareConfig shareConfig) {
                                    Toasts.showShort(R.string.pro_loading_qr_code_image);
                                }
                            });
                            qrShare.showSharePanelWithStyle(shareInfo.kefu_qrcode, browserActivity.getString(R.string.pro_contact_service));
                        }
                    }
                });
    }

    /**
     * H5 生成图片，原生加载短链预览
     */
    @JavascriptInterface
    public void onPictureGenerated(String shortLink) {
        Observable.just(shortLink)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String data) {
                        // An empty payload is treated as a failure and shows the generic message.
                        if (TextUtils.isEmpty(data)) {
                            Toasts.showShort(R.string.pro_h5_generate_picture_fail);
                            return;
                        }
                        GeneratedPictureInfo generatedPictureInfo = new Gson().fromJson(data, GeneratedPictureInfo.class);
                        // A usable result needs a non-empty remote image URL; the image is
                        // preloaded before SharePreviewActivity opens with that URL and 15, so the
                        // preview can reuse the request already started.
                        if (generatedPictureInfo.data != null && ObjectUtils.isNotEmpty(generatedPictureInfo.data.getRemote_img_url())) {
                            String shortLinkPicture = generatedPictureInfo.data.getRemote_img_url();
                            preloadPicture(shortLinkPicture);
                            SharePreviewActivity.startWithArgs(mContext, shortLinkPicture, 15);
                        } else {
                            // On failure the page's own error message is preferred; a missing
                            // error object or an empty message falls back to the generic failure
                            // string.
                            String prompt = generatedPictureInfo.error == null ? null : generatedPictureInfo.error.message;
                            if (TextUtils.isEmpty(prompt)) {
                                Toasts.showShort(R.string.pro_h5_generate_picture_fail);
                            } else {
                                Toasts.showShort(prompt);
                            }
                        }
                    }
                });
    }

    /**
     * Requests the URL through the application instance at IMMEDIATE priority and preloads it
     * without a target, so the download is not tied to mContext.
     */
    private void preloadPicture(String url) {
        GlideHelper.withContext(App.getInstance())
                .load(url)
                .priority(Priority.IMMEDIATE)
                .preload();
    }
}
