/*
 * Runs a web view for agreement pages. onCreate reads the ProtocolType and sets up the web view
 * and title, then either loads a passed URL or asks the server for the set of URLs. The address it
 * settles on is kept in currentUrl, so a night-mode change can reload the same page. A successful
 * config reply also refreshes every URL cached in GalneraSpCache, and a failed request falls back
 * to that cache. The static start methods build the intent with the extras that onCreate reads.
 */
package com.galnera.module.user.agreement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.component.jsinterface.WebJsInterface;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.x5.DocumentOpener;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.user.delinstruction.bean.UrlBean;
import com.galnera.module.user.delinstruction.datarepo.UserDelInstructionDataRepo;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import actiontracking.ActionTracker;
import netparams.HeaderParams;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * Shows one agreement or explanation page chosen by a ProtocolType extra. A URL passed by
 * startWithParameter is loaded as is. Otherwise the URL comes from the server config when that
 * request returns data, and otherwise from the copy cached in GalneraSpCache.
 */
public class CommonProtocolActivity extends BaseActivity {

    /**
     * Intent key for the ProtocolType; every start method writes it and readPrePageExtra reads it.
     */
    private static final String EXTRA_PROTOCOL_TYPE = "extra_protocol_type";

    @Bind(R.id.webView)
    DnWebView mWebView;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;

    /**
     * The int default is 0, which is TYPE_REGISTRATION, so a null intent leaves the registration
     * page selected.
     */
    @ProtocolType
    private int protocolType;
    /**
     * 当前加载的链接
     */
    private String currentUrl;

    private void readPrePageExtra() {
        if (getIntent() != null) {
            // A missing extra also falls back to TYPE_REGISTRATION.
            protocolType = getIntent().getIntExtra(EXTRA_PROTOCOL_TYPE, ProtocolType.TYPE_REGISTRATION);
        }
    }

    /**
     * Returns null for TYPE_DISCLAIMER and for unknown values; setupViews only calls it for the
     * four types that have a case here.
     */
    private String getTitleForType( @ProtocolType int protocolType ) {
        switch (protocolType) {
            case ProtocolType.TYPE_REGISTRATION:
                return getString(R.string.user_register_protocol);
            case ProtocolType.TYPE_PRIVACY:
                return getString(R.string.user_privacy_protocol);
            case ProtocolType.TYPE_PERMISSION:
                return getString(R.string.pro_settings_permission_explain);
            case ProtocolType.TYPE_THIRD_PARTY_SDK:
                return getString(R.string.pro_settings_third_party_sdk_explain);
            default:
                return null;
        }
    }


    /**
     * Uses the server reply when one is given, otherwise the cached value. For example,
     * TYPE_PRIVACY with a bean returns that bean's privacy_policy_url even if the field is null,
     * and with a null bean it returns the cached privacy URL. Unknown types give null.
     */
    private String getUrlForType( @ProtocolType int protocolType, @Nullable UrlBean urlBean ) {
        switch (protocolType) {
            case ProtocolType.TYPE_REGISTRATION:
                return (urlBean != null) ? urlBean.registration_protocol_url : GalneraSpCache.getUserRegisterProtocolUrl();
            case ProtocolType.TYPE_PRIVACY:
                return (urlBean != null) ? urlBean.privacy_policy_url : GalneraSpCache.getUserPrivacyProtocolUrl();
            case ProtocolType.TYPE_PERMISSION:
                return (urlBean != null) ? urlBean.jurisdiction_url : GalneraSpCache.getPermissionExplainUrl();
            case ProtocolType.TYPE_THIRD_PARTY_SDK:
                return (urlBean != null) ? urlBean.third_party_sdk_url : GalneraSpCache.getThirdPartySdkExplainUrl();
            case ProtocolType.TYPE_DISCLAIMER:
                return (urlBean != null) ? urlBean.disclaimer_url : GalneraSpCache.getDisclaimerUrl();
            default:
                return null;
        }
    }


    private void setupViews() {
        // The origin is -1 when the extra is absent, as with both start overloads and
        // startWithParameter, and -1 matches neither tracked value below.
        int eventOrigin = getIntent().getIntExtra("com.galnera.arg_origin", -1);
        CommonUtils.configureWebSettings(mWebView);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Page scripts can reach this interface under the name android.
        mWebView.addJavascriptInterface(new WebJsInterface(this, mWebView), "android");
        // Called with false before any page loads, and again with true from onPageFinished each
        // time a page finishes.
        CommonUtils.showWebViewDelayed(mWebView, false);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished( WebView view, String url ) {
                super.onPageFinished(view, url);
                CommonUtils.showWebViewDelayed(mWebView, true);
            }

            @Override
            public boolean shouldOverrideUrlLoading( WebView view, String url ) {
                // 是否是支持的文件类型
                if (DocumentOpener.getInstance().isSupportedDocument(url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
        // Each of these two origin values triggers its own tracking call; any other origin records
        // nothing.
        if (eventOrigin == 7020) {
            ActionTracker.getInstance().trackNotificationOrigin();
        }
        if (eventOrigin == 7021) {
            ActionTracker.getInstance().trackAppInitOrigin();
        }

        // These four types show their agreement name as the title. TYPE_DISCLAIMER and unknown
        // types leave it untouched.
        if (protocolType == ProtocolType.TYPE_PRIVACY
                || protocolType == ProtocolType.TYPE_REGISTRATION
                || protocolType == ProtocolType.TYPE_PERMISSION
                || protocolType == ProtocolType.TYPE_THIRD_PARTY_SDK) {
            mTitleBar.setTitleText(getTitleForType(protocolType));
        }
    }

    /**
     * Both start overloads pass origin -1, so no origin tracking runs for them.
     */
    public static void start( @NonNull Context context ) {
        startWithOrigin(context, -1, ProtocolType.TYPE_REGISTRATION);
    }

    public static void start( @NonNull Context context, @ProtocolType int protocolType ) {
        startWithOrigin(context, -1, protocolType);
    }

    public static void startWithOrigin( @NonNull Context context, int origin, @ProtocolType int protocolType ) {
        Intent intent = new Intent(context, CommonProtocolActivity.class);
        intent.putExtra("com.galnera.arg_origin", origin);
        intent.putExtra(EXTRA_PROTOCOL_TYPE, protocolType);
        context.startActivity(intent);
    }

    public static void startWithParameter( @NonNull Context context, BrowserPageParameter parameter, @ProtocolType int protocolType ) {
        Intent intent = new Intent(context, CommonProtocolActivity.class);
        // Flags are added only when they are positive; zero or a negative value leaves the
        // intent's default flags.
        if (parameter.getFlags() > 0) {
            intent.addFlags(parameter.getFlags());
        }
        // No origin extra is written here, so setupViews reads -1.
        intent.putExtra("com.galnera.arg_url", parameter.getUrl());
        intent.putExtra(EXTRA_PROTOCOL_TYPE, protocolType);

        context.startActivity(intent);
    }

    @Override
    public void onNightModeChanged( boolean isNightMode ) {
        // Skips the reload when the activity is finishing or already destroyed.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
            return;
        }
        initStatusBar();
        // Reloads the page currently shown, with headers worked out again for that URL, after the
        // status bar has been repainted.
        mWebView.loadUrl(currentUrl, HeaderParams.getHeadersForUrl(currentUrl));
    }

    public void requestUrlConfig() {
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so neither
        // callback touches mWebView after that.
        UserDelInstructionDataRepo.newInstance().reqUserDelUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<UrlBean>>>() {
                    @Override
                    public void onSuccess( Response<HttpResponse<UrlBean>> maps ) {
                        // Only a reply with both a body and data loads a page; the cached fallback
                        // is read only in onError, so a reply without data loads nothing.
                        if (maps != null && maps.body() != null && maps.body().data != null) {
                            UrlBean urlBean = maps.body().data;
                            currentUrl = getUrlForType(protocolType, urlBean);
                            // The page loads before the cache is written, and unlike onError this
                            // path does not check the URL for emptiness.
                            mWebView.loadUrl(currentUrl, HeaderParams.getHeadersForUrl(currentUrl));
                            // All eight URLs from the reply are cached, so a later onError
                            // fallback on this screen uses these values.
                            GalneraSpCache.setUserDeleteInstructionUrl(urlBean.user_delete_instruction_url);
                            GalneraSpCache.setUserDeleteConfirmUrl(urlBean.user_delete_confirm_url);
                            GalneraSpCache.setUserDeletePolicyUrl(urlBean.user_delete_policy_url);
                            GalneraSpCache.setUserRegisterProtocolUrl(urlBean.registration_protocol_url);
                            GalneraSpCache.setUserPrivacyProtocolUrl(urlBean.privacy_policy_url);
                            GalneraSpCache.setPermissionExplainUrl(urlBean.jurisdiction_url);
                            GalneraSpCache.setThirdPartySdkExplainUrl(urlBean.third_party_sdk_url);
                            GalneraSpCache.setDisclaimerUrl(urlBean.disclaimer_url);
                        }
                    }

                    @Override
                    public void onError( Throwable throwable ) {
                        super.onError(throwable);
                        // Passing null selects the cached copy for the current type; when the
                        // cached URL is null or empty, the web view stays unloaded.
                        currentUrl = getUrlForType(protocolType, null);
                        if (!TextUtils.isEmpty(currentUrl)) {
                            mWebView.loadUrl(currentUrl, HeaderParams.getHeadersForUrl(currentUrl));
                        }
                    }
                });
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // protocolType must be read before setupViews, which uses it to decide whether to set
        // the title.
        readPrePageExtra();
        setupViews();
        // A URL passed by startWithParameter skips the config request.
        String pageUrl = getIntent().getStringExtra("com.galnera.arg_url");
        // isNotEmpty is false for both null and empty strings, so an intent built by start or
        // startWithOrigin takes the request path.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(pageUrl)) {
            currentUrl = pageUrl;
            mWebView.loadUrl(currentUrl, HeaderParams.getHeadersForUrl(currentUrl));
        } else {
            requestUrlConfig();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user_agreement;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // statusBarHelper is inherited from BaseActivity; when it is null, only the base setup
        // runs.
        if (statusBarHelper == null) {
            return;
        }
        // Dark status-bar text is chosen when the app is not in dark mode, and the colors come
        // from ColorUtils, so the onNightModeChanged call repaints the bars for the new mode.
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }
}
