/*
 * Wraps the inflated include_stock_guide_table_header layout, whose root is a DnLinearLayout, and
 * holds typed references to its horizontal scroll view, header container and text view. Both
 * inflate overloads create the root from that layout and pass it to bind. bind looks up each child
 * by id in a fixed order and builds the instance only when all three are found. Otherwise it
 * throws, naming the first missing id.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.HorizontalNestedScrollView;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnLinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeStockGuideTableHeaderBinding implements ViewBinding {

  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final HorizontalNestedScrollView horizontalScrollView1;

  @NonNull
  public final BaseLinearLayout tableHeaderContainer;

  @NonNull
  public final BaseTextView tvSwitchScreen;

  /**
   * Private so that only bind creates instances, and only after every reference has been checked
   * for null.
   */
  private IncludeStockGuideTableHeaderBinding(@NonNull DnLinearLayout rootView,
      @NonNull HorizontalNestedScrollView horizontalScrollView1,
      @NonNull BaseLinearLayout tableHeaderContainer, @NonNull BaseTextView tvSwitchScreen) {
    this.rootView = rootView;
    this.horizontalScrollView1 = horizontalScrollView1;
    this.tableHeaderContainer = tableHeaderContainer;
    this.tvSwitchScreen = tvSwitchScreen;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStockGuideTableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_* attributes on the root element become no layout params,
    // and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStockGuideTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; a given parent only supplies layout params. Attaching
    // separately keeps root as the inflated view rather than the parent, which LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.include_stock_guide_table_header, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStockGuideTableHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.horizontalScrollView1;
      HorizontalNestedScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView1 == null) {
        break missingId;
      }

      id = R.id.table_header_container;
      BaseLinearLayout tableHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tv_switch_screen;
      BaseTextView tvSwitchScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchScreen == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a DnLinearLayout; any other class throws
      // ClassCastException even when all children were found.
      return new IncludeStockGuideTableHeaderBinding((DnLinearLayout) rootView,
          horizontalScrollView1, tableHeaderContainer, tvSwitchScreen);
    }
    // getResourceName gives a name of the form package:id/entry. For example, if only
    // tv_switch_screen is absent, the first two lookups succeed and the message ends in
    // id/tv_switch_screen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
