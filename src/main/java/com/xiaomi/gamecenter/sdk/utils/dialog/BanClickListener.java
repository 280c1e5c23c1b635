/*
 * Click handler for the ban toggle of an ActivityWindowDialog: each click flips the dialog's
 * banned flag, redraws the toggle through ActivityWindowDialog.updateBanState and reports a
 * ban_button click with the dialog's activity id and the listener's activityId.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;

final class BanClickListener implements View.OnClickListener {
    final ActivityWindowDialog dialog;
    final Activity activity;
    final TextView banView;
    final String activityId;

    BanClickListener(ActivityWindowDialog dialog, Activity activity, TextView banView, String activityId) {
        this.dialog = dialog;
        this.activity = activity;
        this.banView = banView;
        this.activityId = activityId;
    }

    @Override
    public final void onClick(View v) {
        // The flag flips even when activity is null, so the dialog's state changes while the
        // toggle view and the report are skipped.
        dialog.banned = !dialog.banned;
        if (null == activity) {
            return;
        }
        ActivityWindowDialog.updateBanState(banView, activity, dialog.banned);
        EventReporter.reportActivityClick("quan_activity_exposure", "", "ban_button",
                dialog.activityInfo.getActivityId(), activityId, CouponRouter.appEntry);
    }
}
