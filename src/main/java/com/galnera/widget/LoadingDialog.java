package com.galnera.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.galnera.widget.progressdialog.HXProgressDialog;

/**
 * Shows and closes the blocking progress dialog with a label (HXProgressDialog).
 */
public final class LoadingDialog {

    private LoadingDialog() {
    }

    public static Dialog show(Context context, String message) {
        HXProgressDialog dialog = new HXProgressDialog(context).setMessage(message);
        // A finishing activity gets the dialog built but not shown. It is still returned, so the
        // caller's dismiss() works as usual.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        // Accepts null and dialogs that were never shown.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
