/*
 * Binds the views of the activity_circle_detail layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate method builds the view tree and passes its root to
 * bind. bind finds each of the 22 required child views by ID, casts it to its widget type and
 * hands them all to the private constructor. A binding exists only when every view was found;
 * otherwise bind throws. The root must be a DnMultiStateLayout, and the fields never change for
 * the binding's life.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;

public final class ActivityCircleDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is the same view that bind received, cast to
     * DnMultiStateLayout.
     */
    @NonNull
    private final DnMultiStateLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final Barrier barrier;

    /**
     * A DnMultiStateLayout nested inside the root. It shares the root's type but is a separate
     * view found by its own ID.
     */
    @NonNull
    public final DnMultiStateLayout emptyView;

    @NonNull
    public final BaseImageView ivBack;

    @NonNull
    public final BaseImageView ivImage;

    @NonNull
    public final BaseImageView ivPublish;

    @NonNull
    public final BaseImageView ivShare;

    @NonNull
    public final DnRecyclerView recyclerView;

    @NonNull
    public final HXRefreshLayout refreshLayout;

    @NonNull
    public final DnView titleBar;

    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;

    @NonNull
    public final DnTextView tvCircle;

    @NonNull
    public final DnTextView tvCircleContent;

    @NonNull
    public final DnTextView tvCircleName;

    @NonNull
    public final DnTextView tvCommunication;

    @NonNull
    public final BaseTextView tvFollow;

    @NonNull
    public final DnTextView tvJoin;

    @NonNull
    public final DnConstraintLayout viewHeader;

    @NonNull
    public final DnFrameLayout viewHeaderWrapper;

    @NonNull
    public final BaseView viewHolder;

    @NonNull
    public final BaseView viewMask;

    @NonNull
    public final DnView viewStatusBar;

    /**
     * Private, so instances come only from bind, which calls it after every lookup has succeeded.
     * Each argument is stored as given, so every public field is non-null for the binding's life.
     */
    private ActivityCircleDetailBinding(@NonNull DnMultiStateLayout rootView,
            @NonNull AppBarLayout appbar, @NonNull Barrier barrier,
            @NonNull DnMultiStateLayout emptyView, @NonNull BaseImageView ivBack,
            @NonNull BaseImageView ivImage, @NonNull BaseImageView ivPublish,
            @NonNull BaseImageView ivShare, @NonNull DnRecyclerView recyclerView,
            @NonNull HXRefreshLayout refreshLayout, @NonNull DnView titleBar,
            @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull DnTextView tvCircle,
            @NonNull DnTextView tvCircleContent, @NonNull DnTextView tvCircleName,
            @NonNull DnTextView tvCommunication, @NonNull BaseTextView tvFollow,
            @NonNull DnTextView tvJoin, @NonNull DnConstraintLayout viewHeader,
            @NonNull DnFrameLayout viewHeaderWrapper, @NonNull BaseView viewHolder,
            @NonNull BaseView viewMask, @NonNull DnView viewStatusBar) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.barrier = barrier;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.ivImage = ivImage;
        this.ivPublish = ivPublish;
        this.ivShare = ivShare;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
        this.toolbarLayout = toolbarLayout;
        this.tvCircle = tvCircle;
        this.tvCircleContent = tvCircleContent;
        this.tvCircleName = tvCircleName;
        this.tvCommunication = tvCommunication;
        this.tvFollow = tvFollow;
        this.tvJoin = tvJoin;
        this.viewHeader = viewHeader;
        this.viewHeaderWrapper = viewHeaderWrapper;
        this.viewHolder = viewHolder;
        this.viewMask = viewMask;
        this.viewStatusBar = viewStatusBar;
    }

    @Override
    @NonNull
    public DnMultiStateLayout getRoot() {
        // Returns the view that bind received, typed as the layout's root class rather than plain
        // View.
        return rootView;
    }

    @NonNull
    public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_* attributes are not turned into layout
        // params and the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root's layout_* attributes become params for that
        // container. attachToRoot is false, so inflate returns the new root rather than parent,
        // and that root is what bind needs.
        View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
        // When attaching, parent must be non-null, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before bind, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID.
        int id;
        // Each break jumps past the return to the throw below, so reaching the end of the block
        // means every view was found.
        missingId: {
            id = R.id.appbar;
            // The lookup searches among rootView's descendants. The cast assumes the view with
            // this ID has the listed type; a view of another type throws ClassCastException
            // instead.
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.empty_view;
            DnMultiStateLayout emptyView = (DnMultiStateLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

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

            id = R.id.iv_publish;
            BaseImageView ivPublish = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPublish == null) {
                break missingId;
            }

            id = R.id.iv_share;
            BaseImageView ivShare = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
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

            id = R.id.title_bar;
            DnView titleBar = (DnView) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_circle;
            DnTextView tvCircle = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircle == null) {
                break missingId;
            }

            id = R.id.tv_circle_content;
            DnTextView tvCircleContent = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircleContent == null) {
                break missingId;
            }

            id = R.id.tv_circle_name;
            DnTextView tvCircleName = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCircleName == null) {
                break missingId;
            }

            id = R.id.tv_communication;
            DnTextView tvCommunication = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCommunication == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            BaseTextView tvFollow = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tv_join;
            DnTextView tvJoin = (DnTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.view_header;
            DnConstraintLayout viewHeader = (DnConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewHeader == null) {
                break missingId;
            }

            id = R.id.view_header_wrapper;
            DnFrameLayout viewHeaderWrapper = (DnFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (viewHeaderWrapper == null) {
                break missingId;
            }

            id = R.id.view_holder;
            BaseView viewHolder = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (viewHolder == null) {
                break missingId;
            }

            id = R.id.view_mask;
            BaseView viewMask = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (viewMask == null) {
                break missingId;
            }

            id = R.id.view_status_bar;
            DnView viewStatusBar = (DnView) ViewBindings.findChildViewById(rootView, id);
            if (viewStatusBar == null) {
                break missingId;
            }

            // Casting rootView assumes the layout's top view is a DnMultiStateLayout; any other
            // View here throws ClassCastException.
            return new ActivityCircleDetailBinding((DnMultiStateLayout) rootView, appbar, barrier,
                    emptyView, ivBack, ivImage, ivPublish, ivShare, recyclerView, refreshLayout,
                    titleBar, toolbarLayout, tvCircle, tvCircleContent, tvCircleName,
                    tvCommunication, tvFollow, tvJoin, viewHeader, viewHeaderWrapper, viewHolder,
                    viewMask, viewStatusBar);
        }
        // getResourceName gives the name in package:type/entry form. For example, if iv_share is
        // absent, id still holds R.id.iv_share and the message ends with :id/iv_share after the
        // resource package. The checks run in a fixed order, so only the first absent view is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing with an exception keeps the @NonNull return: callers get either a complete
        // binding or this error.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
