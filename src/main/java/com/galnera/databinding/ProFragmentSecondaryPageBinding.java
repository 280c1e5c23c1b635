/*
 * Inflates or wraps the secondary page layout and holds typed references to its linear-layout root
 * and four required children: a multi-state layout, a recycler view, a refresh layout and a title
 * bar. Both inflate overloads hand the new tree to bind. bind either finds every child by id and
 * builds the holder, or throws naming the first id it could not find. The holder only keeps
 * references and never alters the views.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentSecondaryPageBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnMultiStateLayout multiStateLayout;

    @NonNull
    public final DnRecyclerView recyclerView;

    @NonNull
    public final HXRefreshLayout refreshLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so every instance comes from bind after all four lookups have returned non-null
     * views.
     */
    private ProFragmentSecondaryPageBinding(@NonNull DnLinearLayout rootView, @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnRecyclerView recyclerView, @NonNull HXRefreshLayout refreshLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentSecondaryPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached,
        // ready for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentSecondaryPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False here means parent is used only to build layout params. Attaching, when asked,
        // happens on the next line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pro_fragment_secondary_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentSecondaryPageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.multi_state_layout;
            DnMultiStateLayout multiStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (multiStateLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            DnRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            HXRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Requires the layout's root to be a DnLinearLayout; another root type ends in a
            // ClassCastException, not the missing-view error.
            return new ProFragmentSecondaryPageBinding((DnLinearLayout) rootView, multiStateLayout,
                    recyclerView, refreshLayout, titleBar);
        }
        // Reached only by a break, so id holds the lookup that failed, and its resource name makes
        // the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
