/*
 * Single no-argument callback signaling that a video started.
 */
package com.galnera.component.video;

public interface VideoStartListener {
    void onStart();
}
