/*
 * Binds a dialog layout with a ConstraintLayout root that holds two BaseImageView children and one
 * BaseTextView, and exposes each child as a public final field. inflate builds the tree from the
 * layout resource and hands it to bind. bind looks up the three children in a fixed order and
 * either returns a complete binding or throws, so no instance ever has a null field.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProDialogPaymentXiaomiBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseImageView ivSelectXiaomi;
    @NonNull
    public final BaseTextView tvAlipay;

    @NonNull
    public final BaseImageView viewXiaomi;

    private ProDialogPaymentXiaomiBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseImageView ivSelectXiaomi, @NonNull BaseTextView tvAlipay,
            @NonNull BaseImageView viewXiaomi) {
        this.rootView = rootView;
        this.ivSelectXiaomi = ivSelectXiaomi;
        this.tvAlipay = tvAlipay;
        this.viewXiaomi = viewXiaomi;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProDialogPaymentXiaomiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProDialogPaymentXiaomiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, so it is never added twice.
        // parent still supplies layout parameters, and attachment is left to the addView call
        // below.
        View root = inflater.inflate(R.layout.pro_dialog_payment_xiaomi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProDialogPaymentXiaomiBinding bind(@NonNull View rootView) {

        int id;
        // Lookups run in field order and stop at the first miss.
        missingId: {
            id = R.id.iv_select_xiaomi;
            BaseImageView ivSelectXiaomi = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectXiaomi == null) {
                break missingId;
            }

            // id is reassigned before each lookup. If this second lookup returns null, id still
            // holds this id when the block is left, so the error names it and the third child is
            // never looked up.
            id = R.id.tv_alipay;
            BaseTextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
            if (tvAlipay == null) {
                break missingId;
            }

            id = R.id.view_xiaomi;
            BaseImageView viewXiaomi = ViewBindings.findChildViewById(rootView, id);
            if (viewXiaomi == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ProDialogPaymentXiaomiBinding((ConstraintLayout) rootView, ivSelectXiaomi,
                    tvAlipay, viewXiaomi);
        }
        // getResourceName turns the numeric id into its package:type/entry form, so the message
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
