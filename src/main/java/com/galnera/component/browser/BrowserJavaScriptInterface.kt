/*
 * Passes the context and WebView straight to BaseJavascriptInterface, adding no members of its
 * own.
 */
package com.galnera.component.browser

import android.content.Context
import android.webkit.WebView

import com.galnera.component.jsinterface.BaseJavascriptInterface

class BrowserJavaScriptInterface(context: Context, webView: WebView) :
    BaseJavascriptInterface(context, webView)
