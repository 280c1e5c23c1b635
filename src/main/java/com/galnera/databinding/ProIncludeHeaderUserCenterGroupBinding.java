/*
 * Inflates or wraps a user center header layout: a constraint-layout root with a see-more text
 * view and a title text view, all kept as typed references. bind finds the two children by id in
 * that order and throws naming the first absent one. Both inflate overloads pass their tree to
 * bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProIncludeHeaderUserCenterGroupBinding implements ViewBinding {

    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final BaseTextView tvSeeMore;

    @NonNull
    public final DnTextView tvTitle;

    /**
     * Private, so only bind creates holders, and only once both text views were found.
     */
    private ProIncludeHeaderUserCenterGroupBinding(@NonNull DnConstraintLayout rootView, @NonNull BaseTextView tvSeeMore, @NonNull DnTextView tvTitle) {
        this.rootView = rootView;
        this.tvSeeMore = tvSeeMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProIncludeHeaderUserCenterGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container layout params and is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProIncludeHeaderUserCenterGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attaching to the explicit addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.pro_include_header_user_center_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProIncludeHeaderUserCenterGroupBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.tv_see_more;
            BaseTextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a DnConstraintLayout fails here with ClassCastException rather
            // than the missing-view error.
            return new ProIncludeHeaderUserCenterGroupBinding((DnConstraintLayout) rootView, tvSeeMore,
                    tvTitle);
        }
        // Since only a break reaches this, id holds the failed lookup; tv_see_more is named when
        // both views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
