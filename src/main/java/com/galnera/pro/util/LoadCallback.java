/*
 * Callback pair signalling the start and finish of a load.
 */
package com.galnera.pro.util;

public interface LoadCallback {
    void onStart();

    void onFinish();
}
