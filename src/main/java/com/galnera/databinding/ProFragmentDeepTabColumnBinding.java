package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.component.userpage.widget.HXViewPager;
import com.galnera.widget.base.BaseConstraintLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnSlidingTabLayout;

import k0.c_2;
import k0.d_2;

/**
 * Binding for the deep tab column layout. The rootView field and multiStateLayout refer to the
 * same object.
 */
public final class ProFragmentDeepTabColumnBinding implements c_2 {
  @m0_2
  private final DnMultiStateLayout rootView;

  @m0_2
  public final BaseConstraintLayout clContent;

  @m0_2
  public final DnMultiStateLayout multiStateLayout;

  @m0_2
  public final DnSlidingTabLayout tabLayout;

  @m0_2
  public final HXViewPager viewPager;

  private ProFragmentDeepTabColumnBinding(@m0_2 DnMultiStateLayout rootView,
      @m0_2 BaseConstraintLayout clContent, @m0_2 DnMultiStateLayout multiStateLayout,
      @m0_2 DnSlidingTabLayout tabLayout, @m0_2 HXViewPager viewPager) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.multiStateLayout = multiStateLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @m0_2
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProFragmentDeepTabColumnBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind sees the new root. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pro_fragment_deep_tab_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProFragmentDeepTabColumnBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProFragmentDeepTabColumnBinding bind(@m0_2 View rootView) {
    int id;
    // id is reassigned before every lookup. The exception below therefore reports the first
    // missing view in this order: cl_content, tab_layout, view_pager.
    missingId: {
      id = R.id.cl_content;
      BaseConstraintLayout clContent = (BaseConstraintLayout) d_2.a(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID. If the root is not a DnMultiStateLayout, this
      // throws ClassCastException instead of the missing-view error.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      id = R.id.tab_layout;
      DnSlidingTabLayout tabLayout = (DnSlidingTabLayout) d_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HXViewPager viewPager = (HXViewPager) d_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ProFragmentDeepTabColumnBinding((DnMultiStateLayout) rootView, clContent,
          multiStateLayout, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
