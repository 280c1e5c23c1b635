/*
 * Close button of an ActivityWindowDialog: dismisses it, then reports a cancel_button click with
 * the dialog's activity id and the listener's own activityId.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;

final class CancelClickListener implements View.OnClickListener {
    final ActivityWindowDialog dialog;
    final String activityId;

    CancelClickListener(ActivityWindowDialog dialog, String activityId) {
        this.dialog = dialog;
        this.activityId = activityId;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // activityInfo is read after dismiss(), so it must be non-null whenever this button is
        // pressed.
        EventReporter.reportActivityClick("quan_activity_exposure", "", "cancel_button",
                dialog.activityInfo.getActivityId(), activityId, CouponRouter.appEntry);
    }
}
