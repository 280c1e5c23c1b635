/*
 * Wraps the dialog_bottom_line layout, whose root is kept as a plain View with no children bound.
 * inflate creates the view, and bind only rejects a null root.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import androidx.viewbinding.ViewBinding;

public final class DialogBottomLineBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private DialogBottomLineBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomLineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself. Attaching happens
        // below only when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomLineBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is needed because the root is stored as View, so any non-null view is accepted.
        return new DialogBottomLineBinding(rootView);
    }
}
