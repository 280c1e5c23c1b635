/*
 * Cancel button of a NewUserCouponDialog: marks it handled, dismisses it and reports a
 * click_cancel_1 event.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;

final class NewUserCancelClickListener implements View.OnClickListener {
    final NewUserCouponDialog dialog;


    NewUserCancelClickListener(NewUserCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // handled is set before dismiss(), so it is already true while dismissal runs.
        dialog.handled = true;
        dialog.dismiss();
        EventReporter.reportClick("view_show_newuser_quan", "", "click_cancel_1", CouponRouter.appEntry);
    }
}
