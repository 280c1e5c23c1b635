/*
 * Receives the loaded drawable and its transition when ImageLoader loads for a callback instead of
 * an ImageView.
 */
package com.galnera.lib.base.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.Transition;

public interface ImageReadyCallback {
    void onImageReady(@NonNull Drawable resource, @NonNull Transition<? super Drawable> transition);
}
