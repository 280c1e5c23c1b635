package com.galnera.common.launch;

import com.galnera.base.App;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.helper.AudioFloatHelper;

/**
 * Creates the audio player, whose constructor registers its notification receiver, and its float
 * window (shown once a track plays).
 */
public class AudioPlayerInitTask {

    private AudioPlayerInitTask() {
    }

    public static void initAudioPlayer() {
        AudioPlayerManager.getInstance();
        AudioFloatHelper.getInstance().attach(App.getInstance());
    }
}
