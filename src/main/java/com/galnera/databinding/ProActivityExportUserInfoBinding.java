/*
 * Binds the views of the pro_activity_export_user_info layout to typed final fields, so callers
 * reach them without their own findViewById calls. Both inflate overloads end in bind, and bind
 * can also be called on a view tree that is already inflated. bind looks up five required children
 * by id in a fixed order and wraps them with the root, which must be a DnConstraintLayout. Every
 * field is final, so a binding keeps the same view references for its whole life.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.PasswordInputView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnQMUISpanTouchFixTextView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProActivityExportUserInfoBinding implements ViewBinding {

    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final PasswordInputView etPhoneCodeInput;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final DnQMUISpanTouchFixTextView tvBottomPrompt;

    @NonNull
    public final DnTextView tvGetMessageCode;

    @NonNull
    public final DnTextView tvPrompt;

    private ProActivityExportUserInfoBinding(@NonNull DnConstraintLayout rootView, @NonNull PasswordInputView etPhoneCodeInput, @NonNull TitleBar titleBar, @NonNull DnQMUISpanTouchFixTextView tvBottomPrompt, @NonNull DnTextView tvGetMessageCode, @NonNull DnTextView tvPrompt) {
        this.rootView = rootView;
        this.etPhoneCodeInput = etPhoneCodeInput;
        this.titleBar = titleBar;
        this.tvBottomPrompt = tvBottomPrompt;
        this.tvGetMessageCode = tvGetMessageCode;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public com.galnera.widget.base.DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProActivityExportUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root comes
        // back detached and without parent-specific params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProActivityExportUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and any attaching is done by hand below. If
        // attachToParent is true, parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.pro_activity_export_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProActivityExportUserInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id is stored before its lookup, so after a break id still names the view that
            // was not found. If both title_bar and tv_prompt are absent, the message names
            // title_bar because it is checked first.
            id = R.id.et_phone_code_input;
            PasswordInputView etPhoneCodeInput = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneCodeInput == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_bottom_prompt;
            DnQMUISpanTouchFixTextView tvBottomPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomPrompt == null) {
                break missingId;
            }

            id = R.id.tv_get_message_code;
            DnTextView tvGetMessageCode = ViewBindings.findChildViewById(rootView, id);
            if (tvGetMessageCode == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            DnTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the tree is not a
            // DnConstraintLayout, even when all five children were found.
            return new ProActivityExportUserInfoBinding((DnConstraintLayout) rootView, etPhoneCodeInput, titleBar, tvBottomPrompt, tvGetMessageCode, tvPrompt);
        }
        // Reached only through a break. The stored numeric id is turned back into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
