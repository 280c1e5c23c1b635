/*
 * Gives typed access to the three required children of the pro_activity_export_user_info_success
 * layout, a TitleBar and two DnTextView instances, under a DnConstraintLayout root. Both inflate
 * overloads funnel into bind. bind checks each child by id and fails on the first missing one, so
 * a returned binding never holds a null field.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProActivityExportUserInfoSuccessBinding implements ViewBinding {

    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final DnTextView tvConfirm;

    @NonNull
    public final DnTextView tvPrompt;

    private ProActivityExportUserInfoSuccessBinding(@NonNull DnConstraintLayout rootView, @NonNull TitleBar titleBar, @NonNull DnTextView tvConfirm, @NonNull DnTextView tvPrompt) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public com.galnera.widget.base.DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProActivityExportUserInfoSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProActivityExportUserInfoSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pro_activity_export_user_info_success, parent, false);
        // The root is added before bind runs, so it stays in parent even if bind then throws. A
        // null parent with attachToParent true fails with NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProActivityExportUserInfoSuccessBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run title_bar, tv_confirm, then tv_prompt, and only the first missing id
            // reaches the message below.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            DnTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            DnTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The root is not looked up by id but cast, so a tree whose root is another view type
            // fails here with ClassCastException.
            return new ProActivityExportUserInfoSuccessBinding((DnConstraintLayout) rootView, titleBar, tvConfirm, tvPrompt);
        }
        // The failure path is shared by all three lookups through the labeled block. It relies on
        // id having been set just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
