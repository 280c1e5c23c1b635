/*
 * Binds the settings screen's views to SettingLargessActivity. bind looks up each required view by
 * id and assigns the title bar, switch and row fields. It also sends debounced row clicks to
 * buttonClick, and unbind clears the same three fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class SettingLargessActivity$$ViewBinder<T extends com.galnera.ui.activity.SettingLargessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.largess_sw, "field 'largessSw'");
    target.largessSw = finder.castView(view, R.id.largess_sw, "field 'largessSw'");
    view = finder.findRequiredView(source, R.id.setting_largess_check_rl, "field 'settingLargessCheckRl' and method 'buttonClick'");
    target.settingLargessCheckRl = finder.castView(view, R.id.setting_largess_check_rl, "field 'settingLargessCheckRl'");
    // DebouncingOnClickListener drops rapid repeat taps, then hands the row view to buttonClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.largessSw = null;
    target.settingLargessCheckRl = null;
  }
}
