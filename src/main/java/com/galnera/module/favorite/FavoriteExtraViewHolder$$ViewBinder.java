/*
 * Binds FavoriteExtraViewHolder's four view fields by resource id and nulls them on unbind.
 * findRequiredView fails the bind if any of these ids is missing from the row layout.
 */
package com.galnera.module.favorite;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class FavoriteExtraViewHolder$$ViewBinder<T extends com.galnera.module.favorite.FavoriteExtraViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // castView converts each found view to the declared type of its field.
    view = finder.findRequiredView(source, R.id.iv_end, "field 'mEndIv'");
    target.mEndIv = finder.castView(view, R.id.iv_end, "field 'mEndIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
    target.mLabelTv = finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the bound views go once the holder is unbound.
    target.mEndIv = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mLabelTv = null;
  }
}
