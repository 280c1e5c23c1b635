/*
 * Shows an activity window as a DialogFragment. The setters store the activity info and the
 * pay-flow flag before the fragment is shown, and the app entry goes into CouponRouter's static
 * field. onCreateDialog inflates the layout by resource name and hands the big button, ban text
 * and close text to listener objects that receive this fragment and the activity id. It then
 * reports one exposure event.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.bean.ActivityInfo3;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;
import com.xiaomi.gamecenter.sdk.utils.LayoutIdUtils;
import com.xiaomi.gamecenter.sdk.utils.ViewIdUtils;

/**
 * Shows an activity window: the big button opens the activity's page, the ban text stops the
 * window from showing for this activity again, cancel closes it.
 */
public class ActivityWindowDialog extends DialogFragment {
    DialogCallback callback;
    ActivityInfo3 activityInfo;
    /** Whether the window is banned from showing again; saved when the big button is pressed. */
    boolean banned;
    /** Shown from the pay flow: the activity's URL opens directly. */
    boolean directJump;

    public final void clearCallback() {
        callback = null;
    }

    public final void setAppEntry(MiAppEntry appEntry) {
        // Stored statically on CouponRouter rather than on this fragment; the exposure report in
        // onCreateDialog reads it from there.
        CouponRouter.appEntry = appEntry;
    }

    public final void setActivityInfo(ActivityInfo3 activityInfo) {
        this.activityInfo = activityInfo;
    }

    public final void setFromPay(boolean fromPay) {
        directJump = fromPay;
    }

    /** Shows whether the window is banned on banView. */
    static void updateBanState(TextView banView, Activity activity, boolean banned) {
        banView.setSelected(banned);
        // The selected state and the text colour both follow banned, so the view's selector and
        // its colour stay in step.
        banView.setTextColor(banned ? Color.parseColor("#1976D2") : Color.parseColor("#757575"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        Context context = activity;
        // Missing activity info gives an empty id, and the listeners still receive it.
        String activityId = activityInfo == null ? "" : activityInfo.getActivityId();
        View view = LayoutInflater.from(context).inflate(LayoutIdUtils.getLayoutId(context, "mio_activity_window_dialog"), null);
        TextView ban = (TextView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_ban"));
        updateBanState(ban, activity, banned);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is changed, so AlertDialog's own content is
        // already installed when setContentView replaces it with the inflated view.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(ViewIdUtils.getViewId(context, "mio_iv_big_button")).setOnClickListener(new BigButtonClickListener(this, activityId));
        ban.setOnClickListener(new BanClickListener(this, activity, ban, activityId));
        view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_close")).setOnClickListener(new CancelClickListener(this, activityId));
        // Reported each time the dialog is created, including when the fragment rebuilds it.
        EventReporter.reportShow("quan_activity_exposure", CouponRouter.appEntry);
        return alertDialog;
    }
}
