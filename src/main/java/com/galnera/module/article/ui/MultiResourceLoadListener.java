package com.galnera.module.article.ui;

import imageload.OnImageLoadListener;

/**
 * Counts loaded resources and calls onResourceLoaded once, when the count set by setResourceCount
 * is reached (or at the first load when no count was set).
 */
public abstract class MultiResourceLoadListener implements OnImageLoadListener {

    private int resourceCount;
    private int loadedCount;

    public void setResourceCount(int resourceCount) {
        this.resourceCount = resourceCount;
    }

    public synchronized void incrementLoadedCount() {
        if (++loadedCount == Math.max(resourceCount, 1)) {
            onResourceLoaded();
        }
    }

    @Override
    public void onImageLoaded() {
        incrementLoadedCount();
    }

    public abstract void onResourceLoaded();
}
