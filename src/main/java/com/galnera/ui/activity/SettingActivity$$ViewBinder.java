/*
 * Fills a SettingActivity's view fields and wires its clicks. bind looks up each view by resource
 * id in the given source and casts it into the matching target field. Clickable views also get a
 * debouncing listener that forwards to the target's single onClick(View), where the id decides
 * what happens. unbind later clears exactly the fields that bind assigned, so bind must run before
 * any of those fields is read. Several views are looked up only to attach a listener, so they have
 * no field to clear.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

/**
 * T is bounded by SettingActivity so the binder can assign the activity's package-private view
 * fields directly and call its public onClick.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description text when an id is absent from source, so a
   * layout missing any of these views fails here rather than later as a null field. The single
   * local view variable is reused for every lookup, and each listener is attached before the
   * variable is overwritten.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout'");
    target.mHeadLayout = finder.castView(view, R.id.head_layout, "field 'mHeadLayout'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'mHeaderTitle'");
    target.mHeaderTitle = finder.castView(view, R.id.header_title, "field 'mHeaderTitle'");
    view = finder.findRequiredView(source, R.id.cache_size, "field 'cacheSize'");
    target.cacheSize = finder.castView(view, R.id.cache_size, "field 'cacheSize'");
    // The description names both the field and the click method, so a missing log_out view is
    // reported against both bindings at once.
    view = finder.findRequiredView(source, R.id.log_out, "field 'log_out' and method 'onClick'");
    target.log_out = finder.castView(view, R.id.log_out, "field 'log_out'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick. Every
    // handler in this method forwards the clicked view unchanged to target.onClick, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notification_set, "field 'notification_set' and method 'onClick'");
    target.notification_set = finder.castView(view, R.id.notification_set, "field 'notification_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_isupdate, "field 'text_isupdate'");
    target.text_isupdate = finder.castView(view, R.id.text_isupdate, "field 'text_isupdate'");
    view = finder.findRequiredView(source, R.id.setting_largess_ly, "field 'settingLargessLy' and method 'onClick'");
    target.settingLargessLy = finder.castView(view, R.id.setting_largess_ly, "field 'settingLargessLy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_god_mode, "field 'mGodModeLl' and method 'onClick'");
    target.mGodModeLl = finder.castView(view, R.id.ll_god_mode, "field 'mGodModeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are fetched only to attach click forwarding. No field keeps them, so
    // unbind has nothing to release for these ids.
    view = finder.findRequiredView(source, R.id.bangding, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tuisong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuijianfriends, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_video_auto_player, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting_brightness, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_black_list, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_user_register_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacy_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eleven fields that bind assigned, so the activity no longer references those views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeadLayout = null;
    target.mRootView = null;
    target.mScrollView = null;
    target.mHeaderTitle = null;
    target.cacheSize = null;
    target.log_out = null;
    target.back = null;
    target.notification_set = null;
    target.text_isupdate = null;
    target.settingLargessLy = null;
    target.mGodModeLl = null;
  }
}
