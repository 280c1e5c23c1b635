/*
 * Lets the user withdraw part of a balance to a WeChat account and switch which account is bound.
 * onCreate reads the cash passed by launchActivity, wires the amount field and title bar, then
 * requests the bound nickname and the current balance. The balance response overwrites
 * mAvailableCash, which the amount watcher compares against to enable submit. Submitting posts the
 * amount behind a progress dialog and, on success, shows a dialog whose dismissal posts a
 * withdraw-success event on the EventBus and closes the screen. Switching accounts runs a WeChat
 * login, binds or checks the returned identity, then reloads the nickname.
 */
package com.galnera.module.balance.withdraw;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.auth.galnera.WeixinAuthHelper;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BalanceEntity;
import com.galnera.component.net.model.BindInfoData;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.balance.BalanceModel;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.progressdialog.HXProgressDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class WithDrawActivity extends BaseActivity {

    /**
     * The binder writes these fields directly through target, which is why they are not private;
     * they are null until bind runs and again after unbind.
     */
    TitleBar mTitleBar;
    TextView mWXNicknameTv;
    ImageView mDeleteIv;
    EditText mAmountEt;
    TextView mAvailableCashTv;
    Button mSubmitWithdrawBtn;
    TextView mDescriptionTv;
    LinearLayout mChangeWXAccountLl;

    /**
     * Upper limit for a valid amount; it starts as the launch extra and is replaced once the
     * balance request returns an income_balance that parses.
     */
    private float  mAvailableCash;
    /**
     * Created on the first submit and reused for later ones.
     */
    private HXProgressDialog mProgressDialog;

    /**
     * The extra key must match the one parseArguments reads; cash only seeds the display until the
     * server balance arrives.
     */
    public static void launchActivity(Context context, float cash) {
        Intent intent = new Intent(context, WithDrawActivity.class);
        intent.putExtra("com.galnera.arg_number", cash);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupViews, which shows mAvailableCash immediately.
        parseArguments();
        setupViews();
        reqGetWXNickname();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_wechat;
    }

    /**
     * Without an intent the field keeps its default 0, and since no amount is both at least 20 and
     * at most 0, submit stays disabled until the balance request updates it.
     */
    private void parseArguments() {
        if (getIntent() == null) {
            return;
        }
        mAvailableCash = getIntent().getFloatExtra("com.galnera.arg_number", 0f);
    }

    private void reqGetWXNickname() {
        WeixinAuthHelper model = new WeixinAuthHelper();
        // A nickname shows the change-account row and an error hides it, so switching accounts is
        // offered only after a nickname loads.
        model.fetchWeixinNickname(this)
                .subscribe(new ResponseSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        mWXNicknameTv.setText(s);
                        mChangeWXAccountLl.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mChangeWXAccountLl.setVisibility(View.GONE);
                    }
                });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_withdraw:
                // checkParams returns true, so the range check that counts is the submit button's
                // enabled state set by the amount watcher; a parse failure is only logged and
                // nothing is sent.
                if (checkParams()) {
                    try {
                        reqSubmitWithDraw(Float.parseFloat(mAmountEt.getText().toString().trim()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_delete:
                // Clearing the text fires the watcher, which hides this icon and disables submit
                // because the empty string fails to parse.
                mAmountEt.setText(null);
                break;
            case R.id.ll_change_wx:
                reqWXAuth();
                break;
        }
    }

    private void setupViews() {
        mAmountEt.setTextColor(ViewUtils.getColor(this, R.color.dn_number_16));
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amount = s.toString();
                mDeleteIv.setVisibility(TextUtils.isEmpty(amount) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Trimming to two decimals edits s, which makes Android call this watcher
                    // again for that change; the outer call then parses the already shortened
                    // text.
                    formatAmountEditable(s);
                    String amountText = s.toString().trim();
                    float amount = Float.parseFloat(amountText);
                    // Enabled only for amounts from 20 up to mAvailableCash inclusive: with 50
                    // available, 19.99 and 50.01 disable submit while 20 and 50 enable it.
                    mSubmitWithdrawBtn.setEnabled(amount >= 20.0F && amount <= mAvailableCash);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    mSubmitWithdrawBtn.setEnabled(false);
                }
            }
        });

        mDeleteIv.setVisibility(View.GONE);
        mSubmitWithdrawBtn.setEnabled(false);
        showDescription(String.valueOf(mAvailableCash));
        reqGetAvailableCash();
    }

    private void formatAmountEditable(Editable s) {
        if (s == null) {
            return;
        }
        try {
            String amountText = s.toString().trim();
            if (TextUtils.isEmpty(amountText)) {
                return;
            }
            int offset = amountText.indexOf('.');
            // offset >= 0 说明存在小数点
            if (offset >= 0) {
                // 判断小数点后两位是否存在如果存在则判断是否需要删除一位
                if (offset < amountText.length() - 1 - 2) {
                    // A leading point followed by more than two digits, such as .123, clears the
                    // whole field instead of trimming it.
                    if (offset == 0) {
                        s.clear();
                    } else {
                        s.delete(offset + 3, amountText.length());
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both labels receive the same string as given, so they show it even when it did not parse as
     * a number.
     */
    private void showDescription(String availableCash) {
        mAvailableCashTv.setText(String.format(getString(R.string.withdraw_available_cash), availableCash));
        mDescriptionTv.setText(getString(R.string.copy_writer, availableCash));
    }

    private void reqGetAvailableCash() {
        BalanceModel model = new BalanceModel();
        // Runs the call on the io scheduler, delivers on the main thread and stops delivery once
        // the activity is destroyed, so the callback can touch views.
        model.getBalanceData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<BalanceEntity>>>() {
                    @Override
                    public void call(Response<HttpResponse<BalanceEntity>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            BalanceEntity data = response.body().data;
                            try {
                                // A non-numeric income_balance leaves the previous limit in place,
                                // while the next line still displays the raw string.
                                mAvailableCash = Float.parseFloat(data.income_balance);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            showDescription(data.income_balance);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }


    private void reqSubmitWithDraw(float amount) {
        WithDrawModel model = new WithDrawModel();
        // The progress dialog is shown when the request is subscribed and dismissed on completion
        // or on error.
        model.postSubmitWithDraw(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mProgressDialog == null) {
                            mProgressDialog = new HXProgressDialog(WithDrawActivity.this).setDimAmount(0.5F);
                        }
                        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
                            mProgressDialog.show();
                        }
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                })
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // Any delivered response counts as success; the body is not inspected.
                        showSuccessAlertDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(getString(R.string.withdraw_error_msg));
                    }
                });
    }

    /**
     * With the close button hidden, the positive button dismisses the dialog and so triggers the
     * dismiss listener below.
     */
    private void showSuccessAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.withdraw_alert_msg))
                .setCloseBtnVisible(false)
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                KeyboardUtils.hideSoftInput(WithDrawActivity.this);
                EventBus.getDefault().post(new Event("com.galnera.action.withdraw.success"));
                // Skips finish when the activity is already closing.
                if (!isFinishing()) {
                    finish();
                }
            }
        });

        dialog.show();
    }

    private boolean checkParams() {
        return true;
    }

    private void reqWXAuth() {
        // The profile map from the callback supplies openid, access_token and unionid; a null map
        // or an exception thrown while starting the bind lands in the catch and shows the same
        // auth-failure toast as onError and onCancel.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    String openid = map.get("openid");
                    String accessToken = map.get("access_token");
                    String unionId = map.get("unionid");
                    reqChangeBoundWXAccount(openid, accessToken, unionId);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toasts.showShort(getString(R.string.fail_auth_wx_message));
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toasts.showShort(getString(R.string.fail_auth_wx_message));
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toasts.showShort(getString(R.string.fail_auth_wx_message));
            }
        });
    }

    /**
     * Chains two requests: the current bind info is fetched first and passed with the new WeChat
     * identity to bindOrCheckWeixin; only a true result refreshes the nickname, and every failure
     * path shows the same bind-failure toast.
     */
    private void reqChangeBoundWXAccount(final String openId, final String accessToken, final String unionId) {
        final WeixinAuthHelper authModel = new WeixinAuthHelper();
        authModel.fetchWeixinBindInfo(this)
                .subscribe(new ResponseSubscriber<BindInfoData.BindInfo>() {
                    @Override
                    public void onNext(BindInfoData.BindInfo bindInfo) {
                        authModel.bindOrCheckWeixin(WithDrawActivity.this, bindInfo, openId, accessToken, unionId)
                                .subscribe(new ResponseSubscriber<Boolean>() {
                                    @Override
                                    public void onNext(Boolean isBound) {
                                        if (isBound) {
                                            reqGetCurrentWXBindInfo();
                                        } else {
                                            Toasts.showShort(getString(R.string.fail_get_bind_message));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        Toasts.showShort(getString(R.string.fail_get_bind_message));
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toasts.showShort(getString(R.string.fail_get_bind_message));
                    }
                });
    }

    /**
     * A null bind info clears the nickname; errors are only logged and leave the shown nickname
     * unchanged.
     */
    private void reqGetCurrentWXBindInfo() {
        WeixinAuthHelper authModel = new WeixinAuthHelper();
        authModel.fetchWeixinBindInfo(this)
                .subscribe(new Action1<BindInfoData.BindInfo>() {
                    @Override
                    public void call(BindInfoData.BindInfo bindInfo) {
                        if (bindInfo == null) {
                            mWXNicknameTv.setText(null);
                        } else {
                            mWXNicknameTv.setText(bindInfo.nickname);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
