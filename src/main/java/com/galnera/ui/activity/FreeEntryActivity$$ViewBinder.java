/*
 * Binds FreeEntryActivity's layout views to its fields, routes clicks on five views to its single
 * mOnClick handler, and clears those fields again on unbind. bind looks up each view by id in
 * source, casts it into the matching field, and gives each clickable view a debouncing listener
 * that passes the clicked view on. unbind nulls only the field references and leaves the listeners
 * attached to the views. bind has to run after the layout exists and before the activity reads any
 * of these fields.
 */
package com.galnera.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class FreeEntryActivity$$ViewBinder<T extends FreeEntryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is needed only until its field or
    // listener has been set.
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'header_title'");
    target.header_title = finder.castView(view, R.id.header_title, "field 'header_title'");
    view = finder.findRequiredView(source, R.id.image_top, "field 'image_top'");
    target.image_top = finder.castView(view, R.id.image_top, "field 'image_top'");
    // The description names both the field and the click method, so the lookup's failure message
    // for a missing view shows everything that depends on it.
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name' and method 'mOnClick'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    // DebouncingOnClickListener drops a repeated click that comes in before the previous one has
    // been handled, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same mOnClick, which tells views apart by their id.
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ed_mobile, "field 'ed_mobile'");
    target.ed_mobile = finder.castView(view, R.id.ed_mobile, "field 'ed_mobile'");
    view = finder.findRequiredView(source, R.id.ed_email, "field 'ed_email'");
    target.ed_email = finder.castView(view, R.id.ed_email, "field 'ed_email'");
    view = finder.findRequiredView(source, R.id.ed_company, "field 'ed_company'");
    target.ed_company = finder.castView(view, R.id.ed_company, "field 'ed_company'");
    view = finder.findRequiredView(source, R.id.ed_position, "field 'ed_position'");
    target.ed_position = finder.castView(view, R.id.ed_position, "field 'ed_position'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tv_industry'");
    target.tv_industry = finder.castView(view, R.id.tv_industry, "field 'tv_industry'");
    view = finder.findRequiredView(source, R.id.ed_weixin, "field 'ed_weixin'");
    target.ed_weixin = finder.castView(view, R.id.ed_weixin, "field 'ed_weixin'");
    view = finder.findRequiredView(source, R.id.country_code, "field 'country_code' and method 'mOnClick'");
    target.country_code = finder.castView(view, R.id.country_code, "field 'country_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    // check_industry, back and btn_sure get a click listener but no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.check_industry, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'mOnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The ten fields set in bind are cleared here, so the activity no longer holds its views after
    // unbinding.
    target.header_title = null;
    target.image_top = null;
    target.ed_name = null;
    target.ed_mobile = null;
    target.ed_email = null;
    target.ed_company = null;
    target.ed_position = null;
    target.tv_industry = null;
    target.ed_weixin = null;
    target.country_code = null;
  }
}
