/*
 * No-argument callback; SharePreviewFragment implements it to start capturing the card image.
 */
package com.galnera.component.sharecard;

public interface ShareCardReadyListener {
    void onReady();
}
