package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.NewsRecommendViewFlipper;
import com.galnera.widget.WindowVisibilityChangedViewGroup;

import k0.c_2;
import k0.d_2;

/**
 * The root is a WindowVisibilityChangedViewGroup; the header is held as its own binding instead of
 * a plain view.
 */
public final class ProListItemCircleBinding implements c_2 {
  @m0_2
  private final WindowVisibilityChangedViewGroup rootView;

  @m0_2
  public final ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup;

  @m0_2
  public final NewsRecommendViewFlipper viewFlipper;

  private ProListItemCircleBinding(@m0_2 WindowVisibilityChangedViewGroup rootView,
      @m0_2 ProIncludeHeaderMainDeepGroupBinding includeHeaderGroup,
      @m0_2 NewsRecommendViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.includeHeaderGroup = includeHeaderGroup;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @m0_2
  public WindowVisibilityChangedViewGroup getRoot() {
    return rootView;
  }

  @m0_2
  public static ProListItemCircleBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProListItemCircleBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pro_list_item_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProListItemCircleBinding bind(@m0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.include_header_group;
      // The include is first looked up as a plain View, then bound below.
      View includeHeaderGroup = d_2.a(rootView, id);
      if (includeHeaderGroup == null) {
        break missingId;
      }
      // The nested bind checks the header's own children and throws its own missing-view error
      // before viewFlipper is looked at.
      ProIncludeHeaderMainDeepGroupBinding binding_includeHeaderGroup = ProIncludeHeaderMainDeepGroupBinding.bind(includeHeaderGroup);

      // Reached only if the header bound fully; id then switches to viewFlipper for the report.
      id = R.id.viewFlipper;
      NewsRecommendViewFlipper viewFlipper = d_2.a(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ProListItemCircleBinding((WindowVisibilityChangedViewGroup) rootView,
          binding_includeHeaderGroup, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
