/*
 * Concrete, so it can be used without overriding anything; ready, failed and cleared all do
 * nothing. A subclass that keeps the resource from onResourceReady should drop it in
 * onResourceCleared, because Glide may reuse it after that.
 */
package com.galnera.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 空实现的 Glide CustomViewTarget，只覆写需要的回调
 */
public class SimpleViewTarget<T extends View, Z> extends CustomViewTarget<T, Z> {

    public SimpleViewTarget(@NonNull T view) {
        super(view);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {
    }
}
