/*
 * A loading dialog that shows a progress bar and an optional message label and cannot be cancelled
 * by the user. The setters only store values and return the dialog for chaining. onCreate, which
 * runs when the dialog is first shown, inflates the layout, binds the two views through Butter
 * Knife, applies the window look using the stored dim amount, and then shows the stored message.
 * Because updateLabel runs only from onCreate, values set after that point are not applied to the
 * views. dismissDelayed posts the dismissal onto the progress bar.
 */
package com.galnera.widget.progressdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

import com.galnera.R;
import com.galnera.base.App;

public class HXProgressDialog extends Dialog {

    /**
     * Delay in milliseconds before dismissDelayed closes the dialog.
     */
    private static final int DISMISS_DELAY_MS = 400;

    /**
     * The default of 0 gives no visible dimming, even though onCreate sets FLAG_DIM_BEHIND.
     */
    private float dimAmount = 0;
    private String message;

    @Bind(R.id.tv_label)
    TextView mLabelTv;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar mProgressBar;

    public HXProgressDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Needs the bound views, so it is only valid after ButterKnife.bind in onCreate. A null or
     * empty message uses GONE, so the label takes no layout space.
     */
    private void updateLabel() {
        mLabelTv.setText(message);
        mLabelTv.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void dismissDelayed() {
        // mProgressBar stays null until onCreate binds it, so calling this before the dialog is
        // first shown does nothing and the dialog stays open.
        if (mProgressBar == null) {
            return;
        }
        mProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This check runs when the delayed task fires, not when it is posted, so it sees
                // the activity's state 400 ms later.
                if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) {
                    return;
                }
                dismiss();
            }
        }, DISMISS_DELAY_MS);
    }

    /******************************************************************************************
     *************************************** Set Api ******************************************
     ******************************************************************************************/

    public HXProgressDialog setDimAmount(@FloatRange(from = 0.0f, to = 1.0f) float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public HXProgressDialog setMessageRes(@StringRes int resId) {
        // The string is resolved through the application instance, not through the dialog's own
        // context.
        this.message = App.getInstance().getString(resId);
        return this;
    }

    public HXProgressDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /******************************************************************************************
     ****************************************** Dialog override ******************************************
     ******************************************************************************************/
    public HXProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected HXProgressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_progressdialog_loading);
        // Fills mLabelTv and mProgressBar; both stay null before this call.
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The flag turns on dimming, and params.dimAmount sets its strength. This is read only
            // here, so setDimAmount must be called before the dialog is first shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = dimAmount;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        setCanceledOnTouchOutside(false);
        // Back presses and outside touches cannot close the dialog, so it has to be closed from
        // code, for example through dismissDelayed.
        setCancelable(false);
        // Runs after binding because it writes to the bound label.
        updateLabel();
    }
}
