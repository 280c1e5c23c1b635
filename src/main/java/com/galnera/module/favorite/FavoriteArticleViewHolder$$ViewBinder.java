/*
 * Binds FavoriteArticleViewHolder's seven view fields from the row layout by resource id, and
 * clears them again on unbind. Each field is looked up with findRequiredView, so a layout missing
 * any of these ids fails at bind time with the quoted field name in the error. castView then casts
 * the found view to the field's declared type.
 */
package com.galnera.module.favorite;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class FavoriteArticleViewHolder$$ViewBinder<T extends com.galnera.module.favorite.FavoriteArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Each pair finds a view by id and then casts it into the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_end, "field 'mEndIv'");
    target.mEndIv = finder.castView(view, R.id.iv_end, "field 'mEndIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mVideoIv'");
    target.mVideoIv = finder.castView(view, R.id.iv_video, "field 'mVideoIv'");
    view = finder.findRequiredView(source, R.id.tv_label_origin, "field 'mLabelOriginTv'");
    target.mLabelOriginTv = finder.castView(view, R.id.tv_label_origin, "field 'mLabelOriginTv'");
    view = finder.findRequiredView(source, R.id.tv_label_choice, "field 'mLabelChoiceTv'");
    target.mLabelChoiceTv = finder.castView(view, R.id.tv_label_choice, "field 'mLabelChoiceTv'");
    view = finder.findRequiredView(source, R.id.tv_label_sponsor, "field 'mLabelSponsorTv'");
    target.mLabelSponsorTv = finder.castView(view, R.id.tv_label_sponsor, "field 'mLabelSponsorTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the views, so they are not kept after
    // unbind.
    target.mEndIv = null;
    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mVideoIv = null;
    target.mLabelOriginTv = null;
    target.mLabelChoiceTv = null;
    target.mLabelSponsorTv = null;
  }
}
