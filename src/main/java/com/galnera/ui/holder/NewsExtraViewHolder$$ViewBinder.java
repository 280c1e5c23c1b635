/*
 * Looks up each view a NewsExtraViewHolder needs in a layout, stores it in the holder's
 * package-visible fields, and wires the "more" icon's clicks to the holder's onClick. bind must
 * run before the holder touches any of these fields, because each one is null until then. unbind
 * reverses the field assignments so the holder stops referencing the views.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnera.R;

public class NewsExtraViewHolder$$ViewBinder<T extends com.galnera.ui.holder.NewsExtraViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView result is consumed by
    // the next line before it is overwritten.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that failure, so renaming a field means updating its string too.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.iv_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.top_mask, "field 'mMaskIv'");
    target.mMaskIv = finder.castView(view, R.id.top_mask, "field 'mMaskIv'");
    view = finder.findRequiredView(source, R.id.rl_root, "field 'root'");
    target.root = finder.castView(view, R.id.rl_root, "field 'root'");
    view = finder.findRequiredView(source, R.id.fl_extra_tag_normal, "field 'mExtraTagNormalFl'");
    target.mExtraTagNormalFl = finder.castView(view, R.id.fl_extra_tag_normal, "field 'mExtraTagNormalFl'");
    view = finder.findRequiredView(source, R.id.fl_extra_tag_sponsor, "field 'mExtraTagSponsorFl'");
    target.mExtraTagSponsorFl = finder.castView(view, R.id.fl_extra_tag_sponsor, "field 'mExtraTagSponsorFl'");
    view = finder.findRequiredView(source, R.id.tv_extra_tag_sponsor, "field 'mExtraTagSponsorTv'");
    target.mExtraTagSponsorTv = finder.castView(view, R.id.tv_extra_tag_sponsor, "field 'mExtraTagSponsorTv'");
    view = finder.findRequiredView(source, R.id.tv_extra_tag_normal, "field 'mExtraTagNormalTv'");
    target.mExtraTagNormalTv = finder.castView(view, R.id.tv_extra_tag_normal, "field 'mExtraTagNormalTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'mIntroduceTv'");
    target.mIntroduceTv = finder.castView(view, R.id.tv_introduce, "field 'mIntroduceTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_join_person_num, "field 'mJoinPersonNum'");
    target.mJoinPersonNum = finder.castView(view, R.id.tv_join_person_num, "field 'mJoinPersonNum'");
    // mCornerView is declared as a plain View, so it is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_corner, "field 'mCornerView'");
    target.mCornerView = view;
    // iv_more gets a listener instead of a field. Its description says "method" so that a failure
    // names the click handler.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    // Rapid repeat clicks are filtered by the debouncing listener before target.onClick receives
    // the clicked view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listener set on iv_more stays attached to that view.
    target.mImageView = null;
    target.mMaskIv = null;
    target.root = null;
    target.mExtraTagNormalFl = null;
    target.mExtraTagSponsorFl = null;
    target.mExtraTagSponsorTv = null;
    target.mExtraTagNormalTv = null;
    target.mTitleTv = null;
    target.mIntroduceTv = null;
    target.mTimeTv = null;
    target.mJoinPersonNum = null;
    target.mCornerView = null;
  }
}
