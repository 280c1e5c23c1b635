/*
 * Connects RunningArticleViewHolder's avatar, time, name, position and title fields to the IDs in
 * its item layout. bind assigns them and unbind sets them back to null.
 */
package com.galnera.module.choicev2.runningarticle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class RunningArticleViewHolder$$ViewBinder<T extends RunningArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID makes findRequiredView fail with the quoted field description, and castView gives
   * the view its field's type. The layout must therefore contain all five views, each with a
   * matching type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatarIv'");
    target.mAvatarIv = finder.castView(view, R.id.iv_avatar, "field 'mAvatarIv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_position, "field 'mPositionTv'");
    target.mPositionTv = finder.castView(view, R.id.tv_position, "field 'mPositionTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mAvatarIv = null;
    target.mTimeTv = null;
    target.mNameTv = null;
    target.mPositionTv = null;
    target.mTvTitle = null;
  }
}
