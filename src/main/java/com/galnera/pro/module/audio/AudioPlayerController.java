package com.galnera.pro.module.audio;

/**
 * Player whose playback speed the audio settings dialog reads and sets.
 */
public interface AudioPlayerController {
    void setPlaybackSpeed(float speed);

    float getPlaybackSpeed();
}
