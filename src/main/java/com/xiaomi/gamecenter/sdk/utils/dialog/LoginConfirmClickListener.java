/*
 * Confirm button of the shared login dialog: reports click_confirm with the dialog type, calls
 * onConfirm on the callback if there is one, then dismisses DialogUtils.textDialog.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.report.EventReporter;

final class LoginConfirmClickListener implements View.OnClickListener {
    final int type;
    final MiAppEntry miAppEntry;
    final DialogCallback callback;

    LoginConfirmClickListener(int type, MiAppEntry miAppEntry, DialogCallback callback) {
        this.type = type;
        this.miAppEntry = miAppEntry;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        EventReporter.reportClick("view_show_mi_login", String.valueOf(type), "click_confirm", miAppEntry);
        if (callback != null) {
            callback.onConfirm();
        }
        DialogUtils.textDialog.dismiss();
        // Clearing the static makes the next showLoginDialog build a new dialog instead of reusing
        // this dismissed one.
        DialogUtils.textDialog = null;
    }
}
