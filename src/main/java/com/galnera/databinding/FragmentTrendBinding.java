/*
 * Binds the fragment_trend layout to typed fields under a DnConstraintLayout root: a nested
 * binding for a bottom bar, a multi-state layout, a recycler view and a title bar. inflate passes
 * the inflated root to bind, which finds each child by id in order and throws naming the first one
 * absent. The bottom bar is found as a plain View and wrapped with
 * ProBottomOperateBarBinding.bind, so callers reach its contents through clBottomBar rather than
 * through the view itself.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.titlebar.TitleBar;

public final class FragmentTrendBinding implements ViewBinding {
    @NonNull
    private final DnConstraintLayout rootView;

    /**
     * Holds a binding object, not a view; the underlying view is whatever
     * ProBottomOperateBarBinding.bind was given for cl_bottom_bar.
     */
    @NonNull
    public final ProBottomOperateBarBinding clBottomBar;

    @NonNull
    public final DnMultiStateLayout multiStateLayout;

    @NonNull
    public final DnRecyclerView recyclerView;

    @NonNull
    public final TitleBar titleBar;

    private FragmentTrendBinding(
        @NonNull DnConstraintLayout rootView,
        @NonNull ProBottomOperateBarBinding clBottomBar,
        @NonNull DnMultiStateLayout multiStateLayout,
        @NonNull DnRecyclerView recyclerView,
        @NonNull TitleBar titleBar
    ) {
        this.rootView = rootView;
        this.clBottomBar = clBottomBar;
        this.multiStateLayout = multiStateLayout;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @NonNull
    @Override
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached with no parent-derived layout params; the caller adds getRoot
        // where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrendBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_trend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrendBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.cl_bottom_bar;
            // Looked up as a plain View because only the nested binding is stored; its concrete
            // type is left to ProBottomOperateBarBinding.bind.
            View clBottomBar = ViewBindings.findChildViewById(rootView, id);
            if (clBottomBar == null) {
                break missingId;
            }
            // Runs before multi_state_layout and the rest are looked up, so whatever this call
            // does with the found bar happens first.
            ProBottomOperateBarBinding binding_clBottomBar = ProBottomOperateBarBinding.bind(clBottomBar);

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

            // title_bar is the last lookup, so its failure means the three views before it were
            // all found.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new FragmentTrendBinding((DnConstraintLayout) rootView, binding_clBottomBar,
                multiStateLayout, recyclerView, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
