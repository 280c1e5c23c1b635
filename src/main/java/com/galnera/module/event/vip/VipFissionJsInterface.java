/*
 * Connects the campaign page's JavaScript to native code. The activity creates one instance,
 * exposes it to the page and hands it each fetched VipFission through setData. Each bridge method
 * ignores rapid repeat taps, and those that open UI move that work to the main thread, since
 * bridge calls arrive on a WebView background thread. Clicks open sharing, the member center, a
 * column, a protocol page or the main screen, and log tracking events chosen by isReceive and the
 * event's started or finished state. A completed share claims the gift, and the activity then
 * refetches, which feeds fresh data back through setData.
 */
package com.galnera.module.event.vip;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.HtmlShowActivity;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.event.vip.bean.VipFission;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.Utils;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VipFissionJsInterface {

    BaseActivity mContext;
    private WebView mWebView;
    /**
     * Null until the activity's first successful fetch; handlers that need it check for null and
     * return early.
     */
    private VipFission mVipFission;

    private VipFissionJsInterface() {
    }

    VipFissionJsInterface(BaseActivity context, WebView webView) {
        mContext = context;
        mWebView = webView;
    }

    public void setData(VipFission vipFission) {
        mVipFission = vipFission;
    }

    @JavascriptInterface
    public void onClickShare() {
        // When Utils.isFastClick(1000L) returns true the call is dropped, so a double tap on the
        // page does not open two share sheets.
        if (Utils.isFastClick(1000L)) {
            return;
        }

        // Observable.empty emits no items, only completion, so onCall never runs. The work sits in
        // onCompleted, which is delivered on the main thread.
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
                        // Sharing needs data; without it neither the sheet nor the tracking event
                        // happens.
                        if (mVipFission == null) {
                            return;
                        }
                        // 显示分享面板
                        if (LoginUtils.checkLogin(mContext)) {
                            showShareBottomSheet(mVipFission);
                        }

                        // 埋点 -> 点击分享好友
                        if (mVipFission.isReceive) {
                            BaseUMTracker.track("black_card_fission_success_ereceive_gift_bag", "点击分享好友再领x天免费黑卡会员");
                        } else {
                            BaseUMTracker.track("black_card_fission_receive_gift_bag", "点击分享好友，立即领取");
                        }
                    }
                });
    }

    @JavascriptInterface
    public void onClickGotoChoicenessHomePage() {
        if (Utils.isFastClick(1000L)) {
            return;
        }

        // Runs on the main thread through the app handler. The tab switch is posted on EventBus
        // first, then the main screen is brought forward, and the fade exit animation applies to
        // leaving this page.
        App.getMainHandler().post(
                () -> {
                    // 切换到精选页面
                    EventBus.getDefault().post(new Event("com.galnera.action.switchtotab_choice"));
                    // 同时返回主页面
                    ProMainActivity.launchActivityClearTop(mContext, 2);
                    if (mContext != null) {
                        mContext.overridePendingTransition(0, R.anim.alpha_exit);
                    }
                    // 埋点 -> 点击发现更多会员专享内容
                    BaseUMTracker.track("black_card_fission_success_ereceive_gift_bag", "点击发现更多会员专享内容");
                }
        );
    }

    @JavascriptInterface
    public void onClickGotoVipIntroducePage() {
        if (Utils.isFastClick(1000L)) {
            return;
        }

        // The member center opens whether or not data has loaded; only the tracking below needs
        // mVipFission.
        App.getMainHandler().post(
                () -> {
                    // 会员中心页面
                    MemberCenterActivity.launchActivity(mContext, 0);

                    if (mVipFission == null) {
                        return;
                    }
                    // 点击进入会员中心了解详情，传埋点
                    if (!mVipFission.isReceive) {
                        // Before the gift is received, the click tracks under the receive event.
                        // Once it is received, a started event and a finished event each track
                        // under their own id, and any other state tracks nothing.
                        BaseUMTracker.track("black_card_fission_receive_gift_bag", "点击进入会员中心了解详情");
                    } else {
                        if (mVipFission.isEventStarted()) {
                            // 埋点 -> 点击了解更多会员权益
                            BaseUMTracker.track("black_card_fission_success_ereceive_gift_bag", "点击了解更多会员权益");
                        } else if (mVipFission.isEventFinished()) {
                            // 埋点 -> 点击开通黑卡会员，全平台付费内容免费看
                            BaseUMTracker.track("black_card_fission_end_activity", "点击开通黑卡会员，全平台付费内容免费看");
                        }
                    }
                }
        );
    }

    @JavascriptInterface
    public void onClickGotoVipColumnIntroducePage(String columnId) {
        if (Utils.isFastClick(1000L)) {
            return;
        }
        App.getMainHandler().post(
                () -> {
                    // columnId comes straight from the page and goes to the intro screen, with 0
                    // and null as the remaining arguments.
                    mContext.startActivity(ColumnIntroduceActivity.createIntent(mContext, columnId, 0, null));

                    // 埋点 -> 点击专栏
                    BaseUMTracker.track("black_card_fission_success_ereceive_gift_bag", "点击专栏");
                }
        );
    }

    @JavascriptInterface
    public void memberServiceProtocol(String url) {
        if (Utils.isFastClick(1000L)) {
            return;
        }
        // The page supplies the URL; the screen title comes from the member service protocol
        // string resource.
        App.getMainHandler().post(
                () -> HtmlShowActivity.launchActivity(mContext, url, mContext.getString(R.string.member_service_protocol))
        );
    }

    @JavascriptInterface
    public void onClickEventRules() {
        if (Utils.isFastClick(1000L)) {
            return;
        }
        // Unlike the navigation handlers, this one only logs events and stays on the bridge
        // thread, with no main-thread post.
        if (mVipFission == null) {
            return;
        }
        // 活动规则
        if (mVipFission != null && mVipFission.isEventStarted()) {
            if (mVipFission.isReceive) {
                // 埋点 -> 点击活动规则
                BaseUMTracker.track("black_card_fission_success_ereceive_gift_bag", "点击活动规则");
            } else {
                // 埋点 -> 点击活动规则
                BaseUMTracker.track("black_card_fission_receive_gift_bag", "点击活动规则");
            }
        }

        if (mVipFission != null && mVipFission.isEventFinished()) {
            // 已结束活动
            // 填写点击规则埋点
            BaseUMTracker.track("black_card_fission_end_activity", "点击活动规则");
        }
    }

    /**
     * Builds a share sheet limited to four platforms. Picking one shares the campaign link with
     * Utils.subString applied to the title and description, then closes the sheet. A completed
     * share logs the completion and then claims the gift. An exception while building or showing
     * the sheet is printed and swallowed.
     */
    private void showShareBottomSheet(VipFission vipFission) {
        try {
            final Activity activity = ContextCompactUtils.getActivity(mContext);
            if (activity != null) {
                List<SHARE_MEDIA> platformSources = new ArrayList<>();
                platformSources.add(SHARE_MEDIA.WEIXIN);
                platformSources.add(SHARE_MEDIA.WEIXIN_CIRCLE);
                platformSources.add(SHARE_MEDIA.QQ);
                platformSources.add(SHARE_MEDIA.SINA);
                final ShareBottomDialog dialog = new ShareBottomDialog(activity);
                dialog.setPlatformSources(platformSources);
                // vipFission is the object captured when the sheet opened, not the latest
                // mVipFission; doReceiveGift reads the field instead.
                dialog.setOnClickSharePlatformListener((shareDialog, platform) -> {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    shareHelper.setTitle(Utils.subString(vipFission.shareTitle));
                    shareHelper.setContent(Utils.subString(vipFission.shareDesc));
                    shareHelper.setLink(vipFission.shareUrl);
                    shareHelper.setImageUrl(vipFission.shareImg);
                    shareHelper.setPlatform(platform);
                    shareHelper.setListener(new ShareHelper.OnShareStatusListener() {
                        @Override
                        public void onShareSuccess() {
                            if (vipFission.isReceive) {
                                BaseUMTracker.track("black_card_fission_success_ereceive_gift_bag", "分享完成");
                            } else {
                                BaseUMTracker.track("black_card_fission_receive_gift_bag", "分享完成");
                            }
                            // Runs only on success; failure and cancel do nothing, so the gift is
                            // claimed only after a completed share.
                            doReceiveGift();
                        }

                        @Override
                        public void onShareFailure() {
                        }

                        @Override
                        public void onShareCancel() {
                        }
                    });
                    // The first tracker argument is 8010 when the gift was already received and
                    // 8009 otherwise.
                    shareHelper.setShareTracker(new ShareGrowingIO(
                            vipFission.isReceive ? 8010 : 8009,
                            String.valueOf(1),
                            vipFission.shareTitle
                    ));
                    shareHelper.shareLink();
                    shareDialog.dismiss();
                });
                dialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Guards against a second claim: null data, or isReceive already true, returns without a
     * request. Reading mVipFission means data refreshed since the sheet opened is the data
     * checked.
     */
    final void doReceiveGift() {
        if (mVipFission == null || mVipFission.isReceive) {
            return;
        }
        postReceiveGiftInternal(mVipFission);
    }

    /**
     * Posts the claim with the gift id plus the lx and code that the activity copied in;
     * vipFission.giftInfo must be non-null here.
     */
    private void postReceiveGiftInternal(VipFission vipFission) {
        VipFissionModel.newInstance()
                .postReceiveGift(
                        vipFission.giftInfo.id,
                        vipFission.lx,
                        vipFission.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<VipFission>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<VipFission>> response) {
                        // A successful claim makes the hosting activity refetch, which reloads the
                        // page and passes fresh data through setData. A later share then sees the
                        // server's current isReceive.
                        if (mContext instanceof VipFissionActivity) {
                            ((VipFissionActivity) mContext).fetchData();
                        }
                        EventBus.getDefault().post(new Event("com.galnera.component.playpay.payok"));
                    }
                });
    }
}
