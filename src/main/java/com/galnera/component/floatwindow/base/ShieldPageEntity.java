/*
 * Pairs a page class with an intercept mode, HIND (1) or DESTROY (2). The one-argument constructor
 * and createDefault use DESTROY, while createCustomMode and the two-argument constructor take any
 * mode. Both fields are public and can be changed after construction.
 */
package com.galnera.component.floatwindow.base;

import com.galnera.component.net.model.BaseModel;

public class ShieldPageEntity extends BaseModel {

    public Class<?> mClazz;
    public int mInterceptMode;

    /**
     * 默认为销毁
     */
    @Mode
    private static final int DEFAULT_MODE = Mode.DESTROY;

    public ShieldPageEntity(Class<?> clazz, @Mode int mode) {
        mClazz = clazz;
        mInterceptMode = mode;
    }

    public ShieldPageEntity(Class<?> clazz) {
        this(clazz, DEFAULT_MODE);
    }

    public static ShieldPageEntity createDefault(Class<?> clazz) {
        return new ShieldPageEntity(clazz);
    }

    public static ShieldPageEntity createCustomMode(Class<?> clazz, @Mode int mode) {
        return new ShieldPageEntity(clazz, mode);
    }

    public @interface Mode {
        int HIND = 1, DESTROY = 2;
    }
}
