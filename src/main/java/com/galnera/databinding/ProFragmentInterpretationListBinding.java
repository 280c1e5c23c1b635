package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.DnConstraintLayout;
import com.galnera.widget.base.DnFrameLayout;
import com.galnera.widget.base.DnHXRefreshLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnRecyclerView;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.titlebar.TitleBar;

import k0.c_2;
import k0.d_2;

/**
 * Binding for the interpretation list layout. Here multiStateLayout is a child looked up by ID,
 * not the root as in the bindings whose root is a DnMultiStateLayout.
 */
public final class ProFragmentInterpretationListBinding implements c_2 {
  @m0_2
  private final DnConstraintLayout rootView;

  @m0_2
  public final DnFrameLayout flGroupDate;

  @m0_2
  public final DnMultiStateLayout multiStateLayout;

  @m0_2
  public final DnHXRefreshLayout refreshLayout;

  @m0_2
  public final DnRecyclerView rvList;

  @m0_2
  public final TitleBar titleBar;

  @m0_2
  public final DnTextView tvGroupDate;

  private ProFragmentInterpretationListBinding(@m0_2 DnConstraintLayout rootView,
      @m0_2 DnFrameLayout flGroupDate, @m0_2 DnMultiStateLayout multiStateLayout,
      @m0_2 DnHXRefreshLayout refreshLayout, @m0_2 DnRecyclerView rvList,
      @m0_2 TitleBar titleBar, @m0_2 DnTextView tvGroupDate) {
    this.rootView = rootView;
    this.flGroupDate = flGroupDate;
    this.multiStateLayout = multiStateLayout;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
    this.tvGroupDate = tvGroupDate;
  }

  @Override
  @m0_2
  public DnConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProFragmentInterpretationListBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to the parent only on request. The parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.pro_fragment_interpretation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProFragmentInterpretationListBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProFragmentInterpretationListBinding bind(@m0_2 View rootView) {
    int id;
    // A null from any lookup breaks out with id still holding that view's ID, which the message
    // below uses.
    missingId: {
      id = R.id.fl_group_date;
      DnFrameLayout flGroupDate = (DnFrameLayout) d_2.a(rootView, id);
      if (flGroupDate == null) {
        break missingId;
      }

      // Required child found by ID, because the root of this layout is cast to DnConstraintLayout.
      id = R.id.multi_state_layout;
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) d_2.a(rootView, id);
      if (multiStateLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      DnHXRefreshLayout refreshLayout = (DnHXRefreshLayout) d_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      DnRecyclerView rvList = (DnRecyclerView) d_2.a(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) d_2.a(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_group_date;
      DnTextView tvGroupDate = (DnTextView) d_2.a(rootView, id);
      if (tvGroupDate == null) {
        break missingId;
      }

      // The root cast happens last, so a root of another type throws ClassCastException even when
      // every child was found.
      return new ProFragmentInterpretationListBinding((DnConstraintLayout) rootView, flGroupDate,
          multiStateLayout, refreshLayout, rvList, titleBar, tvGroupDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
