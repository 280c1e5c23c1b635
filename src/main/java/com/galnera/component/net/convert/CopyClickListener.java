/*
 * Dialog button handler that copies a fixed text to the clipboard, shows a copy-success toast and
 * dismisses the current dialog, but only while the given activity is still alive.
 */
package com.galnera.component.net.convert;

import android.app.Activity;
import android.content.DialogInterface;

import com.galnera.R;
import com.galnera.common.ToastHelper;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.ClipboardUtils;

class CopyClickListener implements DialogInterface.OnClickListener {

    final JsonResponseConverter converter;
    final Activity activity;
    final String text;

    CopyClickListener(JsonResponseConverter converter, Activity activity, String text) {
        this.converter = converter;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // A click that arrives after the activity has finished does nothing, so there is no copy,
        // no toast and no dismissal.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) return;
        ClipboardUtils.setTextClip(text);
        ToastHelper.showShortRes(R.string.copy_success);
        ProCommonDialog.dismissCurrentDialog();
    }
}
