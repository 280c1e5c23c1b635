/*
 * Connects the detail WebView page and native code in both directions. The @UiThread methods build
 * JavaScript calls and run them in the webView to change the comment area, the praise state or the
 * dark mode. The @JavascriptInterface methods are called by the page on a WebView background
 * thread, so they move to the main thread before starting any screen. shouText needs the Dynamic
 * given through setDynamic; without it, the text share only logs and returns.
 */
package com.galnera.pro.module.dynamic.html;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import com.galnera.base.App;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.module.choicev2.bean.DynamicTextShare;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.DebugLog;
import subscriber.ClickConsumer;

import org.json.JSONObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 异动js接口
 */
public class DynamicJsBridge extends WebJsInterface {
    private Context context;
    private Dynamic dynamic;
    private WebView webView;

    public DynamicJsBridge(@androidx.annotation.Nullable Context context, @androidx.annotation.Nullable WebView webView) {
        super(context, webView);
        this.context = context;
        this.webView = webView;
    }


    /**
     * With source retention, the annotation is dropped at compile time and only its int constants
     * remain usable.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DynamicActionType {
        int FIRST = 1;
        int SECOND = 2;
        int THIRD = 3;
        int FOURTH = 4;
    }



    /**
     * Called on the main thread through the handler post in shouText.
     */
    private void shareDynamicText(DynamicTextShare dynamicTextShare) {
        SharePreviewActivity.startWithArgs(context, dynamicTextShare, 11);
    }

    @UiThread
    public void replaceCommentArea(String commentHtml) {
        // The html goes in as a quoted JS string, and evaluateJavascript does not percent-decode it
        // as a javascript: url would.
        String value = String.format("replaceCommentAreaHtml(%s)", JSONObject.quote(commentHtml));
        webView.evaluateJavascript(value, null);
    }

    @UiThread
    public void setCommentPraiseEnable(String enable) {
        // The value goes between double quotes exactly as given, and the result is loaded as a
        // javascript: url, so callers pass plain values without quotes.
        String value = String.format("javascript:setCommentPraiseAreaEnable(\"%s\")", enable);
        webView.loadUrl(value);
    }


    @UiThread
    public void setCommentPraiseStatus(String floor, int praiseCount, String enable, String status) {
        // praiseCount is written as a bare JS number; the other three values are quoted strings.
        String value = String.format("javascript:setCommentPraiseStatus(\"%s\", %d, \"%s\", \"%s\")", floor, praiseCount, enable, status);
        webView.loadUrl(value);
    }

    @UiThread
    public void setDynamic(Dynamic dynamic) {
        this.dynamic = dynamic;
    }

    @UiThread
    public void toggleDarkMode(boolean isDarkMode) {
        // The page receives 1 for dark mode and 2 for light mode.
        String value = String.format("javascript:darkModeToggle_android(%d)", isDarkMode ? 1 : 2);
        webView.loadUrl(value);
    }


    // ================== 以下是JS调用本地的方法 ===================

    /**
     * 查看大图
     */
    @JavascriptInterface
    public void onClickPics(final String[] imageUrls, final int index) {
        // Observable.empty emits no items, only completion, so all the work sits in onCompleted,
        // which runs on the main thread; accept is never called.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<Object>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // A null or empty url array only logs; otherwise each url becomes a
                        // Picture, and the viewer opens at the index the page sent.
                        if (imageUrls != null && imageUrls.length > 0) {
                            ArrayList<Picture> pictures = new ArrayList<>(imageUrls.length);
                            for (String imageUrl : imageUrls) {
                                pictures.add(new Picture(imageUrl));
                            }
                            PictureActivity.startAt(context, pictures, index, null);
                        } else {
                            DebugLog.logError("JavascriptInterface", "没有数据");
                        }
                    }

                    @Override
                    public void accept(Object o) {

                    }
                });

    }

    @JavascriptInterface
    public void onClickToPersonalCenterPage(String userId) {
        // Same main-thread hop as onClickPics before routing to the user's page.
        Observable.empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<Object>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        CommentCommon.nicknameRoute(context, "", userId);
                    }

                    @Override
                    public void accept(Object o) {

                    }
                });
    }

    @JavascriptInterface
    public void shouText(String data) {
        // Runs on the bridge thread and needs both the selected text and the Dynamic from
        // setDynamic; either missing ends with a log.
        if (TextUtils.isEmpty(data)) {
            DebugLog.logError(DynamicJsBridge.class.getName(), "data为空");
            return;
        }
        if (dynamic == null) {
            DebugLog.logError(DynamicJsBridge.class.getName(), "mDynamic为空");
            return;
        }
        DynamicTextShare dynamicTextShare = new DynamicTextShare();
        dynamicTextShare.text = data;
        dynamicTextShare.label = dynamic.tagName;
        dynamicTextShare.author = dynamic.author;
        dynamicTextShare.date = CommonUtils.formatDate(dynamic.publishTimestamp);
        dynamicTextShare.title = dynamic.title;
        dynamicTextShare.shareUrl = dynamic.shareUrl;
        Company company = dynamic.company;
        // A missing company fills every company field with an empty string instead of null.
        dynamicTextShare.company = company == null ? "" : company.name;
        dynamicTextShare.marketType = company == null ? "" : company.marketType;
        dynamicTextShare.sharePrice = company == null ? "" : company.share_price;
        dynamicTextShare.quoteChange = company == null ? "" : company.quote_change;
        dynamicTextShare.label = dynamic.tagName;

        // Starting the share screen is posted to the main thread.
        App.getMainHandler().post(() -> shareDynamicText(dynamicTextShare));
    }
}
