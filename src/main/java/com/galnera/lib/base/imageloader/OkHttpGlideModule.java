/*
 * A library Glide module, found through its annotation, that replaces the loaders Glide registered
 * for GlideUrl to InputStream with those built by OkHttpUrlLoaderFactory.
 */
package com.galnera.lib.base.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * 该注解标识这是一个自定义的 Glide Module，用 OkHttp 加载 GlideUrl
 */
@com.bumptech.glide.annotation.GlideModule
public final class OkHttpGlideModule extends com.bumptech.glide.module.LibraryGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }
}
