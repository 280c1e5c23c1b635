package com.galnera.pro.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.utils.UserCache;

import apistub.ApiStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue("the rows have titles a user sees", Screens.shows(settings, settings.getString(R.string.pro_activity_settings_cl_account))
                && Screens.shows(settings, settings.getString(R.string.pro_activity_settings_cl_skin_change))
                && Screens.shows(settings, settings.getString(R.string.pro_activity_settings_cl_privacy_protocol)));
        assertTrue("the skin row is seen", Screens.seen(settings.findViewById(R.id.cl_skin_change)));
        settings.findViewById(R.id.cl_skin_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertNotNull("the skin row opens a screen", next);
        assertEquals(ProDarkModeSettingActivity.class.getName(), next.getComponent().getClassName());

        ProDarkModeSettingActivity appearance = Robolectric.buildActivity(ProDarkModeSettingActivity.class, next).setup().get();
        SwitchCompat followSystem = appearance.findViewById(R.id.switch_follow_system);
        assertFalse(followSystem.isChecked());
        followSystem.performClick();
        assertTrue("following the system is stored", DarkModeManager.getInstance().isSystemMode());
        SwitchCompat reopened = Robolectric.buildActivity(ProDarkModeSettingActivity.class, next).setup().get()
                .findViewById(R.id.switch_follow_system);
        assertTrue("a reopened screen shows the stored choice", reopened.isChecked());

        reopened.performClick();
        assertTrue("switching it off falls back to the light mode", DarkModeManager.getInstance().isLightMode());
    }
}
