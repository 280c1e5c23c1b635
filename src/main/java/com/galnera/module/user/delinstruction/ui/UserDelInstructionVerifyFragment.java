/*
 * Runs a verification screen that shows the username and a masked mobile number, keeps a 60-second
 * resend countdown, and checks a six-character code with the server. onViewCreated calls
 * setupViews, which wires the title bar, the resend hint and the code input, then either starts
 * the countdown or enables resend. The codeAlreadySent and bypassVerification flags are read while
 * the view is being set up, so they must be set before that to take effect. With bypass on, code
 * completion and resend skip the network entirely. A successful check hides the keyboard and asks
 * the host UserDelInstructionActivity to refresh its fragment.
 */
package com.galnera.module.user.delinstruction.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import androidx.annotation.Nullable;

import subscriber.ClickConsumer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.countdown.CountdownHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.user.delinstruction.VerificationCodeView;
import com.galnera.module.user.delinstruction.datarepo.UserDelInstructionDataRepo;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import subscriber.HttpSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserDelInstructionVerifyFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    TitleBar mTitleBar;
    @Bind(R.id.tv_countdown_get_code_hint)
    TextView mCountdownGetCodeHint;
    @Bind(R.id.tv_username)
    TextView mUserName;
    @Bind(R.id.tv_mobile)
    TextView mMobile;
    @Bind(R.id.verification_code_view)
    VerificationCodeView mVerificationCodeView;

    /**
     * This is the length of each countdown and also the number shown in the hint before the first
     * tick arrives.
     */
    private static final int COUNTDOWN_SECONDS = 60;

    /**
     * Holds the running countdown so that a restart or a completed code entry can stop it.
     */
    private Subscription countdownSubscription;
    /**
     * Gates the hint's click handler: false while a countdown runs, true after enableResend.
     */
    private boolean canResend;
    private HXProgressDialog progressDialog;
    /**
     * Holds the last code the server accepted. onComplete ignores a repeat of it, and emptying the
     * watched input box clears it.
     */
    private String verifiedCode;
    /**
     * Read only in setupViews: true skips the initial countdown and shows the resend prompt at
     * once.
     */
    private boolean codeAlreadySent;
    /**
     * When true, a completed entry counts as success without a server call, and resend only
     * restarts the countdown.
     */
    private boolean bypassVerification;


    /**
     * Shows the starting value straight away and restores the size and color that enableResend
     * changes to its prompt style.
     */
    private void showCountdownHint() {
        String text = String.format(getString(R.string.auth_countdown_get_code), COUNTDOWN_SECONDS);
        mCountdownGetCodeHint.setText(text);
        mCountdownGetCodeHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mCountdownGetCodeHint.setTextColor(ColorUtils.getColor(getActivity(), R.color.dn_assist_text_9));
    }

    private void setupViews() {
        mTitleBar.setTitleText(R.string.identity_affirm);
        mUserName.setText(UserManager.getInstance().getUsername());
        String mobile = UserManager.getInstance().getMobile();
        // Mask the middle four digits of the phone number
        String maskedMobile = mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        // For example, 13812345678 is shown as 138****5678. A value without eleven consecutive
        // digits is shown unchanged.
        mMobile.setText(maskedMobile);
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back is handed to the host only when it is a UserDelInstructionActivity; in any
                // other host the left button does nothing.
                if (getActivity() instanceof UserDelInstructionActivity) {
                    ((UserDelInstructionActivity) getActivity()).handleBack();
                }
            }

            @Override
            public void onRightClick() {

            }
        });
        // Taps during a countdown are ignored because canResend is false until enableResend runs.
        ViewClickUtils.debouncedClicks(mCountdownGetCodeHint).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void v) {
                if (canResend) {
                    sendVerifyCode();
                }
            }
        });
        // Only the box returned by getEndEditText is watched. Emptying it clears verifiedCode, so
        // the same code is sent to the server again after it is re-entered.
        TextView endTextView = mVerificationCodeView.getEndEditText();
        if (endTextView != null) {
            endTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(s)) {
                        verifiedCode = null;
                    }
                }
            });
        }
        mVerificationCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // Skips a code the server has already accepted, so a second completion with the
                // same content makes no second request.
                if (!TextUtils.isEmpty(verifiedCode) && content.equals(verifiedCode)) {
                    return;
                }
                // Any completed entry stops the countdown and turns the hint into a resend prompt,
                // even when the code is later rejected here or by the server.
                cancelCountdown();
                enableResend();
                if (bypassVerification) {
                    onVerificationSuccess();
                    return;
                }
                // Only six-character codes reach the server. Shorter or empty input returns
                // quietly, after the countdown has already been stopped.
                if (TextUtils.isEmpty(content) || content.length() != 6) {
                    return;
                }
                // The request runs on the io scheduler and delivers on the main thread. It is
                // unsubscribed when the fragment's view is destroyed, so its callbacks do not
                // arrive after the views are cleared.
                UserDelInstructionDataRepo.newInstance().reqValidateCaptcha(content)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                            @Override
                            public void onSuccess(Response<HttpResponse<Object>> response) {
                                if (response != null && response.body() != null) {
                                    // A missing body or a false success flag leaves the screen
                                    // unchanged; verifiedCode is recorded only on success.
                                    if (response.body().success) {
                                        ToastHelper.showShortRes(R.string.status_verify_success);
                                        verifiedCode = content;
                                        onVerificationSuccess();
                                    }
                                }
                            }
                        });

            }
        });
        // Sets the initial hint state: if a code was already sent, the user may resend at once
        // instead of waiting out a new countdown.
        if (codeAlreadySent) {
            enableResend();
        } else {
            startCountdown();
        }
    }

    /**
     * Creates the fragment with the given bundle attached as its arguments.
     */
    public static UserDelInstructionVerifyFragment newInstance(Bundle bundle) {
        UserDelInstructionVerifyFragment fragment = new UserDelInstructionVerifyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides the keyboard, then hands off to the host's refreshFragment. Outside
     * UserDelInstructionActivity, only the keyboard is hidden.
     */
    private void onVerificationSuccess() {
        KeyboardUtils.hideSoftInput(getActivity());
        if (getActivity() instanceof UserDelInstructionActivity) {
            ((UserDelInstructionActivity) getActivity()).refreshFragment();
        }
    }

    /**
     * In bypass mode no request is made and the countdown simply restarts. Otherwise the progress
     * dialog appears on subscribe and is dismissed on completion, error or unsubscribe. The
     * countdown restarts only when the server reports success, so a failed request leaves resend
     * enabled.
     */
    private void sendVerifyCode() {
        if (bypassVerification) {
            startCountdown();
            return;
        }
        UserDelInstructionDataRepo.newInstance().reqUserDelCaptcha()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showProgressDialog();
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        dismissProgressDialog();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissProgressDialog();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        dismissProgressDialog();
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Object>> ret) {
                        if (ret != null && ret.body() != null) {
                            if (ret.body().success) {
                                startCountdown();
                            }
                        }
                    }
                });
    }

    /**
     * Turns resend off and replaces any running countdown, so two calls do not leave two timers
     * updating the hint.
     */
    private void startCountdown() {
        canResend = false;
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        // showCountdownHint runs when the countdown is subscribed, and each emitted value replaces
        // the hint text. The final observeOn puts ticks and completion on the main thread, where
        // the view can be changed, and completion re-enables resend.
        countdownSubscription = CountdownHelper.createCountdown(COUNTDOWN_SECONDS)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showCountdownHint();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        enableResend();
                    }
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long countdown) {
                        String text = String.format(getString(R.string.auth_countdown_get_code), countdown);
                        mCountdownGetCodeHint.setText(text);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Puts the hint into its tappable prompt state. This runs when a countdown ends and after
     * every completed code entry.
     */
    private void enableResend() {
        canResend = true;
        mCountdownGetCodeHint.setText(R.string.get_verify_code_again);
        mCountdownGetCodeHint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mCountdownGetCodeHint.setTextColor(ColorUtils.getColor(getActivity(), R.color.dn_content_4));
    }

    /**
     * Stops the countdown without re-enabling resend, which is why the only caller follows it with
     * enableResend.
     */
    private void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
    }

    /**
     * Does nothing when the dialog was never created or is already hidden. This matters because
     * several stream callbacks may call it for the same request.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Takes effect only if called before the view is created, since setupViews reads the flag
     * once.
     */
    public void setCodeAlreadySent(boolean alreadySent) {
        codeAlreadySent = alreadySent;
    }

    public void setBypassVerification(boolean bypassVerification) {
        this.bypassVerification = bypassVerification;
    }

    /**
     * Creates the dialog on first use and reuses that same instance afterwards.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new HXProgressDialog(getActivity());
        }
        progressDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_del_instruction_verify;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews touches the bound views, so it runs after the superclass's onViewCreated.
        setupViews();
    }

}
