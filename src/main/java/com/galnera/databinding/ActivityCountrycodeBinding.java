/*
 * Keeps typed references to the DnLinearLayout root of activity_countrycode and to five views the
 * layout must contain. Both inflate overloads build the layout and hand its root to bind, which
 * looks up each view by id and creates the holder. The single-argument form inflates without a
 * parent.
 */
package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.galnera.R;
import com.galnera.widget.SlideView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

public final class ActivityCountrycodeBinding implements ViewBinding {
  @NonNull
  private final DnLinearLayout rootView;

  @NonNull
  public final ExpandableListView eplListView;

  @NonNull
  public final MultiStateLayout multiStateLayout;

  @NonNull
  public final SlideView slide;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final DnTextView tvBox;

  private ActivityCountrycodeBinding(@NonNull DnLinearLayout rootView,
      @NonNull ExpandableListView eplListView, @NonNull MultiStateLayout multiStateLayout,
      @NonNull SlideView slide, @NonNull TitleBar titleBar, @NonNull DnTextView tvBox) {
    this.rootView = rootView;
    this.eplListView = eplListView;
    this.multiStateLayout = multiStateLayout;
    this.slide = slide;
    this.titleBar = titleBar;
    this.tvBox = tvBox;
  }

  @Override
  @NonNull
  public DnLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrycodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrycodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build the root's layout params, while false keeps the root
    // detached so that it is still the returned view.
    View root = inflater.inflate(R.layout.activity_countrycode, parent, false);
    // A true attachToParent needs a non-null parent, or addView fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrycodeBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in field order. The first one that returns null stores its field name and breaks
    // out of this block, skipping the rest.
    missingId: {
      ExpandableListView eplListView = rootView.findViewById(R.id.epl_listView);
      if (eplListView == null) {
        missingId = "eplListView";
        break missingId;
      }
      MultiStateLayout multiStateLayout = rootView.findViewById(R.id.multi_state_layout);
      if (multiStateLayout == null) {
        missingId = "multiStateLayout";
        break missingId;
      }
      SlideView slide = rootView.findViewById(R.id.slide);
      if (slide == null) {
        missingId = "slide";
        break missingId;
      }
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }
      DnTextView tvBox = rootView.findViewById(R.id.tv_box);
      if (tvBox == null) {
        missingId = "tvBox";
        break missingId;
      }
      // The root must really be a DnLinearLayout, or this cast throws ClassCastException.
      return new ActivityCountrycodeBinding((DnLinearLayout) rootView, eplListView, multiStateLayout,
          slide, titleBar, tvBox);
    }
    // A layout without the slide view, for example, fails here with "Missing required view with
    // ID: slide".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
