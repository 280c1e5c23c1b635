/*
 * The static starters put the url, the title and a browser-title flag into the intent. onCreate
 * then builds the layout in code, a title bar above a WebView that fills the remaining height, and
 * loads the url. launchActivity, launch and start all pass false for the flag, so their callers
 * see the page's own title only when their title is empty.
 */
package com.galnera.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galnera.base.BaseActivity;

/**
 * Shows one HTML page (an agreement, a protocol, a routed link) under a title: the given title, or the page's own
 * title when the browser title is asked for or none is given.
 */
public class HtmlShowActivity extends BaseActivity {
    private static final String EXTRA_URL = "com.galnera.arg_url";
    private static final String EXTRA_TITLE = "com.galnera.arg_title";
    private static final String EXTRA_BROWSER_TITLE = "com.galnera.arg_browser_title";

    public static void launchActivity(Context context, String url, String title) {
        startWithBrowserTitle(context, url, title, false);
    }

    public static void launch(Context context, String url, String title) {
        startWithBrowserTitle(context, url, title, false);
    }

    public static void start(Context context, String url, String title) {
        startWithBrowserTitle(context, url, title, false);
    }

    public static void startWithBrowserTitle(Context context, String url, @Nullable String title, boolean browserTitle) {
        Intent intent = new Intent(context, HtmlShowActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_BROWSER_TITLE, browserTitle);
        // A context that is not an Activity has no task to start into, so the activity is started
        // with FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing or empty title forces the page title. For example, start(context, url, null)
        // shows whatever title the page reports.
        boolean browserTitle = getIntent().getBooleanExtra(EXTRA_BROWSER_TITLE, false) || TextUtils.isEmpty(title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(17);
        // Converts 12dp to pixels; at density 3 this gives 36px of padding on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Empty page titles are ignored, so the title already shown stays.
                if (browserTitle && !TextUtils.isEmpty(pageTitle)) {
                    titleView.setText(pageTitle);
                }
            }
        });
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A height of 0 with weight 1 gives the WebView all the height the title bar leaves.
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // When there is no URL, nothing is loaded and the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
