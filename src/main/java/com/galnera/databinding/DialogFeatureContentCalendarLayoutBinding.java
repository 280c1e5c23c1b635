package com.galnera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.m0_2;
import c.o0_2;

import com.galnera.R;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseRecyclerView;
import com.galnera.widget.base.DnImageView;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;

import k0.c_2;
import k0.d_2;

/**
 * A view binding class for the layout `dialog_feature_content_calendar_layout`.
 */
public final class DialogFeatureContentCalendarLayoutBinding implements c_2 {
  /**
   * Same object as rootView below. Both come from casting the bound root, and getRoot() returns
   * this one.
   */
  @m0_2
  private final DnLinearLayout rootView_;

  @m0_2
  public final DnImageView ivLeft;

  @m0_2
  public final DnImageView ivRight;

  @m0_2
  public final DnLinearLayout rootView;

  @m0_2
  public final BaseRecyclerView rvCalendarMonth;

  @m0_2
  public final DnTextView tvTitle;

  @m0_2
  public final BaseLinearLayout weekHeaderLayout;

  private DialogFeatureContentCalendarLayoutBinding(@m0_2 DnLinearLayout rootView_,
      @m0_2 DnImageView ivLeft, @m0_2 DnImageView ivRight, @m0_2 DnLinearLayout rootView,
      @m0_2 BaseRecyclerView rvCalendarMonth, @m0_2 DnTextView tvTitle,
      @m0_2 BaseLinearLayout weekHeaderLayout) {
    this.rootView_ = rootView_;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rootView = rootView;
    this.rvCalendarMonth = rvCalendarMonth;
    this.tvTitle = tvTitle;
    this.weekHeaderLayout = weekHeaderLayout;
  }

  @Override
  @m0_2
  public DnLinearLayout getRoot() {
    return rootView_;
  }

  @m0_2
  public static DialogFeatureContentCalendarLayoutBinding inflate(
      @m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DialogFeatureContentCalendarLayoutBinding inflate(
      @m0_2 LayoutInflater inflater, @o0_2 ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater uses parent only for layout params and
    // the view is added below instead. A true flag with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_feature_content_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DialogFeatureContentCalendarLayoutBinding bind(@m0_2 View rootView) {
    int id;
    // id always holds the last ID tried. After a break it names the first view not found, and the
    // later lookups are skipped.
    missingId: {
      id = R.id.iv_left;
      DnImageView ivLeft = d_2.a(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      DnImageView ivRight = d_2.a(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root of another type throws ClassCastException
      // here.
      DnLinearLayout rootView_ = (DnLinearLayout) rootView;

      id = R.id.rv_calendar_month;
      BaseRecyclerView rvCalendarMonth = d_2.a(rootView, id);
      if (rvCalendarMonth == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DnTextView tvTitle = d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.week_header_layout;
      BaseLinearLayout weekHeaderLayout = d_2.a(rootView, id);
      if (weekHeaderLayout == null) {
        break missingId;
      }

      return new DialogFeatureContentCalendarLayoutBinding((DnLinearLayout) rootView, ivLeft,
          ivRight, rootView_, rvCalendarMonth, tvTitle, weekHeaderLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
