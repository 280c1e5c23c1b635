/*
 * A shared singleton that puts text on the system clipboard as a plain-text clip with no label.
 */
package com.galnera.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Copies text to the system clipboard. */
public class ClipboardController {
    private static final ClipboardController INSTANCE = new ClipboardController();

    public static ClipboardController getInstance() {
        return INSTANCE;
    }

    public void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is unavailable, the copy is skipped without any error.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }
}
