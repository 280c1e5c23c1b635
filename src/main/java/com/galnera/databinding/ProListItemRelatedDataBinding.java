/*
 * Binds the pro_list_item_related_data layout to a ConstraintLayout root and three text views. The
 * inflate overloads hand the inflated root to bind. Bind requires tv_pdf, tv_time and tv_title in
 * that order and builds the binding through the private constructor only when all three exist.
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
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProListItemRelatedDataBinding implements ViewBinding {

    /**
     * Exposed through getRoot with its ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BaseTextView tvPdf;

    @NonNull
    public final BaseTextView tvTime;

    @NonNull
    public final DnTextView tvTitle;

    private ProListItemRelatedDataBinding(@NonNull ConstraintLayout rootView,
            @NonNull BaseTextView tvPdf, @NonNull BaseTextView tvTime, @NonNull DnTextView tvTitle) {
        this.rootView = rootView;
        this.tvPdf = tvPdf;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProListItemRelatedDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the result detached from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProListItemRelatedDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only informs layout parameters here. The addView below does any attaching and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.pro_list_item_related_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProListItemRelatedDataBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // If tv_pdf is found but tv_time is not, the break leaves id at R.id.tv_time, and the
        // exception names tv_time without checking tv_title.
        missingId: {
            id = R.id.tv_pdf;
            BaseTextView tvPdf = ViewBindings.findChildViewById(rootView, id);
            if (tvPdf == null) {
                break missingId;
            }

            id = R.id.tv_time;
            BaseTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ProListItemRelatedDataBinding((ConstraintLayout) rootView, tvPdf, tvTime,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
