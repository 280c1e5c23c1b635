/*
 * Shows a dialog pinned to the bottom of the screen whose icons share a web page to WeChat chats,
 * WeChat Moments or WeChat Work through ShareHelper, along with a close icon and a seek bar that
 * saves the article font gear. Callers construct it, optionally chain setShareParams,
 * setShareContent and setInterceptor, then call show. A share click checks that the target app is
 * installed, and the chat and Moments clicks also ask the interceptor. The click then either
 * shares the stored fields directly or, when shareId is set, goes through fetchVipAndShare, which
 * fills empty fields from the server before sharing. Every share ends in doShare, which adds
 * article extras and logs an analytics event chosen by source and type.
 */
package com.galnera.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.common.datarepo.CommonDateRepo;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.ShareVip;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.TrackingUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.readextensions.GearListener;
import com.galnera.widget.indicatorseekbar.IndicatorSeekBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import subscriber.ClickConsumer;
import app.ui.drawable.DrawableFactory;
import rx.Observable;
import subscriber.HttpSubscriber;

/**
 * Bottom-sheet share dialog with three targets (SHARE_MEDIA.WEIXIN, WEIXIN_CIRCLE and WXWORK), a
 * close button and a gear seek bar. Content set through setShareContent is shared as is. When
 * shareId passes ObjectUtils.isNotEmpty, any fields left empty are first filled from the fetched ShareVip.
 */
public class ShareBtDialog {
    public Activity activity;
    private CustomDialog dialog;
    /**
     * Body text for tv_content; when it is empty, initView hides that view.
     */
    private String content;
    /**
     * Read by doShare and the shareTo methods. fetchVipAndShare overwrites any of these that are
     * empty, and the shareTo methods rewrite url in place.
     */
    private String title, url, pic, summary;
    private String titleText;
    /**
     * type picks the query tag appended to url (for 1 and 2 only) and, together with source, the
     * tracking event. source 1 selects one family of events and any other value selects the other.
     */
    public int type;
    public int source;
    /**
     * When ObjectUtils.isNotEmpty(shareId) holds, share clicks fetch a ShareVip first instead of
     * sharing directly.
     */
    public String shareId;
    private ImmersionBar statusBar;
    private ShareInterceptor interceptor;
    /**
     * Last successful ShareVip from fetchVipAndShare; null until one arrives.
     */
    public ShareVip vip;
    private GearListener listener;
    /**
     * Never null after construction, so doShare reads article.aid without a check.
     */
    private ArticleContent article;

    public ShareBtDialog(Activity activity, String content, String titleText, ArticleContent article) {
        this.content = content;
        this.titleText = titleText;
        this.activity = activity;
        // CustomDialog's constructor runs initView, which reads content and titleText, so both are
        // assigned above before the dialog is built.
        dialog = new CustomDialog(activity);
        this.article = article == null ? new ArticleContent() : article;
        // If ImmersionBar setup throws, statusBar stays null, and show and dismissDialog skip it.
        try {
            statusBar = ImmersionBar.with(activity, dialog)
                    .navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                    .navigationBarDarkIcon(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is dismissed unless ActivityUtils.isActivityAlive(activity) returns true.
     * statusBar.destroy() runs only when a showing dialog was actually dismissed.
     */
    private void dismissDialog() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) return;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            if (statusBar != null) statusBar.destroy();
        }
    }


    /**
     * Builds a new ShareHelper on each call for the given platform and shares a web page; the
     * image comes from the pic field, not from a parameter. The listener methods are empty, so the
     * tracking event below is logged once shareWeb returns, not from any callback.
     */
    private void doShare(String url, String title, String summary, SHARE_MEDIA shareMedia) {
        ShareHelper shareHelper = new ShareHelper(activity);
        shareHelper.withPlatform(shareMedia);
        shareHelper.withUrl(url);
        shareHelper.withTitle(title);
        shareHelper.withCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        });
        shareHelper.withImageUrl(pic);
        shareHelper.withDescription(summary);
        // Extras are article.aid plus a fixed page position and tracking id, the same for every
        // platform.
        Map<String, String> extra = new HashMap<>(4);
        extra.put("aid", article.aid);
        extra.put("page_position", "文章分享_文章详情页");
        extra.put("tracking_id", "9d845fb33309350f51026f61a2f5bfe5");
        shareHelper.withExtraParams(extra);
        shareHelper.shareWeb();
        // Example: source 1 with type 2 logs on zhoubaoxiangqing_page with the label from the
        // first branch, while source 0 with type 2 logs on the same page with the second branch's
        // label. A type outside 1 to 3 logs nothing.
        if (source == 1) {
            if (!CommonUtils.isEmptyObject(type) && type == 1) {
                TrackingUtils.logEvent(activity, "chuangxinanli_page", "案例详情-邀请按钮分享成功");
            } else if (!CommonUtils.isEmptyObject(type) && type == 2) {
                TrackingUtils.logEvent(activity, "zhoubaoxiangqing_page", "周报详情-会员邀请按钮分享成功");
            } else if (!CommonUtils.isEmptyObject(type) && type == 3) {
                TrackingUtils.logEvent(activity, "guanfangbiji_page", "笔记详情-会员邀请按钮分享成功");
            }
        } else {
            if (!CommonUtils.isEmptyObject(type) && type == 1) {
                TrackingUtils.logEvent(activity, "chuangxinanli_page", "案例详情-分享icon分享成功");
            } else if (!CommonUtils.isEmptyObject(type) && type == 2) {
                TrackingUtils.logEvent(activity, "zhoubaoxiangqing_page", "周报详情-会员分享icon分享成功");
            } else if (!CommonUtils.isEmptyObject(type) && type == 3) {
                TrackingUtils.logEvent(activity, "guanfangbiji_page", "笔记详情-会员分享icon分享成功");
            }
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Receives the 1-based gear from the seek bar; while it is null, gear changes are neither
     * reported nor saved.
     */
    public void setListener(GearListener listener) {
        this.listener = listener;
    }

    /**
     * Consulted only by the chat and Moments clicks; returns this for chaining.
     */
    public ShareBtDialog setInterceptor(ShareInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * For type 1 or 2, appends an f= tag to url and stores the result back into url, so the tag
     * stays on url for later shares from this instance. Other types leave url unchanged.
     */
    protected void shareToFriends() {
        if (type == 1) {
            url = CommonUtils.appendQueryParam(url, "f=caseinvite_android_friends");
        } else if (type == 2) {
            url = CommonUtils.appendQueryParam(url, "f=weeklyinvite_android_friends");
        }
        doShare(url, title, summary, SHARE_MEDIA.WEIXIN);
    }

    /**
     * Same as shareToFriends, but with the _weixin tags and the WEIXIN_CIRCLE platform.
     */
    protected void shareToWeixinCircle() {
        if (type == 1) {
            url = CommonUtils.appendQueryParam(url, "f=caseinvite_android_weixin");
        } else if (type == 2) {
            url = CommonUtils.appendQueryParam(url, "f=weeklyinvite_android_weixin");
        }
        doShare(url, title, summary, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Appends the same tags as shareToFriends, then shares to SHARE_MEDIA.WXWORK.
     */
    protected void shareToWxWork() {
        if (type == 1) {
            url = CommonUtils.appendQueryParam(url, "f=caseinvite_android_friends");
        } else if (type == 2) {
            url = CommonUtils.appendQueryParam(url, "f=weeklyinvite_android_friends");
        }
        doShare(url, title, summary, SHARE_MEDIA.WXWORK);
    }

    /**
     * statusBar.init() runs whenever the dialog was not already showing, even when activity is null
     * or finishing and the dialog stayed hidden.
     */
    public void show() {
        // Returning early while the dialog is showing also keeps statusBar.init from running
        // twice.
        if (dialog.isShowing()) {
            return;
        }
        // A dialog is not shown over a null or finishing activity, whose window may no longer
        // accept it.
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
        if (statusBar != null) statusBar.init();
    }

    /**
     * Must be called before a click: the click handlers read shareId, and doShare reads type and
     * source. Returns this for chaining.
     */
    public ShareBtDialog setShareParams(String shareId, int type, int source) {
        this.shareId = shareId;
        this.type = type;
        this.source = source;
        return this;
    }

    /**
     * These values are shared as given by a direct share. With shareId set, any that are empty get
     * filled from the fetched ShareVip. Returns this for chaining.
     */
    public ShareBtDialog setShareContent(String title, String url, String pic, String summary) {
        this.title = title;
        this.url = url;
        this.pic = pic;
        this.summary = summary;
        return this;
    }


    /**
     * Requests the ShareVip for shareId and shares only after a response with success and data.
     * shareType 0, 1 and 2 pick chat, Moments and WeChat Work; any other value fills the fields
     * but shares nothing.
     */
    public void fetchVipAndShare(int shareType) {
        Observable<HttpResponse<ShareVip>> obs = CommonDateRepo.newInstance().reqVipArticle(shareId);
        // With a BaseActivity, the request is bound to its DESTROY event, so no share runs once
        // that activity is destroyed; other activities get no such binding.
        if (activity instanceof BaseActivity) {
            obs = obs.compose(((BaseActivity) activity).bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        }
        obs.subscribe(new HttpSubscriber<HttpResponse<ShareVip>>() {
            @Override
            public void onNext(HttpResponse<ShareVip> sHttpResponse) {
                if (sHttpResponse != null && sHttpResponse.success && sHttpResponse.data != null) {
                    vip = sHttpResponse.data;
                    if (TextUtils.isEmpty(title)) {
                        title = vip.title;
                    }
                    // Only a url taken from vip gets is_reward=1; a url given through
                    // setShareContent is kept as it is. Example: vip.url page?id=7 becomes
                    // page?id=7&is_reward=1, and a url already containing is_reward=1 is left
                    // unchanged.
                    if (TextUtils.isEmpty(url)) {
                        url = vip.url;
                        // If parsing or rebuilding throws, url stays the raw vip.url assigned
                        // above.
                        try {
                            if (ObjectUtils.isNotEmpty(vip.url)) {
                                Uri uri = Uri.parse(vip.url);
                                if (uri != null && !vip.url.contains("is_reward=1")) {
                                    url = uri.buildUpon().appendQueryParameter("is_reward", "1").build().toString();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (TextUtils.isEmpty(pic)) {
                        pic = vip.pic;
                    }
                    if (TextUtils.isEmpty(summary)) {
                        summary = vip.summary;
                    }
                    if (shareType == 0) {
                        shareToFriends();
                    } else if (shareType == 1) {
                        shareToWeixinCircle();
                    } else if (shareType == 2) {
                        shareToWxWork();
                    }
                }
            }
        });
    }


    /**
     * Inner, non-static dialog that reads the outer activity, content, titleText, listener,
     * interceptor and shareId directly, so those outer fields serve as its state.
     */
    public final class CustomDialog extends Dialog {
        @Bind(R.id.iv_wechat_friends)
        ImageView mShareFriendsIv;
        @Bind(R.id.iv_wechat_firends_circle)
        ImageView mShareFriendsCircleIv;
        @Bind(R.id.iv_wechat_work)
        ImageView mShareWechatWorkIv;
        @Bind(R.id.iv_close)
        ImageView mCloseIv;
        @Bind(R.id.tv_title)
        TextView mTitleTv;
        @Bind(R.id.tv_content)
        TextView mContentTv;
        @Bind(R.id.indicator_sb)
        IndicatorSeekBar mIndicatorSeekBar;

        /**
         * initView binds the views before bindClickListeners subscribes to them; swapping the two
         * calls would subscribe to null fields.
         */
        CustomDialog(Context context) {
            super(context, R.style.NavigationBarDialog);
            initView();
            bindClickListeners();
        }

        private void initView() {
            View view = LayoutInflater.from(activity).inflate(R.layout.pro_dialog_member_share, null);
            setContentView(view);
            // Fills the @Bind fields through ShareBtDialog$CustomDialog$$ViewBinder, which throws
            // if any id is missing from the layout.
            ButterKnife.bind(this, view);

            // 设置圆角
            float radius = com.blankj.utilcode.util.ConvertUtils.dp2px(24.0F);
            ViewUtils2.setBackgroundAll(DrawableFactory.roundRectDrawableRes(activity, radius, radius, 0.0F, 0.0F,
                    R.color.pro_standard_white_ffffff_dark), view);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            // 设置宽度
            final Window window = getWindow();
            // With no window, the method returns here, so the title and content below are never
            // set.
            if (window == null) {
                return;
            }
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.CustomDialogAnimation);
            // Full width, with height wrapped to the content, at the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            ViewUtils2.setTextAll(titleText, mTitleTv);

            // Null or empty content hides tv_content entirely instead of leaving a blank line.
            if (TextUtils.isEmpty(content)) {
                ViewUtils2.setVisibilityAll(View.GONE, mContentTv);
            } else {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mContentTv);
                ViewUtils2.setTextAll(content, mContentTv);
            }
        }

        /**
         * Seek bar gears are 0-based but are reported and stored 1-based, so gear 2 becomes 3.
         * Nothing is saved when no listener is set or ActivityUtils.isActivityAlive fails for the context.
         */
        private void onGearChanged(int gear) {
            if (listener == null || !com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) return;
            if (listener != null) {
                listener.onGearChanged(gear + 1);
            }
            GalneraSpCache.setArticleFontSize(gear + 1);
        }

        /**
         * Wires the three share icons, the close icon and the seek bar. If the required app
         * (WeChat for the first two icons, WeChat Work for the third) is not installed, a share
         * click shows a toast and stops. Otherwise it shares or fetches, then dismisses the
         * dialog.
         */
        private void bindClickListeners() {
            ViewClickUtils.clicks(mShareFriendsIv)
                    .subscribe(new ClickConsumer<Void>() {
                        @Override
                        public void accept(Void o) {
                            if (!UMShareAPI.get(activity).isInstall(activity,
                                    SHARE_MEDIA.WEIXIN)) {
                                ToastHelper.showShortRes(R.string.wechat_not_installed);
                                return;
                            }
                            // A true result stops here and leaves the dialog open.
                            if (interceptor != null && interceptor.intercept()) {
                                return;
                            }
                            if (ObjectUtils.isNotEmpty(shareId)) {
                                fetchVipAndShare(0);
                            } else {
                                shareToFriends();
                            }
                            // The dialog is dismissed once the share or fetch has been started;
                            // doShare never uses the dialog, so a share that runs later from the
                            // response still works.
                            dismissDialog();
                        }
                    });
            ViewClickUtils.clicks(mShareFriendsCircleIv)
                    .subscribe(new ClickConsumer<Void>() {
                        @Override
                        public void accept(Void o) {
                            if (!UMShareAPI.get(activity).isInstall(activity,
                                    SHARE_MEDIA.WEIXIN)) {
                                ToastHelper.showShortRes(R.string.wechat_not_installed);
                                return;
                            }
                            if (interceptor != null && interceptor.intercept()) {
                                return;
                            }
                            if (ObjectUtils.isNotEmpty(shareId)) {
                                fetchVipAndShare(1);
                            } else {
                                shareToWeixinCircle();
                            }
                            dismissDialog();
                        }
                    });
            ViewClickUtils.clicks(mShareWechatWorkIv).subscribe(new ClickConsumer<Void>() {
                @Override
                public void accept(Void o) {
                    if (!UMShareAPI.get(activity).isInstall(activity,
                            SHARE_MEDIA.WXWORK)) {
                        ToastHelper.showShortRes(R.string.wxwork_not_installed);
                        return;
                    }
                    if (ObjectUtils.isNotEmpty(shareId)) {
                        fetchVipAndShare(2);
                    } else {
                        shareToWxWork();
                    }
                    dismissDialog();
                }
            });
            ViewClickUtils.clicks(mCloseIv)
                    .subscribe(new ClickConsumer<Void>() {
                        @Override
                        public void accept(Void o) {
                            dismissDialog();
                        }
                    });

            // GalneraSpCache holds the 1-based gear, and the seek bar takes it back 0-based, mirroring
            // onGearChanged.
            mIndicatorSeekBar.setGear(GalneraSpCache.getArticleFontSize() - 1);
            // Local alias for this dialog, which shadows the outer field named dialog inside this
            // method.
            CustomDialog dialog = this;
            mIndicatorSeekBar.setOnGearChangeListener(gear -> dialog.onGearChanged(gear));
        }

    }

    /**
     * Asked by the chat and Moments clicks after the install check; returning true cancels that
     * click's share.
     */
    public interface ShareInterceptor {

        /**
         * 返回true拦截，false放载
         */
        boolean intercept();
    }
}
