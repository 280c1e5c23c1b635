/*
 * Binds the content_aggregation_square_and_list layout: a DnLinearLayout root with a TitleBar, a
 * DnSlidingTabLayout and an ExposureViewPager. inflate creates the views, and bind finds all three
 * by ID in the order tab layout, title bar, view pager. A binding is built only when every one of
 * them was found; otherwise bind throws with the first missing ID.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.ExposureViewPager;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnSlidingTabLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentAggregationSquareAndListBinding implements ViewBinding {
    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnSlidingTabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ExposureViewPager viewPager;

    private ContentAggregationSquareAndListBinding(@NonNull DnLinearLayout rootView,
            @NonNull DnSlidingTabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull ExposureViewPager viewPager) {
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
    public static ContentAggregationSquareAndListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAggregationSquareAndListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root. addView below attaches it
        // when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.content_aggregation_square_and_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAggregationSquareAndListBinding bind(@NonNull View rootView) {
        int id;
        // The first null lookup breaks out with id set to that view's ID. For example, a missing
        // title_bar with tab_layout present ends here with id equal to R.id.title_bar.
        missingId: {
            id = R.id.tab_layout;
            // The cast requires the view under R.id.tab_layout to be a DnSlidingTabLayout.
            DnSlidingTabLayout tabLayout = (DnSlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ExposureViewPager viewPager = (ExposureViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a DnLinearLayout, matching the type getRoot returns.
            return new ContentAggregationSquareAndListBinding((DnLinearLayout) rootView, tabLayout,
                    titleBar, viewPager);
        }
        // Turns the failing ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
