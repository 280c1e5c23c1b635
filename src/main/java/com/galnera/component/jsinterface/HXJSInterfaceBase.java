/*
 * Exposes methods that page script in a WebView calls through the JavaScript bridge:
 * onNavigateByUrl hands a scheme string to the Router, and onClickWebPageTrack dispatches an event
 * id to tracking code. Each public constructor stores one WebView, either the platform one or the
 * X5 one, along with its Context. mContext is the only state the bridge methods read, so an
 * instance must come from a constructor that was given a non-null view.
 */
package com.galnera.component.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.navigator.Router;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity;
import com.galnera.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * @describe 所有HTML向JS留出的接口
 */

public class HXJSInterfaceBase {
    /**
     * Set only by the platform-WebView constructor; it stays null when the X5 constructor is used,
     * and x5WebView stays null in the opposite case.
     */
    protected WebView mWebView;
    protected com.tencent.smtt.sdk.WebView x5WebView;
    protected Context mContext;

    /**
     * The no-arg constructor is private, so every instance has to be built from a WebView and
     * therefore gets a Context.
     */
    private HXJSInterfaceBase() {
        // 禁用
    }

    public HXJSInterfaceBase(WebView webView) {
        this.mWebView = webView;
        mContext = webView.getContext();
    }

    public HXJSInterfaceBase(com.tencent.smtt.sdk.WebView x5WebView) {
        this.x5WebView = x5WebView;
        mContext = x5WebView.getContext();
    }

    /**
     * 跳转到native
     * @param scheme
     */
    @JavascriptInterface
    public void onNavigateByUrl(String scheme) {
        // Null or empty schemes are dropped before Utils.isFastClick is called.
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // 快速点击
        if (Utils.isFastClick(1000)) {
            return;
        }
        // JavascriptInterface methods run on a bridge thread rather than the UI thread, so
        // subscribeOn the main thread moves Router.start onto the UI thread.
        Observable.just(scheme)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String scheme) {
                        if (mContext != null) {
                            Router.start(mContext, scheme, null);
                        }
                    }
                });
    }

    /**
     * h5点击事件统计
     * @param eventId
     */
    @JavascriptInterface
    public void onClickWebPageTrack(String eventId, String json) {
        // Only HOT_SPOT_AVATAR is handled; any other id is ignored, and the json argument is never
        // read.
        switch (eventId) {
            case "HOT_SPOT_AVATAR": // 点击作者头像
                onClickAnswerDetailAvatar();
                break;
            default:
                break;
        }
    }

    /**
     * 问答
     * 点击作者头像
     */
    private void onClickAnswerDetailAvatar() {
        //友盟
        ProUmTracker.track("miaotou_answers_content", "作者头像点击");
        //ha
        Activity topActivity = ActivityUtils.getActivityByContext(mContext);
        // The HA event needs the answer currently on screen, so it is sent only when the page sits
        // in AnswersVerticalPageActivity; the ProUmTracker count above is recorded in every case.
        if (!(topActivity instanceof AnswersVerticalPageActivity)) {
            return;
        }
        AnswersVerticalPageActivity activity = (AnswersVerticalPageActivity) topActivity;
        QaWrapper.AnswerWrapper currentAnswer = activity.getCurrentAnswer();
        if (currentAnswer == null) {
            return;
        }
        // Sends a moduleClick event with action type 1. It carries the answerer uid, the issue id
        // and the viewpoint id of the current answer, plus a fixed tracking id.
        HaAgent.onEvent(HXLog.builder()
                .attachPage(mContext)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("page_position", "点击作者头像")
                .addCustomParam("author_id", currentAnswer.answerer.uid)
                .addCustomParam("issue_id", currentAnswer.issueId)
                .addCustomParam("viewpoint_id", currentAnswer.viewpoint_id)
                .addCustomParam("tracking_id", "6a88c49287c2bd476252ecb8735c95f7") //固定参数
                .build());
    }
}
