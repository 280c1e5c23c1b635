/*
 * Receives a navigation-state payload from page JavaScript, drops absent ones, and forwards the
 * rest to the bridge on the main thread.
 */
package com.galnera.module.member.bridge

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.galnera.base.App
import com.galnera.component.jsinterface.BaseJavascriptInterface

class HXMemberPageJSInterface(context: Context, webView: WebView?, var bridge: IMemberPageH5Bridge?) :
    BaseJavascriptInterface(context, webView) {

    @JavascriptInterface
    fun onChangedVipIntroNavigationState(json: String?) {
        // An undefined value from JavaScript arrives as the text "undefined", so it is dropped
        // along with null and empty payloads.
        if (json.isNullOrEmpty() || json == "undefined") {
            return
        }
        // JavaScript interface calls arrive off the UI thread. The bridge is read only when the
        // task runs, so if it is nulled in between, delivery is skipped.
        App.getMainHandler().post {
            bridge?.onChangedVipIntroNavigationState(json)
        }
    }
}
