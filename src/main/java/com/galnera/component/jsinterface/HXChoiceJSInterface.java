/*
 * Bridges JavaScript calls from a WebView benefits page to native actions: opening article, column
 * and company lists, showing a QR share panel, dialing a number, posting EventBus events for other
 * screens, and starting the SKU purchase flow. Bridge methods are called off the main thread, so
 * most of them post their work to the main handler, and the navigation ones first check that
 * mContext is still a live activity. Many actions then send one BaseUMTracker record and one
 * HaAgent click log built from mContext's page names. The SKU banner path checks login, has the
 * stack-top IMemberOperate select the SKU, and either pays at once or shows an agreement dialog
 * first. setDarkMode runs the other way, calling a JavaScript function in the page.
 */
package com.galnera.component.jsinterface;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.navigator.Router;
import com.galnera.component.qrshare.QRShare;
import com.galnera.component.umtrack.ProUmTracker;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.corporate.company.CompanyListActivity;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.module.main.mine.IMemberOperate;
import com.galnera.pro.module.main.mine.ProMineFragment;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.LoginUtils;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择权益页面JS交互
 */
public class HXChoiceJSInterface extends BaseJavascriptInterface {

    /**
     * Used for activity starts, dialogs and the page-name lookups in every click log; the
     * navigation helpers return early unless it resolves to a live activity.
     */
    private final Context mContext;
    /**
     * Caller-supplied source code; only showMore reads it, sending analytics for 7009 and 8008 and
     * nothing for any other value.
     */
    private int mFrom;
    /**
     * Starts true; the first chooseVipSale call made with an Activity context sets it false, and
     * it stays false after that.
     */
    private boolean mDefaultChooseVip = true;//默认勾选会员

    /**
     * The base class keeps the context and WebView, and getWebView in setDarkMode reads the
     * WebView back from it.
     */
    public HXChoiceJSInterface(Context context, WebView webView, int from) {
        super(context, webView);
        mContext = context;
        mFrom = from;
    }

    /**
     * 深案例
     */
    @JavascriptInterface
    public void toShenAnliArticleList() {
        // The navigation is posted to the main handler because it starts an activity.
        App.getMainHandler().post(this::gotoDeepCaseArticleListReal);
    }

    private void gotoDeepCaseArticleListReal() {
        // The page may have closed before the post runs; returning here skips both the navigation
        // and its click tracking.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }

        // Opens the article list with the column key "3" and the localized deep-case title.
        ProColumnArticleListActivity.start(mContext, "3", mContext.getString(R.string.deep_case));
        trackOnClickDeepCase();
    }

    /**
     * 专栏
     */
    @JavascriptInterface
    public void toColumnList() {
        App.getMainHandler().post(this::gotoColumnListReal);
    }

    private void gotoColumnListReal() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        // Goes through Router with a fixed URL instead of a direct activity start; tracking runs
        // only after the navigation was started.
        Router.start(mContext, "https://pro.example/vipColumn/columnList");
        trackOnClickColumn();
    }

    /**
     * 公司价值直通车
     */
    @JavascriptInterface
    public void toCompanyValue() {
        App.getMainHandler().post(this::gotoCompanyListReal);
    }

    private void gotoCompanyListReal() {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        // Tracking follows only when the context was alive and the list was opened.
        CompanyListActivity.start(mContext);
        trackOnClickCompanyValue();
    }

    /**
     * 扫码一键添加小虎哥
     */
    @JavascriptInterface
    public void oneKeyAdd() {
        // The QR code comes from the stack-top activity when it implements IMemberOperate,
        // otherwise from a ProMineFragment hosted in that activity; an empty code or a missing
        // fragment ends the call without a panel.
        App.getMainHandler().post(() -> {
            BaseActivity topActivity = ActivityManager.getInstance().getStackTopActivity();
            if (topActivity instanceof IMemberOperate) {
                String qrCode = ((IMemberOperate) topActivity).getQrCode();

                if (ObjectUtils.isEmpty(qrCode)) {
                    return;
                }
                showSharePanel(topActivity, qrCode);
            } else {
                ProMineFragment topFragment = FragmentUtils.getFragment(topActivity, ProMineFragment.class);
                if (topFragment == null) {
                    return;
                }

                String qrCode = ((IMemberOperate) topFragment).getQrCode();

                if (ObjectUtils.isEmpty(qrCode)) {
                    return;
                }
                showSharePanel(topActivity, qrCode);
            }
        });
        // Called directly rather than inside the posted runnable, so the click is tracked even
        // when no QR code is found and no panel appears.
        trackOnClickOneKeyAdd();
    }

    private void trackOnClickOneKeyAdd() {
        // Skips all tracking once mContext is no longer a live activity.
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }
        ProUmTracker.track("miaotou_premium_page", "页面底部一键添加小虎哥");
        // Inside MemberCenterActivity the page fields come from mContext through attachPage;
        // elsewhere they are set by hand to the personal centre pages. Both events carry the same
        // position label and tracking id.
        if (ActivityUtils.getActivityByContext(mContext) instanceof MemberCenterActivity) {//卡片营销页
            HaAgent.onEvent(HXLog.builder()
                    .attachPage(mContext)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "一键添加小虎哥")
                    .addCustomParam("tracking_id", "b0f586a5e37844c6485e4fcf457aefde")
                    .build());
        } else {//pro个人中心
            HaAgent.onEvent(HXLog.builder()
                    .detachPage()
                    .setCurrentPage("pro_centre_div")
                    .setPreviousPage("personal_center")
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "一键添加小虎哥")
                    .addCustomParam("tracking_id", "b0f586a5e37844c6485e4fcf457aefde")
                    .build());
        }
    }

    private void showSharePanel(BaseActivity baseActivity, String qrCode) {
        // The start listener shows a short toast with the loading-QR-code string when sharing
        // starts; showSharePanel then opens the panel.
        QRShare qrShare = new QRShare(baseActivity, qrCode);
        qrShare.setOnStartListener(config -> Toasts.showShort(R.string.pro_loading_qr_code_image));
        qrShare.showSharePanel();
    }

    /**
     * 跳转微信图书小程序
     */
    @JavascriptInterface
    public void toProBookMiniProgram(String id, String data, String url) {
        // Posted straight from the bridge thread; EventBus hands it to subscribers of this action
        // string, which read id, data and url from the bundle.
        Event event = new Event("com.galnera.actions_galnera_jump_to_wechata_program");
        Bundle bundle = event.getBundle();
        bundle.putString("com.galnera.arg_id", id);
        bundle.putString("com.galnera.arg_data", data);
        bundle.putString("com.galnera.arg_url", url);
        EventBus.getDefault().post(event);
        trackOnClickBooks();
    }

    @JavascriptInterface
    public void toVipGroup(String data) {
        // data is passed through unparsed under the arg_data key, and tracking runs on this thread
        // right after the post.
        Event event = new Event("com.galnera.actions_galnera_show_vip_assistant_wechat");
        Bundle bundle = event.getBundle();
        bundle.putString("com.galnera.arg_data", data);
        EventBus.getDefault().post(event);
        trackOnClickCommunity();
    }

    @JavascriptInterface
    public void toDiamondDetail() {
        // Carries no data: a bare Event with this action string is posted on the main thread and
        // the work is left to its subscribers.
        App.getMainHandler().post(() -> {
            Event event = new Event("com.galnera.actions_diamond_rights_detail");
            EventBus.getDefault().post(event);
        });
    }

    @JavascriptInterface
    public void enterpriseVipService(final String phoneNumber) {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens, tracking included, unless both context and phone number are
                // non-empty. ACTION_DIAL opens the dialer with the number filled in; it does not
                // place the call.
                if (ObjectUtils.isNotEmpty(mContext) && ObjectUtils.isNotEmpty(phoneNumber)) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    mContext.startActivity(intent);

                    //Um 黑卡介绍页点击黑卡介绍页企业服务采购电话
                    BaseUMTracker.track("black_card_Introduction_page", "点击黑卡介绍页企业服务采购电话");

                    //Ha 申请企业VIP服务
                    try {
                        // An exception while building or sending the click log is caught and
                        // printed, so it cannot disturb the dial that has already started.
                        GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                                HaUtils.getActivityPrePage(mContext), Param.createClickParams("申请企业VIP服务"));
                        log.refer = 5;
                        HaAgent.onEvent(log);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 会员服务协议
     */
    @JavascriptInterface
    public void memberServiceProtocol() {
        // Same bare-event pattern as toDiamondDetail, with the member service protocol action.
        App.getMainHandler().post(() -> {
            Event event = new Event("com.galnera.actions_member_service_protocol");
            EventBus.getDefault().post(event);
        });
    }

    @JavascriptInterface
    public void toRetailDetail() {
        // Same bare-event pattern, with the diamond retail action.
        App.getMainHandler().post(() -> {
            Event event = new Event("com.galnera.actions_member_diamond_retail");
            EventBus.getDefault().post(event);
        });
    }

    @JavascriptInterface
    public void toTechnologyDetail() {
        // Same bare-event pattern, with the diamond technology action.
        App.getMainHandler().post(() -> {
            Event event = new Event("com.galnera.actions_member_diamond_technology");
            EventBus.getDefault().post(event);
        });
    }

    /**
     * 协助埋点
     */
    @JavascriptInterface
    public void showMore() {
        App.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mContext == null) {
                    return;
                }
                // 7009 sends a Um record and a Ha click log; 8008 sends only a Um record.
                if (mFrom == 7009) {
                    //Um 黑卡介绍页点击黑卡介绍页小秘书有话要说_展开
                    BaseUMTracker.track("black_card_Introduction_page", "点击黑卡介绍页小秘书有话要说_展开");

                    //Ha 展开
                    GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                            HaUtils.getActivityPrePage(mContext), Param.createClickParams("展开"));
                    log.refer = 5;
                    HaAgent.onEvent(log);
                } else if (mFrom == 8008) {
                    //Um 钻卡介绍页点击钻卡介绍页更多问答与咨询
                    BaseUMTracker.track("diamond_card_Introduction_page", "点击钻卡介绍页更多问答与咨询");
                }
            }
        });
    }

    /**
     * 选择会员优惠码部分
     */
    @JavascriptInterface
    public void chooseVipSale(String saleStatus, String saleTitle, String close_event, String isType) {
        // Runs on the bridge thread; apart from the Activity check, its only lasting effect is
        // clearing mDefaultChooseVip.
        if (!(mContext instanceof Activity)) {
            return;
        }
        boolean isMemberActivity = (Activity) mContext instanceof MemberCenterActivity;
        if (mDefaultChooseVip) {
            mDefaultChooseVip = false;
        }
    }

    public void setDarkMode(boolean isDarkMode) {
        // Without a WebView nothing is sent. Example: setDarkMode(true) loads
        // "javascript:darkModeToggle_android(1)" and false loads the same call with 2.
        if (getWebView() == null) {
            return;
        }
        //Deep链二级页夜间/日间模式切换
        //参数：其中1=夜间模式：2=日间模式
        getWebView().loadUrl(String.format("javascript:darkModeToggle_android(%d)", (isDarkMode ? 1 : 2)));
    }

    @JavascriptInterface
    public void onClickSkuBanner(String data) {
        // Posted so the login check, dialog and payment all run on the main thread.
        App.getMainHandler().post(() -> onClickSkuBannerReal(data));
    }

    private void onClickSkuBannerReal(String data) {
        if (!ActivityUtils.isActivityAlive(mContext)) {
            return;
        }

        // Three gates in order: live activity, logged in, stack-top activity implementing
        // IMemberOperate; failing any of them ends the click silently.
        if (!LoginUtils.checkLogin(mContext)) {
            return;
        }

        BaseActivity topActivity = ActivityManager.getInstance().getStackTopActivity();
        if (!(topActivity instanceof IMemberOperate)) {
            return;
        }

        gotoPay(data, (IMemberOperate) topActivity);
    }

    /**
     * sku_id	String	赠送时，为对应套赠送券sku_id
     */
    private void gotoPay(String data, IMemberOperate operate) {
        try {
            // data is expected as JSON with a string sku_id. Bad JSON or a missing key throws
            // JSONException, which is printed; selectSku is then skipped, but the flow still goes
            // on to the checked test below.
            JSONObject jsonObject = new JSONObject(data);
            String skuId = (String) jsonObject.get("sku_id");
            operate.selectSku(skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // When operate reports checked, payment starts at once; otherwise the agreement dialog
        // appears and payment waits for its positive button.
        if (operate.isChecked()) {
            operate.payAfterClickSkuBanner();
        } else {
            showAgreeMemberServiceAgreementDialog(operate);
        }
    }

    private void showAgreeMemberServiceAgreementDialog(final IMemberOperate memberOperate) {

        // The whole protocol string becomes one tappable span, so a tap anywhere on the message
        // opens the agreement page.
        final String message = mContext.getString(R.string.member_service_protocol);

        Spannable spannable = new SpannableString(message);

        final int normalColor = ContextCompat.getColor(mContext, R.color.pro_standard_blue_1f9ce4);
        final int touchUpColor = ContextCompat.getColor(mContext, R.color.pro_standard_transparent);
        QMUITouchableSpan touchableSpan = new QMUITouchableSpan(normalColor, normalColor, touchUpColor, touchUpColor) {

            // Time of the last accepted tap; it starts at 0, so the first tap always passes.
            long time = 0L;

            @Override
            public void onSpanClick(View widget) {

                // 500 ms debounce against repeated taps: with taps at 1000, 1300 and 1600 ms, the
                // first opens the page, the second is ignored (300 < 500) and the third opens it
                // again (600 ≥ 500).
                if (System.currentTimeMillis() - time < 500) {
                    return;
                }

                time = System.currentTimeMillis();
                memberOperate.jumpToMemberAgreementPage();
            }
        };

        // Both spans run from 0 to message.length(); INCLUSIVE_EXCLUSIVE extends them over text
        // inserted at the start but not at the end.
        spannable.setSpan(touchableSpan, 0, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        int color = ContextCompat.getColor(mContext, R.color.pro_standard_blue_1f9ce4);
        spannable.setSpan(new ForegroundColorSpan(color), 0, message.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Back and outside touches cancel the dialog; the negative button only closes it, so
        // payment starts only from the positive button.
        new ProCommonDialog.Builder(mContext).setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.pro_member_sku_banner_title)
                .setMessage(spannable)
                .setPositiveButton(R.string.pro_member_sku_banner_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed through the static dismissCurrentDialog before payment starts.
                        ProCommonDialog.dismissCurrentDialog();
                        memberOperate.payAfterClickSkuBanner();
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Each trackOnClick helper sends a Um record under the black card page, then a Ha click log
     * with the same label, refer 5 and page names from mContext; exceptions from the Ha part are
     * caught and printed.
     */
    private void trackOnClickDeepCase() {
        //Um pro黑卡权益，深案例点击次数
        BaseUMTracker.track("black_card_Introduction_page", "pro黑卡权益，深案例点击次数");

        //Ha pro黑卡权益，深案例点击次数
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("pro黑卡权益，深案例点击次数"));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from gotoCompanyListReal after CompanyListActivity starts.
     */
    private void trackOnClickCompanyValue() {
        //Um pro黑卡权益，公司价值点击次数
        BaseUMTracker.track("black_card_Introduction_page", "pro黑卡权益，公司价值点击次数");

        //Ha pro黑卡权益，公司价值点击次数
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("pro黑卡权益，公司价值点击次数"));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from gotoColumnListReal after the Router start.
     */
    private void trackOnClickColumn() {
        //Um pro黑卡权益，专栏点击次数
        BaseUMTracker.track("black_card_Introduction_page", "pro黑卡权益，专栏点击次数");

        //Ha pro黑卡权益，专栏点击次数
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("pro黑卡权益，专栏点击次数"));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from toProBookMiniProgram on the bridge thread, right after the event is posted.
     */
    private void trackOnClickBooks() {
        //Um pro黑卡权益，图书点击次数
        BaseUMTracker.track("black_card_Introduction_page", "pro黑卡权益，图书点击次数");

        //Ha pro黑卡权益，图书点击次数
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("pro黑卡权益，图书点击次数"));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from toVipGroup on the bridge thread, right after the event is posted.
     */
    private void trackOnClickCommunity() {
        //Um pro黑卡权益，社群点击次数
        BaseUMTracker.track("black_card_Introduction_page", "pro黑卡权益，社群点击次数");

        //Ha pro黑卡权益，社群点击次数
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getActivityPageName(mContext),
                    HaUtils.getActivityPrePage(mContext), Param.createClickParams("pro黑卡权益，社群点击次数"));
            log.refer = 5;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
