package com.galnera.utils;

import android.view.View;
import android.view.ViewGroup;

import darkmode.DarkModeAware;

/**
 * Applies the current day/night mode to every mode-aware view of a view tree.
 */
public class ThemeHelper {

    private static final ThemeHelper INSTANCE = new ThemeHelper();

    public static ThemeHelper getInstance() {
        return INSTANCE;
    }

    public void apply(View view) {
        if (view instanceof DarkModeAware) ((DarkModeAware) view).darkModeChange(UserCache.isDarkMode);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) apply(group.getChildAt(i));
        }
    }
}
