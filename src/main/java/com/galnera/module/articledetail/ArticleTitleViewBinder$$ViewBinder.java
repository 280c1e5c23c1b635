/*
 * Copies fourteen required child views, found by resource id in the source, into the matching
 * package-visible fields of an ArticleTitleViewBinder, and unbind sets the same fourteen fields
 * back to null. The target's onViewCreated relies on bind having run before it reads any of these
 * fields.
 */
package com.galnera.module.articledetail;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * Generic over T so that subclasses of ArticleTitleViewBinder can reuse the same field wiring,
 * since it only touches fields they inherit.
 */
public class ArticleTitleViewBinder$$ViewBinder<T extends ArticleTitleViewBinder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each line works the same way: findRequiredView looks up the id in the source, and castView
    // converts the result to the field's declared type. The quoted field name is only used in the
    // error ButterKnife throws when the id is absent or the type does not match, so a layout
    // change surfaces here at bind time.
    target.mImageRootCl = finder.castView((View) finder.findRequiredView(source, R.id.cl_image, "field 'mImageRootCl'"), R.id.cl_image, "field 'mImageRootCl'");
    target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"), R.id.tv_title, "field 'mTitleTv'");
    target.mImageIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_image, "field 'mImageIv'"), R.id.iv_image, "field 'mImageIv'");
    target.mTopTimeLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_top_time, "field 'mTopTimeLl'"), R.id.ll_top_time, "field 'mTopTimeLl'");
    target.mTopTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_time, "field 'mTopTimeTv'"), R.id.tv_top_time, "field 'mTopTimeTv'");
    target.mBottomTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_bottom_time, "field 'mBottomTimeTv'"), R.id.tv_bottom_time, "field 'mBottomTimeTv'");
    target.mTopLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_top_label, "field 'mTopLabelTv'"), R.id.tv_top_label, "field 'mTopLabelTv'");
    target.mTopArticleVideoLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_video_article_tag, "field 'mTopArticleVideoLabelTv'"), R.id.tv_video_article_tag, "field 'mTopArticleVideoLabelTv'");
    target.mBottomLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_bottom_label, "field 'mBottomLabelTv'"), R.id.tv_bottom_label, "field 'mBottomLabelTv'");
    target.mTopDateBar = finder.castView((View) finder.findRequiredView(source, R.id.rl_top_date_bar, "field 'mTopDateBar'"), R.id.rl_top_date_bar, "field 'mTopDateBar'");
    target.mBottomDateBar = finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom_date_bar, "field 'mBottomDateBar'"), R.id.rl_bottom_date_bar, "field 'mBottomDateBar'");
    target.mChoiceBgIv = finder.castView((View) finder.findRequiredView(source, R.id.iv_choice_bg, "field 'mChoiceBgIv'"), R.id.iv_choice_bg, "field 'mChoiceBgIv'");
    target.mTextContentLl = finder.castView((View) finder.findRequiredView(source, R.id.ll_text_content, "field 'mTextContentLl'"), R.id.ll_text_content, "field 'mTextContentLl'");
    target.mOriginalLabelTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_original_label, "field 'mOriginalLabelTv'"), R.id.tv_original_label, "field 'mOriginalLabelTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the target no longer keeps the views reachable. A
    // field added to bind must also be nulled here, or it will outlive the unbind.
    target.mImageRootCl = null;
    target.mTitleTv = null;
    target.mImageIv = null;
    target.mTopTimeLl = null;
    target.mTopTimeTv = null;
    target.mBottomTimeTv = null;
    target.mTopLabelTv = null;
    target.mTopArticleVideoLabelTv = null;
    target.mBottomLabelTv = null;
    target.mTopDateBar = null;
    target.mBottomDateBar = null;
    target.mChoiceBgIv = null;
    target.mTextContentLl = null;
    target.mOriginalLabelTv = null;
  }
}
