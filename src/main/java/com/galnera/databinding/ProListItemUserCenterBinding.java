/*
 * Binds the user center list item layout, which pairs an included header layout with a recycler
 * view. The inflate variants build the tree and pass it to bind. Bind finds the include's root
 * view and hands it to the nested ProIncludeHeaderUserCenterGroupBinding.bind, then finds the
 * recycler view. If either id has no view, binding stops with an exception naming that id.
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
import com.galnera.widget.base.DnRecyclerView;

public final class ProListItemUserCenterBinding implements ViewBinding {

    @NonNull
    private final DnConstraintLayout rootView;

    /**
     * A nested binding over the included header layout rather than a single view; its children are
     * reached through it.
     */
    @NonNull
    public final ProIncludeHeaderUserCenterGroupBinding includeHeaderGroup;

    @NonNull
    public final DnRecyclerView recyclerView;

    private ProListItemUserCenterBinding(@NonNull DnConstraintLayout rootView,
                                         @NonNull ProIncludeHeaderUserCenterGroupBinding includeHeaderGroup,
                                         @NonNull DnRecyclerView recyclerView) {
        this.rootView = rootView;
        this.includeHeaderGroup = includeHeaderGroup;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are inherited and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemUserCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Parent gives layout params only. Attaching is done once by addView below, which needs a
        // non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.pro_list_item_user_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemUserCenterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.include_header_group;
            // Kept as a plain View with no cast, because it is passed to the nested binding's bind
            // rather than stored directly.
            View includeHeaderGroup = ViewBindings.findChildViewById(rootView, id);
            if (includeHeaderGroup == null) {
                break missingId;
            }
            // The nested binding is built before recycler_view is checked. If recycler_view is
            // then missing, this nested binding is dropped and the exception names recycler_view.
            ProIncludeHeaderUserCenterGroupBinding binding_includeHeaderGroup = ProIncludeHeaderUserCenterGroupBinding.bind(includeHeaderGroup);

            id = R.id.recycler_view;
            DnRecyclerView recyclerView = (DnRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when both the include root and the recycler view were found.
            return new ProListItemUserCenterBinding((DnConstraintLayout) rootView, binding_includeHeaderGroup, recyclerView);
        }
        // Reports whichever of the two ids was last assigned before the break, as its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
