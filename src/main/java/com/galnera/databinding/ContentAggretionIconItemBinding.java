/*
 * Binds the content_aggretion_icon_item layout, a FrameLayout root with one BaseImageView under
 * the ID img. inflate builds the view tree and bind looks up img. It returns a binding when the
 * view is found and throws with the ID's name when it is not.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentAggretionIconItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BaseImageView img;

    private ContentAggretionIconItemBinding(@NonNull FrameLayout rootView,
            @NonNull BaseImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentAggretionIconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentAggretionIconItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the item's own root. parent, when given, only
        // supplies layout parameters, and attaching happens through addView below.
        View root = inflater.inflate(R.layout.content_aggretion_icon_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentAggretionIconItemBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup for img breaks to the error path with id still equal to R.id.img.
        missingId: {
            id = R.id.img;
            BaseImageView img = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so bind fails on a root of any other type.
            return new ContentAggretionIconItemBinding((FrameLayout) rootView, img);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
