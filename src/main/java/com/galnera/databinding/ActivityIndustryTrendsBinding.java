/*
 * Gives an activity screen typed access to the activity_industry_trends layout, whose
 * DnLinearLayout root holds a CommonListView and a TitleBar. Both inflate overloads build the view
 * tree, optionally add it to a parent, and pass the root to bind. bind finds each required child
 * by id and builds the holder only once all of them are present. A missing child ends in a
 * NullPointerException naming its resource, and a root of another type fails the cast in bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityIndustryTrendsBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final CommonListView commonListView;

    @NonNull
    public final TitleBar titleBar;

    private ActivityIndustryTrendsBinding(@NonNull DnLinearLayout rootView,
            @NonNull CommonListView commonListView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.commonListView = commonListView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndustryTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndustryTrendsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here; attachToParent is honored by the addView below, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.activity_industry_trends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndustryTrendsBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.common_list_view;
            CommonListView commonListView = (CommonListView) ViewBindings.findChildViewById(rootView, id);
            if (commonListView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityIndustryTrendsBinding((DnLinearLayout) rootView, commonListView,
                    titleBar);
        }
        // id still holds the lookup that failed: with the list view found but not the title bar,
        // it equals R.id.title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
