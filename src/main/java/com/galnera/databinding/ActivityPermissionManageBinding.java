/*
 * Wraps the activity_permission_manage layout, exposing two DnSwitchCompat toggles and a TitleBar
 * beneath a DnLinearLayout root. inflate creates the tree, and bind resolves every child by id in
 * the order float-window switch, calendar switch, title bar. bind returns a holder only when all
 * three are found. The fields are final and set once in the private constructor, so a holder
 * always refers to the views it was bound to.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnSwitchCompat;
import com.galnera.widget.titlebar.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPermissionManageBinding implements ViewBinding {

  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final DnSwitchCompat scFloatMiniWindow;

  @NonNull
  public final DnSwitchCompat scWriteCalendar;

  @NonNull
  public final TitleBar titleBar;

  private ActivityPermissionManageBinding(@NonNull DnLinearLayout rootView,
      @NonNull DnSwitchCompat scFloatMiniWindow, @NonNull DnSwitchCompat scWriteCalendar,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.scFloatMiniWindow = scFloatMiniWindow;
    this.scWriteCalendar = scWriteCalendar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach; attaching, if requested, happens in the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permission_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionManageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first failure: if only sc_write_calendar is
      // absent, id equals R.id.sc_write_calendar when the block is left, and the title bar is
      // never searched.
      id = R.id.sc_float_mini_window;
      DnSwitchCompat scFloatMiniWindow = (DnSwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scFloatMiniWindow == null) {
        break missingId;
      }

      id = R.id.sc_write_calendar;
      DnSwitchCompat scWriteCalendar = (DnSwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scWriteCalendar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityPermissionManageBinding((DnLinearLayout) rootView, scFloatMiniWindow,
          scWriteCalendar, titleBar);
    }
    // getResourceName turns the failed int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
