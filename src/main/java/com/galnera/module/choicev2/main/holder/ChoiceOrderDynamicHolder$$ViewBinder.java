/*
 * Attaches the ten views of a ChoiceOrderDynamicHolder row to its package-private fields and
 * detaches them again. bind looks up each view by resource id in the given source and casts it to
 * the field's type. unbind nulls the same fields.
 */
package com.galnera.module.choicev2.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ChoiceOrderDynamicHolder$$ViewBinder<T extends ChoiceOrderDynamicHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair looks up one id and assigns it. ButterKnife's
   * findRequiredView throws if the id is absent from the source. castView throws if the view's
   * type does not match the field. Either way binding stops at the first bad view. The string
   * argument only names the field in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'mRootLayout'");
    target.mRootLayout = finder.castView(view, R.id.root_layout, "field 'mRootLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.tv_tag_gold, "field 'mTagGoldTv'");
    target.mTagGoldTv = finder.castView(view, R.id.tv_tag_gold, "field 'mTagGoldTv'");
    view = finder.findRequiredView(source, R.id.tv_tag_black, "field 'mTagBlackTv'");
    target.mTagBlackTv = finder.castView(view, R.id.tv_tag_black, "field 'mTagBlackTv'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'mAuthorTv'");
    target.mAuthorTv = finder.castView(view, R.id.tv_author, "field 'mAuthorTv'");
    view = finder.findRequiredView(source, R.id.tv_update_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_update_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIconIv'");
    target.mIconIv = finder.castView(view, R.id.iv_icon, "field 'mIconIv'");
    view = finder.findRequiredView(source, R.id.iv_icon_audio, "field 'mIconAudioIv'");
    target.mIconAudioIv = finder.castView(view, R.id.iv_icon_audio, "field 'mIconAudioIv'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'mTagIv'");
    target.mTagIv = finder.castView(view, R.id.iv_tag, "field 'mTagIv'");
  }

  /**
   * Clears every reference that bind set, so the target holds no views after unbinding. Any field
   * added to bind must also be nulled here.
   */
  @Override public void unbind(T target) {
    target.mRootLayout = null;
    target.mTitleTv = null;
    target.mContentTv = null;
    target.mTagGoldTv = null;
    target.mTagBlackTv = null;
    target.mAuthorTv = null;
    target.mTimeTv = null;
    target.mIconIv = null;
    target.mIconAudioIv = null;
    target.mTagIv = null;
  }
}
