/*
 * Binds the video_layout_ad_start layout: a RelativeLayout root with a FrameLayout surface
 * container and a thumb RelativeLayout, plus a thumbImage ImageView. Only framework view types are
 * used, so the fields work with plain Android APIs. inflate builds the tree and hands it to bind,
 * which checks all three children in order and either builds the binding or throws naming the
 * first missing one.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoLayoutAdStartBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout surfaceContainer;

    @NonNull
    public final RelativeLayout thumb;

    @NonNull
    public final ImageView thumbImage;

    private VideoLayoutAdStartBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout surfaceContainer,
                                      @NonNull RelativeLayout thumb, @NonNull ImageView thumbImage) {
        this.rootView = rootView;
        this.surfaceContainer = surfaceContainer;
        this.thumb = thumb;
        this.thumbImage = thumbImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoLayoutAdStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoLayoutAdStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the inflater from attaching, so the root is attached at most once,
        // through the explicit addView below.
        View root = inflater.inflate(R.layout.video_layout_ad_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoLayoutAdStartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // Each lookup overwrites id before searching, so a break leaves id pointing at the
            // view just found missing; e.g. if thumbImage is absent, surface_container and thumb
            // pass and id ends as R.id.thumbImage.
            id = R.id.surface_container;
            FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
            if (surfaceContainer == null) {
                break missingId;
            }

            id = R.id.thumb;
            RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
            if (thumb == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            // The cast needs the root itself to be a RelativeLayout; any other root type throws
            // ClassCastException here.
            return new VideoLayoutAdStartBinding((RelativeLayout) rootView, surfaceContainer, thumb,
                                                 thumbImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
