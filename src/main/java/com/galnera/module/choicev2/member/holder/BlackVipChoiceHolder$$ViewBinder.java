/*
 * Wires the six views of a BlackVipChoiceHolder. bind finds each required view in the source by id
 * and casts it to the type of the matching holder field. unbind sets all six fields back to null.
 */
package com.galnera.module.choicev2.member.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

// Generated code from Butter Knife. Do not modify!
public class BlackVipChoiceHolder$$ViewBinder<T extends com.galnera.module.choicev2.member.holder.BlackVipChoiceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Butter Knife's findRequiredView throws when the id is missing from the source, and the
    // quoted field description appears in that error.
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    // castView converts to the field's declared type, so the view with id iv_vip_date must be a
    // TextView in the layout, whatever its prefix suggests.
    view = finder.findRequiredView(source, R.id.iv_vip_date, "field 'mVipDateTv'");
    target.mVipDateTv = finder.castView(view, R.id.iv_vip_date, "field 'mVipDateTv'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'mVipMoneyTv'");
    target.mVipMoneyTv = finder.castView(view, R.id.iv_money, "field 'mVipMoneyTv'");
    view = finder.findRequiredView(source, R.id.tv_vip_desc, "field 'mVipDescTv'");
    target.mVipDescTv = finder.castView(view, R.id.tv_vip_desc, "field 'mVipDescTv'");
    view = finder.findRequiredView(source, R.id.tv_vip_tag, "field 'mVipTagTv'");
    target.mVipTagTv = finder.castView(view, R.id.tv_vip_tag, "field 'mVipTagTv'");
    view = finder.findRequiredView(source, R.id.tv_rec_tag, "field 'mRecTagTv'");
    target.mRecTagTv = finder.castView(view, R.id.tv_rec_tag, "field 'mRecTagTv'");
  }

  /**
   * Clearing the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mVipDateTv = null;
    target.mVipMoneyTv = null;
    target.mVipDescTv = null;
    target.mVipTagTv = null;
    target.mRecTagTv = null;
  }
}
