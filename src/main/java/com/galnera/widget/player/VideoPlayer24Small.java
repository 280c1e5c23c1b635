package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player of the video cards in the 24-hour moment list. It plays in the list like the ad player (cover, duration, start button, tap callback).
 */
public class VideoPlayer24Small extends VideoPlayerAd {

    public VideoPlayer24Small(Context context) {
        super(context);
    }

    public VideoPlayer24Small(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
