/*
 * Feeds RequestAudioListHelper a column's voice list from the stub and follows the intents the app
 * sends to AudioPlayerService. With no Wi-Fi network set, a hint dialog appears first and clicking
 * its quit_layout view starts playback; with Wi-Fi set on the connectivity shadow, playback starts
 * without it. Entries built by voice are free with "1" and paid with "0"; the paid one is dropped
 * and the chosen article id picks the first track. AudioPlayerManager's singleton then drives next
 * and pause, each sent as a new service intent.
 */
package com.galnera.component.audioplayer.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.AudioPlayerService;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A column's audio list from the API plays in AudioPlayerService from the chosen article; next and pause go to the
 * service too.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestAudioListHelperTest {
    /**
     * Extra keys read from the intents sent to the service: the track URL and the play status.
     */
    private static final String URL = "com.galnera.pro.musicplayer.audio_url";
    private static final String STATUS = "com.galnera.pro.musicplayer.action_audio_play_status";
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    private static String voice(int n, String free) {
        return "{\"aid\":\"a" + n + "\",\"audio_id\":" + n + ",\"audio_path\":\"https://media.example/" + n
                + ".mp3\",\"title\":\"Part " + n + "\",\"audio_length\":60,\"is_free\":\"" + free + "\"}";
    }

    @Test
    public void aColumnPlaysFromTheChosenArticleThenNextAndPause() {
        // The list holds parts 1, 2, 9 and 3, of which only 9 is paid.
        api.put("/choice/getVoiceList", ApiStubServer.ok(
                "{\"datalist\":[" + voice(1, "1") + "," + voice(2, "1") + "," + voice(9, "0") + "," + voice(3, "1") + "]}"));
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // Asks for column "7" with article "a2" chosen to play first.
        new RequestAudioListHelper().getColumnVoiceList(screen, "7", "a2", "");
        // With no Wi-Fi network set, the mobile-data hint shows once the list arrives; the wait
        // covers the request to the stub.
        assertTrue("the mobile-data hint shows", Waits.until(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("7", api.calls("/choice/getVoiceList").get(0).param("vip_column_id"));
        // Clicking quit_layout in the hint is the choice that goes on to play.
        ShadowDialog.getLatestDialog().findViewById(R.id.quit_layout).performClick();

        Intent play = shadowOf(app).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), play.getComponent().getClassName());
        // Article a2 was chosen, so its path, 2.mp3, is the URL sent to the service.
        assertEquals("https://media.example/2.mp3", play.getStringExtra(URL));

        AudioPlayerManager player = AudioPlayerManager.getInstance();
        // Four entries less the paid one leave three: parts 1, 2 and 3.
        assertEquals("the paid part is left out of the list", 3, player.getPlaylistSize());
        // After part 2 comes part 3, since part 9 is not in the list.
        player.playNext();
        assertEquals("https://media.example/3.mp3", shadowOf(app).getNextStartedService().getStringExtra(URL));

        player.pause();
        // Pausing sends another service intent naming the current track; the -1 default makes a
        // missing status extra fail the check.
        Intent pause = shadowOf(app).getNextStartedService();
        assertEquals("https://media.example/3.mp3", pause.getStringExtra(URL));
        assertEquals(AudioPlayerManager.PlayStatus.PAUSED, pause.getIntExtra(STATUS, -1));
        assertTrue(player.isPaused());
    }

    @Test
    public void aPaidPartLeftOutBeforeTheChosenArticleDoesNotShiftWhatPlays() {
        api.put("/choice/getVoiceList", ApiStubServer.ok(
                "{\"datalist\":[" + voice(1, "1") + "," + voice(9, "0") + "," + voice(3, "1") + "]}"));
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set so no hint dialog is shown.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        new RequestAudioListHelper().getColumnVoiceList(screen, "7", "a3", "");

        // peek leaves the intent queued so the next line can take it with getNextStartedService.
        assertTrue("on Wi-Fi playback starts at once", Waits.until(() -> shadowOf(app).peekNextStartedService() != null));
        assertEquals("the chosen article plays", "https://media.example/3.mp3",
                shadowOf(app).getNextStartedService().getStringExtra(URL));
    }
}
