/*
 * Callback the web page triggers so the host shows its empty state.
 */
package com.galnera.module.choicev2.company.jsbridge;

import android.webkit.JavascriptInterface;

public interface EmptyViewCallback {

    @JavascriptInterface
    void showEmptyView();
}
