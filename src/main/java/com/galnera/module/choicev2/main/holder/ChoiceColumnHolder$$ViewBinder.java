/*
 * Looks up each required child view of a column list row by resource id and stores it in the
 * matching package-private field of a ChoiceColumnHolder, cast to that field's declared type.
 * unbind clears the same fields. The holder's constructor and its bind(ChoiceColumn) read these
 * fields without null checks, so they must be filled before the holder subscribes to clicks or
 * binds an item.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceColumnHolder$$ViewBinder<T extends ChoiceColumnHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the id is absent from source, so
   * a layout missing any of these views fails here instead of leaving a null field. castView
   * reports the same description when the found view is not of the target type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_root, "field 'mRootLayout'");
    target.mRootLayout = (LinearLayout) finder.castView(view, R.id.fl_root, "field 'mRootLayout'");
    view = (View) finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = (LinearLayout) finder.castView(view, R.id.content_layout, "field 'mContentLayout'");
    view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = (ImageView) finder.castView(view, R.id.iv_image, "field 'mImageView'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
    target.mDescTv = (TextView) finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mPriceTv'");
    target.mPriceTv = (TextView) finder.castView(view, R.id.tv_price, "field 'mPriceTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_price_unit, "field 'mPriceUnitTv'");
    target.mPriceUnitTv = (TextView) finder.castView(view, R.id.tv_price_unit, "field 'mPriceUnitTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_tag_gray, "field 'mTagGrayTv'");
    target.mTagGrayTv = (TextView) finder.castView(view, R.id.tv_tag_gray, "field 'mTagGrayTv'");
    view = (View) finder.findRequiredView(source, R.id.price_layout, "field 'mPriceLayout'");
    target.mPriceLayout = (RelativeLayout) finder.castView(view, R.id.price_layout, "field 'mPriceLayout'");
    view = (View) finder.findRequiredView(source, R.id.tv_date_time, "field 'mDateTimeTv'");
    target.mDateTimeTv = (TextView) finder.castView(view, R.id.tv_date_time, "field 'mDateTimeTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_date_time2, "field 'mDateTimeTv2'");
    target.mDateTimeTv2 = (TextView) finder.castView(view, R.id.tv_date_time2, "field 'mDateTimeTv2'");
    view = (View) finder.findRequiredView(source, R.id.tv_opera, "field 'mOperaTv'");
    target.mOperaTv = (TextView) finder.castView(view, R.id.tv_opera, "field 'mOperaTv'");
    view = (View) finder.findRequiredView(source, R.id.tv_new_label, "field 'mNewLabelTv'");
    target.mNewLabelTv = (TextView) finder.castView(view, R.id.tv_new_label, "field 'mNewLabelTv'");
    view = (View) finder.findRequiredView(source, R.id.ll_price_all, "field 'mPriceAllLl'");
    target.mPriceAllLl = (ViewGroup) finder.castView(view, R.id.ll_price_all, "field 'mPriceAllLl'");
    // mUnlockedTv is declared as a plain View, so the found view is assigned without a castView
    // step.
    view = (View) finder.findRequiredView(source, R.id.tv_unlocked, "field 'mUnlockedTv'");
    target.mUnlockedTv = view;
  }

  /**
   * Sets all fifteen fields assigned in bind back to null, so the holder stops referencing the
   * row's views once they are released.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mContentLayout = null;
    target.mImageView = null;
    target.mTitleTv = null;
    target.mDescTv = null;
    target.mPriceTv = null;
    target.mPriceUnitTv = null;
    target.mTagGrayTv = null;
    target.mPriceLayout = null;
    target.mDateTimeTv = null;
    target.mDateTimeTv2 = null;
    target.mOperaTv = null;
    target.mNewLabelTv = null;
    target.mPriceAllLl = null;
    target.mUnlockedTv = null;
  }
}
