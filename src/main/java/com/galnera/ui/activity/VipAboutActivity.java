/*
 * Shows one web page whose address and header title come from the launching intent's "url" and
 * "title" extras. The page sits inside a MultiStateLayout that moves between loading, content and
 * network-error views. onCreate configures the web view, shows loading, and then either loads the
 * page or shows the network error. The chrome client switches to content once progress reaches 40,
 * and tapping an error view checks the network again and retries. onDestroy detaches and destroys
 * the web view.
 */
package com.galnera.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Utils;
import com.galnera.widget.ArticleWebView;

public class VipAboutActivity extends BaseActivity {

    TextView header_title;
    ArticleWebView webview;
    MultiStateLayout mMultiStateLayout;

    private String titleText;
    private String h5Url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are dereferenced right after this call, so they must already be
        // set when it returns.
        super.onCreate(savedInstanceState);
        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        Utils.setDefaultWebSettings(webview);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new webviewClient());
        webview.setWebChromeClient(new WebChromeClient() {
            // Web页面标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Content is revealed before loading ends: progress 35 keeps the loading view,
                // while 40 and every later update set CONTENT again.
                if (newProgress >= 40) {
                    // Progress callbacks can still arrive while the activity is finishing or
                    // already destroyed, and touching the layout then is skipped.
                    if (mMultiStateLayout == null || isFinishing() || isDestroyed()) {
                        return;
                    }
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                }
            }
        });
        // Either extra may be absent, in which case getStringExtra yields null.
        h5Url = getIntent().getStringExtra("url");
        titleText = getIntent().getStringExtra("title");
        header_title.setText(titleText);
        // The state-view listener is registered before the first setState, so error views created
        // afterwards get their retry click.
        initMultiStateLayout();
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        // The first check uses NetworkUtils, while the retry path uses NetworkChecker with this
        // activity as its context.
        if (NetworkUtils.isConnected()) {
            loadWeb();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {

            @Override
            public void onViewCreated(View view, int stateType) {
                // Only the error and network-error views get a retry handler; the loading and
                // content views get no click behaviour.
                if (stateType == MultiStateLayout.State.ERROR || stateType == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry with no network leaves the page unloaded and shows the
                            // network error again, so the user can keep tapping.
                            if (NetworkChecker.isNetworkAvailable(VipAboutActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                loadWeb();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }


    private void loadWeb() {
        webview.loadUrl(h5Url);
    }

    public void mOnClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * shouldOverrideUrlLoading returns true, so link navigations inside the page are consumed and
     * never loaded, and the view stays on h5Url.
     */
    class webviewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                String url) {

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

    }

    /**
     * The web view is removed from its parent before destroy() is called, and the field is nulled
     * afterwards, so a second pass skips the block.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (webview != null) {
                ViewParent parent = webview.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webview);
                }
                webview.removeAllViews();
                webview.destroy();
                webview = null;
            }
        } catch (Exception e) {
            // Any teardown exception is printed and swallowed, so it cannot abort destruction.
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_vip_about;
    }
}
