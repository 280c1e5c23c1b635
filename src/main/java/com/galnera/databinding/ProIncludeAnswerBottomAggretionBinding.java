/*
 * Inflates or wraps an included layout made of a constraint-layout root holding a flexbox layout
 * and a title text view, and keeps typed references to all three. bind looks up the two children
 * by id, in that order, and throws naming the first one absent. Both inflate overloads end in
 * bind.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseFlexboxLayout;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProIncludeAnswerBottomAggretionBinding implements ViewBinding {

    @NonNull
    private final DnConstraintLayout rootView;

    @NonNull
    public final BaseFlexboxLayout flexboxLayout;

    @NonNull
    public final DnTextView title;

    /**
     * Private, so a holder exists only after bind has found both children.
     */
    private ProIncludeAnswerBottomAggretionBinding(@NonNull DnConstraintLayout rootView, @NonNull BaseFlexboxLayout flexboxLayout, @NonNull DnTextView title) {
        this.rootView = rootView;
        this.flexboxLayout = flexboxLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public DnConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProIncludeAnswerBottomAggretionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProIncludeAnswerBottomAggretionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params. The explicit addView
        // that follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.pro_include_answer_bottom_aggretion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProIncludeAnswerBottomAggretionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.flexbox_layout;
            BaseFlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.title;
            DnTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a DnConstraintLayout, or this cast throws ClassCastException after
            // both lookups succeed.
            return new ProIncludeAnswerBottomAggretionBinding((DnConstraintLayout) rootView, flexboxLayout,
                    title);
        }
        // Only reached through a break, so id names the failed lookup; flexbox_layout is named
        // first if both are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
