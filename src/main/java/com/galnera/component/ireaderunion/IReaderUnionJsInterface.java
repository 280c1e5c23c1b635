package com.galnera.component.ireaderunion;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galnera.component.ireaderunion.ui.IReaderUnionActivity;
import com.galnera.db.sp.PersistenceUtils;

/**
 * The "android" object of the reading plan page: lets the page ask for the push reminder dialog,
 * which shows once.
 */
public class IReaderUnionJsInterface {

    private final IReaderUnionActivity mActivity;
    private final WebView mWebView;

    public IReaderUnionJsInterface(IReaderUnionActivity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @JavascriptInterface
    public void showOpenPushDialog() {
        if (mActivity != null && !PersistenceUtils.getIReaderPush()) {
            mWebView.post(mActivity::showOpenPushDialog);
        }
    }
}
