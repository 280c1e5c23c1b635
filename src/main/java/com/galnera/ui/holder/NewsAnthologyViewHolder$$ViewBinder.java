/*
 * Wires the views of a NewsAnthologyViewHolder: bind looks up ten views by id in the given source,
 * casts each to its field's type and stores it on the target, and unbind sets the same ten fields
 * back to null. Note that mContentFl is taken from the R.id.root view.
 */
package com.galnera.ui.holder;

import butterknife.ButterKnife;

import com.galnera.R;

public class NewsAnthologyViewHolder$$ViewBinder<T extends com.galnera.ui.holder.NewsAnthologyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field; castView throws in the same way if the view is not of the field's type. A layout
    // change therefore breaks binding at once rather than later.
    target.mMoreTv = finder.castView(finder.findRequiredView(source, R.id.tv_more, "field 'mMoreTv'"), R.id.tv_more, "field 'mMoreTv'");
    target.mImageFl = finder.castView(finder.findRequiredView(source, R.id.fl_image, "field 'mImageFl'"), R.id.fl_image, "field 'mImageFl'");
    target.mContentFl = finder.castView(finder.findRequiredView(source, R.id.root, "field 'mContentFl'"), R.id.root, "field 'mContentFl'");
    target.mImageIv = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
    target.mMaskIv = finder.castView(finder.findRequiredView(source, R.id.iv_mask, "field 'mMaskIv'"), R.id.iv_mask, "field 'mMaskIv'");
    target.mUpdateTimeTv = finder.castView(finder.findRequiredView(source, R.id.tv_update_time, "field 'mUpdateTimeTv'"), R.id.tv_update_time, "field 'mUpdateTimeTv'");
    target.mFollowedNumTv = finder.castView(finder.findRequiredView(source, R.id.tv_followed_person_num, "field 'mFollowedNumTv'"), R.id.tv_followed_person_num, "field 'mFollowedNumTv'");
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mLabelTv = finder.castView(finder.findRequiredView(source, R.id.tv_label, "field 'mLabelTv'"), R.id.tv_label, "field 'mLabelTv'");
    target.mLabelFl = finder.castView(finder.findRequiredView(source, R.id.fl_label, "field 'mLabelFl'"), R.id.fl_label, "field 'mLabelFl'");
  }

  @Override public void unbind(T target) {
    target.mMoreTv = null;
    target.mImageFl = null;
    target.mContentFl = null;
    target.mImageIv = null;
    target.mMaskIv = null;
    target.mUpdateTimeTv = null;
    target.mFollowedNumTv = null;
    target.mTitleTv = null;
    target.mLabelTv = null;
    target.mLabelFl = null;
  }
}
