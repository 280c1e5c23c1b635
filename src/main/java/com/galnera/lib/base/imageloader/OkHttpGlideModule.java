package com.galnera.lib.base.imageloader;

import android.content.Context;

import c.m0_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * 该注解标识这是一个自定义的 Glide Module，用 OkHttp 加载 GlideUrl
 */
@m3.c_2
public final class OkHttpGlideModule extends com.bumptech.glide.module.d_2 {

    /**
     * Registers OkHttpUrlLoader's factory for GlideUrl to InputStream loads, so those network
     * fetches go through OkHttp.
     */
    @Override
    public void registerComponents(@m0_2 Context context, @m0_2 Glide glide, @m0_2 Registry registry) {
        registry.y(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }
}
