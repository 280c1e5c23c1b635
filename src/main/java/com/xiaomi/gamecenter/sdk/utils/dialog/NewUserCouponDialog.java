/*
 * Offers the new-user coupon as a DialogFragment. onCreateDialog inflates the layout by resource
 * name, hands confirm and cancel to listener objects holding this fragment, and reports a show
 * event. When the dialog is dismissed, onDismiss reports a cancel click only while handled is
 * still false.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;
import com.xiaomi.gamecenter.sdk.utils.LayoutIdUtils;
import com.xiaomi.gamecenter.sdk.utils.ViewIdUtils;

/**
 * Offers the new-user coupon: confirm claims it, cancel closes the offer.
 */
public class NewUserCouponDialog extends DialogFragment {
    DialogCallback callback;
    /** Set by the confirm and cancel listeners, so that onDismiss skips its own cancel report. */
    boolean handled;

    public final void clearCallback() {
        callback = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        View view = LayoutInflater.from(context).inflate(LayoutIdUtils.getLayoutId(context, "mio_new_user_coupon_dialog"), null);
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window is changed, so setContentView replaces the
        // dialog's own installed content.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_positive")).setOnClickListener(new NewUserConfirmClickListener(this));
        view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_negative")).setOnClickListener(new NewUserCancelClickListener(this));
        EventReporter.reportShow("view_show_newuser_quan", CouponRouter.appEntry);
        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Uses the show event's name and the click_cancel_2 label, so a dismissal that is not
        // marked handled, such as a back press, still counts as a cancel.
        if (!handled) {
            EventReporter.reportClick("view_show_newuser_quan", "", "click_cancel_2", CouponRouter.appEntry);
        }
    }
}
