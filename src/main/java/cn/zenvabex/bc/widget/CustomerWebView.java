/*
 * A WebView with JavaScript enabled that shows an ad by loading a URL or by rendering given HTML.
 * Only the HTML form takes a click listener. onTouchEvent then reports a tap when a press is
 * released within 500 ms and less than 20 pixels from where it started, and it still passes every
 * touch on to the WebView.
 */
package cn.zenvabex.bc.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.model.BCData;
import cn.zenvabex.bc.utils.StringUtils;

/**
 * 显示H5广告或GIF图片的WebView; 轻点时通知点击监听器
 */
public class CustomerWebView extends WebView {
    private OnWebViewClickListener mClickListener;
    private float mDownX, mDownY;
    private long mDownMillis;

    public CustomerWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public CustomerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to an
        // outside browser.
        setWebViewClient(new WebViewClient());
    }

    /** H5广告: 加载素材地址 */
    public void setData(BCData data) {
        // Uses the content's url when it is not blank, else BCApi's image URL for the data. Null
        // data or null content loads nothing.
        String url = data == null || data.content == null ? "" :
                StringUtils.getInstance().isNullOrEmpty(data.content.url) ? BCApi.getInstance(getContext()).getImageUrl(data) : data.content.url;
        if (!StringUtils.getInstance().isNullOrEmpty(url)) loadUrl(url.trim());
    }

    public void setData(String html, OnWebViewClickListener listener) {
        mClickListener = listener;
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setGifWebViewBg() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void pause() {
        onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mClickListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mDownMillis = System.currentTimeMillis();
                mDownX = event.getX();
                mDownY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - mDownMillis < 500
                    && Math.abs(mDownX - event.getX()) < 20 && Math.abs(mDownY - event.getY()) < 20) {
                // For example, down at (100,100) and up 300 ms later at (110,95) is a tap; up at
                // (130,100) is not.
                mClickListener.onClick();
            }
        }
        // The super call runs in every case, so the page's own touch handling still works.
        return super.onTouchEvent(event);
    }

    public interface OnWebViewClickListener {
        void onClick();
    }
}
