/*
 * Click handler that calls onConfirm on the CouponClaimDialog's callback, which must be set, then
 * passes the dialog to CouponClaimDialog.access$4900.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

final class ClearCouponClickListener implements View.OnClickListener {
    final CouponClaimDialog dialog;


    ClearCouponClickListener(CouponClaimDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.callback.onConfirm();
        CouponClaimDialog.access$4900(dialog);
    }
}
