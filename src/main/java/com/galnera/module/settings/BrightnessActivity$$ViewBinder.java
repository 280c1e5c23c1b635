/*
 * Wires the brightness settings screen to its layout. It assigns the seek bar, title bar,
 * dark-mode layouts, mode options, holder image and status bar view into the activity's fields,
 * and routes clicks on the three mode text views to the activity's onClick. Each lookup is
 * required, so a missing or wrongly typed view fails during binding rather than later. Unbind
 * clears each of the twelve fields that bind set.
 */
package com.galnera.module.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

public class BrightnessActivity$$ViewBinder<T extends BrightnessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.mBrightnessSb = finder.castView(finder.findRequiredView(source, R.id.sb, "field 'mBrightnessSb'"), R.id.sb, "field 'mBrightnessSb'");
    target.mTitleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'"), R.id.title_bar, "field 'mTitleBar'");
    target.mDarkSetLayout = finder.castView(finder.findRequiredView(source, R.id.dark_set_layout, "field 'mDarkSetLayout'"), R.id.dark_set_layout, "field 'mDarkSetLayout'");
    target.mDarkSetUnder10Layout = finder.castView(finder.findRequiredView(source, R.id.ll_setting_dark_mode, "field 'mDarkSetUnder10Layout'"), R.id.ll_setting_dark_mode, "field 'mDarkSetUnder10Layout'");
    target.mDarkSet10Layout = finder.castView(finder.findRequiredView(source, R.id.ll_setting_dark_mode_10, "field 'mDarkSet10Layout'"), R.id.ll_setting_dark_mode_10, "field 'mDarkSet10Layout'");
    // The three mode options share one local view because each needs both a field assignment and a
    // click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_mode_day, "field 'mDarkMode10Day' and method 'onClick'");
    target.mDarkMode10Day = finder.castView(view, R.id.tv_mode_day, "field 'mDarkMode10Day'");
    // The debouncing listener drops further clicks until the main thread has run again, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mode_night, "field 'mDarkMode10Night' and method 'onClick'");
    target.mDarkMode10Night = finder.castView(view, R.id.tv_mode_night, "field 'mDarkMode10Night'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mode_sys, "field 'mDarkMode10Sys' and method 'onClick'");
    target.mDarkMode10Sys = finder.castView(view, R.id.tv_mode_sys, "field 'mDarkMode10Sys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mDarkModeDay = finder.castView(finder.findRequiredView(source, R.id.dark_mode_day, "field 'mDarkModeDay'"), R.id.dark_mode_day, "field 'mDarkModeDay'");
    target.mDarkModeNight = finder.castView(finder.findRequiredView(source, R.id.dark_mode_night, "field 'mDarkModeNight'"), R.id.dark_mode_night, "field 'mDarkModeNight'");
    target.mDarkModeIv = finder.castView(finder.findRequiredView(source, R.id.iv_dark_mode_holder, "field 'mDarkModeIv'"), R.id.iv_dark_mode_holder, "field 'mDarkModeIv'");
    // The status bar view is kept as a plain View with no cast; initImmersionBar uses it as the
    // status bar placeholder.
    target.mStatusBar = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
  }

  /**
   * Unbind nulls the fields that bind set but leaves the click listeners on the mode views in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.mBrightnessSb = null;
    target.mTitleBar = null;
    target.mDarkSetLayout = null;
    target.mDarkSetUnder10Layout = null;
    target.mDarkSet10Layout = null;
    target.mDarkMode10Day = null;
    target.mDarkMode10Night = null;
    target.mDarkMode10Sys = null;
    target.mDarkModeDay = null;
    target.mDarkModeNight = null;
    target.mDarkModeIv = null;
    target.mStatusBar = null;
  }
}
