/*
 * Tests the audio player screen, which is driven by the AudioPlayerManager singleton. Each test
 * sets a playlist and current index, builds a MyCommentActivity host and asks the manager to open
 * the player. It then builds ProAudioPlayerActivity from the intent the host recorded. The cases
 * cover showing the current track, previous and next skipping parts marked not free, answering a
 * comment with no user_info, and a closed play-list sheet not being notified when the player
 * pauses. Playback is observed through service intents on the application shadow, which openPlayer
 * clears first.
 */
package com.galnera.pro.module.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.R;
import com.galnera.Waits;
import com.galnera.base.BaseActivity;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.net.model.User;
import com.galnera.pro.module.comment.holder.ProCommentViewHolder;
import com.galnera.ui.activity.MyCommentActivity;
import com.galnera.utils.UserCache;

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
        // Only aid, audio_id and name are set, and only the name is asserted on screen.
        Mp3Info track = new Mp3Info();
        track.aid = "42";
        track.audio_id = "9";
        track.name = "Morning brief";
        List<Mp3Info> playlist = new ArrayList<>();
        playlist.add(track);
        AudioPlayerManager.getInstance().setPlaylist(playlist);
        AudioPlayerManager.getInstance().setCurrentIndex(0);
        // The player's intent is later read from this host's shadow, so the host must exist before
        // the manager opens the player.
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();

        AudioPlayerManager.getInstance().openPlayerPopup();
        // Runs the posted main-thread work so the start request is recorded before it is read.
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
        // List loop lets previous and next move across the ends of the list, which the skip tests
        // depend on.
        player.setLoopMode(AudioPlayerManager.LoopMode.LIST_LOOP);
        player.setCurrentIndex(current);
        BaseActivity host = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        player.openPlayerPopup();
        shadowOf(Looper.getMainLooper()).idle();
        ProAudioPlayerActivity screen = Robolectric.buildActivity(ProAudioPlayerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().visible().get();
        // Runs the player's startup work so anything it starts lands in the started-service list
        // before that list is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops services started while opening, so getNextStartedService returns only what a later
        // click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        return screen;
    }

    @Test
    public void previousSkipsPaidPartsAroundTheEndsOfTheList() {
        // Parts 1 and 3 are not free, part 2 is free, and playback is at index 1. Previous skips
        // part 1, wraps past part 3 and lands on part 2 again. So the URL is 2.mp3 and the index
        // stays 1.
        ProAudioPlayerActivity screen = openPlayer(new ArrayList<>(Arrays.asList(part(1, false), part(2, true), part(3, false))), 1);

        screen.findViewById(R.id.iv_previous).performClick();

        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("the only free part plays again", "https://media.example/2.mp3",
                play.getStringExtra("com.galnera.pro.musicplayer.audio_url"));
        assertEquals(1, AudioPlayerManager.getInstance().getCurrentIndex());
    }

    @Test
    public void nextInAListOfOnlyPaidPartsKeepsTheCurrentPart() {
        // Both parts are not free and playback is at index 0, so next finds nothing playable: the
        // index stays 0 and no service starts.
        ProAudioPlayerActivity screen = openPlayer(new ArrayList<>(Arrays.asList(part(1, false), part(2, false))), 0);

        screen.findViewById(R.id.iv_next).performClick();

        assertEquals("the current part stays", 0, AudioPlayerManager.getInstance().getCurrentIndex());
        // Null because openPlayer cleared the earlier starts and the click added none.
        assertNull("nothing else is started", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void aCommentWithoutItsWritersInfoCanStillBeAnswered() {
        // Sets a current user for the reply flow, cleared in finally so the login does not carry
        // into other tests.
        User user = new User();
        user.uid = "8";
        user.token = "token-8";
        UserCache.setCurrentUser(user);
        try {
            // The listed comment has no user_info, which is the case under test.
            api.put("/pro/index/commentList", ApiStubServer.ok("{\"datalist\":[{\"comment_id\":\"3\",\"object_type\":1,"
                    + "\"content\":\"Sharp analysis\"}],\"total\":1}"));
            Mp3Info track = part(42, true);
            track.aid = "42";
            ProAudioPlayerActivity screen = openPlayer(new ArrayList<>(Arrays.asList(track)), 0);
            RecyclerView list = screen.findViewById(R.id.rv_comment);
            // One-element arrays let the polling lambda store what it finds, because lambdas may
            // only capture effectively final locals.
            View[] row = new View[1];
            assertTrue("the comment row is listed", Waits.until(() -> {
                // Scrolls to the last item so the comment row is laid out as a child, since only
                // attached children are searched.
                if (list.getAdapter() != null) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Keeps the last comment holder found among the visible children.
                    if (list.getChildViewHolder(list.getChildAt(i)) instanceof ProCommentViewHolder) row[0] = list.getChildAt(i);
                }
                return row[0] != null;
            }));

            // Tapping the content must open the reply box even though the writer's info is
            // missing.
            row[0].findViewById(R.id.tv_content).performClick();

            assertTrue("the reply box opens", Waits.until(() ->
                    screen.getSupportFragmentManager().findFragmentByTag("ProSubmitCommentDialogFragment") != null));
        } finally {
            UserCache.setCurrentUser(null);
        }
    }

    @Test
    public void aClosedPlayListIsNoLongerRedrawnByThePlayer() {
        ProAudioPlayerActivity screen = openPlayer(new ArrayList<>(Arrays.asList(part(1, true), part(2, true))), 0);
        screen.findViewById(R.id.iv_list).performClick();
        DialogFragment[] sheet = new DialogFragment[1];
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue("the play list shows its parts", Waits.until(() -> {
            sheet[0] = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ProAudioPlayerListDialog");
            // The fragment or its dialog can still be null while the sheet is showing, so the poll
            // retries until the rows exist.
            rows[0] = sheet[0] == null || sheet[0].getDialog() == null ? null : sheet[0].getDialog().findViewById(R.id.recycler_view);
            return rows[0] != null && rows[0].getChildCount() > 0;
        }));

        sheet[0].getDialog().findViewById(R.id.iv_close).performClick();
        // The observer is registered only after the list is detached, so any later onChanged
        // counts as a redraw of a closed list.
        assertTrue("the play list closes", Waits.until(() -> !rows[0].isAttachedToWindow()));
        boolean[] redrawn = {false};
        rows[0].getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                redrawn[0] = true;
            }
        });
        // A pause is a player change that would redraw the list if the sheet were still listening.
        AudioPlayerManager.getInstance().pause();

        assertFalse("the closed list is not redrawn when the player pauses", redrawn[0]);
    }
}
