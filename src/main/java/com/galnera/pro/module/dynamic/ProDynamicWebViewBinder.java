package com.galnera.pro.module.dynamic;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.component.navigator.Router;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.module.dynamic.html.DynamicHtmlLoader;
import com.galnera.pro.module.dynamic.html.DynamicJsBridge;
import com.galnera.utils.UserCache;
import com.galnera.utils.Utils;

import java.util.Locale;

import subscriber.ClickConsumer;

/**
 * Header of the dynamic detail page: renders the dynamic through the html template in a WebView whose
 * scripts reach DynamicJsBridge as "android". Links open through the router.
 */
public class ProDynamicWebViewBinder extends LifecycleViewBinder<Dynamic> {
    private WebView mWebView;
    private DynamicJsBridge jsBridge;

    @Override
    protected void onViewCreated(@NonNull View view) {
        mWebView = view.findViewById(R.id.web_view);
        Utils.setDefaultWebSettings(mWebView);
        jsBridge = new DynamicJsBridge(getContext(), mWebView);
        mWebView.addJavascriptInterface(jsBridge, "android");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    Router.start(getContext(), url, "");
                }
                return true;
            }
        });
    }

    /**
     * A null dynamic leaves the page as it is; empty template output is ignored.
     */
    @Override
    protected void onDataBinding(@NonNull View view, Dynamic dynamic) {
        if (dynamic == null) {
            return;
        }
        jsBridge.setDynamic(dynamic);
        DynamicHtmlLoader.getInstance().loadHtml(dynamic).subscribe(new ClickConsumer<String>() {
            @Override
            public void accept(String html) {
                if (!TextUtils.isEmpty(html) && mWebView != null) {
                    mWebView.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
                }
            }
        });
    }

    @Nullable
    public DynamicJsBridge getJsBridge() {
        return jsBridge;
    }

    @Nullable
    public WebView getWebView() {
        return mWebView;
    }

    /**
     * Calls the page's font function with the article font level, e.g. "javascript:textArticleFont(3)".
     */
    public void setFontSizeIndex(int index) {
        if (mWebView != null) {
            mWebView.loadUrl(String.format(Locale.US, "javascript:textArticleFont(%d)", index));
        }
    }

    /**
     * The page script receives the negation of the dark flag, as DynamicJsBridge.toggleDarkMode expects.
     */
    public void onDarkModeChanged() {
        if (jsBridge != null) {
            jsBridge.toggleDarkMode(!UserCache.isDarkMode);
        }
    }
}
