package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseImageView;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.BaseView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.base.DnView;

import k0.c_2;
import k0.d_2;

/**
 * Holds the views of the content aggregation detail layout. Every field is set once by bind, and
 * none is null after bind returns.
 */
public final class ProFragmentContentAggregationDetailBinding implements c_2 {
  @m0_2
  private final DnMultiStateLayout rootView;

  @m0_2
  public final DnImageView ivBack;

  @m0_2
  public final DnImageView ivShare;

  @m0_2
  public final BaseImageView ivWell;

  @m0_2
  public final DnMultiStateLayout multiStateLayout;

  @m0_2
  public final BaseRecyclerView recyclerView;

  @m0_2
  public final DnTextView tvTitle;

  @m0_2
  public final BaseView viewHeaderGradient;

  @m0_2
  public final DnView viewStatusBar;

  private ProFragmentContentAggregationDetailBinding(@m0_2 DnMultiStateLayout rootView,
      @m0_2 DnImageView ivBack, @m0_2 DnImageView ivShare, @m0_2 BaseImageView ivWell,
      @m0_2 DnMultiStateLayout multiStateLayout, @m0_2 BaseRecyclerView recyclerView,
      @m0_2 DnTextView tvTitle, @m0_2 BaseView viewHeaderGradient,
      @m0_2 DnView viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivWell = ivWell;
    this.multiStateLayout = multiStateLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewHeaderGradient = viewHeaderGradient;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @m0_2
  public DnMultiStateLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static ProFragmentContentAggregationDetailBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that bind always receives this layout's own root, not the
    // parent. Attaching happens afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pro_fragment_content_aggregation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static ProFragmentContentAggregationDetailBinding inflate(@m0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static ProFragmentContentAggregationDetailBinding bind(@m0_2 View rootView) {
    int id;
    // Each lookup stores its ID first, so a break leaves id naming the first view that came back
    // null.
    missingId: {
      id = R.id.iv_back;
      DnImageView ivBack = (DnImageView) d_2.a(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      DnImageView ivShare = (DnImageView) d_2.a(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_well;
      BaseImageView ivWell = (BaseImageView) d_2.a(rootView, id);
      if (ivWell == null) {
        break missingId;
      }

      // The root itself is the multi-state layout and needs no lookup. A root of another type
      // fails this cast.
      DnMultiStateLayout multiStateLayout = (DnMultiStateLayout) rootView;

      id = R.id.recycler_view;
      BaseRecyclerView recyclerView = (BaseRecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = (DnTextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_header_gradient;
      BaseView viewHeaderGradient = (BaseView) d_2.a(rootView, id);
      if (viewHeaderGradient == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      DnView viewStatusBar = (DnView) d_2.a(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ProFragmentContentAggregationDetailBinding((DnMultiStateLayout) rootView, ivBack,
          ivShare, ivWell, multiStateLayout, recyclerView, tvTitle, viewHeaderGradient,
          viewStatusBar);
    }
    // The resource name has the form package:id/entry, for example ending in id/iv_share when that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
