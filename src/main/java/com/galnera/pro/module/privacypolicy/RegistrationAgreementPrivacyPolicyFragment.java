/*
 * Shows a dialog fragment with the agreement text, a line of two tappable links built from three
 * strings, and agree and disagree buttons. show stores the callback, turns off cancelling and adds
 * the fragment with commitAllowingStateLoss. The overload that takes an
 * IRegistrationAgreementPrivacyPolicy wraps it in a PrivacyPolicyCallback. Each button dismisses
 * the dialog and then calls onAgree or onDisagree. The callback is held only in a field, so it
 * must be passed through show before the user answers.
 */
package com.galnera.pro.module.privacypolicy;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.galnera.R;
import com.galnera.base.BaseVBDialogFragment;
import com.galnera.databinding.ProFragmentRegistrationAgreementPrivacyPolicyBinding;
import com.galnera.module.user.agreement.CommonProtocolActivity;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

/**
 * The consent dialog: the user agreement text with links to the registration agreement (0) and
 * the privacy policy (1), and agree / disagree buttons. It cannot be dismissed otherwise; the
 * answer goes to the callback, whose owner records it.
 */
public class RegistrationAgreementPrivacyPolicyFragment
        extends BaseVBDialogFragment<ProFragmentRegistrationAgreementPrivacyPolicyBinding> {

    private static final String TAG = "RegistrationAgreementPrivacyPolicyFragment";

    private PrivacyPolicyCallback callback;

    public static RegistrationAgreementPrivacyPolicyFragment newInstance() {
        return new RegistrationAgreementPrivacyPolicyFragment();
    }

    /**
     * Returns a new instance on each call, the same as newInstance.
     */
    public static RegistrationAgreementPrivacyPolicyFragment getInstance() {
        return newInstance();
    }

    public void showDialog(@NonNull FragmentActivity activity, @Nullable PrivacyPolicyCallback callback) {
        show(activity, callback);
    }

    public void show(@NonNull FragmentActivity activity, @Nullable PrivacyPolicyCallback callback) {
        this.callback = callback;
        // setCancelable(false) blocks dismissal by the back key and by tapping outside, so only
        // the two buttons close the dialog.
        setCancelable(false);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, where a plain commit would throw.
        activity.getSupportFragmentManager().beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    public void show(@NonNull FragmentActivity activity, @NonNull IRegistrationAgreementPrivacyPolicy listener) {
        show(activity, new PrivacyPolicyCallback() {
            @Override
            public void onAgree() {
                listener.userAgree();
            }

            @Override
            public void onDisagree() {
                listener.userDisagree();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProFragmentRegistrationAgreementPrivacyPolicyBinding binding = getBinding();
        binding.tvRegistrationAgreementPrivacyPolicy.setText(R.string.user_agreement);
        binding.tvContent.setText(R.string.agreement_a);
        binding.tvHyperlinks.setMovementMethodDefault();
        binding.tvHyperlinks.setText(buildLinks());
        binding.tvAgreement.setText(R.string.i_agree);
        binding.tvDisagree.setText(R.string.no_agree);
        binding.tvAgreement.setOnClickListener(v -> answer(true));
        binding.tvDisagree.setOnClickListener(v -> answer(false));
    }

    private CharSequence buildLinks() {
        String register = getString(R.string.protocol_hx_register);
        String connector = getString(R.string.protocol_hx_connect_label);
        String privacy = getString(R.string.protocol_hx_privacy);
        // Spans are placed by character offset into the joined string. If register is 4 characters
        // and connector is 1, the first link covers [0, 4) and the privacy link starts at 5.
        SpannableString text = new SpannableString(register + connector + privacy);
        // The same color is used for normal and pressed text, and both background colors are 0.
        int color = ContextCompat.getColor(requireContext(), R.color.pro_standard_blue_1f9ce4);
        text.setSpan(new QMUITouchableSpan(color, color, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                CommonProtocolActivity.start(widget.getContext(), 0);
            }
        }, 0, register.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The privacy link starts after both the register text and the connector, so the connector
        // stays plain text.
        int privacyStart = register.length() + connector.length();
        text.setSpan(new QMUITouchableSpan(color, color, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
                CommonProtocolActivity.start(widget.getContext(), 1);
            }
        }, privacyStart, privacyStart + privacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    private void answer(boolean agree) {
        // The dialog is dismissed before the callback runs, so the owner's code runs after the
        // dialog is gone. With no callback, the answer is dropped.
        dismissAllowingStateLoss();
        if (callback == null) {
            return;
        }
        if (agree) {
            callback.onAgree();
        } else {
            callback.onDisagree();
        }
    }
}
