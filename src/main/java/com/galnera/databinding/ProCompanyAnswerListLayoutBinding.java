/*
 * Binds the answer-list layout. inflate builds the pro_company_answer_list_layout tree and hands
 * it to bind. bind requires the multi-state layout and then the recycler view, and casts the root
 * to DnFrameLayout. The resulting object holds those three views as fields for the caller.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProCompanyAnswerListLayoutBinding implements ViewBinding {

    @NonNull
    private final DnFrameLayout rootView;

    @NonNull
    public final DnMultiStateLayout multiStateLayout;

    @NonNull
    public final DnRecyclerView recyclerView;

    private ProCompanyAnswerListLayoutBinding(@NonNull DnFrameLayout rootView, @NonNull DnMultiStateLayout multiStateLayout, @NonNull DnRecyclerView recyclerView) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ProCompanyAnswerListLayoutBinding bind(@NonNull View rootView) {
        // Lookups run in order and stop at the first null, and id then still names that view. So
        // with no multi_state_layout, the message reports it and the recycler view is never
        // searched.
        int id = R.id.multi_state_layout;
        DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) ViewBindings.findChildViewById(rootView, R.id.multi_state_layout);
        if (multiStateLayout != null) {
            id = R.id.recycler_view;
            DnRecyclerView recyclerView = (DnRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if (recyclerView != null) {
                // A root that is not a DnFrameLayout fails here with ClassCastException, not the
                // missing-view exception.
                return new ProCompanyAnswerListLayoutBinding((DnFrameLayout) rootView, multiStateLayout, recyclerView);
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProCompanyAnswerListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProCompanyAnswerListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The one-argument inflate passes a null parent and false, so its root gets no parent
        // layout params and stays detached.
        View root = inflater.inflate(R.layout.pro_company_answer_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public DnFrameLayout getRoot() {
        return rootView;
    }

}
