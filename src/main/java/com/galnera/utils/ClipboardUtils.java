/*
 * Static helpers that put text, an Intent or a Uri on the system clipboard and read the first clip
 * item back, using the application context from Utils.getApp(). Each setter replaces the whole
 * primary clip with a one-item ClipData. Each getter returns null when there is no clip or the
 * clip has no items.
 */
package com.galnera.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.Utils;

public final class ClipboardUtils {

    private ClipboardUtils() {
        // Throwing here blocks instances even when the constructor is reached through reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 设置剪切板内容
     *
     * @param intent 意图
     */
    public static void setIntentClip(Intent intent) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newIntent("intent", intent));
    }

    /**
     * 设置剪切板内容
     *
     * @param text 文本
     */
    public static void setTextClip(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 设置剪切板内容
     *
     * @param uri uri
     */
    public static void setUriClip(Uri uri) {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // newUri uses the content resolver to look up the MIME type of the uri for the clip
        // description.
        cm.setPrimaryClip(ClipData.newUri(Utils.getApp().getContentResolver(), "uri", uri));
    }

    /**
     * 获取剪切板内容
     */
    public static Intent getIntentClip() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // getIntent is null when the first item holds no Intent.
            return clipData.getItemAt(0).getIntent();
        }
        return null;
    }

    /**
     * 获取剪切板内容
     */
    public static CharSequence getTextClip() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // coerceToText also turns Intent and Uri items into text, so this getter returns
            // something for any kind of first item.
            return clipData.getItemAt(0).coerceToText(Utils.getApp());
        }
        return null;
    }

    /**
     * 获取剪切板内容
     */
    public static Uri getUriClip() {
        ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // getUri is null when the first item holds no Uri.
            return clipData.getItemAt(0).getUri();
        }
        return null;
    }

    public static void copyText(CharSequence text) {
        // Same as setTextClip; copying replaces whatever was on the clipboard.
        setTextClip(text);
    }
}
