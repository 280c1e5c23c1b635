package com.galnera.lib.base.imageloader;

import android.graphics.drawable.Drawable;

import c.m0_2;

import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded drawable in place of an ImageView; loadInto calls it only on success.
 */
public interface ImageReadyCallback {
    void onImageReady(@m0_2 Drawable resource, @m0_2 Transition<? super Drawable> transition);
}
