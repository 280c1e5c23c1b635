/*
 * Binds the two tab radio buttons, their two underline views and the pager into the target's
 * fields. It also sends clicks on the tabs, share and back to the target's single mOnClick, which
 * tells them apart by view id.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class VipYuanZhuoActivity$$ViewBinder<T extends com.galnera.ui.activity.VipYuanZhuoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each tab button is both stored in a field and given a click listener, so one looked-up view
    // serves both.
    view = (View) finder.findRequiredView(source, R.id.yuanzhuo_all, "field 'yuanzhuo_all' and method 'mOnClick'");
    target.yuanzhuo_all = (RadioButton) finder.castView(view, R.id.yuanzhuo_all, "field 'yuanzhuo_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.yuanzhuo_mine, "field 'yuanzhuo_mine' and method 'mOnClick'");
    target.yuanzhuo_mine = (RadioButton) finder.castView(view, R.id.yuanzhuo_mine, "field 'yuanzhuo_mine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    // The underline views are stored as plain View with no cast, so any view type with these ids
    // binds.
    view = (View) finder.findRequiredView(source, R.id.line_all, "field 'line_all'");
    target.line_all = view;
    view = (View) finder.findRequiredView(source, R.id.line_mine, "field 'line_mine'");
    target.line_mine = view;
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'viewpager'");
    target.viewpager = (ViewPager) finder.castView(view, R.id.pager, "field 'viewpager'");
    // Share and back get listeners only, with no field on the target.
    view = (View) finder.findRequiredView(source, R.id.header_share, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the four click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.yuanzhuo_all = null;
    target.yuanzhuo_mine = null;
    target.line_all = null;
    target.line_mine = null;
    target.viewpager = null;
  }
}
