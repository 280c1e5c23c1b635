// Replacement for the unserved PLDroidPlayer library: video size callback.
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {
    void onVideoSizeChanged(int width, int height);
}
