/*
 * Binds the content aggregation list screen. inflate builds the
 * pro_content_aggregation_list_fragment tree. bind requires the multi-state layout, the recycler
 * view and the refresh layout, in that order, and casts the root to DnLinearLayout. The three
 * views are exposed as public final fields and the root through getRoot.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnMultiStateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 内容聚合VIEW绑定类
 *
 * @see ViewBinding
 */
public final class ProContentAggregationListFragmentBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnMultiStateLayout multiStateLayout;

    @NonNull
    public final BaseRecyclerView recyclerView;

    @NonNull
    public final DnHXRefreshLayout refreshLayout;

    private ProContentAggregationListFragmentBinding(@NonNull DnLinearLayout rootView, @NonNull DnMultiStateLayout multiStateLayout, @NonNull BaseRecyclerView recyclerView, @NonNull DnHXRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ProContentAggregationListFragmentBinding bind(@NonNull View rootView) {
        // id is updated before each lookup and not after, so on failure it names the view that
        // returned null. With multi_state_layout and recycler_view found but refresh_layout
        // absent, the message names refresh_layout.
        int id = R.id.multi_state_layout;
        DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) ViewBindings.findChildViewById(rootView, R.id.multi_state_layout);
        if (multiStateLayout != null) {
            id = R.id.recycler_view;
            BaseRecyclerView recyclerView = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                DnHXRefreshLayout refreshLayout = (DnHXRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
                if (refreshLayout != null) {
                    // ClassCastException here if the root is not a DnLinearLayout.
                    return new ProContentAggregationListFragmentBinding((DnLinearLayout) rootView, multiStateLayout, recyclerView, refreshLayout);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProContentAggregationListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProContentAggregationListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, or addView throws
        // NullPointerException. bind still receives the inflated root, not the parent.
        View root = inflater.inflate(R.layout.pro_content_aggregation_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

}
