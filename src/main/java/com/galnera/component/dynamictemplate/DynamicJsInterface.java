/*
 * Bridges a WebView page showing a company dynamic with the native app, in both directions. The
 * set and toggle methods push state into the page by running its JavaScript functions. The
 * JavascriptInterface methods are called by the page and open native screens: a profile, a picture
 * viewer, a comment list or a share preview. Those calls arrive off the main thread, so each one
 * hops to it before touching activities, and setDynamic must run first for the comment list and
 * text share to do anything.
 */
package com.galnera.component.dynamictemplate;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.IntDef;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.bean.DynamicTextShare;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.comment.DynamicCommentListActivity;
import com.galnera.module.choicev2.corporate.dynamic.detail.DynamicVerticalPageActivity;
import com.galnera.module.comment.CommentCommon;
import com.galnera.module.picture.Picture;
import com.galnera.module.picture.PictureActivity;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.utils.LogUtil;
import com.galnera.utils.CommonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DynamicJsInterface {

    private BaseActivity mContext;

    /**
     * The dynamic currently shown; onClickToCommentList, shouText and getCommentByCommentId each
     * stop or return null while it is unset.
     */
    private Dynamic mDynamic;

    private WebView mWebView;

    private DynamicJsInterface() {

    }

    public DynamicJsInterface(BaseActivity context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    public void setDynamic(Dynamic dynamic) {
        this.mDynamic = dynamic;
    }

    /**
     * @param commentId    评论id
     * @param type         动作类型
     * @param praiseCount  点赞数量
     * @param disPraiseCnt 踩数量
     */
    public void setCommentPraiseStatus(String commentId, @PraiseType int type, String praiseCount, String disPraiseCnt) {
        // Builds a javascript: URL in which the id and counts are quoted JS strings and the type
        // is a number, for example setCommentPraiseStatus("c1", 1, "10", "2").
        String setPraiseStatusMsg = String.format("javascript:setCommentPraiseStatus(\"%s\", %d, \"%s\", \"%s\")", commentId, type, praiseCount, disPraiseCnt);
        mWebView.loadUrl(setPraiseStatusMsg);
    }

    /**
     * 设置动态评论区域点赞踩动作的状态
     *
     * @param enable true为可点击,false为不可点击
     */
    public void setCommentPraiseAreaEnable(String enable) {
        // The page receives enable as a quoted string, "true" or "false", not as a boolean.
        String setCommentPraiseAreaEnable = String.format("javascript:setCommentPraiseAreaEnable(\"%s\")", enable);
        mWebView.loadUrl(setCommentPraiseAreaEnable);
    }

    /**
     * 替换动态评论区域的模版文件
     *
     * @param html
     */
    public void replaceCommentAreaHtml(String html) {
        // The html goes in as a quoted JS string, and evaluateJavascript does not percent-decode it
        // as a javascript: url would.
        String replaceCommentAreaHtml = String.format("replaceCommentAreaHtml(%s)", JSONObject.quote(html));
        mWebView.evaluateJavascript(replaceCommentAreaHtml, null);
    }

    /**
     * 设置深色模式或浅色模式
     * @param isDarkMode
     */
    public void toggleDarkMode(boolean isDarkMode) {
        // The page expects 2 for dark mode and 1 for light mode.
        String toggleDarkMode = String.format("javascript:darkModeToggle(%d)", isDarkMode ? 2 : 1);
        mWebView.loadUrl(toggleDarkMode);
    }

    @JavascriptInterface
    public void onClickToPersonalCenterPage(String uid) {
        // An empty Observable emits no item, only completion, so onCall never runs and onCompleted
        // does the work on the main thread, since JavascriptInterface calls come in on a WebView
        // background thread.
        Observable
                .empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Object>() {
                    @Override
                    public void onCall(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Opens the profile route for uid and passes an empty nickname.
                        CommentCommon.nicknameRoute(mContext, "", uid);
                    }
                });
    }

    @JavascriptInterface
    public void onClickPics(String[] picUrls, int position) {
        Observable
                .empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Object>() {
                    @Override
                    public void onCall(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Each URL becomes a Picture in the same order, and position is passed
                        // through as given; a null or empty array only logs.
                        if (picUrls != null && picUrls.length > 0) {
                            ArrayList<Picture> pictures = new ArrayList<>(picUrls.length);
                            for (String picUrl : picUrls) {
                                pictures.add(new Picture(picUrl));
                            }
                            PictureActivity.startAt(mContext, pictures, position, null);
                        } else {
                            LogUtil.e("JavascriptInterface", "没有数据");
                        }
                    }
                });
    }

    @JavascriptInterface
    public void onClickToCommentList() {
        Observable
                .empty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Object>() {
                    @Override
                    public void onCall(Object o) {
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mDynamic != null) {
                            // The list opens unlocked when either the hosting vertical page
                            // reports unlocked or the dynamic's company lock status does; a
                            // missing company or lock status counts as locked.
                            boolean openCompanyLockedFlag = mContext instanceof DynamicVerticalPageActivity &&
                                    ((DynamicVerticalPageActivity) mContext).isUnlocked();
                            boolean openDetailLockedFlag = mDynamic.company != null &&
                                    mDynamic.company.lock_status != null &&
                                    mDynamic.company.lock_status.isUnlocked();
                            DynamicCommentListActivity.launchActivity(mContext, mDynamic.getObjectId(),
                                    false, -1, openDetailLockedFlag || openCompanyLockedFlag);
                            BaseUMTracker.track("company_dynamic_detail_page", "点击公司动态详情中查看全部评论");
                        }
                    }
                });
    }

    /**
     * Linear search of the dynamic's comment list for an exact id match, skipping null comments
     * and blank ids; it returns null when there is no dynamic, no comments or no match.
     */
    private ProComment getCommentByCommentId(String commentId) {
        if (mDynamic != null && !ObjectUtils.isEmpty(mDynamic.getCommentList())) {
            for (ProComment comment : mDynamic.getCommentList()) {
                if (comment != null && !TextUtils.isEmpty(comment.commentId)) {
                    if (comment.commentId.equals(commentId)) {
                        return comment;
                    }
                }
            }
        }
        return null;
    }

    @JavascriptInterface
    public void shouText(final String data) {
        // Empty text or no dynamic only logs and returns, so no share screen opens.
        if (TextUtils.isEmpty(data)) {
            LogUtil.e(DynamicJsInterface.class.getName(), "data为空");
            return;
        }
        if (mDynamic == null) {
            LogUtil.e(DynamicJsInterface.class.getName(), "mDynamic为空");
            return;
        }
        final DynamicTextShare share = new DynamicTextShare();
        share.text = data;
        share.label = mDynamic.tagName;
        share.author = mDynamic.author;
        // Copies the dynamic's details next to the selected text; a missing company gives an empty
        // company name.
        share.date = CommonUtils.formatDate(mDynamic.publishTimestamp);
        share.title = mDynamic.title;
        share.shareUrl = mDynamic.shareUrl;
        share.company = mDynamic.company == null ? "" : mDynamic.company.name;
        // Posted to the main handler because this bridge method runs off the UI thread.
        App.getMainHandler().post(() -> SharePreviewActivity.startWithArgs(mContext, share, 11));
    }

    /**
     * The four praise action codes, 1 to 4, accepted by setCommentPraiseStatus; because retention
     * is SOURCE, only lint checks them.
     */
    @IntDef({
            PraiseType.TYPE_AGREE, PraiseType.TYPE_UN_AGREE, PraiseType.TYPE_DISAGREE, PraiseType.TYPE_UN_DISAGREE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface PraiseType {

        int TYPE_AGREE = 1;

        int TYPE_UN_AGREE = 2;

        int TYPE_DISAGREE = 3;

        int TYPE_UN_DISAGREE = 4;

    }

}
