/*
 * Shows the blocking user-agreement dialog through PriorityManager at priority 1 until the privacy
 * policy is agreed. The registered task reads the agreement state and either reports done(1) or
 * asks to be shown. showDialog checks the state once more, builds a message with two clickable
 * links to protocol pages, and offers agree and disagree buttons. Agreeing calls
 * PrivacyPolicyManager.clearPrivacyState and starts the Umeng and push set-up, while disagreeing
 * finishes all activities. The cancel and dismiss listeners both report done(1).
 */
package com.galnera.pro.module.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.common.launch.PushInitTask;
import com.galnera.common.launch.UmengInitTask;
import com.galnera.component.ActivityManager;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.widget.ProCommonDialog;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 用户协议
 */
public class UserAgreementDialogController {
    private Context mContext;

    private UserAgreementDialogController(Context context) {
        mContext = context;
    }

    public static UserAgreementDialogController newInstance(Context context) {
        return new UserAgreementDialogController(context);
    }

    public void showDialogIfShould() {
        PriorityManager.getInstance().register(new BaseTask<Void>(1) {
            @Override
            public void execute() {
                // just reads isAgreedPolicy right away on the calling thread; subscribeOn only
                // moves the emission, and observeOn delivers the answer on the main thread.
                Observable.just(PrivacyPolicyManager.isAgreedPolicy())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberExtension<Boolean>() {
                            @Override
                            public void onCall(Boolean agreedPolicy) {
                                if (agreedPolicy) {
                                    PriorityManager.getInstance().done(1);
                                } else {
                                    // Requests the turn of priority 1 by number and passes no
                                    // data.
                                    PriorityManager.getInstance().show(1, null);
                                }
                            }
                        });
            }
        }, new Behavior<Void>() {
            @Override
            public void show(Void data) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        // Checked again because the state can change between the task running and the dialog's
        // turn; done(1) is reported here because no dialog will be shown.
        if (PrivacyPolicyManager.isAgreedPolicy()) {
            PriorityManager.getInstance().done(1);
            return;
        }
        // 初始内容
        String registerText = mContext.getResources().getString(R.string.protocol_hx_register);
        String connectLabel = mContext.getResources().getString(R.string.protocol_hx_connect_label);
        String privacyText = mContext.getResources().getString(R.string.protocol_hx_privacy);
        // 点击富文本
        String highLightText = mContext.getString(R.string.agreement_a);
        // The message is highlight + register + connector + privacy, and the span offsets below
        // come from these lengths. Example: lengths 4, 6, 1 and 6 put the register link at [4, 10)
        // and the privacy link at [11, 17).
        String showString = highLightText + registerText + connectLabel + privacyText;

        SpannableString spannableString = new SpannableString(showString);
            int blue = ContextCompat.getColor(mContext, R.color.pro_standard_blue_1f9ce4);

        ClickableSpan clickableSpanRegister = new QMUITouchableSpan(blue, blue, 0, 0) {
            @Override
            public void onSpanClick(View widget) { //点击跳转协议
                ProCommonDialog.applyAnimationsToCurrent(R.style.NoneAnimation);// 屏蔽协议页面跳转动画
                // Opens the protocol page with type 0; the privacy link below uses type 1.
                CommonProtocolActivity.start(mContext, 0);
            }
        };
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the span and text
        // inserted at its end does not; the message is not edited after this.
        spannableString.setSpan(clickableSpanRegister, highLightText.length(), highLightText.length() + registerText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpanPrivacy = new QMUITouchableSpan(blue, blue, 0, 0) {
            @Override
            public void onSpanClick(View widget) { //点击跳转协议
                ProCommonDialog.applyAnimationsToCurrent(R.style.NoneAnimation); // 屏蔽协议页面跳转动画
                CommonProtocolActivity.start(mContext, 1);
            }
        };
        spannableString.setSpan(clickableSpanPrivacy, highLightText.length() + registerText.length() + connectLabel.length(),
                highLightText.length() + registerText.length() + connectLabel.length() + privacyText.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The dialog is not cancelable, does not close on an outside touch and shows no close
        // button, so the user has to pick agree or disagree.
        new ProCommonDialog.Builder(mContext)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setCloseVisibility(View.GONE)
                .setTitleRes(R.string.user_agreement)
                .setMessage(spannableString)
                .setPositiveButton(R.string.i_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order: the privacy state call comes first, then the dismissal, whose
                        // listener reports done(1), and then the Umeng and push start-up.
                        PrivacyPolicyManager.clearPrivacyState();
                        ProCommonDialog.dismissCurrentDialog();
                        UmengInitTask.initUmeng();
                        PushInitTask.initPush();
                    }
                })
                .setNegativeButton(R.string.no_agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog stays open here; all activities are finished 800 ms after the
                        // toast, which leaves the toast time to appear.
                        Toasts.showShort(R.string.exit_hx_app);
                        App.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.getInstance().finishAllActivity();
                            }
                        }, 800);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        PriorityManager.getInstance().done(1);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PriorityManager.getInstance().done(1);
                    }
                })
                .create()
                .showDialog();
    }
}
