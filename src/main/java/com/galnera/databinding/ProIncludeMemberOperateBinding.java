/*
 * Inflates or wraps a membership panel layout and keeps typed references to its constraint-layout
 * root and to six children: an agreement check box, four text views (description, open-now, price
 * and agreement) and a divider. bind looks these children up by id and throws naming the first one
 * missing. Both inflate overloads finish in bind. One field, clProMemberLayout, is not looked up
 * at all but is the root itself, so it and getRoot() hand out the same object.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseCheckBox;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProIncludeMemberOperateBinding implements ViewBinding {

    @NonNull
    private final BaseConstraintLayout rootView;

    @NonNull
    public final BaseCheckBox cbAgreement;

    /**
     * Always the same object as rootView; bind fills it from the root, so it can never be reported
     * missing.
     */
    @NonNull
    public final BaseConstraintLayout clProMemberLayout;

    @NonNull
    public final BaseTextView tvDesc;

    @NonNull
    public final BaseTextView tvOpenNow;

    @NonNull
    public final BaseTextView tvPrice;

    @NonNull
    public final BaseTextView tvVipAgreement;

    @NonNull
    public final BaseView viewDivider;

    /**
     * Private, so instances exist only after bind; rootView and clProMemberLayout receive the same
     * reference.
     */
    private ProIncludeMemberOperateBinding(@NonNull BaseConstraintLayout rootView, @NonNull BaseCheckBox cbAgreement, @NonNull BaseConstraintLayout clProMemberLayout, @NonNull BaseTextView tvDesc, @NonNull BaseTextView tvOpenNow, @NonNull BaseTextView tvPrice, @NonNull BaseTextView tvVipAgreement, @NonNull BaseView viewDivider) {
        this.rootView = rootView;
        this.cbAgreement = cbAgreement;
        this.clProMemberLayout = clProMemberLayout;
        this.tvDesc = tvDesc;
        this.tvOpenNow = tvOpenNow;
        this.tvPrice = tvPrice;
        this.tvVipAgreement = tvVipAgreement;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProIncludeMemberOperateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProIncludeMemberOperateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only provides layout params. With attachToParent
        // true, the addView below requires a non-null parent.
        View root = inflater.inflate(R.layout.pro_include_member_operate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProIncludeMemberOperateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cb_agreement;
            BaseCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, since findChildViewById searches only
            // beneath the root. The cast runs after cbAgreement is found, so a wrong root type
            // only shows up then, as a ClassCastException.
            BaseConstraintLayout clProMemberLayout = (BaseConstraintLayout) rootView;

            id = R.id.tv_desc;
            BaseTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_open_now;
            BaseTextView tvOpenNow = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenNow == null) {
                break missingId;
            }

            id = R.id.tv_price;
            BaseTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_vip_agreement;
            BaseTextView tvVipAgreement = ViewBindings.findChildViewById(rootView, id);
            if (tvVipAgreement == null) {
                break missingId;
            }

            id = R.id.view_divider;
            BaseView viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new ProIncludeMemberOperateBinding((BaseConstraintLayout) rootView, cbAgreement,
                    clProMemberLayout, tvDesc, tvOpenNow, tvPrice, tvVipAgreement, viewDivider);
        }
        // Reached only by a break; if cb_agreement and tv_price are both absent, cb_agreement is
        // named because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
