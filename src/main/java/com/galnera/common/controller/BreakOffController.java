/*
 * Shows one confirm-or-cancel dialog that explains why a user action was refused, with the wording
 * chosen by a numeric response code. A process-wide singleton holds the context, optional custom
 * text and the last code. Callers chain setContext and setContent, then call showDialog(code),
 * which picks the title, message and button text and passes on to showDialog(). Before the dialog
 * is built, check hides a SubmitCommentActivity found on top of the activity stack and remembers
 * it. onDismiss finishes that activity, and for code 2004 it opens login and pre-fetches a
 * quick-login token.
 */
package com.galnera.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.ActivityManager;
import com.galnera.component.user.QuickLoginHelperV2;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.UserManager;
import com.galnera.widget.CommonAlertDialog;

public class BreakOffController implements DialogInterface.OnDismissListener {

    /**
     * Created lazily in getInstance with double-checked locking; every field below therefore lasts
     * across calls.
     */
    private static BreakOffController instance;

    /**
     * Must be set before showDialog, since getString, the dialog builder and onDismiss all use it.
     */
    private Context mContext;

    private String mTitle;
    private String mContent;
    private String mButtonText;
    /**
     * Custom title used only for code 2001; it stays until setContent is called again, so a later
     * 2001 dialog reuses it.
     */
    private String mCustomContent;

    private CommonAlertDialog mCommonAlertDialog;
    private BaseActivity mSubmitCommentActivity;


    /**
     * Last code passed to showDialog(int); onDismiss reads it to decide whether to send the user
     * to login.
     */
    private int mCustomResponseCode;


    public static BreakOffController getInstance() {

        if (instance == null) {
            synchronized (BreakOffController.class) {
                if (instance == null) {
                    instance = new BreakOffController();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the singleton so calls can be chained.
     */
    public BreakOffController setContext(Context context) {
        this.mContext = context;
        return instance;
    }

    public BreakOffController setContent(String content) {
        this.mCustomContent = content;
        return instance;
    }

    public void showDialog(int code) {

        // The code is stored before the guard below, so it is updated even when no new dialog is
        // built.
        mCustomResponseCode = code;

        if (mCommonAlertDialog != null && mCommonAlertDialog.isShowing()) {
            return;
        }

        // Default button text; only code 2001 replaces it.
        mButtonText = mContext.getString(R.string.no_net_sure);

        switch (code) {
            // Example: with setContent("x"), code 2001 gives title "x", message p_feedback and
            // button notification_alert_i_know; with empty custom content the title is no_say.
            case 2001:

                mContent = mContext.getString(R.string.p_feedback);

                if (TextUtils.isEmpty(mCustomContent)) {
                    mTitle = mContext.getString(R.string.no_say);
                } else {
                    mTitle = mCustomContent;
                }

                mButtonText = mContext.getString(R.string.notification_alert_i_know);

                break;
            case 2002:
                mTitle = mContext.getString(R.string.not_join_interaction);
                mContent = mContext.getString(R.string.ta_set_not_interaction);
                break;
            case 2003:
                mTitle = mContext.getString(R.string.not_join_follow);
                mContent = mContext.getString(R.string.ta_set_not_follow);
                break;
            case 2004:
                mTitle = mContext.getString(R.string.this_number_seal_off);
                mContent = mContext.getString(R.string.account_number_seal_off_dialog_hint_msg);
                break;
            // Unknown codes get the same wording as 2002.
            default:
                mTitle = mContext.getString(R.string.not_join_interaction);
                mContent = mContext.getString(R.string.ta_set_not_interaction);
        }


        showDialog();

    }

    public void showDialog() {

        // Returns if any ProCommonDialog is already visible, so repeated calls do not stack
        // dialogs; check is skipped in that case too.
        if (ProCommonDialog.isAnyShowing()) {
            return;
        }

        check();

        new ProCommonDialog.Builder(mContext)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(mTitle)
                .setMessage(mContent)
                .setNegativeTextRes(R.string.pro_btn_cancel)
                .setOnDismissListener(this)
                .setPositiveButtonText(mButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The positive button finishes a SubmitCommentActivity sitting second in
                        // the stack, then dismisses, which runs onDismiss.
                        BaseActivity activity = ActivityManager.getInstance().getStackSecondActivity();

                        if (activity instanceof SubmitCommentActivity) {
                            activity.finish();
                        }

                        dialog.dismiss();
                    }
                }).create().showDialog();

    }

    /**
     * Hides a SubmitCommentActivity on top of the stack and keeps a reference so onDismiss can
     * finish it.
     */
    private void check() {
        BaseActivity activity = ActivityManager.getInstance().getStackTopActivity();
        if (activity instanceof SubmitCommentActivity) {
            mSubmitCommentActivity = activity;
            ((SubmitCommentActivity) activity).gone();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog = null;
        }
        if (mCustomResponseCode == 2004) {
            // 账号封印
            UserManager.getInstance().launchLogin((Activity) mContext);
            QuickLoginHelperV2.newInstance().tryPreGetToken(mContext);
        }

        // instanceof also rules out null; the reference is cleared after finishing so a later
        // dismissal does not finish it again.
        if (mSubmitCommentActivity instanceof SubmitCommentActivity) {
            mSubmitCommentActivity.finish();
            mSubmitCommentActivity = null;
        }

    }
}
