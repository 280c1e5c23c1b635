/*
 * Handles the main button of an ActivityWindowDialog: it opens the activity's jump URL, stores the
 * activity id when the user has toggled ban on, reports a big_button click and closes the dialog.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.view.View;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;
import com.xiaomi.gamecenter.sdk.utils.JumpUtils;
import com.xiaomi.gamecenter.sdk.utils.PreferenceUtils;

final class BigButtonClickListener implements View.OnClickListener {
    final ActivityWindowDialog dialog;
    final String activityId;

    BigButtonClickListener(ActivityWindowDialog dialog, String activityId) {
        this.dialog = dialog;
        this.activityId = activityId;
    }

    @Override
    public final void onClick(View v) {
        if (dialog.getActivity() == null) {
            return;
        }
        // With no activityInfo nothing happens, not even dismissal.
        if (dialog.activityInfo != null) {
            // Jump type 0 always opens something, through JumpUtils.openUrl when directJump is
            // true or CouponRouter.openPage otherwise; any other type opens a page only when
            // directJump is false, so with directJump true the click just reports and closes.
            if (dialog.activityInfo.getJumpType() == 0) {
                if (dialog.directJump) {
                    JumpUtils.openUrl(dialog.activityInfo.getJumpUrl(), dialog.getActivity());
                } else {
                    CouponRouter.openPage(dialog.getActivity(), dialog.activityInfo.getJumpUrl());
                }
            } else {
                if (!dialog.directJump) {
                    CouponRouter.openPage(dialog.getActivity(), dialog.activityInfo.getJumpUrl());
                }
            }
            // The id is stored under activity_window_activity_id only while banned is true; an
            // unbanned click leaves any stored value as it is.
            if (dialog.banned) {
                PreferenceUtils.put(dialog.getActivity(), "activity_window_activity_id", dialog.activityInfo.getActivityId());
            }
            EventReporter.reportActivityClick("quan_activity_exposure", "", "big_button",
                    dialog.activityInfo.getActivityId(), activityId, CouponRouter.appEntry);
            dialog.dismiss();
        }
    }
}
