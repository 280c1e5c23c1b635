/*
 * Extends a web view with scroll callbacks: every scroll change is forwarded raw to an optional
 * ScrollChangedListener. An ArticleWebViewListener is told once when the vertical offset passes a
 * third of the view's height, and once when it comes back above it. The thresholdReached flag
 * records which side was last reported, so each crossing fires exactly one callback.
 */
package com.galnera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galnera.widget.base.DnWebView;

public class ArticleWebView extends DnWebView {

    private ArticleWebViewListener articleListener = null;
    private ScrollChangedListener scrollListener;
    /**
     * True after onScrolledPastThreshold until onScrolledBackThreshold fires; starts false.
     */
    private boolean thresholdReached = false;

    public ArticleWebView(Context context) {
        super(context);
    }

    public ArticleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArticleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public interface ArticleWebViewListener {
        void onScrolledPastThreshold();
        void onScrolledBackThreshold();
    }

    public interface ScrollChangedListener {
        void onWebViewScrolled(ArticleWebView webView, int l, int t, int oldl, int oldt);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onWebViewScrolled(this, l, t, oldl, oldt);
        }
        // Example: with height 900 the threshold is 300. t=301 fires the past callback once, t=300
        // exactly matches neither check, and t=299 then fires the back callback. The height check
        // skips views not yet laid out. Without a listener the flag is left untouched.
        if (getHeight() > 0 && t > getHeight() / 3 && articleListener != null && !thresholdReached) {
            thresholdReached = true;
            articleListener.onScrolledPastThreshold();
        }
        if (getHeight() > 0 && t < getHeight() / 3 && articleListener != null && thresholdReached) {
            thresholdReached = false;
            articleListener.onScrolledBackThreshold();
        }
    }

    public void setArticleWebViewListener(ArticleWebViewListener l) {
        articleListener = l;
    }

    public void setOnScrollChangedListener(ScrollChangedListener l) {
        scrollListener = l;
    }
}
