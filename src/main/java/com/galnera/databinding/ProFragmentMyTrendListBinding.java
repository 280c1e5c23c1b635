package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.arch.CommonListView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.titlebar.TitleBar;

import k0.c_2;
import k0.d_2;

/**
 * Binding for the my trend list layout, with two required children.
 */
public final class ProFragmentMyTrendListBinding implements c_2 {
  @m0_2
  private final DnConstraintLayout rootView;

  @m0_2
  public final CommonListView commonListView;

  @m0_2
  public final TitleBar titleBar;

  private ProFragmentMyTrendListBinding(@m0_2 DnConstraintLayout rootView,
      @m0_2 CommonListView commonListView, @m0_2 TitleBar titleBar) {
    this.rootView = rootView;
    this.commonListView = commonListView;
    this.titleBar = titleBar;
  }

  @Override
  @m0_2
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProFragmentMyTrendListBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView, so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.pro_fragment_my_trend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProFragmentMyTrendListBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProFragmentMyTrendListBinding bind(@m0_2 View rootView) {
    int id;
    // common_list_view is checked before title_bar, so if both are missing the error names
    // common_list_view.
    missingId: {
      id = R.id.common_list_view;
      CommonListView commonListView = (CommonListView) d_2.a(rootView, id);
      if (commonListView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ProFragmentMyTrendListBinding((DnConstraintLayout) rootView, commonListView,
          titleBar);
    }
    // Reached only by a break, at which point id names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
