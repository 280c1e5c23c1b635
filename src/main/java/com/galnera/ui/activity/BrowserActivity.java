/*
 * Shows a web page passed in through an Intent, with back and forward buttons, a title taken from
 * the page, and page sharing. onCreate reads the extras, sets up the WebView, takes the share
 * title and image from the url's query, and loads the url with headers from HeaderParams. The
 * WebView client loads every http(s) navigation itself, which lets it add a Referer header and
 * turn the "android" JavaScript bridge on or off for each host. For sharing, the activity first
 * asks the page for share info through JavaScript and falls back to url values after a short
 * delay. mShareInfoReceived makes sure only one of these two paths opens the dialog.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.component.jsinterface.WebJsInterface2;
import com.galnera.component.net.model.HomeData;
import com.galnera.component.x5.DocumentOpener;
import com.galnera.module.share.HxShareInfo;
import com.galnera.module.user.HomeDataHolder;
import com.galnera.module.user.UserListenerAdapter;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LogUtilsKt;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.StringUtils;
import com.galnera.utils.UserManager;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialogListener;
import com.galnera.widget.titlebar.SimpleTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import app.route.EventMessage;
import netparams.HeaderParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览器，支持分享
 */
public class BrowserActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    /**
     * This key is read in onCreate and matches the literal "url" that createIntent and start
     * write, so all three must change together.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Evaluated in the page when the user taps share; the JSON it returns is parsed into
     * HxShareInfo.
     */
    private static final String SHARE_INFO_JS = "getShareInfo()";
    /**
     * Milliseconds to wait for the page's share info before falling back to the url-derived
     * values.
     */
    private static final long SHARE_DELAY_MS = 50;
    private static final int PERMISSION_REQUEST_CODE = 300;
    private static final String PLATFORM_PICTURE = "picture";

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.pb)
    ProgressBar mProgressBar;
    @Bind(R.id.rl_root)
    RelativeLayout mRootRl;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.img_browser_back)
    ImageView mIvBrowserBack;
    @Bind(R.id.img_browser_next)
    ImageView mBrowserNext;
    @Bind(R.id.ll_bottom_root)
    LinearLayout mBottomLayout;

    /**
     * Set from the "from" extra, or -1 when it is absent. The values 1 and 11 change the title bar
     * in onCreate, and 8300 changes the share title and whether a share link is used.
     */
    private int mFrom;
    /**
     * Minimum rightward travel, in pixels, that onFling needs before it closes the page.
     */
    private int mFlingDistance;
    private String mUrl;
    private String mTitle = "";
    private String mShareTitle = "";
    private String mShareImage = "";
    /**
     * Referer for the next navigation. onCreate clears it when it loads a url, and
     * shouldOverrideUrlLoading then sets it to each url it loads, so each request carries the url
     * of the page being left.
     */
    private String mReferer = "https://pro.galnera.com";
    /**
     * Shared by the JavaScript callback and the delayed fallback. Whichever runs first sets it and
     * opens the dialog, and the other then does nothing.
     */
    private boolean mShareInfoReceived = false;
    private BrowserPageParameter mPageParameter;
    private WebJsInterface2 mJsInterface;

    /**
     * needJointToken makes onCreate append the user token to the url, but only when a user is
     * logged in.
     */
    public static Intent createIntent(Context context, String url, int from, boolean needJointToken) {
        Intent intent = new Intent(context, BrowserActivity.class).putExtra("url", url).putExtra("from", from)
                .putExtra("needJointToken", needJointToken);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it, startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Unlike createIntent, this also passes the title and the whole parameter object, forces
     * needJointToken to false, and starts the activity itself.
     */
    public static void start(@NonNull Context from, @NonNull BrowserPageParameter parameter) {
        Intent intent = new Intent(from, BrowserActivity.class);
        intent.putExtra("url", parameter.getUrl());
        intent.putExtra("com.galnera.arg_browser_title", parameter.getTitle());
        intent.putExtra("from", parameter.getFrom());
        intent.putExtra("needJointToken", false);
        intent.putExtra("com.galnera.arg_data", parameter);
        // A flags value of zero or less adds nothing, so callers must give a positive flag set to
        // opt in.
        if (parameter.getFlags() > 0) {
            intent.addFlags(parameter.getFlags());
        }
        from.startActivity(intent);
    }

    /**
     * Replaces mShareTitle with the parameter's share_title only when every guard passes: a
     * non-empty uri, from equal to 8300, a parameter with share info, and a non-empty title.
     * Otherwise the query-string value set just before is kept. For example, with from 1 and
     * "?share_title=A", the share title stays A.
     */
    private void parseShareTitle(Uri uri) {
        if (uri == null || ObjectUtils.isEmpty(uri.toString())) {
            return;
        }

        if (8300 != mFrom) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(mPageParameter)) {
            return;
        }

        if (mPageParameter.getShareInfo() == null) {
            return;
        }

        if (!ObjectUtils.isNotEmpty(mPageParameter.getShareInfo().share_title)) {
            return;
        }

        mShareTitle = mPageParameter.getShareInfo().share_title;

    }

    /**
     * Must run before any loadUrl, because the clients and the bridge object are created here.
     * mJsInterface is only built here; updateJsInterface decides when it is attached.
     */
    private void initWebView() {
        CommonUtils.configureWebSettings(mWebView);
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserWebChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mJsInterface = new WebJsInterface2(this, mWebView);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        // 软键盘自动填充用户密码
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSavePassword(true);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // CookieManager is a process-wide singleton, so this setting applies to every WebView in
        // the app.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.valueOf(WebSettings.PluginState.ON_DEMAND.toString()));
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Pairs with the call in onPageFinished that passes true, so the WebView is hidden while
        // it loads and shown once a page finishes.
        CommonUtils.showWebViewDelayed(mWebView, false);
    }

    /**
     * Adds the bridge as "android" only for urls that ProDetailUtils.isAppHost accepts, and
     * removes it for any other url or a null url. An added interface takes effect on the next page
     * load, so this is called before each load.
     */
    private void updateJsInterface(String url) {
        if (mWebView == null || mJsInterface == null) {
            return;
        }
        if (url != null && ProDetailUtils.isAppHost(url)) {
            mWebView.addJavascriptInterface(mJsInterface, "android");
        } else {
            mWebView.removeJavascriptInterface("android");
        }
    }

    /**
     * Turns a page's location request into a runtime permission request. The second argument to
     * invoke grants or denies access, and true as the third argument makes the WebView remember
     * the answer for that origin.
     */
    private void requestGeolocation(String origin, GeolocationPermissions.Callback callback) {
        AndPermission.with(this)
                .requestCode(PERMISSION_REQUEST_CODE)
                .permission(Permission.LOCATION)
                .callback(new PermissionListener() {
                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> permissions) {
                        callback.invoke(origin, false, true);
                    }

                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> permissions) {
                        callback.invoke(origin, true, true);
                    }
                })
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        // The request continues at once, without showing any explanation to the
                        // user.
                        rationale.resume();
                    }
                })
                .start();

    }

    private void updateTitle() {
        if (mTitleBar == null) {
            return;
        }
        mTitleBar.setTitleText(mTitle);
    }

    /**
     * True for any from value other than 8300; the result is passed to withUseShareLink.
     */
    private boolean isNotSpecialFrom() {
        return 8300 != mFrom;
    }

    /**
     * Fallback share built from the url's query values and mUrl, using the fixed app description.
     */
    private void shareCurrentPage() {
        final HxShareInfo shareInfo = new HxShareInfo();
        shareInfo.share_title = mShareTitle;
        shareInfo.share_desc = getString(R.string.share_from_galnera_app);
        shareInfo.share_url = mUrl;
        shareInfo.share_img = mShareImage;
        showShareDialog(shareInfo);
    }

    @Override
    public void applyNightMode(boolean currentIndicator) {
        initStatusBar();
        if (mWebView == null) {
            return;
        }
        mWebView.loadUrl(String.format("javascript:darkModeToggle_android(%d)", currentIndicator ? 1 : 2));
    }

    @Override
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        // Reloads the current url with fresh headers. The bridge is updated first because a
        // loadUrl started by the app does not pass through shouldOverrideUrlLoading.
        if ("com.ralletia.actions_refresh_page_after_get_user_info".equals(message.getAction())) {
            if (mWebView != null && ObjectUtils.isNotEmpty(mUrl)) {
                updateJsInterface(mUrl);
                mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
            }
        }
    }

    /**
     * Switches each arrow icon between its enabled and disabled drawable to match the WebView's
     * history. It runs after every page finishes and after each arrow tap.
     */
    public void updateNavButtons() {
        if (mWebView == null) {
            return;
        }
        if (mWebView.canGoBack()) {
            mIvBrowserBack.setImageResource(R.drawable.pro_ic_browser_back_enable);
        } else {
            mIvBrowserBack.setImageResource(R.drawable.pro_ic_browser_back_disable);
        }
        if (mWebView.canGoForward()) {
            mBrowserNext.setImageResource(R.drawable.pro_ic_browser_go_enable);
        } else {
            mBrowserNext.setImageResource(R.drawable.pro_ic_browser_go_disable);
        }
    }

    public void showShareDialog(HxShareInfo shareInfo) {
        LogUtilsKt.logObject("toShare");
        ShareBottomDialog dialog = new ShareBottomDialog(this);

        // With no platform list, the dialog gets six default targets in a fixed order.
        if (ObjectUtils.isEmpty(shareInfo.platform)) {
            List<SHARE_MEDIA> platforms = new ArrayList<>(5);
            platforms.add(SHARE_MEDIA.QQ);
            platforms.add(SHARE_MEDIA.SINA);
            platforms.add(SHARE_MEDIA.MORE);
            platforms.add(SHARE_MEDIA.WEIXIN);
            platforms.add(SHARE_MEDIA.WEIXIN_CIRCLE);
            platforms.add(SHARE_MEDIA.WXWORK);
            dialog.setShareTargets(platforms);
        } else {
            List<SHARE_MEDIA> platforms = new ArrayList<>(shareInfo.platform.length);
            // Each name is mapped in order. For example, ["picture","qq"] becomes [LINE,
            // convertToEmun("qq")], because "picture" matches regardless of case.
            for (String name : shareInfo.platform) {
                // 生成图片分享用 LINE 占位
                if (PLATFORM_PICTURE.equalsIgnoreCase(name)) {
                    platforms.add(SHARE_MEDIA.LINE);
                } else {
                    platforms.add(SHARE_MEDIA.convertToEmun(name));
                }
            }
            dialog.setShareTargets(platforms);
        }

        dialog.setShareListener(new ShareBottomDialogListener() {
            @Override
            public void onShareSelected(@NonNull ShareBottomDialog shareDialog, @NonNull SHARE_MEDIA platform) {
                // LINE stands for picture generation and is not shared. The page's generatePicture
                // is called and the dialog stays open.
                if (platform == SHARE_MEDIA.LINE) {
                    mWebView.loadUrl("javascript:generatePicture()");
                    return;
                }

                LogUtilsKt.logObject("onPlatformShare : " + platform);

                ShareHelper shareHelper = new ShareHelper(BrowserActivity.this);
                // An empty share title falls back to the page title, and an empty description
                // falls back to the app string.
                shareHelper.withTitle(TextUtils.isEmpty(shareInfo.share_title) ? mTitle : shareInfo.share_title);
                shareHelper.withDescription(TextUtils.isEmpty(shareInfo.share_desc) ? getString(R.string.share_from_galnera_app) : shareInfo.share_desc);
                shareHelper.withUrl(shareInfo.getShareUrl());
                shareHelper.withImageUrl(shareInfo.share_img);
                shareHelper.withPlatform(platform);
                shareHelper.withSourceType(1);
                shareHelper.withUseShareLink(isNotSpecialFrom());

                // Extra parameters sent with the share: the current page url and a fixed tracking
                // id.
                Map<String, String> map = new HashMap<>(2);
                map.put("url", mUrl);
                map.put("tracking_id", "0f8e7309fca14635f280e2eff4d4699f");
                shareHelper.withExtraParams(map);
                shareHelper.shareWeb();

                // Success is recorded right after shareWeb is called, and then the dialog is
                // closed.
                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 1);
                shareDialog.dismiss();
            }
        });

        dialog.checkPrivacyThenShow();
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the WebView history. Only when there is no history left does it
        // blank the page and leave the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (mWebView != null) {
                // Loading about:blank before leaving stops the current page's scripts and media.
                mWebView.loadUrl("about:blank");
            }
            super.onBackPressed();
        }
    }

    @OnClick({R.id.img_browser_back
            , R.id.img_browser_next
            , R.id.layout_back
            , R.id.layout_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_browser_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                updateNavButtons();
                break;
            case R.id.img_browser_next:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                updateNavButtons();
                break;
            case R.id.layout_back:
                // Unlike the system back key, this closes the page even when there is history to
                // go back to.
                mWebView.loadUrl("about:blank");
                finish();
                break;
            case R.id.layout_share:
                // When CommonUtils.isThrottled(1000L) returns true, the tap is dropped.
                if (CommonUtils.isThrottled(1000L)) {
                    break;
                }
                // Pages outside the app hosts are shared straight from the url-derived values,
                // without asking the page.
                if (!ProDetailUtils.isAppHost(mUrl)) {
                    shareCurrentPage();
                    break;
                }
                // Reset before the two racing paths below start, so an earlier share does not
                // block this one.
                mShareInfoReceived = false;
                if (mWebView != null) {
                    // 优先使用页面提供的分享信息
                    mWebView.evaluateJavascript(SHARE_INFO_JS, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String shareInfoJson) {
                            try {
                                // If the delayed fallback has already run, a late answer from the
                                // page is ignored.
                                if (mShareInfoReceived) {
                                    return;
                                }
                                mShareInfoReceived = true;
                                if (StringUtils.isEmpty(shareInfoJson)) {
                                    shareCurrentPage();
                                    return;
                                }

                                HxShareInfo info = new Gson().fromJson(shareInfoJson, HxShareInfo.class);

                                if (info == null) {
                                    shareCurrentPage();
                                } else {
                                    // When the page says login is needed and no user is logged in,
                                    // the login flow starts instead. onLogin is empty, so no
                                    // dialog opens from this path.
                                    if (!UserManager.getInstance().isLoggedIn() && info.is_need_login) {
                                        LoginUtils.checkLoginThen(BrowserActivity.this, new UserListenerAdapter() {
                                            @Override
                                            public void onLogin() {
                                            }
                                        });
                                    } else {
                                        showShareDialog(info);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                shareCurrentPage();
                            }
                        }
                    });
                    // 页面未及时返回分享信息时使用默认分享
                    mWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!mShareInfoReceived) {
                                mShareInfoReceived = true;
                                shareCurrentPage();
                            }
                        }
                    }, SHARE_DELAY_MS);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so that mJsInterface exists before updateJsInterface is called further down.
        initWebView();
        Intent intent = getIntent();
        mFrom = intent.getIntExtra("from", -1);
        boolean isNeedJoint = intent.getBooleanExtra("needJointToken", false);
        mTitle = intent.getStringExtra("com.galnera.arg_browser_title");
        mUrl = intent.getStringExtra(EXTRA_URL);

        Serializable serializable = intent.getSerializableExtra("com.galnera.arg_data");
        if (serializable instanceof BrowserPageParameter) {
            mPageParameter = (BrowserPageParameter) serializable;
        }

        // from 1 hides the bottom bar and gives the title bar a left "cancel" button that finishes
        // the page. from 11 hides the bottom bar, takes the title from the home data or a fallback
        // string, and shows a tinted back icon.
        if (mFrom > 0) {
            if (mFrom == 1) {
                mBottomLayout.setVisibility(View.GONE);
                mTitleBar.setLeftText(getResources().getString(R.string.cancel));
                mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
            }

            if (mFrom == 11) {
                mBottomLayout.setVisibility(View.GONE);
                HomeData homeData = HomeDataHolder.homeData;
                String cardText = homeData == null ? null : homeData.getGivingMonthCardText();
                mTitleBar.setTitleText(TextUtils.isEmpty(cardText) ? getString(R.string.pro_giving_month_card_text) : cardText);
                mTitleBar.setLeftIcon(ColorUtils.getTintedDrawable(this, R.drawable.pro_ic_back_dark));
                mTitleBar.setOnClickMenuListener(new SimpleTitleBarClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
            }
        }

        mRootRl.setBackgroundColor(ColorUtils.getColor(this, R.color.pro_standard_black_121212_dark));
        mWebView.setBackgroundColor(ColorUtils.getColor(this, R.color.pro_standard_black_121212_dark));

        // getQueryParameter returns null for a missing key, so a url without share_title sets
        // mShareTitle to null, and sharing then falls back to mTitle. A null mUrl makes parse
        // throw, and both fields keep their empty strings.
        try {
            Uri uri = Uri.parse(mUrl);
            mShareTitle = uri.getQueryParameter("share_title");
            // Runs after the query value is read, so for from 8300 the parameter's title wins.
            parseShareTitle(uri);
            mShareImage = uri.getQueryParameter("share_pic");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(mUrl)) {
            if (UserManager.getInstance().isLoggedIn() && isNeedJoint) {
                // The token is added with no separator, so the url passed in must already end
                // where the token belongs.
                mUrl += UserManager.getInstance().getToken();
            }
            // Cleared so the first navigation inside the page is sent without a Referer;
            // shouldOverrideUrlLoading skips an empty one.
            mReferer = "";
            updateJsInterface(mUrl);
            mWebView.loadUrl(mUrl, HeaderParams.getHeadersForUrl(mUrl));
        }
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is removed from its parent and its clients are cleared before destroy,
            // so no callback reaches this finished activity. It is then set to null, which the
            // null checks elsewhere depend on.
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 向右滑动超过一定距离和速度时关闭页面
        if (e1 != null && e2 != null && e2.getX() - e1.getX() > mFlingDistance && Math.abs(velocityX) > 200) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView's timers and media together with the activity; onResume restarts
        // them.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public int getLayoutResId() {

        return R.layout.activity_browser;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        if (mImmersionBar == null) {
            return;
        }
        // Uses dark status bar icons unless night mode is on.
        mImmersionBar.statusBarColor(ColorUtils.getStatusBarColor())
                .statusBarDarkFont(!UserCache.nightMode, 0.2F)
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .init();
    }

    private class BrowserWebChromeClient extends WebChromeClient {


        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            // Once the permission result is known, requestGeolocation answers through the
            // callback.
            requestGeolocation(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (mProgressBar == null) {
                return;
            }
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public boolean onCreateWindow(WebView arg0, boolean arg1, boolean arg2, Message arg3) {
            // The default returns false, so no new window is created for window.open.
            return super.onCreateWindow(arg0, arg1, arg2, arg3);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            // An empty title keeps the previous one, which may come from the intent extra.
            if (!TextUtils.isEmpty(title)) {
                mTitle = title;
            }
            updateTitle();
            super.onReceivedTitle(view, title);
        }
    }

    private class BrowserWebViewClient extends WebViewClient {


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Updates the arrows after every load and shows the WebView once the page is ready.
            updateNavButtons();
            CommonUtils.showWebViewDelayed(mWebView, true);

        }

        @Override
        public void onPageStarted(WebView arg0, String arg1, Bitmap arg2) {
            super.onPageStarted(arg0, arg1, arg2);
            // Also covers loads that skip shouldOverrideUrlLoading, such as history moves, so the
            // bridge matches each page.
            updateJsInterface(arg1);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handler cancels the load, so pages with certificate errors do not open.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Supported document urls are consumed here, so the WebView does not load them.
            if (DocumentOpener.getInstance().isSupportedDocument(url)) {
                return true;
            }
            // 非 http(s) 协议的地址
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    // Schemes such as tel: go to another app. If no app can handle one, the
                    // exception is caught and the page stays as it is.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            Map<String, String> header = HeaderParams.getHeadersForUrl(url);
            // For example, on page A a click to B is sent with no Referer at first; after that
            // mReferer is B, so a click to C sends Referer B.
            if (ObjectUtils.isNotEmpty(mReferer)) {
                header.put("Referer", mReferer);
            }
            updateJsInterface(url);
            view.loadUrl(url, header);
            if (!url.equals(mReferer)) {
                mReferer = url;
            }
            // Returning true tells the WebView not to load the url itself, because view.loadUrl
            // above has already started the load with the headers.
            return true;
        }
    }


}
