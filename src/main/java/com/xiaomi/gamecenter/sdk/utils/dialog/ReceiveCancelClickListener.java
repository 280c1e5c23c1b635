/*
 * Close button of a ReceiveCouponDialog: dismisses it, calls onCancel on the callback if one is
 * set, marks it received and reports a click_cancel_1 event.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;

final class ReceiveCancelClickListener implements View.OnClickListener {
    final ReceiveCouponDialog dialog;


    ReceiveCancelClickListener(ReceiveCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onCancel();
        }
        // received is what makes the dialog's onDismiss skip its own click_cancel_2 report.
        dialog.received = true;
        EventReporter.reportClick("view_show_newuser_quan_success", "", "click_cancel_1", CouponRouter.appEntry);
    }
}
