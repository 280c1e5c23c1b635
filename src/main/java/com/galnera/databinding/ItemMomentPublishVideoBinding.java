/*
 * Wraps the item_moment_publish_video layout, a FrameLayout root with three image children: a
 * plain ImageView and two DnImageViews. It follows the same pattern as the image item binding but
 * adds video_image. bind therefore makes three ID lookups, in the order iv_image, iv_remove,
 * video_image, and throws a NullPointerException naming the first ID that yields no view.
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
import com.galnera.widget.base.DnImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMomentPublishVideoBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final DnImageView ivRemove;

    @NonNull
    public final DnImageView videoImage;

    /**
     * Reachable only from bind, so all four references are non-null once an instance exists.
     */
    private ItemMomentPublishVideoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
            @NonNull DnImageView ivRemove, @NonNull DnImageView videoImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivRemove = ivRemove;
        this.videoImage = videoImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMomentPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root carries no
        // layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMomentPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. If attachToParent is true, parent must be
        // non-null for the addView call below.
        View root = inflater.inflate(R.layout.item_moment_publish_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMomentPublishVideoBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so the error path reports the exact resource that
        // failed. For example, a layout lacking only video_image passes the first two checks and
        // then throws naming video_image.
        int id;
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            DnImageView ivRemove = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.video_image;
            DnImageView videoImage = (DnImageView) ViewBindings.findChildViewById(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a FrameLayout.
            return new ItemMomentPublishVideoBinding((FrameLayout) rootView, ivImage, ivRemove, videoImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
