/*
 * Wraps the activity_react_native layout, whose root is itself a ReactRootView and which exposes
 * no child views. inflate builds the view, and bind only checks that it is non-null before
 * wrapping it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.galnera.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityReactNativeBinding implements ViewBinding {

    @NonNull
    private final ReactRootView rootView;

    private ActivityReactNativeBinding(@NonNull ReactRootView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ReactRootView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityReactNativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityReactNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; the addView below handles attachToParent.
        View root = inflater.inflate(R.layout.activity_react_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityReactNativeBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at runtime, so this test reports a null root with
        // the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a ReactRootView.
        return new ActivityReactNativeBinding((ReactRootView) rootView);
    }
}
