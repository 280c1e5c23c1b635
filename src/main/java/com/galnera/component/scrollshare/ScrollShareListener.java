/*
 * Receives ScrollExposureTracker's one-time threshold signal and its exposed fraction, from 0 to
 * 1.
 */
package com.galnera.component.scrollshare;

public interface ScrollShareListener {
    void onThresholdReached();

    void onProgressChanged(float progress);
}
