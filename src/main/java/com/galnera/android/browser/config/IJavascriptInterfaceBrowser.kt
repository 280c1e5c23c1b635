/*
 * Abstract base holding a mutable, nullable Context and WebView for subclasses.
 */
package com.galnera.android.browser.config

import android.content.Context
import android.webkit.WebView

abstract class IJavascriptInterfaceBrowser(var context: Context?, var webView: WebView?)
