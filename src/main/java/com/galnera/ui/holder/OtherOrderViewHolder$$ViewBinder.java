/*
 * Assigns the five view fields of an OtherOrderViewHolder from children of the bound view, looked
 * up by resource id through ButterKnife, and clears them again on unbind.
 */
package com.galnera.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class OtherOrderViewHolder$$ViewBinder<T extends OtherOrderViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and the quoted field text is
    // used in that error; castView then converts the result to the field's declared type.
    target.mImageIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mStatusTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'"), R.id.tv_status, "field 'mStatusTv'");
    target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
    target.mPlaceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_place, "field 'mPlaceTv'"), R.id.tv_place, "field 'mPlaceTv'");
  }

  /**
   * Nulling the fields drops the holder's references to the views it was bound to.
   */
  @Override public void unbind(T target) {
    target.mImageIv = null;
    target.mTitleTv = null;
    target.mStatusTv = null;
    target.mTimeTv = null;
    target.mPlaceTv = null;
  }
}
