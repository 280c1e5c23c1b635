/*
 * Holds the settings for one image display request as a mutable builder: each setter stores its
 * value and returns the same instance so calls can be chained, and the getters hand the values
 * back unchanged. Fields that are never set keep their defaults: priority 4, scale type
 * CENTER_CROP, size multiplier 1 and display enabled, with the other numbers at 0 and both
 * drawables null. The nested annotations group int constants for scale type, alignment and an
 * on/off toggle.
 */
package com.galnera.lib.base.imageloader;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片选项
 */
public class DisplayOptions {

    /**
     * These defaults are copied into the matching fields when an instance is created, so changing
     * them here changes every new instance.
     */
    private static final boolean DEFAULT_ENABLED = true;
    private static final int DEFAULT_PRIORITY = 4;
    private static final int DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Zero when no resource id was set. The resource id and the Drawable for the same slot are
     * stored separately, and each getter returns only what was stored in its own field.
     */
    @DrawableRes
    private int placeholderResId;
    @DrawableRes
    private int errorResId;
    private int width;
    private int height;
    private int radius;
    private boolean cropped;
    private boolean circle;
    private int priority = DEFAULT_PRIORITY;
    private int scaleType = DEFAULT_SCALE_TYPE;
    private float sizeMultiplier = 1f;
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;
    private boolean enabled = DEFAULT_ENABLED;

    /**
     * SOURCE retention drops the annotation from class files, so it only marks int parameters such
     * as setScaleType's. The constants are plain ints, and nothing checks a passed value against
     * them.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScaleType {
        int CENTER_CROP = 0; // 默认ScaleType为CENTER_CROP
        int FIT_CENTER = 1;
        int CENTER_INSIDE = 2;
        int FIT_XY = 3;
        int NONE = 4;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Alignment {
        int LEFT = 0;
        int CENTER = 1;
        int RIGHT = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Toggle {
        int OFF = 0;
        int ON = 1;
    }

    public DisplayOptions setPlaceholderResId(@DrawableRes int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    public DisplayOptions setPlaceholder(Drawable placeholder) {
        this.placeholderDrawable = placeholder;
        return this;
    }

    public DisplayOptions setErrorResId(@DrawableRes int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public DisplayOptions setErrorDrawable(Drawable errorDrawable) {
        this.errorDrawable = errorDrawable;
        return this;
    }

    public DisplayOptions setScaleType(@ScaleType int scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /**
     * One-way flag: no method sets it back to false, so a reused instance keeps it.
     */
    public DisplayOptions setCropped() {
        this.cropped = true;
        return this;
    }

    /**
     * Like setCropped, this flag can only be turned on.
     */
    public DisplayOptions setCircle() {
        this.circle = true;
        return this;
    }

    public DisplayOptions setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public DisplayOptions setWidth(int width) {
        this.width = width;
        return this;
    }

    public DisplayOptions setHeight(int height) {
        this.height = height;
        return this;
    }

    public DisplayOptions setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * Stored as given, with no range check; the default is 1f.
     */
    public DisplayOptions setSizeMultiplier(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    /**
     * enable and disable only flip the enabled flag, which starts out true.
     */
    public DisplayOptions enable() {
        this.enabled = true;
        return this;
    }

    public DisplayOptions disable() {
        this.enabled = false;
        return this;
    }

    @DrawableRes
    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public Drawable getPlaceholder() {
        return placeholderDrawable;
    }

    @DrawableRes
    public int getErrorResId() {
        return errorResId;
    }

    public Drawable getErrorDrawable() {
        return errorDrawable;
    }

    public int getScaleType() {
        return scaleType;
    }

    public boolean isCropped() {
        return cropped;
    }

    public boolean isCircle() {
        return circle;
    }

    public int getRadius() {
        return radius;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPriority() {
        return priority;
    }

    public float getSizeMultiplier() {
        return sizeMultiplier;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
