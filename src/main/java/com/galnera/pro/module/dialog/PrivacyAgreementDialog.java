/*
 * Shows the user and privacy agreement dialog under priority slot 10 of PriorityManager.
 * checkAndShow registers a task whose execute evaluates the skip check. It then switches to the
 * main thread and either releases slot 10 or calls show(10, null). The Behavior then runs
 * showAgreementDialog. That method checks again and builds a dialog that cannot be canceled: its
 * message has two tappable links and it offers agree and disagree buttons. Agreeing updates the
 * stored privacy state, dismisses the dialog and starts Umeng and push. Disagreeing shows a toast
 * and exits the app. The dismiss and cancel listeners release slot 10.
 */
package com.galnera.pro.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ToastHelper;
import com.galnera.common.launch.UmengInitTask;
import com.galnera.common.launch.PushInitTask;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.widget.ProCommonDialog;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import app.activity.ActivityManager2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import subscriber.ClickConsumer;

public class PrivacyAgreementDialog {

    /**
     * Used for string and color resources, the protocol links and the dialog builder.
     */
    private Context mContext;

    private PrivacyAgreementDialog(Context context) {
        this.mContext = context;
    }

    public static PrivacyAgreementDialog create(Context context) {
        return new PrivacyAgreementDialog(context);
    }

    private void showAgreementDialog() {
        // Checked again at show time, because the state may have changed after execute ran. A skip
        // here releases slot 10 without building anything.
        if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            // 用户已经确认过不显示
            PriorityManager.getInstance().done(10);
            return;
        }

        // 隐私政策
        String strRegisterProt = mContext.getResources().getString(R.string.protocol_hx_register);
        String strConnector = mContext.getResources().getString(R.string.protocol_hx_connect_label);
        String strPrivacyProt = mContext.getResources().getString(R.string.protocol_hx_privacy);
        String tips = mContext.getString(R.string.agreement_a);
        // The message is laid out as tips, register protocol, connector, privacy protocol. With
        // lengths 10, 6, 1 and 6, the register span covers [10,16) and the privacy span covers
        // [17,23).
        SpannableString spannableString = new SpannableString(tips + strRegisterProt + strConnector + strPrivacyProt);

        int pressTextColor = ContextCompat.getColor(mContext, R.color.pro_standard_blue_1f9ce4);
        int pressBgColor = pressTextColor;
        QMUITouchableSpan registerClickSpan = new QMUITouchableSpan(pressTextColor, pressBgColor, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                ProCommonDialog.applyAnimationsToCurrent(R.style.NoneAnimation);
                // The register span opens protocol page 0, and the privacy span below opens page
                // 1.
                CommonProtocolActivity.start(mContext, 0);
            }
        };
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span, while
        // text inserted at its end does not.
        spannableString.setSpan(registerClickSpan, tips.length(), tips.length() + strRegisterProt.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        QMUITouchableSpan privacyClickSpan = new QMUITouchableSpan(pressTextColor, pressBgColor, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                ProCommonDialog.applyAnimationsToCurrent(R.style.NoneAnimation);
                CommonProtocolActivity.start(mContext, 1);
            }
        };
        // The start skips the connector, so the connector text between the two links stays plain.
        spannableString.setSpan(privacyClickSpan, tips.length() + strRegisterProt.length() + strConnector.length(),
                tips.length() + strRegisterProt.length() + strConnector.length() + strPrivacyProt.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        new ProCommonDialog.Builder(mContext)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContentGravity(8)
                .setTitleRes(R.string.user_agreement)
                .setMessage(spannableString)
                .setPositiveButton(R.string.i_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Umeng and push are started only on this path, after the privacy state is
                        // updated. Dismissing fires onDismiss, which releases slot 10.
                        PrivacyPolicyManager.clearPrivacyState();
                        ProCommonDialog.dismissCurrentDialog();

                        UmengInitTask.initUmeng();
                        PushInitTask.initPush();

                    }
                })
                .setNegativeButton(R.string.no_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not dismissed. The 800 ms delay gives the toast time to
                        // appear before exitApp runs.
                        ToastHelper.showShortRes(R.string.exit_hx_app);
                        App.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager2.getInstance().exitApp();
                            }
                        }, 800);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // A cancel on Android also dismisses, so this listener and onDismiss can
                        // both call done(10) for one dialog.
                        PriorityManager.getInstance().done(10);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PriorityManager.getInstance().done(10);
                    }
                })
                .create()
                .showDialog();
    }

    public void checkAndShow() {
        PriorityManager.getInstance().register(new BaseTask<Void>(10) {
            @Override
            public void execute() {
                // Observable.just evaluates its argument right away on the thread that runs
                // execute. subscribeOn(io) does not move that check; only delivery moves to the
                // main thread.
                Observable.just(PrivacyPolicyManager.shouldSkipPrivacyDialog())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ClickConsumer<Boolean>() {
                            @Override
                            public void accept(Boolean shouldSkip) {
                                // Skipping releases priority 10 without showing anything.
                                // Otherwise show(10, null) hands control to show.
                                if (shouldSkip) {
                                    PriorityManager.getInstance().done(10);
                                } else {
                                    PriorityManager.getInstance().show(10, null);
                                }
                            }
                        });
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void t) {
                showAgreementDialog();
            }
        });
    }

}
