/*
 * Click handler for a dialog that offers to copy a message. When the given activity is still alive
 * it copies the text, confirms with a toast and dismisses the current dialog; otherwise it does
 * nothing.
 */
package com.galnera.component.net.convert;

import android.app.Activity;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.common.Toasts;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ClipboardUtils;

class JsonConverter$1 implements DialogInterface.OnClickListener {
    final JsonConverter converter;
    final Activity topActivity;
    final String message;

    JsonConverter$1(JsonConverter converter, Activity activity, String str) {
        this.converter = converter;
        this.topActivity = activity;
        this.message = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The alive check keeps the clipboard, toast and dialog calls away from a finished
        // activity.
        if (ActivityUtils.isActivityAlive(this.topActivity)) {
            ClipboardUtils.copyText(this.message);
            Toasts.showShort(R.string.copy_success);
            ProCommonDialog.dismissCurrentDialog();
        }
    }
}
