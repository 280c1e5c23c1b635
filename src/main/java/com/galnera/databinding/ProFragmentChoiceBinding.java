/*
 * Binds a layout whose root is a DnMultiStateLayout containing a DnRecyclerView and a
 * DnHXRefreshLayout. The root serves twice: it is returned by getRoot and also stored in the
 * public multiStateLayout field, so the two always reference the same object. bind creates the
 * instance only after finding both children, and inflate just builds the tree before calling bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProFragmentChoiceBinding implements ViewBinding {
    @NonNull
    private final DnMultiStateLayout rootView;
    /**
     * Holds the same object as rootView, because bind fills both from the root view.
     */
    @NonNull
    public final DnMultiStateLayout multiStateLayout;
    @NonNull
    public final DnRecyclerView recyclerView;
    @NonNull
    public final DnHXRefreshLayout refreshLayout;
    private ProFragmentChoiceBinding(@NonNull DnMultiStateLayout rootView,
                                     @NonNull DnMultiStateLayout multiStateLayout,
                                     @NonNull DnRecyclerView recyclerView,
                                     @NonNull DnHXRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @Override
    @NonNull
    public DnMultiStateLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentChoiceBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach the view, so attachment happens at most once, in the
        // addView call below. parent still supplies layout parameters.
        View root = inflater.inflate(R.layout.pro_fragment_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentChoiceBinding bind(@NonNull View rootView) {

        // The root is cast, not searched for. If the root has another type, this throws
        // ClassCastException before any child lookup runs.
        DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

        int id;
        missingId: {
            id = R.id.recycler_view;
            DnRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Checked after recycler_view, so when both are missing the error names recycler_view.
            id = R.id.refresh_layout;
            DnHXRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new ProFragmentChoiceBinding((DnMultiStateLayout) rootView, multiStateLayout,
                    recyclerView, refreshLayout);
        }
        // Turns the numeric id into its resource name and throws a NullPointerException carrying
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
