/*
 * Connects the view fields of a TimelineViewHolder to views in its item layout, and disconnects
 * them again. bind looks up each field's id in the source through the Finder and casts the found
 * view to the field's type. unbind sets the same ten fields back to null, so the holder's views
 * are only usable between the two calls.
 */
package com.galnera.module.news.timeline;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class TimelineViewHolder$$ViewBinder<T extends TimelineViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from the source, and the quoted field name goes
   * into that error message. castView then fits the view to the target field's declared type, so a
   * layout whose view has another type fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'");
    target.mMaskIv = finder.castView(view, R.id.iv_mask, "field 'mMaskIv'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'");
    target.mMoreTv = finder.castView(view, R.id.tv_more, "field 'mMoreTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'");
    target.mLabelTv = finder.castView(view, R.id.tv_label, "field 'mLabelTv'");
    view = finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNumTv'");
    target.mJoinPersonNumTv = finder.castView(view, R.id.tv_join_person_num, "field 'mJoinPersonNumTv'");
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'mUpdateTimeTv'");
    target.mUpdateTimeTv = finder.castView(view, R.id.tv_update_time, "field 'mUpdateTimeTv'");
    view = finder.findRequiredView(source, R.id.fl_image, "field 'mImageFl'");
    target.mImageFl = finder.castView(view, R.id.fl_image, "field 'mImageFl'");
    view = finder.findRequiredView(source, R.id.fl_label, "field 'mLabelFl'");
    target.mLabelFl = finder.castView(view, R.id.fl_label, "field 'mLabelFl'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root, "field 'mRootLayout'");
  }

  /**
   * Clearing every field drops the holder's references to the item views, so none of them can be
   * read after this call.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mMaskIv = null;
    target.mMoreTv = null;
    target.mTitleTv = null;
    target.mLabelTv = null;
    target.mJoinPersonNumTv = null;
    target.mUpdateTimeTv = null;
    target.mImageFl = null;
    target.mLabelFl = null;
    target.mRootLayout = null;
  }
}
