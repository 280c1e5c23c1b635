/*
 * Confirm button of a NewUserCouponDialog: dismisses it, marks it handled, asks CouponRouter to
 * claim the new-user coupon for the dialog's activity, and reports a click_confirm event.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;

final class NewUserConfirmClickListener implements View.OnClickListener {
    final NewUserCouponDialog dialog;


    NewUserConfirmClickListener(NewUserCouponDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.handled = true;
        CouponRouter.receiveNewUserCoupon(dialog.getActivity());
        EventReporter.reportClick("view_show_newuser_quan", "", "click_confirm", CouponRouter.appEntry);
    }
}
