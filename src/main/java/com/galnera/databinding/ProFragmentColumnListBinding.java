/*
 * Binds a layout whose root is a DnHXRefreshLayout containing a DnMultiStateLayout and a
 * BaseRecyclerView. The root is returned by getRoot and is also stored in the public refreshLayout
 * field, so those two always reference one object. bind looks up the two children in order, then
 * casts the root for the refresh field, and builds the binding only when both children exist.
 * inflate creates the tree and then calls bind.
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
import com.galnera.widget.base.DnMultiStateLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentColumnListBinding implements ViewBinding {
    @NonNull
    private final DnHXRefreshLayout rootView;
    @NonNull
    public final DnMultiStateLayout multiStateLayout;
    @NonNull
    public final BaseRecyclerView recyclerView;
    /**
     * Same object as rootView, assigned by casting the root inside bind.
     */
    @NonNull
    public final DnHXRefreshLayout refreshLayout;
    private ProFragmentColumnListBinding(@NonNull DnHXRefreshLayout rootView,
                                         @NonNull DnMultiStateLayout multiStateLayout,
                                         @NonNull BaseRecyclerView recyclerView,
                                         @NonNull DnHXRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @Override
    @NonNull
    public DnHXRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentColumnListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentColumnListBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. parent only provides layout parameters, and the explicit
        // addView below attaches when asked.
        View root = inflater.inflate(R.layout.pro_fragment_column_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentColumnListBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // multi_state_layout is checked first, so a layout missing both children reports
            // multi_state_layout.
            id = R.id.multi_state_layout;
            DnMultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiStateLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast comes after both lookups. A tree with the wrong root type that also lacks a
            // child fails with the missing-view NullPointerException, not a ClassCastException.
            DnHXRefreshLayout refreshLayout = (DnHXRefreshLayout) rootView;

            return new ProFragmentColumnListBinding((DnHXRefreshLayout) rootView, multiStateLayout,
                    recyclerView, refreshLayout);
        }
        // id holds the last id tried, which is the missing one, and getResourceName turns it into
        // a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
