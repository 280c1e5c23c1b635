package com.galnera.common.manager;

import android.content.res.Configuration;
import android.view.View;

import com.galnera.base.App;
import com.galnera.common.DarkModeConfig;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import app.route.EventMessage;

/**
 * The chosen skin mode (DarkModeConfig: dark, light or following the system) and the mode in
 * effect, which is dark for the dark mode and for the system mode while the system is dark. The
 * older version's DarkModeManager (dark flag and reading brightness) is its base.
 */
public class DarkModeManager extends app.darkmode.DarkModeManager {
    private static final DarkModeManager INSTANCE = new DarkModeManager();

    public static DarkModeManager getInstance() {
        return INSTANCE;
    }

    public int getDarkMode() {
        return GalneraSpCache.getDarkModeConfig();
    }

    public boolean isDarkMode() {
        return getDarkMode() == DarkModeConfig.DARK_MODE;
    }

    public boolean isLightMode() {
        return getDarkMode() == DarkModeConfig.LIGHT_MODE;
    }

    public boolean isSystemMode() {
        return getDarkMode() == DarkModeConfig.DARK_MODE_SYSTEM;
    }

    private boolean isSystemDark() {
        try {
            int night = App.getInstance().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        } catch (Exception e) {
            return false;
        }
    }

    public String getSystemSkin() {
        return isSystemDark() ? "dark" : "light";
    }

    public boolean currentIsDarkMode() {
        return isDarkMode() || (isSystemMode() && isSystemDark());
    }

    /** Stores the mode, applies the mode it puts in effect and tells the screens. */
    public void setDarkMode(int mode) {
        GalneraSpCache.setDarkModeConfig(mode);
        boolean dark = currentIsDarkMode();
        setDarkModeEnabled(dark);
        UserCache.setDarkMode(dark);
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_dark_mode_change"));
    }

    public void publishDarkModeEvent() {
        EventBus.getDefault().post(new EventMessage("com.galnera.actions_dark_mode_changed"));
    }

    /** Lets every IDarkMode view under the given one redraw in the mode in effect. */
    public void notifyViewTree(View view) {
        if (view != null) {
            ViewUtils.traversalApplyDarkMode(view, currentIsDarkMode());
        }
    }
}
