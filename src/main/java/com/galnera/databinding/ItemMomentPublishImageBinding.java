package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of R.layout.item_moment_publish_image, which are an image and a remove control
 * under a FrameLayout root.
 */
public final class ItemMomentPublishImageBinding implements c_2 {

    @m0_2
    private final FrameLayout rootView;

    @m0_2
    public final ImageView ivImage;

    @m0_2
    public final BaseImageView ivRemove;

    private ItemMomentPublishImageBinding(@m0_2 FrameLayout rootView, @m0_2 ImageView ivImage,
            @m0_2 BaseImageView ivRemove) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.ivRemove = ivRemove;
    }

    @Override
    @m0_2
    public FrameLayout getRoot() {
        return rootView;
    }

    @m0_2
    public static ItemMomentPublishImageBinding inflate(@m0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @m0_2
    public static ItemMomentPublishImageBinding inflate(@m0_2 LayoutInflater inflater,
            @o0_2 ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand, so a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_moment_publish_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @m0_2
    public static ItemMomentPublishImageBinding bind(@m0_2 View rootView) {
        int id;
        // Lookups run in order, iv_image then iv_remove. The exception names the first one that
        // was not found.
        missingId: {
            id = R.id.iv_image;
            ImageView ivImage = (ImageView) d_2.a(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_remove;
            // The video item binds this same id as a DnImageView. Here the view must be a
            // BaseImageView, or the cast throws.
            BaseImageView ivRemove = (BaseImageView) d_2.a(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            return new ItemMomentPublishImageBinding((FrameLayout) rootView, ivImage, ivRemove);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
