/*
 * Inflates or wraps the user center layout and holds typed references to its linear-layout root, a
 * multi-state layout, a recycler view and a title bar. Each inflate overload passes the new tree
 * to bind. bind returns a holder only when all three children are found, and otherwise throws
 * naming the first missing id.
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
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentUserCenterBinding implements ViewBinding {

    @NonNull
    private final DnLinearLayout rootView;

    @NonNull
    public final DnMultiStateLayout multiStateLayout;

    @NonNull
    public final DnRecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Private, so instances come only from bind once all three lookups have succeeded.
     */
    private ProFragmentUserCenterBinding(@NonNull DnLinearLayout rootView, @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnRecyclerView recyclerView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public DnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False stops the inflater from attaching, so parent only shapes layout params. Attaching
        // on the next line needs parent to be non-null.
        View root = inflater.inflate(R.layout.pro_fragment_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentUserCenterBinding bind(@NonNull View rootView) {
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

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a DnLinearLayout; any other root type raises a ClassCastException
            // here instead of the missing-view error.
            return new ProFragmentUserCenterBinding((DnLinearLayout) rootView, multiStateLayout,
                    recyclerView, titleBar);
        }
        // The message uses id's resource name. If multi_state_layout and title_bar are both
        // absent, only multi_state_layout is named because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
