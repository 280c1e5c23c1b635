package com.galnera.widget.bottomsheet.readextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.galnera.R;
import com.galnera.Screens;
import com.galnera.common.DarkModeConfig;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.db.sp.GalneraSpCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadExtensionsBottomDialogTest {
    private FragmentActivity host;
    private final List<Integer> applied = new ArrayList<>();

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private ReadExtensionsBottomDialog open() {
        ReadExtensionsBottomDialog dialog = new ReadExtensionsBottomDialog(host).setGearListener(applied::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aChosenFontSizeIsAppliedSavedAndShownOnTheNextOpen() {
        ReadExtensionsBottomDialog dialog = open();
        assertTrue(dialog.isShowing());
        assertTrue("the font size bar is seen", Screens.seen(dialog.mIndicatorSeekBar));
        assertEquals("default size 3 sits on gear 2", GalneraSpCache.getArticleFontSize() - 1,
                dialog.mIndicatorSeekBar.getProgress() / (dialog.mIndicatorSeekBar.getMax() / 4));

        dialog.mIndicatorSeekBar.setGear(4);
        shadowOf(dialog.mIndicatorSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(dialog.mIndicatorSeekBar);

        assertEquals(List.of(5), applied);
        assertEquals(5, GalneraSpCache.getArticleFontSize());
        dialog.dismiss();
        ReadExtensionsBottomDialog again = open();
        assertEquals(again.mIndicatorSeekBar.getMax(), again.mIndicatorSeekBar.getProgress());
    }

    @Test
    public void theDarkModeButtonClosesThePanelAndSwitchesNightToDay() {
        DarkModeManager.getInstance().setDarkMode(DarkModeConfig.DARK_MODE);
        ReadExtensionsBottomDialog dialog = open();
        assertEquals(host.getString(R.string.dark_mode_night), dialog.mDarkModeTv.getText().toString());
        assertTrue("the dark mode button is seen", Screens.seen(dialog.mDarkModeTv));

        dialog.mDarkModeTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(DarkModeManager.getInstance().isLightMode());
        assertFalse("the day look is put in effect", app.darkmode.DarkModeManager.isDarkModeEnabled());
    }

    @Test
    public void dayModeIsLabelledDayAndFollowSystemIsLabelledSystem() {
        DarkModeManager.getInstance().setDarkMode(DarkModeConfig.LIGHT_MODE);
        assertEquals(host.getString(R.string.dark_mode_day), open().mDarkModeTv.getText().toString());

        DarkModeManager.getInstance().setDarkMode(DarkModeConfig.DARK_MODE_SYSTEM);
        assertEquals(host.getString(R.string.dark_mode_sys), open().mDarkModeTv.getText().toString());
    }
}
