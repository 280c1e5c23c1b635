/*
 * Binds a layout with a ConstraintLayout root that holds six children: four BaseImageViews and two
 * BaseTextViews, each exposed as a public final field. Every binding is created by bind, either
 * directly on an existing view tree or after inflate has built one from the layout resource. bind
 * resolves all six ids in a fixed order and constructs the object only when every view is found,
 * so all fields stay non-null for the binding's lifetime.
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

public final class ProDialogSelectPaymentMethodBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseImageView ivSelectAlipay;
    @NonNull
    public final BaseImageView ivSelectWechat;
    @NonNull
    public final BaseTextView tvAlipay;
    @NonNull
    public final BaseTextView tvWechat;
    @NonNull
    public final BaseImageView viewAlipay;
    @NonNull
    public final BaseImageView viewWechat;

    private ProDialogSelectPaymentMethodBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseImageView ivSelectAlipay, @NonNull BaseImageView ivSelectWechat,
            @NonNull BaseTextView tvAlipay, @NonNull BaseTextView tvWechat,
            @NonNull BaseImageView viewAlipay, @NonNull BaseImageView viewWechat) {
        this.rootView = rootView;
        this.ivSelectAlipay = ivSelectAlipay;
        this.ivSelectWechat = ivSelectWechat;
        this.tvAlipay = tvAlipay;
        this.tvWechat = tvWechat;
        this.viewAlipay = viewAlipay;
        this.viewWechat = viewWechat;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProDialogSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProDialogSelectPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view here. parent only supplies layout parameters, and
        // any attachment is done explicitly just below.
        View root = inflater.inflate(R.layout.pro_dialog_select_payment_method, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. The one-argument overload
            // passes null with false, so it skips this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProDialogSelectPaymentMethodBinding bind(@NonNull View rootView) {

        int id;
        // The six lookups run in a fixed order, and the first one that returns null ends the
        // block. Later ids are never checked, so a layout missing several views reports only the
        // earliest missing one in this order.
        missingId: {
            id = R.id.iv_select_alipay;
            BaseImageView ivSelectAlipay = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectAlipay == null) {
                break missingId;
            }

            id = R.id.iv_select_wechat;
            BaseImageView ivSelectWechat = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectWechat == null) {
                break missingId;
            }

            id = R.id.tv_alipay;
            BaseTextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
            if (tvAlipay == null) {
                break missingId;
            }

            // Example: if the first three lookups succeed and this fourth one fails, id equals
            // this id at the break. The exception names it, and the last two ids are never tried.
            id = R.id.tv_wechat;
            BaseTextView tvWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvWechat == null) {
                break missingId;
            }

            id = R.id.view_alipay;
            BaseImageView viewAlipay = ViewBindings.findChildViewById(rootView, id);
            if (viewAlipay == null) {
                break missingId;
            }

            id = R.id.view_wechat;
            BaseImageView viewWechat = ViewBindings.findChildViewById(rootView, id);
            if (viewWechat == null) {
                break missingId;
            }

            // The root is cast rather than looked up, and the cast throws ClassCastException if it
            // is not a ConstraintLayout.
            return new ProDialogSelectPaymentMethodBinding((ConstraintLayout) rootView,
                    ivSelectAlipay, ivSelectWechat, tvAlipay, tvWechat, viewAlipay, viewWechat);
        }
        // Reached only through a break, and every break follows an assignment to id, so id always
        // names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
