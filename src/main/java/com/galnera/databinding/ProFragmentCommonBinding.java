/*
 * Binds a layout whose root is a DnHXRefreshLayout containing a DnMultiStateLayout and a
 * DnRecyclerView. The root is used twice: getRoot returns it and the public refreshLayout field
 * holds it, so both always point to the same object. bind finds the two children in order, casts
 * the root, and builds the binding only if both are present. inflate builds the tree from the
 * layout resource and delegates to bind.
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

public final class ProFragmentCommonBinding implements ViewBinding {
    @NonNull
    private final DnHXRefreshLayout rootView;
    @NonNull
    public final DnMultiStateLayout multiStateLayout;
    @NonNull
    public final DnRecyclerView recyclerView;
    /**
     * Same object as rootView. bind takes it from the root rather than searching for it.
     */
    @NonNull
    public final DnHXRefreshLayout refreshLayout;
    private ProFragmentCommonBinding(@NonNull DnHXRefreshLayout rootView,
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
    public DnHXRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProFragmentCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProFragmentCommonBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the view is added at most once, by the addView call
        // below. parent supplies layout parameters.
        View root = inflater.inflate(R.layout.pro_fragment_common, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProFragmentCommonBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // Example: if multi_state_layout is absent, id holds its id at the break and the
            // recycler_view lookup never runs.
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

            // The root cast happens only after both children are found, so a missing child is
            // reported before any wrong root type is detected.
            DnHXRefreshLayout refreshLayout = (DnHXRefreshLayout) rootView;

            return new ProFragmentCommonBinding((DnHXRefreshLayout) rootView, multiStateLayout,
                    recyclerView, refreshLayout);
        }
        // Every path here comes from a break, so id identifies the missing view. Its resource name
        // is placed in the thrown NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
