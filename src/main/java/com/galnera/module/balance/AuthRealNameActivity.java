/*
 * Collects a name and an ID card number, checks the number against 15- and 18-character ID
 * patterns, asks for confirmation in a dialog and then posts both values to the server. Typing in
 * either field shows or hides that field's clear icon and re-evaluates the submit button, which
 * starts disabled and is enabled only while both trimmed fields are non-empty. A submit tap runs
 * checkParams, then showSubmitDialog, whose commit button calls reqSubmitRealName. On success the
 * screen broadcasts an event, shows a toast and closes.
 */
package com.galnera.module.balance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.RegexUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.user.UserModel;
import com.galnera.widget.CommonAlertDialog;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.galnera.widget.watcher.SimpleTextWatcher;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthRealNameActivity extends BaseActivity {

    TitleBar mTitleBar;
    Button mSubmitBtn;
    EditText mNameEt;
    EditText mIdCardEt;
    ImageView mDeleteIv;
    ImageView mIdCardDeleteIv;

    /**
     * No extras are added, and the screen reads nothing from its Intent.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, AuthRealNameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_auth_real_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    /**
     * Clearing a field with null text fires its watcher, so the clear icon hides and submit is
     * disabled again; IDs not listed fall through with no effect.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (checkParams()) {
                    showSubmitDialog();
                }
                break;
            case R.id.iv_delete:
                mNameEt.setText(null);
                break;
            case R.id.iv_id_card_delete:
                mIdCardEt.setText(null);
                break;
        }
    }

    private void showSubmitDialog() {
        CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.setData(null, getString(R.string.auth_message_name_id_card), null)
                .setButtonString(getString(R.string.cancel), getString(R.string.commit))
                .setItemClickListener(new CommonAlertDialog.OnItemClickListener() {
                    @Override
                    public void itemClick(AlertDialog dialog, int index) {
                        // Index 0 is cancel and 1 is commit, matching the order given to
                        // setButtonString; the values are trimmed again so the request carries the
                        // same strings that checkParams accepted.
                        if (0 == index) {
                            dialog.dismiss();
                        } else if (1 == index) {
                            dialog.dismiss();
                            reqSubmitRealName(
                                    mNameEt.getText().toString().trim(),
                                    mIdCardEt.getText().toString().trim());
                        }
                    }
                });
        dialog.show();
    }

    private void setupViews() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {

            }
        });
        mNameEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Visibility follows the raw text, so a field holding only spaces still shows its
                // clear icon, while afterTextChanged keeps submit disabled because it trims.
                mDeleteIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                handleSubmitButtonEnable();
            }
        });
        mIdCardEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                mIdCardDeleteIv.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                handleSubmitButtonEnable();
            }
        });

        // The watchers react only to later text changes, so the initial disabled state has to be
        // set here.
        mSubmitBtn.setEnabled(false);
    }

    private void handleSubmitButtonEnable() {
        // For example, name "  " and ID "1" give trimmed lengths 0 and 1, so submit stays
        // disabled.
        boolean enable = mNameEt.getText().toString().trim().length() >= 1 &&
                         mIdCardEt.getText().toString().trim().length() >= 1;

        mSubmitBtn.setEnabled(enable);
    }

    private boolean checkParams() {
        // A bad ID shows a format toast, while an empty name returns false without any message;
        // the enable rule on submit normally keeps that second case from being reached.
        String IdCard = mIdCardEt.getText().toString().trim();
        boolean isIdCard = RegexUtils.isIDCard15(IdCard) || RegexUtils.isIDCard18(IdCard);

        String name = mNameEt.getText().toString().trim();
        boolean isName = name.length() >= 1;

        if (!isIdCard) {
            Toasts.showShort(R.string.auth_id_card_format_hint);
        }

        return isName && isIdCard;
    }

    private void reqSubmitRealName(String name, String id) {
        // Runs on an IO thread, delivers on the main thread and is unsubscribed on destroy. Only
        // onNext is overridden, so errors are left to ResponseSubscriber and the screen stays
        // open.
        new UserModel().postRealName(name, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Object>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Object>> response) {
                        // BalanceActivity listens for this action to drop its cached real-name
                        // result and refresh its status label.
                        EventBus.getDefault().post(new Event("com.galnera.actions_withdraw_auth_real_name_success"));
                        Toasts.showShort(getString(R.string.auth_real_name_success));
                        onBackPressed();
                    }
                });
    }
}
