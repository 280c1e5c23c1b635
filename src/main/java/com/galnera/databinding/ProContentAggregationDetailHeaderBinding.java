/*
 * Binds the header of a content aggregation detail page. inflate builds the
 * pro_content_aggregation_detail_header tree. bind requires two text views and two plain views,
 * casts the root to BaseConstraintLayout, and exposes all of them as public final fields.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProContentAggregationDetailHeaderBinding implements ViewBinding {

    @NonNull
    private final BaseConstraintLayout rootView;

    @NonNull
    public final DnTextView tvDesc;

    @NonNull
    public final DnTextView tvTitle;

    @NonNull
    public final BaseView viewStatusBar;

    @NonNull
    public final BaseView viewTitleBar;

    /**
     * Private, so a binding is only made by bind after every view is found, and none of its fields
     * hold null.
     */
    private ProContentAggregationDetailHeaderBinding(@NonNull BaseConstraintLayout rootView, @NonNull DnTextView tvDesc, @NonNull DnTextView tvTitle, @NonNull BaseView viewStatusBar, @NonNull BaseView viewTitleBar) {
        this.rootView = rootView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
        this.viewStatusBar = viewStatusBar;
        this.viewTitleBar = viewTitleBar;
    }

    @NonNull
    public static ProContentAggregationDetailHeaderBinding bind(@NonNull View rootView) {
        // Four lookups run in fixed order: tv_desc, tv_title, view_status_bar, view_title_bar. id
        // is set before each one, so if only view_title_bar is missing the message names it. If
        // tv_desc is missing, none of the others are searched.
        int id = R.id.tv_desc;
        DnTextView tvDesc = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_desc);
        if (tvDesc != null) {
            id = R.id.tv_title;
            DnTextView tvTitle = (DnTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (tvTitle != null) {
                id = R.id.view_status_bar;
                BaseView viewStatusBar = (BaseView) ViewBindings.findChildViewById(rootView, R.id.view_status_bar);
                if (viewStatusBar != null) {
                    id = R.id.view_title_bar;
                    BaseView viewTitleBar = (BaseView) ViewBindings.findChildViewById(rootView, R.id.view_title_bar);
                    if (viewTitleBar != null) {
                        // ClassCastException here if the root is not a BaseConstraintLayout.
                        return new ProContentAggregationDetailHeaderBinding((BaseConstraintLayout) rootView, tvDesc, tvTitle, viewStatusBar, viewTitleBar);
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProContentAggregationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): the root gets no parent layout params and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProContentAggregationDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pro_content_aggregation_detail_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public BaseConstraintLayout getRoot() {
        return rootView;
    }

}
