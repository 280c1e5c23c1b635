/*
 * Covers two rows of the settings screen, with a stub API started before and stopped after each
 * test. The first test follows the skin row to the appearance screen and checks that its
 * follow-system switch is stored and read back by a newly built screen; the second builds the
 * settings screen twice against two checkUpdate replies to check which version is offered. The
 * @After method also resets UserCache's dark flag, since the appearance screen can change it.
 */
package com.galnera.pro.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.Waits;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProSettingsActivityTest {
    private ApiStubServer api;

    @Before
    public void startApi() throws Exception {
        api = ApiStubServer.start().pointApp();
    }

    @After
    public void stopApi() {
        UserCache.setDarkMode(false);
        api.stop();
    }

    @Test
    public void theSkinRowOpensTheAppearanceScreenWhoseFollowSystemSwitchIsStored() {
        ProSettingsActivity settings = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        Screens.show("settings", settings);
        // Titles are looked up from the app's string resources, so the check matches whatever text
        // the running locale supplies.
        assertTrue("the rows have titles a user sees", Screens.shows(settings, settings.getString(R.string.pro_activity_settings_cl_account))
                && Screens.shows(settings, settings.getString(R.string.pro_activity_settings_cl_skin_change))
                && Screens.shows(settings, settings.getString(R.string.activity_setting_ll_privacy_protocol)));
        assertTrue("the skin row is seen", Screens.seen(settings.findViewById(R.id.cl_skin_change)));
        settings.findViewById(R.id.cl_skin_change).performClick();
        // Idling lets the click's work finish before the recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the skin row opens a screen", next);
        assertEquals(ProDarkModeSettingActivity.class.getName(), next.getComponent().getClassName());

        ProDarkModeSettingActivity appearance = Robolectric.buildActivity(ProDarkModeSettingActivity.class, next).setup().get();
        SwitchCompat followSystem = appearance.findViewById(R.id.switch_follow_system);
        // The switch starts off, which relies on no earlier state having turned following the
        // system on.
        assertFalse(followSystem.isChecked());
        followSystem.performClick();
        assertTrue("following the system is stored", DarkModeManager.getInstance().isSystemMode());
        // A second screen built from the same intent shares no views with the first, so it has to
        // read the choice back from storage.
        SwitchCompat reopened = Robolectric.buildActivity(ProDarkModeSettingActivity.class, next).setup().get()
                .findViewById(R.id.switch_follow_system);
        assertTrue("a reopened screen shows the stored choice", reopened.isChecked());

        reopened.performClick();
        // Turning the switch off leaves the manager in light mode.
        assertTrue("switching it off falls back to the light mode", DarkModeManager.getInstance().isLightMode());
    }

    /** The app is at 2.6.4 (the manifest's version name): an older last_version is no update, a newer one is. */
    @Test
    public void theUpdateRowOffersOnlyAVersionNewerThanTheApps() {
        // 2.6.0 is older than the app's version, so the row should show the up-to-date text.
        api.put("/v1/index/checkUpdate", ApiStubServer.ok("{\"last_version\":\"2.6.0\",\"url\":\"https://cdn.portal.example/app-2.6.0.apk\"}"));
        ProSettingsActivity older = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        TextView olderRow = older.findViewById(R.id.tv_right_check_update);
        assertTrue("2.6.0 is not offered", Waits.until(() -> older.getString(R.string.current_version_last_news).equals(olderRow.getText().toString())));
        older.findViewById(R.id.cl_check_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog has been shown so far in this test, so getLatestDialog stays null when the
        // click offers nothing.
        assertNull("no update dialog for 2.6.0", ShadowDialog.getLatestDialog());

        // The reply is replaced and a new settings screen is built, so the check runs again, this
        // time against 2.7.0.
        api.put("/v1/index/checkUpdate", ApiStubServer.ok("{\"last_version\":\"2.7.0\",\"url\":\"https://cdn.portal.example/app-2.7.0.apk\"}"));
        ProSettingsActivity newer = Robolectric.buildActivity(ProSettingsActivity.class).setup().get();
        TextView newerRow = newer.findViewById(R.id.tv_right_check_update);
        // The row text is the has_new_version string formatted with the offered version.
        assertTrue("2.7.0 is offered", Waits.until(() -> newer.getString(R.string.has_new_version, "2.7.0").equals(newerRow.getText().toString())));
        assertTrue("the offer is seen", Screens.seen(newerRow));
        newer.findViewById(R.id.cl_check_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the update dialog opens for 2.7.0", ShadowDialog.getLatestDialog());
    }
}
