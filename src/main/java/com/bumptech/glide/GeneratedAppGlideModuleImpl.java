package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.galnera.lib.base.imageloader.GlideRequests;
import com.galnera.lib.base.imageloader.OkHttpGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The app's Glide glue, which Glide's annotation processor would generate: Glide loads it by this name, registers
 * the app's OkHttpGlideModule and makes every request manager a GlideRequests (GlideHelper casts to it).
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpGlideModule okHttpModule = new OkHttpGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        okHttpModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
