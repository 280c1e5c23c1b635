/*
 * Lets the user redeem an activation code for membership from a tab page, and shows the service
 * agreement link under the input. On a button click, `submitActivationCode` checks the trimmed
 * input and the network, then sends the code through `UserRepository` on an IO thread and handles
 * the reply on the main thread. Success or failure each resets the button label, shows a dialog
 * and posts an `EventBus` event for other screens. `onViewCreated` builds the clickable notice
 * text and must run before any click listener is bound, since `bindListeners` is called at its
 * end.
 */
package com.galnera.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.annotation.Nullable;

import subscriber.ClickConsumer;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseVBFragment;
import com.galnera.common.HtmlShowActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.User;
import com.galnera.databinding.FragmentActivationCodeMemberBinding;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.profile.datarepo.UserRepository;
import com.galnera.pro.module.main.optional.TabTitleProvider;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.endpoints.ApiEndpoints;

import app.route.EventMessage;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

import subscriber.HttpSubscriber;

/**
 * Supplies its own tab title through `TabTitleProvider`, so a tab host can label it without
 * knowing the concrete class.
 */
public class ActivationCodeMemberFragment extends BaseVBFragment<FragmentActivationCodeMemberBinding> implements TabTitleProvider {
    /**
     * Trims before both the emptiness check and the request, so an input of only spaces counts as
     * empty and " AB12 " is sent as "AB12".
     */
    private void submitActivationCode() {
        if (getBinding().editText.getText() != null && !TextUtils.isEmpty(getBinding().editText.getText().toString().trim())) {
            // Checked before the label change, so an offline tap leaves the button text untouched.
            if (!NetworkUtils.isConnected()) {
                ToastHelper.showShortRes(R.string.generic_check);
                return;
            }
            // The label stays "activating" until `onSuccess` or `onError` sets it back.
            getBinding().button.setText(R.string.activating);
            // `bindUntilEvent(DESTROY_VIEW)` unsubscribes when the view is torn down, so neither
            // callback runs against a binding that no longer exists.
            new UserRepository().submitCodes(getBinding().editText.getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<User>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<User>> response) {
                            // A null response, a null body or `success == false` ends here with no
                            // dialog and no event posted.
                            if (response == null || response.body() == null || !response.body().success) {
                                return;
                            }
                            // Clearing the field stops the same code from being submitted again by
                            // a second tap.
                            getBinding().button.setText(R.string.activation_code_txt);
                            getBinding().editText.setText(null);
                            showSuccessDialog(response.body().data.message);
                            // Listeners match on this action string, so it must stay identical to
                            // the string they register for.
                            EventMessage message = new EventMessage("com.galnera.actions_activation_vip_success");
                            EventBus.getDefault().post(message);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base handler runs first; the dialog is shown only when the
                            // throwable carries a non-empty message, but the label reset and the
                            // fail event happen in every error case.
                            super.onError(e);
                            if (!TextUtils.isEmpty(e.getMessage())) {
                                showFailureDialog(e.getMessage());
                            }
                            getBinding().button.setText(R.string.activation_code_txt);
                            EventMessage message = new EventMessage("com.galnera.actions_activation_vip_fail");
                            EventBus.getDefault().post(message);
                        }
                    });
        } else {
            // Reached when the field is null, empty or only whitespace.
            ToastHelper.showShortText(getString(R.string.msg_pls_input_activation_code));
        }
    }

    /**
     * Stores `origin` in the arguments Bundle under "com.galnera.arg_origin", so the value
     * survives fragment recreation.
     */
    public static ActivationCodeMemberFragment newInstance(int origin) {
        ActivationCodeMemberFragment activationCodeMemberFragment = new ActivationCodeMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_origin",origin);
        activationCodeMemberFragment.setArguments(bundle);
        return activationCodeMemberFragment;
    }

    /**
     * Both click streams are subscribed without lifecycle binding here.
     */
    private void bindListeners() {
        ViewClickUtils.clicks(getBinding().editText)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        // Re-enables focus and the cursor each time the field is tapped.
                        getBinding().editText.setFocusable(true);
                        getBinding().editText.setCursorVisible(true);
                    }
                });

        ViewClickUtils.clicks(getBinding().button)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        submitActivationCode();
                    }
                });
    }

    @Override
    public String getTabTitle() {
        // Resolves the string through the `App` instance rather than the fragment's context.
        return App.getInstance().getString(R.string.pro_member);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The notice is built as the plain first part followed by one clickable agreement unit
        // styled at size 14 in blue, with a transparent background in both normal and pressed
        // states.
        SimplifySpanBuild spanBuilder = new SimplifySpanBuild();
        spanBuilder.append(getString(R.string.notice_for_use_text_p1));
        spanBuilder.append(
                new cn.iwgang.simplifyspan.unit.SpecialTextUnit(getString(R.string.vip_service_agreement))
                        .setClickableUnit(new cn.iwgang.simplifyspan.unit.SpecialClickableUnit(getBinding().tvNoticeForUseText, new OnClickableSpanListener() {
                            @Override
                            public void onLongClick(TextView widget, String text) {
                                //Do nothing
                            }

                            @Override
                            public void onClick(TextView widget, String text) {
                                // Prefers the URL cached in `GalneraSpCache`; if that is null or
                                // empty, it falls back to `ApiEndpoints`, so an empty cache still
                                // opens a page.
                                String vipServiceUrl = GalneraSpCache.getVipServiceUrl();
                                if (TextUtils.isEmpty(vipServiceUrl)) {
                                    vipServiceUrl = ApiEndpoints.getVipServiceUrl();
                                }
                                HtmlShowActivity.start(getContext(), vipServiceUrl, getString(R.string.member_service_protocol));
                            }
                        }).setPressBgColor(ContextCompat.getColor(getContext(), R.color.tranparnt))
                                .setNormalBgColor(ContextCompat.getColor(getContext(), R.color.tranparnt)))
                        .setTextSize(14)
                        .setTextColor(ContextCompat.getColor(getContext(), R.color.pro_standard_blue_1f9ce4))
        );
        getBinding().tvNoticeForUseText.setText(spanBuilder.build());
        // A transparent highlight stops the `TextView` from painting a selection colour over the
        // span when it is tapped.
        getBinding().tvNoticeForUseText.setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        // Bound last, after the binding's views have been configured.
        bindListeners();
    }

    /**
     * The positive and negative buttons get text only, and no click listener is set here; cancel
     * and outside-touch are enabled.
     */
    public void showFailureDialog(String msg) {
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.activation_failure)
                .setMessage(msg)
                .setPositiveTextRes(R.string.activation_i_know)
                .setNegativeTextRes(R.string.cancel)
                .create().showDialog();
    }

    /**
     * Unlike the failure dialog, the positive button carries a listener that dismisses the dialog.
     */
    public void showSuccessDialog(String msg) {
        new ProCommonDialog.Builder(getContext())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleRes(R.string.activation_success)
                .setMessage(msg)
                .setPositiveButton(R.string.activation_i_know, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses through the static helper, using the fragment's context rather
                        // than the `dialog` argument.
                        ProCommonDialog.dismissDialog(getContext());
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create().showDialog();
    }
}
