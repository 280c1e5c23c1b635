/*
 * Shows the audio float window: with the overlay permission granted through Robolectric's settings
 * shadow and an activity resumed, playing a one-track list must make the window under
 * AudioFloatHelper's tag show. Its view is found among the window manager's root views by type,
 * and its cover, play and close views must be seen. Destroying the player manager must hide the
 * window again.
 */
package com.galnera.component.audioplayer.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.component.audioplayer.AudioPlayerManager;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.floatwindow.core.FloatWindowManager;
import com.galnera.pro.widget.ProFloatView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;

/**
 * With the overlay permission, a track started from a list shows the player's float window over the app; closing the
 * player hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioFloatHelperTest {

    @Test
    public void aPlayingTrackShowsTheFloatWindowUntilThePlayerIsClosed() {
        shadowOf(Looper.getMainLooper()).idle();
        // Makes Settings.canDrawOverlays report true for the app.
        ShadowSettings.setCanDrawOverlays(true);
        // An activity is set up so a screen is in the foreground when playback starts.
        Robolectric.buildActivity(Activity.class).setup().get();
        Mp3Info track = new Mp3Info("a1", 1, "https://media.example/1.mp3", "", "Part 1", "Ann", 60000L, "1", true, "");

        AudioPlayerManager.getInstance().playList(Collections.singletonList(track), false);
        // The showing state is checked right after playList, before any idling.
        assertTrue("the float window shows", FloatWindowManager.get(AudioFloatHelper.FLOAT_WINDOW_TAG).isShowing());
        // Idles so the added window view is laid out before the checks on what is seen.
        shadowOf(Looper.getMainLooper()).idle();
        // WindowManagerGlobal lists the root view of every window; the float window's root is
        // picked as the ProFloatView, and orElseThrow fails the test if there is none.
        View player = WindowManagerGlobal.getInstance().getWindowViews().stream()
                .filter(view -> view instanceof ProFloatView).findFirst().orElseThrow();
        assertTrue("its cover, play button and close are seen", Screens.seen(player.findViewById(R.id.iv_cover))
                && Screens.seen(player.findViewById(R.id.iv_audio_btn)) && Screens.seen(player.findViewById(R.id.iv_audio_close)));

        AudioPlayerManager.getInstance().destroy();
        assertFalse("closing the player hides it", FloatWindowManager.get(AudioFloatHelper.FLOAT_WINDOW_TAG).isShowing());
    }
}
