/*
 * Shows a URL from intent extras in a Tencent X5 WebView, with load progress, page title,
 * back/forward buttons, sharing and a right-swipe to close. The static builders write the extras.
 * onCreate configures the WebView, reads the extras, can append the user token and resync cookies,
 * then loads the URL with extra headers and takes share fields from its query. The inner clients
 * update progress, title and button icons as pages load. onDestroy tears the WebView down and
 * nulls it, which the null checks elsewhere depend on.
 */
package com.galnera.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.jsinterface.WebJsInterface2;
import com.galnera.component.net.model.User;
import com.galnera.umeng.ShareHelper;
import com.galnera.umeng.SharePlatformDispatcher;
import com.galnera.utils.AppConstants;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.UserManager;
import com.galnera.widget.base.DnProgressBar;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialogListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.HttpCookie;
import java.util.Map;

import netparams.HeaderParams;

public class X5BrowserActivity extends BaseActivity implements GestureDetector.OnGestureListener {

    /**
     * Static, so it is shared by every instance; when true, onCreate rebuilds the WebView cookie
     * store through syncCookies before the first load.
     */
    public static boolean cookieSyncEnabled;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.tv_left)
    TextView mTvLeft;
    @Bind(R.id.pb)
    DnProgressBar mProgressBar;
    @Bind(R.id.webview)
    WebView mWebView;

    @Bind(R.id.img_browser_back)
    ImageView mIvBrowserBack;
    @Bind(R.id.img_browser_next)
    ImageView mBrowserNext;
    @Bind(R.id.ll_bottom_root)
    LinearLayout mBottomLayout;

    private String mTitle = "";
    private String mUrl;
    /**
     * When true and the user is logged in, the raw token is concatenated onto the end of the URL,
     * so the URL must already end in a form ready to take it.
     */
    private boolean mNeedJointToken;
    /**
     * Defaults to -1 when the extra is absent; only the value 1 changes the layout in onCreate.
     */
    private int mFrom;
    // for share
    private String mShareTitle = "";
    private String mSharePic = "";
    // for gesture
    private int mFlingMinDistance;

    public static Intent createBrowserIntent(@NonNull Context context,
                                             @Nullable String url,
                                             int from,
                                             boolean needJointToken) {
        // Passes an empty title and a null type, so the title bar stays blank until the page
        // reports its own title.
        return buildBrowserIntent(context, url, "", null, from, needJointToken);
    }

    public static Intent createBrowserIntentWithTitle(@NonNull Context context,
                                                      @Nullable String url,
                                                      @Nullable String title) {
        // Uses from = -1 and no token, so the bottom bar stays visible and the URL is loaded as
        // given.
        return buildBrowserIntent(context, url, title, null, -1, false);
    }

    public static Intent buildBrowserIntent(@NonNull Context context,
                                            @Nullable String url,
                                            @Nullable String title,
                                            @Nullable String type,
                                            int from,
                                            boolean needJointToken) {
        // The extra keys written here must match the ones onCreate reads.
        final Intent intent = new Intent(context, X5BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("com.galnera.arg_browser_title", title);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        intent.putExtra("needJointToken", needJointToken);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_browser_tbs;
    }

    /**
     * Must run before the first loadUrl so that both clients and the JavaScript bridge are in
     * place when the page starts; page scripts reach WebJsInterface2 under the name "android".
     */
    private void initWebView() {
        CommonUtils.configureTbsWebSettings(mWebView);
        mWebView.setWebViewClient(new BrowserWebViewClient());
        mWebView.setWebChromeClient(new BrowserChromeClient());
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        final WebJsInterface2 webJsInterface = new WebJsInterface2(this, null);
        webJsInterface.setWebView(mWebView);
        mWebView.addJavascriptInterface(webJsInterface, "android");

        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.getSettings().setAppCacheEnabled(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setSaveFormData(true);
        mWebView.getSettings().setSavePassword(true);

        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.valueOf(WebSettings.ZoomDensity.MEDIUM.toString()));
        // Appends the app suffix to the existing user agent rather than replacing it.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + AppConstants.userAgentSuffix);

        mWebView.getSettings().setUseWideViewPort(true);
        //html页面自适应大小
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //设置接收cookies
        CookieManager.getInstance().setAcceptCookie(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.valueOf(WebSettings.PluginState.ON_DEMAND.toString()));

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Passes false here; onPageFinished makes the same call with true once a page has loaded.
        CommonUtils.showTbsWebViewDelayed(mWebView, false);
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void updateTitle() {
        // Guards against being called by the chrome client after the views are gone.
        if (mTitleView == null) return;
        mTitleView.setText(mTitle);
    }

    /**
     * Clears every session and persistent cookie first, before the host check, so a URL for
     * another host still ends with an empty store. Cookies are then written only when the host
     * contains the required substring and the stored user cookie has a domain and a non-empty key
     * map.
     */
    private void syncCookies(String url) {
        if (TextUtils.isEmpty(url)) return;
        if (url.startsWith("javascript:")) return;
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookies(null);

        final User.Cookie cookie = UserManager.getInstance().getCookie();
        final String hostName = Uri.parse(url).getHost();
        if (TextUtils.isEmpty(hostName)
                || !hostName.contains("galnera.")
                || cookie == null
                || com.blankj.utilcode.util.ObjectUtils.isEmpty(cookie.getDomain())
                || com.blankj.utilcode.util.ObjectUtils.isEmpty(cookie.getCookieKey())) {
            // Flushes on the early return too, so the cleared state is also persisted.
            cookieManager.flush();
            return;
        }

        String domain = cookie.getDomain();
        String expires = cookie.getExpireTime();
        // sync cookie to webview (each cookie should be sync separately)
        for (Map.Entry<String, String> cookieItem : cookie.getCookieKey().entrySet()) {
            // Each map entry becomes its own Set-Cookie style string. For example, key sid, value
            // abc, domain example.com, path / and expiry E give "sid=abc; Domain=example.com;
            // Path=/; expires=E".
            HttpCookie httpCookie = new HttpCookie(cookieItem.getKey(), cookieItem.getValue());
            // sync cookie properties on each cookie
            String cookieString = httpCookie.getName() + "=" + httpCookie.getValue()
                    + "; Domain=" + domain + "; Path=" + cookie.getPath() + "; expires=" + expires;
            cookieManager.setCookie(domain, cookieString);
        }
        // sync to persistent disc
        cookieManager.flush();
    }

    @Override
    public void onDarkModeChanged(boolean enabled) {
        super.onDarkModeChanged(enabled);
        if (mWebView == null) return;
        // The page function gets 1 when dark mode is enabled and 2 when it is disabled.
        String script = String.format("javascript:darkModeToggle_android(%d)", (!enabled ? 2 : 1));
        mWebView.loadUrl(script);
    }

    /**
     * Icons reflect the WebView history, and disabled variants are resolved through ColorUtils.
     * mIvBrowserBack and mBrowserNext are used without null checks, so this relies on the binding
     * being in place.
     */
    public void updateNavigationButtons() {
        if (mWebView == null) return;
        if (mWebView.canGoBack()) {
            mIvBrowserBack.setImageResource(R.drawable.ic_browser_left);
        } else {
            mIvBrowserBack.setImageResource(ColorUtils.resolveResId(this, R.drawable.ic_browser_left_unclickabel));
        }
        if (mWebView.canGoForward()) {
            mBrowserNext.setImageResource(R.drawable.ic_browser_right);
        } else {
            mBrowserNext.setImageResource(ColorUtils.resolveResId(this, R.drawable.ic_browser_right_unclickabel));
        }
    }

    @Override
    public void onBackPressed() {
        // System back walks the WebView history first; only when no history is left does it blank
        // the page and close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        if (mWebView != null) {
            mWebView.loadUrl("about:blank");
        }
        super.onBackPressed();
    }

    @OnClick({R.id.layout_back, R.id.img_browser_back, R.id.img_browser_next, R.id.layout_share})
    public void onClick(View v) {
        switch (v.getId()) {
            // The icons are refreshed even when nothing can be navigated, so they stay in step
            // with the history.
            case R.id.img_browser_back:
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                }
                updateNavigationButtons();
                break;
            case R.id.img_browser_next:
                if (mWebView.canGoForward()) {
                    mWebView.goForward();
                }
                updateNavigationButtons();
                break;
            case R.id.layout_back:
                // Unlike system back, this closes at once regardless of history.
                mWebView.loadUrl("about:blank");
                finish();
                break;
            case R.id.layout_share:
                // A second tap within 1000 ms of the last throttled call is ignored.
                if (CommonUtils.isThrottled(1000L)) {
                    return;
                }
                showShareDialog();
                break;
        }
    }

    /**
     * The share title falls back to the page title when the URL had no share_title. onShareSuccess
     * is reported as soon as shareWeb returns, and the dialog is dismissed afterwards. The dialog
     * is opened through checkPrivacyThenShow rather than shown directly.
     */
    private void showShareDialog() {
        final ShareBottomDialog dialog = new ShareBottomDialog(this);
        dialog.setShareListener(new ShareBottomDialogListener() {
            @Override
            public void onShareSelected(@NonNull ShareBottomDialog dialog, @NonNull SHARE_MEDIA platform) {
                final ShareHelper shareHelper = new ShareHelper(X5BrowserActivity.this);
                shareHelper.withTitle(TextUtils.isEmpty(mShareTitle) ? mTitle : mShareTitle);
                shareHelper.withDescription(getString(R.string.share_from_galnera_app));
                shareHelper.withUrl(mUrl);
                shareHelper.withImageUrl(mSharePic);
                shareHelper.withPlatform(platform);
                shareHelper.withSourceType(1);
                shareHelper.shareWeb();

                SharePlatformDispatcher.INSTANCE.onShareSuccess(platform, 1);
                // close bottom dialog
                dialog.dismiss();
            }
        });
        dialog.checkPrivacyThenShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        initWebView();

        final Intent intent = getIntent();
        mFrom = intent.getIntExtra("from", -1);
        mNeedJointToken = intent.getBooleanExtra("needJointToken", false);
        mTitle = intent.getStringExtra("com.galnera.arg_browser_title");
        mUrl = intent.getStringExtra("url");

        // Since the test includes mFrom == 1, only from = 1 hides the bottom bar and turns the
        // left text into a cancel action that finishes the activity.
        if (mFrom > 0 && mFrom == 1) {
            mBottomLayout.setVisibility(View.GONE);
            mTvLeft.setText(getResources().getString(R.string.cancel));
            mTvLeft.setOnClickListener(v -> onCancelClick(v));
        }
        // The order matters: the token is appended first, then cookies are synced for the final
        // URL, then the URL is loaded. For example, a logged-in user with token abc and URL ...?t=
        // loads ...?t=abc.
        if (com.blankj.utilcode.util.ObjectUtils.isNotEmpty(mUrl)) {
            if (UserManager.getInstance().isLoggedIn() && mNeedJointToken) {
                mUrl = mUrl + UserManager.getInstance().getToken();
            }
            if (cookieSyncEnabled) {
                syncCookies(mUrl);
            }
            mWebView.loadUrl(mUrl, HeaderParams.getHeaders());
        }
        // 如果点击 APP 内部的分享连接，需要自定义分享内容
        try {
            // The query is parsed from the final URL, token included. getQueryParameter gives null
            // when a parameter is missing, and the share code's TextUtils.isEmpty treats that null
            // like an empty string.
            final Uri uri = Uri.parse(mUrl);
            mShareTitle = uri.getQueryParameter("share_title");
            mSharePic = uri.getQueryParameter("share_pic");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the intent title until onReceivedTitle replaces it with the page title.
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView, blanks it, stops it and removes both clients so no callback
        // reaches this activity, then destroys it. Nulling it makes the guarded methods return
        // early; onPause and onResume are not guarded this way.
        if (mWebView != null) {
            final ViewGroup parent = (ViewGroup) mWebView.getParent();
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
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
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
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Closes with RESULT_CANCELED only on a rightward move with horizontal speed above 200.
        // For example, x going from 100 to 400 at velocityX 1500 closes the screen, while a
        // leftward or slow move returns false.
        if (e1 != null && e2 != null && e2.getX() - e1.getX() > mFlingMinDistance && Math.abs(velocityX) > 200) {
            this.setResult(RESULT_CANCELED);
            this.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity pause and resume to the WebView.
        mWebView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    /**
     * Rotates the screen for full-screen custom views and passes progress and title changes to the
     * views.
     */
    private class BrowserChromeClient extends WebChromeClient {

        @Override
        public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
            return super.onCreateWindow(webView, isDialog, isUserGesture, message);
        }

        @Nullable
        @Override
        public View getVideoLoadingProgressView() {
            return super.getVideoLoadingProgressView();
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // The orientation is changed only while the activity is still alive, since the
            // callback can arrive late.
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(X5BrowserActivity.this)) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(X5BrowserActivity.this)) return;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            // Progress can arrive after the views are unbound, so it is dropped when the bar is
            // null.
            if (mProgressBar == null) return;
            mProgressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // An empty title keeps the previous one, so the intent title survives pages that have
            // no title.
            if (!TextUtils.isEmpty(title)) {
                mTitle = title;
            }
            updateTitle();
            super.onReceivedTitle(webView, title);
        }
    }

    private class BrowserWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load refreshes the back/forward icons, because the history may have
            // changed.
            updateNavigationButtons();
            CommonUtils.showTbsWebViewDelayed(mWebView, true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links stay in this WebView. Any other scheme is passed to
            // ACTION_VIEW, and a failure to start it is only logged. Returning true in every case
            // means the WebView never loads a non-http URL itself.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

    }

}
