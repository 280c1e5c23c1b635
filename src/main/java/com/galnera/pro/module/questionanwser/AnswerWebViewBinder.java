/*
 * Shows one answer's content in a WebView. When the view is created, the fields are bound, a fader
 * is made, the WebView is configured, and the shimmer placeholder is given at least the app
 * screen's height. Binding an answer loads its HTML asynchronously into the WebView with an
 * about:blank base. The first time page progress reaches 65, the shimmer fades out. After 300 ms,
 * an optional listener is told the content has loaded, but only if the activity is still alive. On
 * destroy, the WebView is detached and torn down, and the field is set to null.
 */
package com.galnera.pro.module.questionanwser;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.viewbinder.base.LifecycleViewBinder;
import com.galnera.module.articledetail.manager.ViewFader;
import com.galnera.module.choicev2.company.jsbridge.WebAssetInterceptor;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.questionanwser.html.AnswerHtmlLoader;
import com.galnera.pro.module.questionanwser.html.AnswerJsInterface;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.widget.base.BaseFrameLayout;

import subscriber.ClickConsumer;
import app.router.WebPageRouter;

public class AnswerWebViewBinder extends LifecycleViewBinder<QaWrapper.AnswerWrapper> {

    /* package */ interface ContentLoadedListener {
        void onContentLoaded();
    }

    @Bind(R.id.web_view)
    WebView mWebView;
    @Bind(R.id.fl_shimmer_container)
    BaseFrameLayout mShimmerFl;

    private AnswerJsInterface answerJsBridge;
    /**
     * Its shown flag is set the first time the threshold is met and is never reset here, so the
     * fade and the loaded callback happen at most once per binder.
     */
    private ViewFader readerManager;
    private ContentLoadedListener loadedListener;

    @Override
    protected void onViewCreated(@NonNull View holder) {
        ButterKnife.bind(this, holder);
        readerManager = new ViewFader();
        setupWebView(mWebView);
        mShimmerFl.setMinimumHeight(ScreenUtils.getAppScreenHeight());
    }

    private void setupWebView(@NonNull WebView view) {
        // If the host activity is not a BaseActivity, nothing is configured: there are no
        // settings, no JS bridge, and no clients. Links are then not intercepted, and
        // answerJsBridge stays null, so refreshFontSize does nothing.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        CommonUtils.configureWebSettings(view);
        attachJsBridge((BaseActivity) getActivity(), view);
        // 处理页面加载进度
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (readerManager != null && !readerManager.getShown()) {
                    // For example, progress 40 does nothing, while progress 70 fades the shimmer.
                    // The placeholder is removed before the page reports 100.
                    if (newProgress >= 65) {
                        readerManager.setShown(true);
                        readerManager.fadeOut(mShimmerFl);
                        scheduleLoadedCallback();
                    }
                }
            }
        });

        // 拦截页面内链接，避免 WebView 直接跳转。
        mWebView.setWebViewClient(new WebViewClient() {
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // 优先使用本地资源响应请求。
                final Uri uri = request == null ? null : request.getUrl();
                // A null request or URL skips the local lookup and goes straight to the default
                // handling.
                if (uri != null) {
                    WebResourceResponse localResponse = WebAssetInterceptor.resolveLocalScript(
                            view.getContext(),
                            uri
                    );
                    if (localResponse != null) {
                        return localResponse;
                    }
                }
                // The default WebViewClient returns null, so the WebView loads the resource
                // itself.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // 链接交给 app 内部路由处理。
                    WebPageRouter.openUrlWithTitle(getActivity(), url, "");
                }
                // Returns true even for an empty URL, so the WebView never navigates on its own;
                // non-empty links go to the app router with an empty title.
                return true;
            }

        });
    }

    private void attachJsBridge(@NonNull BaseActivity activity, @NonNull WebView webView) {
        answerJsBridge = new AnswerJsInterface(activity, webView);
        // Page scripts reach this bridge under the global name android.
        mWebView.addJavascriptInterface(answerJsBridge, "android");
    }

    @Override
    protected void onDataBinding(@NonNull View holder, QaWrapper.AnswerWrapper item) {
        if (item == null) {
            return;
        }
        loadAnswerContent(item);
    }

    private void loadAnswerContent(@NonNull QaWrapper.AnswerWrapper answer) {
        AnswerHtmlLoader.loadAnswerHtml(answer)
                .subscribe(new ClickConsumer<String>() {
                    @Override
                    public void accept(String html) {
                        // Null or empty HTML is ignored, so the WebView keeps whatever it showed
                        // before.
                        if (!TextUtils.isEmpty(html)) {
                            mWebView.loadDataWithBaseURL(
                                    "about:blank",
                                    html,
                                    "text/html",
                                    "utf-8",
                                    null
                            );
                        }
                    }
                });
    }

    /**
     * Passes the current UserCache.isDarkMode flag to the JS bridge. This does nothing until
     * setupWebView has attached the bridge.
     */
    public void refreshFontSize() {
        if (answerJsBridge != null) {
            answerJsBridge.updateDarkMode(UserCache.isDarkMode);
        }
    }

    void setTextSize(int sizeNumber) {
        if (mWebView != null) {
            // For example, size 16 runs javascript:textArticleFont(16) in the current page. This
            // does nothing once onDestroy has set the WebView to null.
            mWebView.loadUrl(String.format("javascript:textArticleFont(%d)", sizeNumber));
        }
    }

    @Nullable
    public AnswerJsInterface getJsBridge() {
        return answerJsBridge;
    }

    @Nullable
    public WebView getWebView() {
        return mWebView;
    }

    public void setLoadedListener(ContentLoadedListener listener) {
        this.loadedListener = listener;
    }

    /**
     * The listener is checked only when the threshold is first reached. A listener set after that
     * point is never called, because the callback is scheduled only once.
     */
    private void scheduleLoadedCallback() {
        if (loadedListener == null) {
            return;
        }
        mWebView.postDelayed(this::notifyLoadedIfAttached, 300L);
    }

    private void notifyLoadedIfAttached() {
        // Guards against the activity finishing during the 300 ms delay. The listener used is the
        // one held when the delayed call runs.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        loadedListener.onContentLoaded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // The WebView is removed from its parent before it is destroyed. Setting the field to
            // null afterwards makes setTextSize skip its work and getWebView return null.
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
}
