package com.galnera.widget.player;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Player of the video cards in a channel's video list. It plays in the list like the ad player (cover, duration, start button, tap callback).
 */
public class VideoPlayerChannelVideo extends VideoPlayerAd {

    public VideoPlayerChannelVideo(Context context) {
        super(context);
    }

    public VideoPlayerChannelVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
