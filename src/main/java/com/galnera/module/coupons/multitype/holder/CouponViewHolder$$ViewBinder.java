/*
 * Finds the eight child views of a coupon row by id, casts each one to the declared type of its
 * CouponViewHolder field, and clears them all again in unbind. No click listeners are set here,
 * because CouponViewHolder subscribes to clicks itself.
 */
package com.galnera.module.coupons.multitype.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class CouponViewHolder$$ViewBinder<T extends CouponViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the layout lacks the id, and the quoted field name appears in
    // the error message.
    target.mLabelRmbTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_label_rmb, "field 'mLabelRmbTv'"), R.id.tv_label_rmb, "field 'mLabelRmbTv'");
    target.mAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_amount, "field 'mAmountTv'"), R.id.tv_amount, "field 'mAmountTv'");
    target.mContentTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
    // castView targets the field's type, Button, so a view of another type at btn_use fails with a
    // cast error.
    target.mUseBtn = finder.castView((View) finder.findRequiredView(source, R.id.btn_use, "field 'mUseBtn'"), R.id.btn_use, "field 'mUseBtn'");
    target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
    target.mInvalidTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_invalid, "field 'mInvalidTv'"), R.id.tv_invalid, "field 'mInvalidTv'");
    target.mDescTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'"), R.id.tv_desc, "field 'mDescTv'");
    target.mToBeExpiredTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_to_be_expired, "field 'mToBeExpiredTv'"), R.id.tv_to_be_expired, "field 'mToBeExpiredTv'");
  }

  /**
   * Every field assigned in bind is nulled here, so a new field must be added to both methods.
   */
  @Override public void unbind(T target) {
    target.mLabelRmbTv = null;
    target.mAmountTv = null;
    target.mContentTv = null;
    target.mUseBtn = null;
    target.mTimeTv = null;
    target.mInvalidTv = null;
    target.mDescTv = null;
    target.mToBeExpiredTv = null;
  }
}
