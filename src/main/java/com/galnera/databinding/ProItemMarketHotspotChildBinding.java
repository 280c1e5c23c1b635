/*
 * Holds the label and title views of one market hotspot list item, whose root is a
 * DnRelativeLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds each child by id and builds the holder, or throws a NullPointerException naming the first
 * child it cannot find.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.R;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnRelativeLayout;
import com.galnera.widget.base.DnTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ProItemMarketHotspotChildBinding implements ViewBinding {
  @NonNull
  private final DnRelativeLayout rootView;

  @NonNull
  public final BaseTextView tvLabel;

  @NonNull
  public final DnTextView tvTitle;

  private ProItemMarketHotspotChildBinding(@NonNull DnRelativeLayout rootView,
      @NonNull BaseTextView tvLabel, @NonNull DnTextView tvTitle) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public DnRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProItemMarketHotspotChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProItemMarketHotspotChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the root is added with addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_item_market_hotspot_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProItemMarketHotspotChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if it is missing.
    int id;
    // tv_label is checked before tv_title. If both are missing, only tv_label is reported, because
    // the first break skips the second lookup.
    missingId: {
      id = R.id.tv_label;
      BaseTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a DnRelativeLayout
      // throws ClassCastException here.
      return new ProItemMarketHotspotChildBinding((DnRelativeLayout) rootView, tvLabel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
