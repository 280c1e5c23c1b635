package com.galnera.common.launch;

import com.galnera.component.audioplayer.AudioPlayerManager;

/**
 * Creates the audio player, whose constructor registers its notification receiver.
 */
public class AudioPlayerInitTask {

    private AudioPlayerInitTask() {
    }

    public static void initAudioPlayer() {
        AudioPlayerManager.getInstance();
    }
}
