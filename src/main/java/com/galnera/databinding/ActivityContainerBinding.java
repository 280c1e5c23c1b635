/*
 * Wraps the container that the activity_container layout is inflated into. No child views are
 * looked up, so the binding holds only that container.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galnera.R;

public final class ActivityContainerBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    private ActivityContainerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent attaches the layout's views to it and returns parent.
        // The binding's root is therefore the caller's container, not a view of the layout.
        // Passing null throws before any inflation happens.
        inflater.inflate(R.layout.activity_container, parent);
        return bind(parent);
    }

    @NonNull
    public static ActivityContainerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ActivityContainerBinding(rootView);
    }
}
