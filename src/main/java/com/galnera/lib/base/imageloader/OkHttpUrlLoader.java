/*
 * Lets Glide load GlideUrl models as InputStreams over OkHttp. The factory builds a new loader on
 * each build call, and every loader shares the factory's Call.Factory. buildLoadData then pairs
 * the url with an OkHttpFetcher that performs the request. Factories made with the no-argument
 * constructor all share one lazily created OkHttpClient.
 */
package com.galnera.lib.base.imageloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    private final Call.Factory client;

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * volatile so that a client published by one thread is seen fully built by other threads
         * in the double-checked lock below.
         */
        private static volatile Call.Factory internalClient;
        private final Call.Factory client;

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public OkHttpUrlLoaderFactory() {
            this(getInternalClient());
        }

        /**
         * Checks once without locking for the common case, then again inside the lock, so two
         * threads racing on first use create only one client.
         */
        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         */
        public OkHttpUrlLoaderFactory(@NonNull Call.Factory client) {
            this.client = client;
        }

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Every loader from this factory gets the same client, so all of its requests use that
            // client's settings.
            return new OkHttpUrlLoader(client);
        }

        /**
         * The client is kept, so nothing is released here.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public OkHttpUrlLoader(@NonNull Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height,
                                               @NonNull Options options) {
        // The GlideUrl also serves as the cache key.
        return new LoadData<>(model, new OkHttpFetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Accepts every GlideUrl.
        return true;
    }
}
