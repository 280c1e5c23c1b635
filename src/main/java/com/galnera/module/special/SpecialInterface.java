/*
 * Bridges page script in either the platform WebView or the Tencent X5 WebView to a
 * SpecialFragment, so the page can show or hide the fragment's bottom menu. Only isShowBottomMenu
 * carries @JavascriptInterface, and it forwards to showBottomMenu or hideBottomMenu, which call
 * the fragment. The fragment is held weakly, so the bridge does not keep it alive, and calls made
 * after it is gone are dropped.
 */
package com.galnera.module.special;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galnera.component.jsinterface.HXJSInterfaceBase;

import java.lang.ref.WeakReference;

public class SpecialInterface extends HXJSInterfaceBase {

    /**
     * A weak reference lets the fragment be collected even while the WebView still holds this
     * bridge.
     */
    private final WeakReference<SpecialFragment> mReference;

    public SpecialInterface(WebView webView, SpecialFragment fragment) {
        super(webView);
        mReference = new WeakReference<>(fragment);
    }

    public static SpecialInterface newInstance(WebView webView, SpecialFragment fragment) {
        return new SpecialInterface(webView, fragment);
    }

    public SpecialInterface(com.tencent.smtt.sdk.WebView webView, SpecialFragment fragment) {
        super(webView);
        mReference = new WeakReference<>(fragment);
    }

    public static SpecialInterface newInstance(com.tencent.smtt.sdk.WebView webView, SpecialFragment fragment) {
        return new SpecialInterface(webView, fragment);
    }

    @JavascriptInterface
    public void isShowBottomMenu(boolean isShow) {
        // On the platform WebView, annotated methods are called on a WebView background thread,
        // and the fragment call below runs on that same thread.
        if (isShow) {
            showBottomMenu();
        } else {
            hideBottomMenu();
        }
    }

    public void showBottomMenu() {
        if (mReference == null) {
            return;
        }
        SpecialFragment fragment = mReference.get();
        // The fragment may already be collected, in which case the request is ignored.
        if (fragment == null) {
            return;
        }
        fragment.showBottomMenu();
    }

    public void hideBottomMenu() {
        if (mReference == null) {
            return;
        }
        SpecialFragment fragment = mReference.get();
        if (fragment == null) {
            return;
        }
        fragment.hideBottomMenu();
    }
}
