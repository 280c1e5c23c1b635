/*
 * DialogFragment that shows the value of a received coupon with a close button. setCoupon must be
 * called before the dialog is shown, since onCreateDialog reads the coupon once to fill in the
 * amount. The close button goes through ReceiveCancelClickListener, which sets received; onDismiss
 * reports a click_cancel_2 event only while received is still false, as after a back press or
 * outside tap. onConfigurationChanged resizes the background, button and text for the new
 * orientation using the views kept by onCreateDialog.
 */
package com.xiaomi.gamecenter.sdk.utils.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.bean.ActivityInfo2;
import com.galnera.R;
import com.xiaomi.gamecenter.sdk.report.EventReporter;
import com.xiaomi.gamecenter.sdk.utils.CouponRouter;
import com.xiaomi.gamecenter.sdk.utils.DensityUtils;
import com.xiaomi.gamecenter.sdk.utils.LayoutIdUtils;
import com.xiaomi.gamecenter.sdk.utils.ViewIdUtils;

public class ReceiveCouponDialog extends DialogFragment {
    private ActivityInfo2 coupon;
    private TextView receiveButton;
    private TextView couponValue;
    private ImageView couponBg;
    /**
     * Cleared by clearCallback; ReceiveCancelClickListener calls onCancel on it only when it is
     * non-null.
     */
    DialogCallback callback;
    /**
     * Set by ReceiveCancelClickListener; while false, onDismiss treats the dismissal as a
     * click_cancel_2.
     */
    boolean received;

    public final void clearCallback() {
        callback = null;
    }

    public final void setCoupon(ActivityInfo2 coupon) {
        this.coupon = coupon;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            // The views exist only after onCreateDialog, so an orientation change before that is
            // ignored.
            if (couponBg == null || receiveButton == null || couponValue == null) {
                return;
            }
            // A new RelativeLayout.LayoutParams replaces the inflated one, so the background's
            // parent must be a RelativeLayout and any rules or margins from the layout are
            // dropped; landscape fixes the height at 270dp, while portrait below fixes the width
            // at 290dp.
            couponBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getActivity(), 270)));
            ViewGroup.LayoutParams layoutParams = receiveButton.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DensityUtils.dp2px(getActivity(), 80);
            receiveButton.setLayoutParams(layoutParams);
            // This overrides the size 25 that onCreateDialog sets for long values; portrait
            // likewise sets 33.
            couponValue.setTextSize(26);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            if (couponBg == null || receiveButton == null || couponValue == null) {
                return;
            }
            couponBg.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtils.dp2px(getActivity(), 290), ViewGroup.LayoutParams.WRAP_CONTENT));
            ViewGroup.LayoutParams layoutParams = receiveButton.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DensityUtils.dp2px(getActivity(), 100);
            receiveButton.setLayoutParams(layoutParams);
            couponValue.setTextSize(33);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(LayoutIdUtils.getLayoutId(context, "mio_coupon_receive_dialog"), null);
        ImageView close = (ImageView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_close"));
        couponBg = (ImageView) view.findViewById(ViewIdUtils.getViewId(context, "mio_coupon_bg"));
        couponValue = (TextView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_coupon_value"));
        receiveButton = (TextView) view.findViewById(ViewIdUtils.getViewId(context, "mio_tv_receive"));
        if (coupon != null && coupon.couponInfo != null) {
            // amount is divided by 100 as a float, so 1500 becomes 15.0 before being formatted by
            // the payment_receive_coupon string; with no coupon or couponInfo the layout's own
            // text stays.
            couponValue.setText(String.format(context.getResources().getString(R.string.payment_receive_coupon), coupon.couponInfo.amount / 100f));
            // Text longer than 9 characters drops to size 25.
            if (couponValue.getText().length() > 9) {
                couponValue.setTextSize(25);
            }
        }
        AlertDialog alertDialog = builder.create();
        // Window content and layout are set after show(), since the AlertDialog installs its own
        // layout while first showing and would otherwise replace this view.
        alertDialog.show();
        alertDialog.getWindow().setContentView(view);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps close it without the close button, so received stays false
        // and onDismiss reports click_cancel_2.
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        close.setOnClickListener(new ReceiveCancelClickListener(this));
        // The shown event is reported each time onCreateDialog runs.
        EventReporter.reportShow("view_show_newuser_quan_success", CouponRouter.appEntry);
        return alertDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (received) {
            return;
        }
        EventReporter.reportClick("view_show_newuser_quan_success", "", "click_cancel_2", CouponRouter.appEntry);
    }
}
