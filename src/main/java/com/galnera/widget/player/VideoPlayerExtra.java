package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player of the video cards of an extra (special topic) page. It plays in the list like the ad player (cover, duration, start button, tap callback).
 */
public class VideoPlayerExtra extends VideoPlayerAd {

    public VideoPlayerExtra(Context context) {
        super(context);
    }

    public VideoPlayerExtra(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
