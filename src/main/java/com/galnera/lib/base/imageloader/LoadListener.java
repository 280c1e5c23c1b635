/*
 * Listener for a load's start, progress value and end.
 */
package com.galnera.lib.base.imageloader;

public interface LoadListener {
    void onProgress(int progress);

    void onLoadStart();

    void onLoadEnd();
}
