/*
 * Shows a non-cancelable dialog where the user types a chat text, restoring a saved draft through
 * TimelineChatContentController on creation and saving the text again on submit. The constructor
 * builds everything, show then opens the window with the keyboard, and onClick, wired by the view
 * binder, either just closes or saves the text, hands it and the dialog to the registered
 * listener, then closes. The context must be an Activity, since show and dismiss cast it.
 */
package com.galnera.module.article;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.utils.Utils;

public class ChatDialog {
    EditText mContent;
    TextView mSubmit;

    private AlertDialog dialog;
    private Context mContext;
    private IButtonClickListener buttonClickListener;
    private TimelineChatContentController chatContentController;

    public ChatDialog(Context mContext) {
        this.mContext = mContext;
        initView();
    }

    private void initView() {
        dialog = new AlertDialog.Builder(mContext).create();
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_timeline_chat, null);
        ButterKnife.bind(this, dialogView);

        // Back key and outside taps do not close it; closing is left to onClick or to whoever
        // holds the dialog.
        dialog.setCancelable(false);
        dialog.setView(dialogView);

        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submit is enabled only when the text is not blank and its untrimmed length is 10
                // to 100. Example: two letters padded with nine spaces have length 11 and trim to
                // non-empty, so submit is enabled; ten spaces trim to empty and keep it disabled.
                if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(editable.toString().trim())) {
                    if (editable.length() >= 10 && editable.length() <= 100) {
                        mSubmit.setBackgroundResource(R.color.color_ff6060);
                        mSubmit.setEnabled(true);
                    } else {
                        mSubmit.setBackgroundResource(R.color.color_c0c0c0);
                        mSubmit.setEnabled(false);
                    }
                } else {
                    mSubmit.setBackgroundResource(R.color.color_c0c0c0);
                    mSubmit.setEnabled(false);
                }
            }
        });

        chatContentController = new TimelineChatContentController();
        // Restoring the draft after the watcher is attached lets the watcher set the submit state
        // for it; with no draft the watcher never runs and the button keeps its layout state.
        String content = chatContentController.get();
        if (!TextUtils.isEmpty(content)) {
            mContent.setText(content);
        }
    }

    public ChatDialog show() {
        // Soft input mode is set after show, asking for a visible keyboard and a panned window;
        // the cast needs an Activity context.
        dialog.show();
        ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return this;
    }

    private void dismiss() {
        // 隐藏软键盘
        Utils.HidInput(mContent, (Activity) mContext);
        // Skips dismissal when the dialog is not showing or the Activity is finishing, so a late
        // tap does not dismiss on a closing window.
        if (dialog != null && dialog.isShowing()
                && mContext != null && !((Activity) mContext).isFinishing()) {
            dialog.dismiss();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                // Back closes without saving the current text.
                dismiss();
                break;
            case R.id.tv_submit:
                String content = mContent.getText().toString();
                // The text is saved before the listener runs, and the listener receives the dialog
                // while it is still showing; dismiss follows.
                chatContentController.save(content);
                if (buttonClickListener != null) {
                    buttonClickListener.call(content, dialog);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setButtonClickListener(IButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public interface IButtonClickListener {
        void call(String content, AlertDialog dialog);
    }
}
