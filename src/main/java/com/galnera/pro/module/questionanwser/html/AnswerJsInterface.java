/*
 * Exposes callbacks that page script in a WebView can call, plus two methods the native side calls
 * on the UI thread. Script calls arrive on a background thread, so the ones that open UI move to
 * the main thread: onClickSeeMore posts a runnable to the main handler, and
 * onClickToPersonalCenterPage completes an empty observable that is observed on the main thread.
 * The wrapper given to setAnswerWrapper is the state that onClickSeeMore reads. The avatar
 * tracking path instead asks the hosting activity for its current answer. updateDarkMode pushes
 * the theme back into the page as a script URL.
 */
package com.galnera.pro.module.questionanwser.html;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.module.comment.CommentCommon;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity;
import com.galnera.pro.module.questionanwser.author.AggregationAuthorListDialogFragment;

import subscriber.ClickConsumer;

import androidx.annotation.Nullable;

import app.tracking2.EventTracker;

import rx.Observable;

import rx.android.schedulers.AndroidSchedulers;

public class AnswerJsInterface extends WebJsInterface {

    /**
     * Stays null until setAnswerWrapper runs; while it is null, onClickSeeMore ignores the click.
     */
    private QaWrapper.AnswerWrapper answerWrapper;

    /**
     * Read back through the base class getters after super has run, so these may be null just as
     * the constructor arguments may be.
     */
    private WebView webView;
    private Context appContext;

    public AnswerJsInterface(@Nullable Context appContext, @Nullable WebView webView) {
        super(appContext, webView);
        this.webView = getWebView();
        this.appContext = getContext();
    }

    /**
     * Handled the same way as onClickPics, so script can call either name and still reach
     * onClickPic.
     */
    @JavascriptInterface
    public void clickPic(String[] images, int index) {
        onClickPic(images, index);
    }

    /**
     * Must run before the page's see-more click for the author list to open, because the click
     * reads this field.
     */
    @UiThread
    public void setAnswerWrapper(QaWrapper.AnswerWrapper answerWrapper) {
        this.answerWrapper = answerWrapper;
    }

    @UiThread
    public void updateDarkMode(boolean isDarkMode) {
        // The page gets 1 for dark and 2 for light. For example, true builds
        // javascript:darkModeToggle_android(1). loadUrl on a WebView must be called on the UI
        // thread.
        String str = String.format("javascript:darkModeToggle_android(%d)", isDarkMode ? 1 : 2);
        webView.loadUrl(str);
    }

    @JavascriptInterface
    public void onClickPics(String[] images, int index) {
        onClickPic(images, index);
    }

    @JavascriptInterface
    public void onClickSeeMore() {
        // Needs both a wrapper and a non-empty expert list. Otherwise nothing is posted.
        if (answerWrapper != null && !ObjectUtils.isEmpty(answerWrapper.expert_list)) {
            // The runnable reads answerWrapper again when it executes, not when the script
            // clicked.
            App.getMainHandler()
                    .post(new Runnable() {
                        @Override
                        public void run() {
                            // Shown over whichever activity is on top when the runnable executes.
                            AggregationAuthorListDialogFragment
                                    .Companion
                                    .newInstance(answerWrapper.expert_list, answerWrapper.anonymous_num)
                                    .showInActivity(ActivityUtils.getTopActivity());
                        }
                    });
        }
    }

    @JavascriptInterface
    public void onClickToPersonalCenterPage(String userId) {
        // Posts the navigation to the main thread via an empty observable
        Observable
                .empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClickConsumer<Object>() {
                    // An empty observable emits no items, so this is never called.
                    @Override
                    public void accept(Object o) {

                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted is the only callback an empty observable delivers, so the
                        // route runs here on the main thread, after the base handling.
                        super.onCompleted();
                        // The user id from script is passed through unchanged, with an empty
                        // string as the middle argument.
                        CommentCommon.nicknameRoute(appContext, "", userId);
                    }
                });
    }

    @JavascriptInterface
    public void onClickWebPageTrack(String key, String message) {
        // Only the HOT_SPOT_AVATAR key does anything. Other keys are ignored, and so is the
        // message argument.
        switch (key) {
            case "HOT_SPOT_AVATAR":
                trackAvatarClick();
                break;
        }
    }

    /**
     * Always records the simple event first. The detailed log is sent only when the context
     * resolves to an AnswersVerticalPageActivity that has a current answer.
     */
    private void trackAvatarClick() {
        // Any exception from tracking is printed and swallowed, so an avatar click from the page
        // cannot crash the host.
        try {
            EventTracker.trackEvent("miaotou_answers_content", "\u4f5c\u8005\u5934\u50cf\u70b9\u51fb");
            // The activity is resolved from this interface's context, not from the top of the
            // activity stack.
            Activity topActivity = ActivityUtils.getActivityByContext(getContext());
            if (!(topActivity instanceof AnswersVerticalPageActivity)) {
                return;
            }

            AnswersVerticalPageActivity answersActivity = (AnswersVerticalPageActivity) topActivity;
            QaWrapper.AnswerWrapper answerWrapper = answersActivity.getCurrentAnswer();
            if (answerWrapper == null) {
                return;
            }

            // Carries the current answer's issue and viewpoint ids, with action type 1 and the
            // moduleClick event name.
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(getContext())
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "\u70b9\u51fb\u4f5c\u8005\u5934\u50cf")
                    .addCustomParam("issue_id", answerWrapper.issueId)
                    .addCustomParam("viewpoint_id", answerWrapper.viewpoint_id)
                    .addCustomParam("tracking_id", "6a88c49287c2bd476252ecb8735c95f7")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
