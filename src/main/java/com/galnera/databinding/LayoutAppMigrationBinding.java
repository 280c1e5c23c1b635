package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.BaseView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.layout_app_migration. A ConstraintLayout root holds two text views
 * and viewFork, and all of them are required.
 */
public final class LayoutAppMigrationBinding implements c_2 {

    @m0_2
    private final ConstraintLayout rootView;

    @m0_2
    public final BaseTextView tvContent;

    @m0_2
    public final BaseTextView tvReview;

    @m0_2
    public final BaseView viewFork;

    private LayoutAppMigrationBinding(@m0_2 ConstraintLayout rootView, @m0_2 BaseTextView tvContent,
            @m0_2 BaseTextView tvReview, @m0_2 BaseView viewFork) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvReview = tvReview;
        this.viewFork = viewFork;
    }

    @Override
    @m0_2
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static LayoutAppMigrationBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static LayoutAppMigrationBinding inflate(@m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself. A true attachToParent adds the root to the parent,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.layout_app_migration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static LayoutAppMigrationBinding bind(@m0_2 View rootView) {
        int id;
        // The order is tv_content, tv_review, view_fork. On the first null lookup, id still holds
        // that view's id for the message below.
        missingId: {
            id = R.id.tv_content;
            BaseTextView tvContent = (BaseTextView) d_2.a(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_review;
            BaseTextView tvReview = (BaseTextView) d_2.a(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.view_fork;
            BaseView viewFork = (BaseView) d_2.a(rootView, id);
            if (viewFork == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutAppMigrationBinding((ConstraintLayout) rootView, tvContent, tvReview, viewFork);
        }
        // Only reached through a break, so id is always set when it is used here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
