package com.galnera.common.preload;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.galnera.base.App;

import java.util.HashSet;
import java.util.Set;

/**
 * Preloads the server's praise icons into the image cache. An icon set counts as preloaded once
 * all its icons were asked for; clearing the cache resets that.
 */
public class PreloadHelper {
    private static final PreloadHelper INSTANCE = new PreloadHelper();
    private final Set<String> preloaded = new HashSet<>();

    public static PreloadHelper getInstance() {
        return INSTANCE;
    }

    /** True when every given icon was preloaded before; otherwise starts preloading the missing ones. */
    public synchronized boolean isPreload(String... urls) {
        boolean all = true;
        for (String url : urls) {
            if (TextUtils.isEmpty(url) || preloaded.contains(url)) {
                continue;
            }
            all = false;
            preloaded.add(url);
            Glide.with(App.getInstance()).load(url).preload();
        }
        return all;
    }

    public synchronized void reset() {
        preloaded.clear();
    }
}
