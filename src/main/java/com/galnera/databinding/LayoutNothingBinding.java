/*
 * Wraps the layout_nothing layout, whose root is a BaseFrameLayout with no bound children. bind
 * therefore does no ID lookups; it only checks the root for null and casts it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutNothingBinding implements ViewBinding {

    @NonNull
    private final BaseFrameLayout rootView;

    private LayoutNothingBinding(@NonNull BaseFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public BaseFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNothingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNothingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params; a true attachToParent needs a non-null parent for
        // the addView below.
        View root = inflater.inflate(R.layout.layout_nothing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNothingBinding bind(@NonNull View rootView) {
        // A null root is rejected with a NullPointerException whose message is just "rootView",
        // since there is no child ID to report.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a BaseFrameLayout.
        return new LayoutNothingBinding((BaseFrameLayout) rootView);
    }
}
