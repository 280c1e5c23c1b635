package com.galnera.pro.module.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnera.R;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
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

    private static Mp3Info part(int n, boolean free) {
        return new Mp3Info("a" + n, n, "https://media.example/" + n + ".mp3", "", "Part " + n, "Ann", 60000L,
                free ? "1" : "0", free, "");
    }

    private ProAudioPlayerActivity openPlayer(List<Mp3Info> playlist, int current) {
        AudioPlayerManager player = AudioPlayerManager.getInstance();
        player.setPlaylist(playlist);
        player.setLoopMode(AudioPlayerManager.LoopMode.LIST_LOOP);
        player.setCurrentIndex(current);
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        player.openPlayerPopup();
        shadowOf(Looper.getMainLooper()).idle();
        ProAudioPlayerActivity screen = Robolectric.buildActivity(ProAudioPlayerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return screen;
    }

    @Test
    public void previousSkipsPaidPartsAroundTheEndsOfTheList() {
        ProAudioPlayerActivity screen = openPlayer(new ArrayList<>(Arrays.asList(part(1, false), part(2, true), part(3, false))), 1);

        screen.findViewById(R.id.iv_previous).performClick();

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("the only free part plays again", "https://media.example/2.mp3",
                play.getStringExtra("com.galnera.pro.musicplayer.audio_url"));
        assertEquals(1, AudioPlayerManager.getInstance().getCurrentIndex());
    }

    @Test
    public void nextInAListOfOnlyPaidPartsKeepsTheCurrentPart() {
        ProAudioPlayerActivity screen = openPlayer(new ArrayList<>(Arrays.asList(part(1, false), part(2, false))), 0);

        screen.findViewById(R.id.iv_next).performClick();

        assertEquals("the current part stays", 0, AudioPlayerManager.getInstance().getCurrentIndex());
        assertNull("nothing else is started", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
