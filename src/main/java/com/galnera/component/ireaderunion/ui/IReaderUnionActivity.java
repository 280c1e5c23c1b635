/*
 * Shows the reader plan web page in a WebView, with a title bar, a progress bar, a multi-state
 * layout and a bottom bar that offers sharing. The launch intent supplies the address. setupViews
 * derives a share link by stripping "/app", appends "/app" to the loaded address when it is
 * absent, then wires the listeners and the web view and starts the first load. Links tapped inside
 * the page go to Router instead of loading in place, and page scripts call back through a
 * JavaScript bridge named "android". A user-info success event reloads the page, and onDestroy
 * detaches and destroys the web view.
 */
package com.galnera.component.ireaderunion.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.ireaderunion.IReaderUnionJsInterface;
import com.galnera.component.navigator.Router;
import netparams.HeaderParams;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.Utils;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.BrowserBottom;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnProgressBar;
import com.galnera.widget.base.DnWebView;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;

/**
 * 共读计划
 */
public class IReaderUnionActivity extends BaseActivity {

    DnWebView mWebView;
    DnProgressBar mProgressBar;
    TitleBar mTitleBar;
    DnMultiStateLayout mMultiStateLayout;
    BrowserBottom mBrowserBottom;
    private String mTitle;
    private String mUrl;
    private AlertDialog mDialog = null;

    private boolean mFirstLoad = true;
    private boolean debug = false;

    /**
     * Only whether flags is greater than zero matters; any positive value adds
     * FLAG_ACTIVITY_NEW_TASK, which a caller needs when starting from a non-activity context.
     */
    public static void launchActivity(Context mContext,String url,int flags) {
        Intent intent = new Intent(mContext, IReaderUnionActivity.class);
        intent.putExtra("com.galnera.arg_url", url);
        if (flags > 0) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
    public static void launchActivity(Context mContext,String url) {
        launchActivity(mContext,url,0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ireader_union;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be parsed before setupViews, because setupViews reads mUrl.
        parseArguments();
        setupViews();
    }

    private void setupViews() {
        if (ObjectUtils.isNotEmpty(mUrl)) {
            // For example, a path ending in /plan/app is shared as /plan; replace removes every
            // "/app" occurrence, not only a trailing one.
            String shareUrl = mUrl.replace("/app", "");
            mBrowserBottom.setShareInfo(getString(R.string.u_ugly_u_read_book), getString(R.string.share_article_get_good_book), shareUrl, null);
            mBrowserBottom.setShareImage(R.drawable.ic_ireader_home_share);
            // A URL that already contains "/app" anywhere is loaded unchanged.
            if (!mUrl.contains("/app")) {
                mUrl = mUrl + "/app";
            }
        }
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mBrowserBottom.setBackListener(this::onBackPressed);
        // The bottom bar stays unclickable until onPageFinished enables it, so its actions wait
        // for a loaded page.
        mBrowserBottom.setCanClick(false);
        initMultiStateLayout();
        initWebView();
        loadUrl();
    }

    private void loadUrl() {
        // The content state is set first so that a retry from an error view clears the error
        // before loading; with no connection it switches straight to the network error view.
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
        if (NetworkUtils.isConnected()) {
            // Headers from HeaderParams go only with this load; links the user taps are sent
            // through Router instead.
            mWebView.loadUrl(mUrl, HeaderParams.getHeaders());
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void parseArguments() {
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("com.galnera.arg_url");
        }
    }

    private void initWebView() {
        mWebView.setKeepCookie(true);
        mBrowserBottom.setDnWebView(mWebView);
        Utils.setDefaultWebSettings(mWebView);
        // The bridge is registered before any page loads, so page scripts can reach it on the
        // first load.
        initJavaScriptInterface(this, mWebView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title bar is updated only when the title changes; an empty previous title
                // always takes the new one.
                if (TextUtils.isEmpty(mTitle) || !mTitle.equals(title)) {
                    mTitle = title;
                    if (mTitleBar != null) {
                        mTitleBar.setTitleText(mTitle);
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar == null) {
                    return;
                }
                mProgressBar.setProgress(newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every non-empty URL is intercepted and routed, so the WebView never leaves the
                // loaded page on its own.
                if (!TextUtils.isEmpty(url)) {
                    Router.start(IReaderUnionActivity.this, url, "");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Menu setup runs after each page finish, and only then does the bottom bar accept
                // clicks.
                mBrowserBottom.initBottomMenu();
                mBrowserBottom.setCanClick(true);
            }
        });
    }

    private void initJavaScriptInterface(IReaderUnionActivity activity, WebView view) {
        IReaderUnionJsInterface iReaderUnionJsInterface = new IReaderUnionJsInterface(activity, view);
        mWebView.addJavascriptInterface(iReaderUnionJsInterface, "android");
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            // 3: error, 4: no connection
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                // Tapping an error view reloads when online; otherwise it keeps showing the
                // network error.
                stateView.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        loadUrl();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    public void showOpenPushDialog() {
        // Returns early when the activity is gone, since a dialog cannot be shown for a destroyed
        // activity.
        if (Utils.isActivityDestroyed(this)) {
            return;
        }
        // The notification state is read once, when the dialog is built; both the button label and
        // the click action follow it.
        boolean isEnabled = NotificationsUtils.isNotificationsEnabled(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.open_notify))
                .setMessage(getString(R.string.ireader_union_push_msg))
                .setCloseBtnVisible(true)
                .setPositiveButton(getString(isEnabled ? R.string.sure : R.string.to_open_notify), (dialogInterface, i) -> {
                    // mDialog is assigned before show(), so it is set by the time this click runs.
                    mDialog.dismiss();
                    if (!isEnabled) {
                        new NotificationSettingsUtils().jmp(this);
                    } else {
                        BaseUMTracker.track("me_setting", "共读计划推送提醒弹层-点开启通知的次数");
                    }
                    // The prompt is recorded as shown in both branches; the dismiss listener
                    // records it too, so the flag is set however the dialog closes.
                    PersistenceUtils.setIReaderPush(true);
                });
        mDialog = builder.create();
        mDialog.setOnDismissListener(dialogInterface -> PersistenceUtils.setIReaderPush(true));
        // Neither an outside touch nor the back key closes it; the user must tap the button or the
        // close icon.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Reloads with freshly built headers once user info has been fetched.
        if ("com.galnera.action_get_user_info_success".equals(event.getAction())) {
            loadUrl();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            // The WebView is detached from its parent, blanked, stopped and stripped of its
            // clients before destroy, so no WebView callback reaches the activity afterward.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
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
}
