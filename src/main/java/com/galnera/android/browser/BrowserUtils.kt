/*
 * Static helpers for the browser page's menu: dp-to-pixel conversion, screen width, copying to the
 * clipboard, and handing a link to other apps to open or share. Both intents add
 * FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start them.
 */
package com.galnera.android.browser

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * 浏览器页“更多”菜单与链接跳转用到的工具
 */
object BrowserUtils {

    /**
     * Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which
     * becomes 28 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(context: Context) = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }

    /** 交给系统中能打开该链接的应用；没有能处理的应用时忽略 */
    @JvmStatic
    fun openInSystemBrowser(context: Context, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** 以系统分享面板分享链接文字 */
    @JvmStatic
    fun share(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
