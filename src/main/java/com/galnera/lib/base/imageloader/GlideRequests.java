package com.galnera.lib.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c.m0_2;
import c.o0_2;
import c.s0_2;
import c.u_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager whose builders are typed as GlideRequest; each override only narrows the return
 * type of the superclass call.
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(@m0_2 Glide glide, @m0_2 Lifecycle lifecycle, @m0_2 RequestManagerTreeNode treeNode, @m0_2 Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already GlideOptions are copied into a new GlideOptions, so the
     * superclass is always handed a GlideOptions.
     */
    @Override
    protected void X(@m0_2 RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.X(requestOptions);
        } else {
            super.X(new GlideOptions().apply(requestOptions));
        }
    }

    @m0_2
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    /**
     * Kept synchronized to match the method it overrides.
     */
    @m0_2
    @Override
    public synchronized GlideRequests s(@m0_2 RequestOptions requestOptions) {
        return (GlideRequests) super.s(requestOptions);
    }

    /**
     * Every typed builder is a GlideRequest created here from the inherited fields a and b. The
     * casts in the methods below hold only while the superclass creates its builders through this
     * method.
     */
    @SuppressWarnings("checkResult")
    @Override
    @c.j_2
    @m0_2
    public <ResourceType> GlideRequest<ResourceType> as(@m0_2 Class<ResourceType> resourceClass) {
        return new GlideRequest<>(a, this, resourceClass, b);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Bitmap> u() {
        return (GlideRequest<Bitmap>) super.u();
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> v() {
        return (GlideRequest<Drawable>) super.v();
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<File> w() {
        return (GlideRequest<File>) super.w();
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<GifDrawable> x() {
        return (GlideRequest<GifDrawable>) super.x();
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<File> A(@o0_2 Object model) {
        return (GlideRequest<File>) super.A(model);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<File> B() {
        return (GlideRequest<File>) super.B();
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 @s0_2 @u_2 Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> n(@o0_2 Object model) {
        return (GlideRequest<Drawable>) super.n(model);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    /**
     * Deprecated like the overload it overrides. Its result is cast the same way as the other load
     * overloads.
     */
    @c.j_2
    @SuppressWarnings("null")
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@o0_2 URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    @c.j_2
    @m0_2
    @Override
    public GlideRequest<Drawable> load(@o0_2 byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @m0_2
    @Override
    public synchronized GlideRequests V(@m0_2 RequestOptions toSet) {
        return (GlideRequests) super.V(toSet);
    }
}
