/*
 * A fluent holder: each setter stores one value and returns this so that calls chain, and each
 * getter returns the value unchanged. No value is checked here; the meaning of the mode numbers,
 * of a zero id and of a zero radius is left to the code that reads them.
 */
package com.galnera.lib.base.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/**
 * 图片加载选项，由 ImageLoader.displayImage / displayCircleImage 使用
 */
public class Options {
    /**
     * 0 means no resource was set; the Drawable form is held separately in placeholderDrawable.
     */
    @DrawableRes
    private int placeholderResId;
    @DrawableRes
    private int errorResId;
    /**
     * Stored independently of placeholderResId, so both can be set at once and the reader decides
     * which applies.
     */
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    /** 0 ALL, 1 AUTOMATIC, 2 RESOURCE, 3 DATA, 4 RESOURCE */
    private int diskCacheMode = 1;
    /** 0 centerCrop, 1 fitCenter, 2 centerInside; -1 leaves the size to the view */
    private int scaleMode = -1;
    /**
     * Starts true; only dontAnimate changes it, and nothing turns it back on.
     */
    private boolean animationEnabled = true;
    private boolean dontTransform;
    /**
     * Defaults to 0 when setRoundRadius is never called.
     */
    private int roundRadius;

    public Options placeholder(@DrawableRes int resId) {
        placeholderResId = resId;
        return this;
    }

    public Options placeholder(Drawable drawable) {
        placeholderDrawable = drawable;
        return this;
    }

    public Options error(@DrawableRes int resId) {
        errorResId = resId;
        return this;
    }

    public Options error(Drawable drawable) {
        errorDrawable = drawable;
        return this;
    }

    /**
     * Any int is stored; values outside the listed codes are not rejected.
     */
    public Options diskCacheStrategy(int mode) {
        diskCacheMode = mode;
        return this;
    }

    /**
     * Same as diskCacheStrategy: the mode is stored without any range check.
     */
    public Options scaleType(int mode) {
        scaleMode = mode;
        return this;
    }

    public Options dontAnimate() {
        animationEnabled = false;
        return this;
    }

    /**
     * A one-way switch like dontAnimate: once set it stays true for this instance.
     */
    public Options dontTransform() {
        dontTransform = true;
        return this;
    }

    public Options setRoundRadius(int radius) {
        roundRadius = radius;
        return this;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getDiskCacheMode() {
        return diskCacheMode;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isDontTransform() {
        return dontTransform;
    }

    public int getRoundRadius() {
        return roundRadius;
    }
}
