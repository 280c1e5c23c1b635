/*
 * Entry points for the SDK's dialogs, each guarded by checkContext so nothing is shown on a null,
 * finishing or destroyed Activity. The coupon, coupon-received and activity-window dialogs are
 * fresh DialogFragments whose callback is cleared, given their data and shown through the
 * activity's FragmentManager under a fixed tag. The login dialog is a plain AlertDialog kept in
 * the static textDialog, so repeated calls reuse one instance; the login confirm and cancel
 * listeners dismiss and clear it, and showLoginDialog rebuilds it when its owning activity is
 * gone.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.bean.ActivityInfo2;
import com.xiaomi.gamecenter.sdk.bean.ActivityInfo3;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;
import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.LayoutIdUtils;
import com.xiaomi.gamecenter.sdk.utils.ViewIdUtils;
import log.Logger;

public class DialogUtils {
    /**
     * The single shared login dialog. While it is non-null, showLoginDialog reuses it. The
     * login confirm and cancel listeners set it back to null, and showLoginDialog drops it when
     * the activity it was built on is gone.
     */
    static AlertDialog textDialog;

    public static void showUserCouponDialog(Activity activity) {
        if (!checkContext(activity)) {
            return;
        }
        NewUserCouponDialog newUserCouponDialog = new NewUserCouponDialog();
        newUserCouponDialog.clearCallback();
        newUserCouponDialog.show(activity.getFragmentManager(), "user_coupon");
    }

    public static void showReceiveCoupon(Activity activity, ActivityInfo2 coupon) {
        if (!checkContext(activity)) {
            return;
        }
        ReceiveCouponDialog receiveCouponDialog = new ReceiveCouponDialog();
        receiveCouponDialog.setCoupon(coupon);
        receiveCouponDialog.clearCallback();
        receiveCouponDialog.show(activity.getFragmentManager(), "receive_coupon");
    }

    public static void showActivityWindow(Activity activity, MiAppEntry appEntry, ActivityInfo3 activityInfo3, boolean fromPay) {
        if (!checkContext(activity)) {
            return;
        }
        // A null activityInfo3 shows nothing and gives no callback or report.
        if (activityInfo3 == null) {
            return;
        }
        ActivityWindowDialog activityWindowDialog = new ActivityWindowDialog();
        activityWindowDialog.clearCallback();
        activityWindowDialog.setAppEntry(appEntry);
        activityWindowDialog.setActivityInfo(activityInfo3);
        activityWindowDialog.setFromPay(fromPay);
        activityWindowDialog.show(activity.getFragmentManager(), "activity_window");
    }

    /**
     * type picks the title: 0 asks whether to continue the purchase, 1 asks to bind an account for
     * payment safety, 2 says binding failed and hides the cancel button; any other value keeps the
     * layout's own title and cancel visibility. callback must be non-null when the context is
     * invalid, since onInvalidContext is called on it without a check.
     */
    public static void showLoginDialog(final Context context, final DialogCallback callback, final MiAppEntry miAppEntry, final int type) {
        if (!checkContext(context)) {
            callback.onInvalidContext();
            return;
        }

        if (textDialog == null) {
            // The shown event is reported only when a new dialog is built, not when the cached one
            // is reused.
            EventReporter.reportShowWithType("view_show_mi_login", String.valueOf(type), miAppEntry);
            Logger.info("DialogUtils", "showTextDialog");
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            View view = LayoutInflater.from(context).inflate(LayoutIdUtils.getLayoutId(context, "mio_text_alert_dialog"), null);
            TextView title = (TextView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_title"));
            TextView confirm = (TextView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_positive"));
            confirm.setText("确定");
            TextView cancel = (TextView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_negative"));
            cancel.setText("取消");
            if (type == 0) {
                title.setText("是否继续购买该商品?");
                cancel.setVisibility(View.VISIBLE);
            } else if (1 == type) {
                title.setText("为保障支付安全，请绑定小米账号");
                cancel.setVisibility(View.VISIBLE);
            } else if (2 == type) {
                title.setText("绑定失败，请切换账号重新绑定");
                cancel.setVisibility(View.GONE);
            }
            textDialog = alertDialogBuilder.create();
            // The content view, gravity and size are applied after show(), since the AlertDialog
            // installs its own layout while first showing and would otherwise replace this view.
            textDialog.show();
            textDialog.getWindow().setContentView(view);
            textDialog.getWindow().setGravity(Gravity.BOTTOM);
            textDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back presses and outside taps cannot close it, so the user ends it only through the
            // two buttons, whose listeners also clear textDialog.
            textDialog.setCancelable(false);
            textDialog.setCanceledOnTouchOutside(false);
            confirm.setOnClickListener(new LoginConfirmClickListener(type, miAppEntry, callback));
            cancel.setOnClickListener(new LoginCancelClickListener(type, miAppEntry, callback));
        } else {
            // Walks the ContextWrapper chain down to the Activity the cached dialog was built on;
            // a context that is not a wrapper, or a null base, ends the walk and is checked as it
            // is.
            Context owner = textDialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) {
                owner = ((ContextWrapper) owner).getBaseContext();
            }
            if (!checkContext(owner)) {
                // Drops the stale dialog and calls again, which now takes the build branch, so the
                // recursion goes only one level deep.
                textDialog = null;
                showLoginDialog(context, callback, miAppEntry, type);
                return;
            }
            // A reused dialog keeps the callback, type and entry it was built with; the arguments
            // of this call are not applied to it.
            if (!textDialog.isShowing()) {
                textDialog.show();
            }
        }
    }

    /**
     * Returns false for null and for an Activity that is finishing or destroyed; any other
     * context, such as an Application context, passes.
     */
    private static boolean checkContext(Context context) {
        Logger.debug("DialogUtils", "checkContext " + context);
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Logger.debug("DialogUtils", "isFinishing " + activity.isFinishing());
            if (activity.isFinishing()) {
                return false;
            }
            Logger.debug("DialogUtils", "isDestroyed " + activity.isDestroyed());
            if (activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }
}
