/*
 * Binds the three required child views of the activity_circle_list layout to typed fields under a
 * DnLinearLayout root: a back image, a sliding tab layout and a view pager. Inflation builds the
 * tree and hands its root to bind. bind looks up each view by ID in a fixed order and either
 * returns a complete binding or throws naming the first missing ID.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.BaseViewPager;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnSlidingTabLayout;

public final class ActivityCircleListBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnImageView ivBack;

    @NonNull
    public final DnSlidingTabLayout tabLayout;

    @NonNull
    public final BaseViewPager viewPager;

    private ActivityCircleListBinding(@NonNull DnLinearLayout rootView, @NonNull DnImageView ivBack,
            @NonNull DnSlidingTabLayout tabLayout, @NonNull BaseViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCircleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the new root, not parent, goes to bind. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_circle_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCircleListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.iv_back;
            DnImageView ivBack = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            DnSlidingTabLayout tabLayout = (DnSlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            BaseViewPager viewPager = (BaseViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast requires the layout's top view to be a DnLinearLayout; a view of any
            // other type throws ClassCastException.
            return new ActivityCircleListBinding((DnLinearLayout) rootView, ivBack, tabLayout,
                    viewPager);
        }
        // With tab_layout absent, for example, id still holds R.id.tab_layout and the message
        // names that entry in package:id/tab_layout form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
