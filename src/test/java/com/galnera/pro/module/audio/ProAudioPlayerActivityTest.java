package com.galnera.pro.module.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnera.Waits;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.ui.activity.MyCommentActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.galnera.Screens;

@RunWith(RobolectricTestRunner.class)
public class ProAudioPlayerActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void theFloatWindowCoverOpensThePlayerShowingTheCurrentTrack() {
        Mp3Info track = new Mp3Info();
        track.aid = "42";
        track.audio_id = "9";
        track.name = "Morning brief";
        List<Mp3Info> playlist = new ArrayList<>();
        playlist.add(track);
        AudioPlayerManager.getInstance().setPlaylist(playlist);
        AudioPlayerManager.getInstance().setCurrentIndex(0);
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();

        AudioPlayerManager.getInstance().openPlayerPopup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ProAudioPlayerActivity.class.getName(), next.getComponent().getClassName());
        ProAudioPlayerActivity player = Robolectric.buildActivity(ProAudioPlayerActivity.class, next).setup().visible().get();
        assertTrue("the player shows the track", Waits.until(() -> Screens.shows(player, "Morning brief")));
        Screens.show("audio-player", player);
    }
}
