/*
 * Taps the dark and light rows of the appearance screen and checks that each tap updates every
 * place the mode is kept at once: the manager's stored choice, its current-mode check, UserCache's
 * flag and the static DarkModeManager check. Light mode is set before the screen opens so that the
 * first tap is a real change, and the @After method puts UserCache back to day mode so later tests
 * do not start dark.
 */
package com.galnera.pro.module.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnera.R;
import com.galnera.common.DarkModeConfig;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.utils.UserCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProDarkModeSettingActivityTest {

    @After
    public void backToDay() {
        UserCache.setDarkMode(false);
    }

    @Test
    public void theDarkAndLightRowsSwitchTheModeAndEveryPlaceThatKeepsIt() {
        DarkModeManager manager = DarkModeManager.getInstance();
        manager.setDarkMode(DarkModeConfig.LIGHT_MODE);
        ProDarkModeSettingActivity screen = Robolectric.buildActivity(ProDarkModeSettingActivity.class).setup().get();

        // One tap on the dark row has to reach all three checks below without any looper idling.
        screen.findViewById(R.id.dark_mode_layout).performClick();
        assertTrue("the dark row stores dark", manager.isDarkMode());
        assertTrue("dark is in effect", manager.currentIsDarkMode() && UserCache.isDarkMode);
        assertTrue("the older flag agrees", DarkModeManager.isDarkModeEnabled());

        shadowOf(Looper.getMainLooper()).idle(); // the rows ignore a second tap within the same frame
        screen.findViewById(R.id.light_mode_layout).performClick();
        assertTrue("the light row stores light", manager.isLightMode());
        // After the light tap, none of the three places may still report dark.
        assertFalse(manager.currentIsDarkMode() || UserCache.isDarkMode || DarkModeManager.isDarkModeEnabled());
    }
}
