/*
 * Shows a web page of yearly rights for one of two groups, chosen by the
 * "com.galnera.arg_position" int extra, plus share and next-step actions. Member data comes from
 * the launch intent or, when absent and the network is up, from ChoiceDataRepo. The fetched data
 * is stored in mTigerRunningClub, and initViews then loads the group URL into the WebView and sets
 * the button text. The title bar's right menu opens a share sheet built from the group's share
 * info. The bottom button opens TigerRunningPurchaseActivity with the member status.
 */
package com.galnera.module.choicev2.member;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.jsinterface.HXChoiceJSInterface;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.HeaderParams;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.tigergroup.purchase.ui.TigerRunningPurchaseActivity;
import com.galnera.module.share.HxShareInfo;
import app.ui.drawable.DrawableFactory;
import com.galnera.pro.module.main.mine.ProMember;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.PopularizeCodeHelper;
import com.galnera.utils.ViewHelper;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.webview.BaseWebView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Rights intro page for one of two groups, chosen by the "com.galnera.arg_position" extra. Member
 * data is either passed in or fetched on open.
 */
public class MemberClubRightsActivity extends BaseActivity {
    /**
     * Value of the position extra that selects the retail group; initViews, share and nextStep
     * also fall back to it when the extra is absent.
     */
    public static final int TARGET_RETAIL = 1;

    /**
     * A URL loads only for exactly this value, but the title, share info and tracking treat every
     * value other than TARGET_RETAIL as the tech group.
     */
    public static final int TARGET_TECH = 2;

    /**
     * These view fields are assigned by MemberClubRightsActivity$$ViewBinder.bind and set to null
     * by its unbind.
     */
    MultiStateLayout mMultiStateLayout;

    BaseWebView mWebView;

    TitleBar mTitleBar;

    TextView mNextStepTv;

    /**
     * Stays null until it comes from the intent or from a fetch; initViews, share and nextStep
     * each check for null before reading it.
     */
    private ProMember mTigerRunningClub;

    /**
     * Passes the member data up front, so onCreate skips the fetch and initViews loads the page at
     * once; onCreate reads it back with getSerializableExtra.
     */
    public static void launchActivity(Context context, ProMember tigerRunningClub, int jumpTargetContent) {
        Intent intent = new Intent(context, MemberClubRightsActivity.class);
        intent.putExtra("com.galnera.arg_data", tigerRunningClub);
        intent.putExtra("com.galnera.arg_position", jumpTargetContent);
        context.startActivity(intent);
    }

    /**
     * Passes no member data, so onCreate fetches it when connected. Flags are applied only when
     * positive; 0 keeps the intent's default flags.
     */
    public static void launchActivity(Context context, int jumpTargetContent, int flags) {
        Intent intent = new Intent(context, MemberClubRightsActivity.class);
        intent.putExtra("com.galnera.arg_position", jumpTargetContent);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the activity was started through the flags overload.
        mTigerRunningClub = (ProMember) getIntent().getSerializableExtra("com.galnera.arg_data");
        // 3: error, 4: no network
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // Tapping an error or no-network view retries only while connected: it shows LOADING
            // and calls fetchData again. When still offline it stays in NETWORK_ERROR.
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
        // The left title button closes the page and the right one opens the share sheet.
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {
                share();
            }
        });
        ViewClick.clicks(mNextStepTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void o) {
                nextStep();
            }
        });
        // When offline, the network-error state is shown even if member data was passed. When
        // online with data passed, no state is set here and the fetch is skipped.
        if (!NetworkUtils.isConnected()) {
            // 无网络
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        } else {
            // 有网络
            if (mTigerRunningClub == null) {
                // LOADING is set before the request so the page body stays hidden until onNext or
                // onError changes the state.
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                fetchData();
            }
        }
        // 配置信息
        WebSettings webSettings   = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        // A fixed text zoom of 100 keeps the page text size independent of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setDisplayZoomControls(false);
        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from Lollipop, so older devices keep their
        // default mixed-content handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // When offline, cached copies are served even if stale, falling back to the network only
        // when nothing is cached.
        if (NetworkUtils.isConnected()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        mWebView.setNestedScrollingEnabled(false);
        // The interface is exposed to page scripts as the "android" object.
        HXChoiceJSInterface jsInterface = new HXChoiceJSInterface(this, mWebView, 7009);
        mWebView.addJavascriptInterface(jsInterface, "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ObjectUtils.isNotEmpty(url)) {
                    Router.start(MemberClubRightsActivity.this, url, null);
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load instead of
                // proceeding.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Runs after the WebView is configured. The title is always set, but the page loads here
        // only when data came with the intent; otherwise onNext calls initViews again.
        initViews();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The base class can leave mImmersionBar null, in which case no bar styling is applied.
        if (mImmersionBar == null) {
            return;
        }
        mImmersionBar.navigationBarColor(R.color.pro_standard_white_ffffff_dark)
                .navigationBarDarkIcon(true)
                .init();
    }

    private void fetchData() {
        // The subscription is bound until DESTROY, so a response arriving after the activity is
        // destroyed is not delivered.
        ChoiceDataRepo.newInstance()
                .getProMemberInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ProMember>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ProMember>> httpResponseResponse) {
                        // The response, its body and the body's data must all be non-null; any gap
                        // shows the ERROR state rather than content.
                        if (httpResponseResponse != null && httpResponseResponse.body() != null && httpResponseResponse.body().data != null) {
                            // The code from the "com.galnera.arg_string" extra replaces whatever the
                            // server sent, and may be null.
                            String biToken = getIntent().getStringExtra("com.galnera.arg_string");
                            mTigerRunningClub = httpResponseResponse.body().data;
                            mTigerRunningClub.popularizeCode = biToken;
                            // initViews is called before CONTENT is shown, so the WebView has
                            // already started loading when it becomes visible.
                            initViews();
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // Both branches write the same preference, so when both cards are
                            // present the diamond_vip URL, written second, is the one that stays.
                            if (mTigerRunningClub.blackCard_vip != null) {
                                PersistenceUtils.setVieServiceUrl(mTigerRunningClub.blackCard_vip.vip_service_url);
                            }
                            if (mTigerRunningClub.diamond_vip != null) {
                                PersistenceUtils.setVieServiceUrl(mTigerRunningClub.diamond_vip.vip_service_url);
                            }
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view field may already be null once unbind has run.
                        if (mMultiStateLayout != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_member_rights;
    }

    private void initViews() {
        Drawable drawable = DrawableFactory.roundRectDrawableRes(this, ConvertUtils.dp2px(24), ConvertUtils.dp2px(4), 0, 0,
                R.color.pro_standard_white_ffffff_dark);
        ViewHelper.setBackground(drawable, mNextStepTv);
        // A missing extra counts as TARGET_RETAIL.
        int intExtra = getIntent().getIntExtra("com.galnera.arg_position", TARGET_RETAIL);
        // The title is set before the null-data return so it shows while the fetch is still
        // loading.
        mTitleBar.setTitleText(intExtra == TARGET_RETAIL ? R.string.member_diamond_retail : R.string.member_diamond_technology);
        if (mTigerRunningClub == null) {
            return;
        }
        // Nothing loads when diamond_vip is missing; the title and button are still updated below.
        if (intExtra == TARGET_RETAIL && ObjectUtils.isNotEmpty(mTigerRunningClub.diamond_vip)) {
            //  跳转零售
            String retailGroupUrl = mTigerRunningClub.diamond_vip.retail_group_url;
            // The popularize code is added to the URL before loading, and the headers are chosen
            // for that final URL.
            retailGroupUrl = PopularizeCodeHelper.addPopularizeCode(retailGroupUrl, mTigerRunningClub.popularizeCode);
            mWebView.loadUrl(retailGroupUrl, HeaderParams.getHeadersForUrl(retailGroupUrl));

        } else if (intExtra == TARGET_TECH && ObjectUtils.isNotEmpty(mTigerRunningClub.diamond_vip)) {
            //  跳转前沿技术
            String techGroupUrl = mTigerRunningClub.diamond_vip.tech_group_url;
            techGroupUrl = PopularizeCodeHelper.addPopularizeCode(techGroupUrl, mTigerRunningClub.popularizeCode);
            mWebView.loadUrl(techGroupUrl, HeaderParams.getHeadersForUrl(techGroupUrl));
        }
        // Status defaults to 0 when the card or its status is missing. Statuses 1, 2 and 3 show
        // the renew text; any other value, for example 0 or 4, shows the registration text.
        int vipStatus = 0;
        if (mTigerRunningClub.diamond_vip != null && mTigerRunningClub.diamond_vip.vip_status != null) {
            vipStatus = mTigerRunningClub.diamond_vip.vip_status.vip_status_int;
        }
        if (vipStatus == 1 || vipStatus == 2 || vipStatus == 3) {
            mNextStepTv.setText(R.string.choice_renew);
        } else {
            mNextStepTv.setText(R.string.application_for_registration);
        }
        // Runs only when member data exists. It fires once when data came with the intent, and
        // once after each successful fetch, including retries.
        if (intExtra == TARGET_RETAIL) {
            BaseUMTracker.track("lingshouxiaofeituan_introduction_detail_page", "点击零售消费团全年权益介绍页浏览量");
        } else {
            BaseUMTracker.track("qianyanjishutuan_introduction_detail_page", "点击前沿技术团全年权益介绍页浏览量");
        }

    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent, blanked, stopped, stripped of its clients and
        // destroyed before super.onDestroy. The null check also keeps a second call harmless,
        // since the field is nulled at the end.
        if (mWebView != null) {
            ViewGroup parent;
            parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    private void share() {
        // Does nothing without member data or a diamond_vip, or when the selected group has no
        // share info.
        if (mTigerRunningClub != null && mTigerRunningClub.diamond_vip != null) {
            HxShareInfo shareInfo;
            int intExtra = getIntent().getIntExtra("com.galnera.arg_position", TARGET_RETAIL);
            if (intExtra == TARGET_RETAIL) {
                shareInfo = mTigerRunningClub.diamond_vip.retail_share_info;
            } else {
                shareInfo = mTigerRunningClub.diamond_vip.tech_share_info;
            }
            if (shareInfo == null) {
                return;
            }
            ShareBottomDialog shareDialog = new ShareBottomDialog(MemberClubRightsActivity.this);
            shareDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
                @Override
                public void onPlatformShare(ShareBottomDialog sharePlatformDialog,
                                            SHARE_MEDIA shareMedia) {
                    // The share fields are read when a platform is tapped, from the share info
                    // chosen when the sheet was opened.
                    String hxUrl = shareInfo.share_url;
                    String title = shareInfo.share_title;
                    String desc = shareInfo.share_desc;
                    String imgUrl = shareInfo.share_img;
                    ShareHelper shareHelper = new ShareHelper(MemberClubRightsActivity.this);
                    shareHelper.setLink(hxUrl);
                    shareHelper.setTitle(title);
                    shareHelper.setContent(desc);
                    shareHelper.setPlatform(shareMedia);
                    shareHelper.setImageUrl(imgUrl);
                    shareHelper.shareLink();
                    // The sheet is dismissed only after shareLink has been called.
                    sharePlatformDialog.dismiss();
                }
            });
            shareDialog.show();
        }
    }

    private void nextStep() {
        // Only the retail group reads the card status; for the tech group retailStatus stays 0, so
        // it always launches the purchase page with 0 and tracks the open event.
        int retailStatus = 0;
        int intExtra = getIntent().getIntExtra("com.galnera.arg_position", TARGET_RETAIL);
        if (intExtra == TARGET_RETAIL) {
            if (mTigerRunningClub != null && mTigerRunningClub.diamond_vip != null && mTigerRunningClub.diamond_vip.vip_status != null) {
                retailStatus = mTigerRunningClub.diamond_vip.vip_status.vip_status_int;
            }
        }
        // The purchase page opens even without member data, receiving status 0 and a null
        // popularize code.
        TigerRunningPurchaseActivity.launchActivity(this, retailStatus, mTigerRunningClub == null ? null : mTigerRunningClub.popularizeCode);
        // Status 0 tracks the open button and statuses 1 or 3 track the renew button; status 2 or
        // any other value tracks nothing.
        if (retailStatus == 0) {
            BaseUMTracker.track("diamond_card_Introduction_page", "点击钻卡介绍页立即开通button");
        } else if (retailStatus == 3 || retailStatus == 1) {
            BaseUMTracker.track("diamond_card_Introduction_page", "点击钻卡介绍页续费button");
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // The navigation bar styling is re-applied so its color resource is resolved again for the
        // new mode.
        super.onDarkModeChange(isDarkMode);
        initImmersionBar();
    }
}
