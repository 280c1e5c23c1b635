/*
 * Gives typed access to the layout_app_migration layout: a ConstraintLayout root with two
 * BaseTextViews and a BaseView. Inflating through either overload ends in bind. bind requires all
 * three children, checked in the order tv_content, tv_review, view_fork, and otherwise throws a
 * NullPointerException with the missing view's resource name. The fields are public and final, so
 * callers read the views directly after binding.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutAppMigrationBinding implements ViewBinding {

    /**
     * Root of the layout, kept private and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTextView tvContent;

    @NonNull
    public final BaseTextView tvReview;

    @NonNull
    public final BaseView viewFork;

    /**
     * Private, so an instance exists only when all three children were found.
     */
    private LayoutAppMigrationBinding(@NonNull ConstraintLayout rootView, @NonNull BaseTextView tvContent,
            @NonNull BaseTextView tvReview, @NonNull BaseView viewFork) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvReview = tvReview;
        this.viewFork = viewFork;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppMigrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent gives the root matching layout params without attaching it; attaching is the
        // separate step below.
        View root = inflater.inflate(R.layout.layout_app_migration, parent, false);
        // If attachToParent is true, parent must not be null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppMigrationBinding bind(@NonNull View rootView) {
        // Tracks the current lookup for the error message. For example, with tv_content present
        // but tv_review absent, the block breaks at the second check, id is R.id.tv_review, and
        // view_fork is never searched.
        int id;
        missingId: {
            id = R.id.tv_content;
            BaseTextView tvContent = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_review;
            BaseTextView tvReview = (BaseTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.view_fork;
            BaseView viewFork = (BaseView) ViewBindings.findChildViewById(rootView, id);
            if (viewFork == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root itself is a ConstraintLayout.
            return new LayoutAppMigrationBinding((ConstraintLayout) rootView, tvContent, tvReview, viewFork);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
