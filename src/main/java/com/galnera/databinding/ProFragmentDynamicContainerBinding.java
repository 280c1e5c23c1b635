package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnSlidingTabLayout;
import com.galnera.widget.base.DnView;
import com.galnera.widget.base.DnViewPager;

import k0.c_2;
import k0.d_2;

/**
 * Binding for the dynamic container layout. All five child views are required.
 */
public final class ProFragmentDynamicContainerBinding implements c_2 {
  @m0_2
  private final DnConstraintLayout rootView;

  @m0_2
  public final BaseImageView ivPublish;

  @m0_2
  public final DnImageView ivSearch;

  @m0_2
  public final DnSlidingTabLayout tabLayout;

  @m0_2
  public final DnViewPager viewPager;

  @m0_2
  public final DnView viewStatusBar;

  private ProFragmentDynamicContainerBinding(@m0_2 DnConstraintLayout rootView,
      @m0_2 BaseImageView ivPublish, @m0_2 DnImageView ivSearch,
      @m0_2 DnSlidingTabLayout tabLayout, @m0_2 DnViewPager viewPager,
      @m0_2 DnView viewStatusBar) {
    this.rootView = rootView;
    this.ivPublish = ivPublish;
    this.ivSearch = ivSearch;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @m0_2
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProFragmentDynamicContainerBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root. The optional addView follows, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.pro_fragment_dynamic_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProFragmentDynamicContainerBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProFragmentDynamicContainerBinding bind(@m0_2 View rootView) {
    int id;
    // Lookup order decides which ID is reported when several views are absent; iv_publish is
    // checked first.
    missingId: {
      id = R.id.iv_publish;
      BaseImageView ivPublish = (BaseImageView) d_2.a(rootView, id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.iv_search;
      DnImageView ivSearch = (DnImageView) d_2.a(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DnSlidingTabLayout tabLayout = (DnSlidingTabLayout) d_2.a(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The view_pager ID is cast to DnViewPager here. A layout supplying another type fails with
      // ClassCastException, not the missing-view message.
      id = R.id.view_pager;
      DnViewPager viewPager = (DnViewPager) d_2.a(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      DnView viewStatusBar = (DnView) d_2.a(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root must be a DnConstraintLayout. It is cast only after all children are found.
      return new ProFragmentDynamicContainerBinding((DnConstraintLayout) rootView, ivPublish,
          ivSearch, tabLayout, viewPager, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
