/*
 * Binds the activity_industry_content layout to typed fields. It covers a collapsing app bar with
 * an image, masks and a title, a refreshable recycler list, an empty-state view and two included
 * sections. Inflation builds the tree and passes its root to bind, which looks up each required
 * view by ID in a fixed order. It wraps each included section in its own
 * IncludeIndustryContentBinding and builds this binding only when every lookup succeeds. The first
 * missing ID ends the lookups and is reported by resource name in a NullPointerException, and the
 * root must be a DnMultiStateLayout.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public final class ActivityIndustryContentBinding implements ViewBinding {

    /**
     * Exposed through getRoot; it is the view that bind received, cast to DnMultiStateLayout.
     */
    @NonNull
    private final DnMultiStateLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * A DnMultiStateLayout nested under the root. It is distinct from the root even though both
     * have the same type.
     */
    @NonNull
    public final DnMultiStateLayout emptyView;

    @NonNull
    public final BaseFrameLayout holderContentView;

    @NonNull
    public final BaseView imageMaskBottom;

    @NonNull
    public final BaseView imageMaskTop;

    /**
     * Nested binding for the first included section; its views are reached through this object
     * rather than as fields of this class.
     */
    @NonNull
    public final IncludeIndustryContentBinding include1;

    /**
     * Same binding type as include1 but a separate instance, bound to the second included subtree,
     * so its fields refer to different views.
     */
    @NonNull
    public final IncludeIndustryContentBinding include2;

    @NonNull
    public final BaseImageView ivBack;

    @NonNull
    public final BaseImageView ivImage;

    @NonNull
    public final DnRecyclerView recyclerView;

    @NonNull
    public final HXRefreshLayout refreshLayout;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final BaseTextView tvTitle;

    /**
     * Private, so only bind calls it, after every view and both nested bindings exist; that keeps
     * each public field non-null.
     */
    private ActivityIndustryContentBinding(@NonNull DnMultiStateLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull DnMultiStateLayout emptyView, @NonNull BaseFrameLayout holderContentView,
            @NonNull BaseView imageMaskBottom, @NonNull BaseView imageMaskTop,
            @NonNull IncludeIndustryContentBinding include1,
            @NonNull IncludeIndustryContentBinding include2, @NonNull BaseImageView ivBack,
            @NonNull BaseImageView ivImage, @NonNull DnRecyclerView recyclerView,
            @NonNull HXRefreshLayout refreshLayout,
            @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull BaseTextView tvTitle) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.coordinatorLayout = coordinatorLayout;
        this.emptyView = emptyView;
        this.holderContentView = holderContentView;
        this.imageMaskBottom = imageMaskBottom;
        this.imageMaskTop = imageMaskTop;
        this.include1 = include1;
        this.include2 = include2;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public DnMultiStateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndustryContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not turned into params and the view
        // is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndustryContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root, which bind needs. Attaching,
        // when requested, is done by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_industry_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityIndustryContentBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.empty_view;
            DnMultiStateLayout emptyView = (DnMultiStateLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.holder_content_view;
            BaseFrameLayout holderContentView = (BaseFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (holderContentView == null) {
                break missingId;
            }

            id = R.id.image_mask_bottom;
            BaseView imageMaskBottom = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (imageMaskBottom == null) {
                break missingId;
            }

            id = R.id.image_mask_top;
            BaseView imageMaskTop = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (imageMaskTop == null) {
                break missingId;
            }

            id = R.id.include1;
            // Found as a plain View rather than cast to a widget type; interpreting the included
            // layout's own views is left to the nested binding.
            View include1 = ViewBindings.findChildViewById(rootView, id);
            if (include1 == null) {
                break missingId;
            }
            // The nested binding is created as soon as its root is found, so include1's subtree is
            // bound before iv_back and the later views are looked up.
            IncludeIndustryContentBinding binding_include1 = IncludeIndustryContentBinding.bind(include1);

            id = R.id.include2;
            View include2 = ViewBindings.findChildViewById(rootView, id);
            if (include2 == null) {
                break missingId;
            }
            IncludeIndustryContentBinding binding_include2 = IncludeIndustryContentBinding.bind(include2);

            id = R.id.iv_back;
            BaseImageView ivBack = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_image;
            BaseImageView ivImage = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            DnRecyclerView recyclerView = (DnRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            HXRefreshLayout refreshLayout = (HXRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BaseTextView tvTitle = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the top view to be a DnMultiStateLayout. The nested bindings, not
            // the raw include views, are what the constructor stores.
            return new ActivityIndustryContentBinding((DnMultiStateLayout) rootView, appbar,
                    coordinatorLayout, emptyView, holderContentView, imageMaskBottom, imageMaskTop,
                    binding_include1, binding_include2, ivBack, ivImage, recyclerView, refreshLayout,
                    toolbarLayout, tvTitle);
        }
        // For example, with image_mask_top absent the lookups stop there and id holds
        // R.id.image_mask_top. The message then ends with :id/image_mask_top after the resource
        // package, even if later views are missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
