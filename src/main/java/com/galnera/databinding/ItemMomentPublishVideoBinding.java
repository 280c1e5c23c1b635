package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.DnImageView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.item_moment_publish_video. It uses the iv_image and iv_remove ids
 * like the image item and adds video_image.
 */
public final class ItemMomentPublishVideoBinding implements c_2 {

    @m0_2
    private final FrameLayout rootView;

    @m0_2
    public final ImageView ivImage;

    @m0_2
    public final DnImageView ivRemove;

    @m0_2
    public final DnImageView videoImage;

    private ItemMomentPublishVideoBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView ivImage,
            @m0_2 DnImageView ivRemove, @m0_2 DnImageView videoImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivRemove = ivRemove;
        this.videoImage = videoImage;
    }

    @Override
    @m0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ItemMomentPublishVideoBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ItemMomentPublishVideoBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_moment_publish_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ItemMomentPublishVideoBinding bind(@m0_2 View rootView) {
        int id;
        // Views are checked in field order. The first null ends the block, and id then names that
        // view in the exception.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) d_2.a(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            // In this layout iv_remove is cast to DnImageView, unlike the image item's
            // BaseImageView.
            DnImageView ivRemove = (DnImageView) d_2.a(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.video_image;
            DnImageView videoImage = (DnImageView) d_2.a(rootView, id);
            if (videoImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new ItemMomentPublishVideoBinding((FrameLayout) rootView, ivImage, ivRemove, videoImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
