/*
 * Copies the nine views of a column list row into a ColumnViewHolder's fields, and clears them
 * again. bind finds each view by resource id in source, fails through findRequiredView when one is
 * missing, and casts it to the field's declared type. unbind sets the same nine fields to null so
 * the holder no longer holds its views.
 */
package com.galnera.pro.module.main.deep.column;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ColumnViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.deep.column.ColumnViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup. The string passed with each id names the
    // target field in any missing-view or wrong-type error.
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'");
    target.mImageIv = finder.castView(view, R.id.iv_image, "field 'mImageIv'");
    view = finder.findRequiredView(source, R.id.tv_column_name, "field 'mColumnNameTv'");
    target.mColumnNameTv = finder.castView(view, R.id.tv_column_name, "field 'mColumnNameTv'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'mDescTv'");
    target.mDescTv = finder.castView(view, R.id.tv_desc, "field 'mDescTv'");
    view = finder.findRequiredView(source, R.id.tv_view_num, "field 'mViewNumTv'");
    target.mViewNumTv = finder.castView(view, R.id.tv_view_num, "field 'mViewNumTv'");
    view = finder.findRequiredView(source, R.id.tv_new_label, "field 'mNewLabelTv'");
    target.mNewLabelTv = finder.castView(view, R.id.tv_new_label, "field 'mNewLabelTv'");
    view = finder.findRequiredView(source, R.id.tv_unlock_text, "field 'mUnlockTextTv'");
    target.mUnlockTextTv = finder.castView(view, R.id.tv_unlock_text, "field 'mUnlockTextTv'");
    view = finder.findRequiredView(source, R.id.tv_has_update, "field 'mHasUpdateTv'");
    // There is no cast here because mHasUpdateTv is declared as a plain View.
    target.mHasUpdateTv = view;
    view = finder.findRequiredView(source, R.id.tv_validity_period_or_price, "field 'mValidityPeriodOrPriceTv'");
    target.mValidityPeriodOrPriceTv = finder.castView(view, R.id.tv_validity_period_or_price, "field 'mValidityPeriodOrPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_limited_time_offer, "field 'mLimitedTimeOfferTv'");
    target.mLimitedTimeOfferTv = finder.castView(view, R.id.tv_limited_time_offer, "field 'mLimitedTimeOfferTv'");
  }

  @Override
  public void unbind(T target) {
    // This must clear exactly the fields that bind sets. A field added to bind but not here would
    // keep its view after unbinding.
    target.mImageIv = null;
    target.mColumnNameTv = null;
    target.mDescTv = null;
    target.mViewNumTv = null;
    target.mNewLabelTv = null;
    target.mUnlockTextTv = null;
    target.mHasUpdateTv = null;
    target.mValidityPeriodOrPriceTv = null;
    target.mLimitedTimeOfferTv = null;
  }
}
