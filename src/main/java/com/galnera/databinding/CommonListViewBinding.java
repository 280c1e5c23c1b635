/*
 * Wraps a layout whose root is itself a CommonListView with no child views bound, so the binding
 * carries only the typed root. inflate creates the view, and bind checks the root for null and
 * casts it.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.arch.CommonListView;

import androidx.viewbinding.ViewBinding;

public final class CommonListViewBinding implements ViewBinding {
    @NonNull
    private final CommonListView rootView;

    private CommonListViewBinding(@NonNull CommonListView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CommonListView getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.common_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonListViewBinding bind(@NonNull View rootView) {
        // Rejects a null argument despite the annotation, failing with the message rootView before
        // the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookups happen here; the cast fails with ClassCastException if rootView is not
        // a CommonListView.
        return new CommonListViewBinding((CommonListView) rootView);
    }
}
