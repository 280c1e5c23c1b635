/*
 * Connects the dark mode settings screen to its layout for ButterKnife. bind looks up each
 * required view in the source, stores it on the activity's fields, and wires the two mode rows to
 * the activity's onClick. unbind clears the same nine fields, so the activity must not use them
 * afterwards. findRequiredView fails when an id is absent, so the layout has to contain every one
 * of these ids.
 */
package com.galnera.pro.module.settings;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class ProDarkModeSettingActivity$$ViewBinder<T extends com.galnera.pro.module.settings.ProDarkModeSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for each lookup, and each castView checks the view that was just
        // found.
        View view;
        view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
        target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
        view = finder.findRequiredView(source, R.id.dark_mode_layout, "field 'darkModeLayout' and method 'onClick'");
        target.darkModeLayout = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a fast
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.light_mode_layout, "field 'lightModeLayout' and method 'onClick'");
        target.lightModeLayout = view;
        // Both rows call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_dark_view, "field 'ivDarkCheck'");
        target.ivDarkCheck = finder.castView(view, R.id.iv_dark_view, "field 'ivDarkCheck'");
        view = finder.findRequiredView(source, R.id.iv_light_view, "field 'ivLightCheck'");
        target.ivLightCheck = finder.castView(view, R.id.iv_light_view, "field 'ivLightCheck'");
        view = finder.findRequiredView(source, R.id.switch_follow_system, "field 'followSystem'");
        target.followSystem = finder.castView(view, R.id.switch_follow_system, "field 'followSystem'");
        view = finder.findRequiredView(source, R.id.iv_dark_mode_holder, "field 'mDarkModeIv'");
        target.mDarkModeIv = finder.castView(view, R.id.iv_dark_mode_holder, "field 'mDarkModeIv'");
        view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = finder.findRequiredView(source, R.id.follow_system_ll, "field 'followSystemLl'");
        target.followSystemLl = view;
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared. The click listeners set in bind stay on the views.
        target.titleBar = null;
        target.darkModeLayout = null;
        target.lightModeLayout = null;
        target.ivDarkCheck = null;
        target.ivLightCheck = null;
        target.followSystem = null;
        target.mDarkModeIv = null;
        target.mStatusBar = null;
        target.followSystemLl = null;
    }
}
