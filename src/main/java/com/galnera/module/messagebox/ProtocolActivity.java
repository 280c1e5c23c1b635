/*
 * Shows a web page whose URL comes from the launch intent, under a title bar whose left button
 * goes back. The WebView stays hidden through CommonUtils until a page finishes loading. Without a
 * network the MultiStateLayout shows its network error state, and tapping state views 3 or 4
 * retries the load with headers from HeaderParams once the network is back. On destroy the WebView
 * is detached and destroyed.
 */
package com.galnera.module.messagebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import netparams.HeaderParams;

@Deprecated
public class ProtocolActivity extends BaseActivity {

    private static final String EXTRA_PROTOCOL_URL = "key_protocol_url";

    private String url;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.title_bar)
    TitleBar mTitleBar;


    /**
     * The URL travels as an intent extra under EXTRA_PROTOCOL_URL and is read back in onCreate.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra(EXTRA_PROTOCOL_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        CommonUtils.configureWebSettings(mWebView);
        // Hidden first and shown again from onPageFinished once a page loads.
        CommonUtils.showWebViewDelayed(mWebView, false);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonUtils.showWebViewDelayed(mWebView, true);
            }
        });

        mTitleBar.setTitleText(R.string.protocol);
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {
            }
        });
        // Read before the retry listener is set and before the first load, since both load this
        // url.
        url = getIntent().getStringExtra(EXTRA_PROTOCOL_URL);
        mMultiStateLayout.setOnStateViewCreatedListener(new cn.refactor.multistatelayout.OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int actionType) {
                // states 3 and 4 retry loading when their view is clicked
                if (actionType == 3 || actionType == 4) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry uses NetworkChecker, while the first load checks
                            // NetworkUtils.isConnected. The content state is set before loading;
                            // with no network the error state is set again.
                            if (NetworkChecker.isNetworkAvailable(ProtocolActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                mWebView.loadUrl(url, HeaderParams.getHeadersForUrl(url));
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });


        if (NetworkUtils.isConnected()) {
            mWebView.loadUrl(url, HeaderParams.getHeadersForUrl(url));
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy. Any Exception during teardown is
        // printed, so super.onDestroy still runs.
        try {
            if (mWebView != null) {
                ViewGroup view = ((ViewGroup) mWebView.getParent());
                if (view != null) {
                    view.removeView(mWebView);
                }
                mWebView.removeAllViews();
                mWebView.destroy();
                // With the field nulled, a second pass through onDestroy skips the teardown
                // because of the null check above.
                mWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_protocol;
    }
}
