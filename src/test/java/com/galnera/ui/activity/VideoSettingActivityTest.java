/*
 * Follows the path from the pro settings screen's cl_live row to the video settings screen and
 * checks that the auto-play switch is stored. The started intent must name VideoSettingActivity.
 * It is then reused to build two separate activities. The first flips the switch and the second
 * must show the flipped value, so the value is read back from somewhere other than the first
 * activity's views.
 */
package com.galnera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.pro.module.settings.ProSettingsActivity;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoSettingActivityTest {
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
    public void theVideoRowOpensTheVideoSettingsWhoseAutoPlaySwitchIsStored() {
        ProSettingsActivity settings = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        settings.findViewById(R.id.cl_live).performClick();
        // Idling the main looper lets the click's work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VideoSettingActivity.class.getName(), next.getComponent().getClassName());

        SwitchCompat autoPlay = Robolectric.buildActivity(VideoSettingActivity.class, next).setup().get()
                .findViewById(R.id.video_auto_player_sw);
        // The test expects the switch to start checked, which the later off assertion depends on.
        assertTrue("auto-play is on until turned off", autoPlay.isChecked());
        assertTrue("the auto-play switch shows", Screens.seen(autoPlay));
        autoPlay.performClick();
        // A second activity is built from the same intent, so its switch can only show off if the
        // tap's value was saved.
        SwitchCompat reopened = Robolectric.buildActivity(VideoSettingActivity.class, next).setup().get()
                .findViewById(R.id.video_auto_player_sw);
        assertFalse("a reopened screen shows auto-play off", reopened.isChecked());
    }
}
