/*
 * Gives typed access to a dialog layout whose root is a BaseLinearLayout holding a single
 * RecyclerView. Callers either call inflate, which builds the view tree and then passes it to
 * bind, or call bind on a tree they already have. Every instance is created in bind, which checks
 * the tree first.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProDialogAssociatedCompanyBinding implements ViewBinding {
    @NonNull
    private final BaseLinearLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    private ProDialogAssociatedCompanyBinding(@NonNull BaseLinearLayout rootView,
                                             @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }
    @Override
    @NonNull
    public BaseLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProDialogAssociatedCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProDialogAssociatedCompanyBinding inflate(@NonNull LayoutInflater inflater,
                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so the inflater never attaches the view itself.
        // parent only supplies layout parameters, and attaching is done once, below.
        View root = inflater.inflate(R.layout.pro_dialog_associated_company, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true. The one-argument inflate
            // passes null with false, so it never reaches this line.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProDialogAssociatedCompanyBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path while id still
        // holds the id that was not found.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a BaseLinearLayout.
            return new ProDialogAssociatedCompanyBinding((BaseLinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
