/*
 * Wraps the item_moment_publish_image layout, a FrameLayout root that holds an ImageView and a
 * BaseImageView. Both inflate overloads create the view tree and hand it to bind. bind finds the
 * two children by ID, iv_image first, and throws a NullPointerException naming the first one that
 * is missing.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMomentPublishImageBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final BaseImageView ivRemove;

    /**
     * Private, so every instance comes from bind with both children present.
     */
    private ItemMomentPublishImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
            @NonNull BaseImageView ivRemove) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivRemove = ivRemove;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentPublishImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentPublishImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is decided by the flag below, and a
        // true flag with a null parent fails inside addView.
        View root = inflater.inflate(R.layout.item_moment_publish_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMomentPublishImageBinding bind(@NonNull View rootView) {
        int id;
        // If iv_image is missing, the exception names it and iv_remove is never looked up, because
        // id tracks whichever lookup failed.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            BaseImageView ivRemove = (BaseImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout, or this cast throws ClassCastException.
            return new ItemMomentPublishImageBinding((FrameLayout) rootView, ivImage, ivRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
