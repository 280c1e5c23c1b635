/*
 * Binds the views of VipBuyInfoSubmitActivity's layout to its fields. bind looks up each view by
 * resource id in the given source and assigns it to the matching field on the target. unbind sets
 * the same fields back to null. The activity reads mTitleBar and btn_sure right after
 * super.onCreate, so bind must have run by then.
 */
package com.galnera.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;
import com.galnera.widget.titlebar.TitleBar;

/**
 * The type bound lets bind write the activity's fields directly. Those fields are package-private
 * and this class sits in the same package, so they must not be made private.
 */
public class VipBuyInfoSubmitActivity$$ViewBinder<T extends com.galnera.ui.activity.VipBuyInfoSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each lookup is followed by a cast to the field's
    // declared type.
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout. castView does the same if the view cannot be cast to the field type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.country_code, "field 'country_code'");
    target.country_code = finder.castView(view, R.id.country_code, "field 'country_code'");
    view = finder.findRequiredView(source, R.id.ed_mobile, "field 'ed_mobile'");
    target.ed_mobile = finder.castView(view, R.id.ed_mobile, "field 'ed_mobile'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'tv_position'");
    target.tv_position = finder.castView(view, R.id.tv_position, "field 'tv_position'");
    view = finder.findRequiredView(source, R.id.tv_vip_honourable_title, "field 'mHonourableTitle'");
    target.mHonourableTitle = finder.castView(view, R.id.tv_vip_honourable_title, "field 'mHonourableTitle'");
    view = finder.findRequiredView(source, R.id.tv_industry, "field 'tv_industry'");
    target.tv_industry = finder.castView(view, R.id.tv_industry, "field 'tv_industry'");
    view = finder.findRequiredView(source, R.id.tv_focus_areas, "field 'tv_focus_areas'");
    target.tv_focus_areas = finder.castView(view, R.id.tv_focus_areas, "field 'tv_focus_areas'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btn_sure'");
    target.btn_sure = finder.castView(view, R.id.btn_sure, "field 'btn_sure'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields bind set, so the target no longer holds the view hierarchy.
    target.mTitleBar = null;
    target.country_code = null;
    target.ed_mobile = null;
    target.tv_position = null;
    target.mHonourableTitle = null;
    target.tv_industry = null;
    target.tv_focus_areas = null;
    target.btn_sure = null;
  }
}
