/*
 * A RequestManager that narrows its builder methods to return GlideRequest and GlideRequests, so
 * chained calls keep these typed builders. In Glide, the inherited asX, load and download methods
 * create their builders through as(). Each override here therefore only casts the superclass
 * result. Options that come in through setRequestOptions are stored as GlideOptions. The listener
 * and default-option methods return this manager, cast, so calls can be chained.
 */
package com.galnera.lib.base.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // An instance that is already a GlideOptions is stored as given. A plain RequestOptions is
        // applied onto a new GlideOptions before it is stored.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The superclass returns this manager, so the cast to GlideRequests holds.
        return (GlideRequests) super.addDefaultRequestListener(requestListener);
    }

    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Every typed builder is a GlideRequest created here from the inherited fields glide and context. The
     * casts in the methods below hold only while the superclass creates its builders through this
     * method.
     */
    @SuppressWarnings("checkResult")
    @Override
    @androidx.annotation.CheckResult
    @NonNull
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<GifDrawable> asGif() {
        // A GifDrawable builder: the load fails unless the source decodes as a GIF.
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        // In Glide this is downloadOnly().load(model), so the result is the cached File and not a
        // decoded image.
        return (GlideRequest<File>) super.download(model);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        // A File builder with Glide's download-only options, which fetch the source data into the
        // disk cache without decoding it.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        // Every load overload is asDrawable().load(...) in Glide, so the builder is typed Drawable
        // whatever the source type.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable @RawRes @DrawableRes Integer resourceId) {
        // The Integer is taken as a raw or drawable resource id.
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @androidx.annotation.CheckResult
    @SuppressWarnings("null")
    @Override
    @Deprecated
    public GlideRequest<Drawable> load(@Nullable URL url) {
        // Deprecated in Glide. It still returns a Drawable builder for the URL.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @androidx.annotation.CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions toSet) {
        return (GlideRequests) super.setDefaultRequestOptions(toSet);
    }
}
