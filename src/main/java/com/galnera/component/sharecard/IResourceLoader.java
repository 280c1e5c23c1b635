package com.galnera.component.sharecard;

/**
 * Told when a share card's images have been put in place, so the card can be captured.
 */
public interface IResourceLoader {
    void onResourceReady();
}
