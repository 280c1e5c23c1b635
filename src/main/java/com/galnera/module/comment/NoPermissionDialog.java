/*
 * Wraps an AlertDialog that shows a title and two lines of text about missing permission, with
 * cancel and submit buttons. Views are injected by ButterKnife in the constructor, which must run
 * before the text is set. Both buttons close the dialog, and submit also calls the optional
 * listener first. show and dismiss check the dialog's current state, so repeated calls do nothing.
 */
package com.galnera.module.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnera.R;

public class NoPermissionDialog {
    private AlertDialog dialog;
    private View.OnClickListener submitListener;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content1)
    TextView mTvContent1;
    @Bind(R.id.tv_content2)
    TextView mTvContent2;


    NoPermissionDialog(Context context, NoPermission data){
        dialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_permission, null);
        // Must precede the setText calls, since the text view fields stay null until binding.
        ButterKnife.bind(this, view);
        dialog.setCancelable(true);
        dialog.setView(view);
        mTvTitle.setText(data.title);
        mTvContent1.setText(data.content1);
        mTvContent2.setText(data.content2);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_to_submission})
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismissal, so it sees the dialog still showing.
            case R.id.tv_to_submission:
                if (submitListener != null) {
                    submitListener.onClick(v);
                }
                // falls through: submitting also closes the dialog
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setSubmitListener(View.OnClickListener submitListener) {
        this.submitListener = submitListener;
    }

    public void show() {
        if(dialog != null && !dialog.isShowing())
            dialog.show();
    }
}
