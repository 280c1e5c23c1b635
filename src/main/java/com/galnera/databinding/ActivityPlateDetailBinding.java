/*
 * Binds the activity_plate_detail layout: a DnLinearLayout root containing a DnTabLayout, a
 * TitleBar and a ViewPager2, exposed as public final fields. inflate builds and optionally
 * attaches the tree, then bind resolves the three children by id in tab, title, pager order. The
 * holder is built only when every one of them is found. Linking tabs to pages is left to the
 * caller; this class only stores the views.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTabLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPlateDetailBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityPlateDetailBinding(@NonNull DnLinearLayout rootView,
            @NonNull DnTabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlateDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent and a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlateDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the optional addView below does it and requires parent
        // to be non-null.
        View root = inflater.inflate(R.layout.activity_plate_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlateDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            // Lookup order decides the error: with tabLayout and title_bar present but viewPager
            // missing, id ends as R.id.viewPager, so that name is reported.
            id = R.id.tabLayout;
            DnTabLayout tabLayout = (DnTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityPlateDetailBinding((DnLinearLayout) rootView, tabLayout, titleBar,
                    viewPager);
        }
        // Only reachable through a break, so id always names a missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
