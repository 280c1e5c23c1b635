/*
 * Binds the thirteen view fields of VipYuanZhuoViewHolder to views found under a source view by
 * layout id, and clears them again. bind runs one find-and-cast per field and unbind nulls the
 * same fields, so a field added to one method must also be added to the other.
 */
package com.galnera.module.newsv2;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * ButterKnife for the {@link VipYuanZhuoViewHolder}.
 */

public class VipYuanZhuoViewHolder$$ViewBinder<T extends VipYuanZhuoViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each lookup is required: ButterKnife fails with the quoted field description if the id is
   * missing from the source, and castView fails if the found view cannot be assigned to the
   * field's type. The layout must therefore contain all thirteen ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSummaryRl  = finder.castView(finder.findRequiredView(source, R.id.summary_rl, "field 'mSummaryRl'"), R.id.summary_rl, "field 'mSummaryRl'");
    target.mNameTv = finder.castView(finder.findRequiredView(source, R.id.home_item_name, "field 'mNameTv'"), R.id.home_item_name, "field 'mNameTv'");
    target.mSummaryTv = finder.castView(finder.findRequiredView(source, R.id.home_item_summary, "field 'mSummaryTv'"), R.id.home_item_summary, "field 'mSummaryTv'");
    target.mImage = finder.castView(finder.findRequiredView(source, R.id.home_item_img, "field 'mImage'"), R.id.home_item_img, "field 'mImage'");
    target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.home_item_title, "field 'mTitleTv'"), R.id.home_item_title, "field 'mTitleTv'");
    target.mFooterLL = finder.castView(finder.findRequiredView(source, R.id.item_home_footer, "field 'mFooterLL'"), R.id.item_home_footer, "field 'mFooterLL'");
    target.mAuthorNameTv = finder.castView(finder.findRequiredView(source, R.id.home_author_name, "field 'mAuthorNameTv'"), R.id.home_author_name, "field 'mAuthorNameTv'");
    target.time = finder.castView(finder.findRequiredView(source, R.id.home_item_time, "field 'time'"), R.id.home_item_time, "field 'time'");
    target.mAdTv = finder.castView(finder.findRequiredView(source, R.id.item_ad, "field 'mAdTv'"), R.id.item_ad, "field 'mAdTv'");
    target.mCollectionTv = finder.castView(finder.findRequiredView(source, R.id.home_item_collection, "field 'mCollectionTv'"), R.id.home_item_collection, "field 'mCollectionTv'");
    target.mProjectTv = finder.castView(finder.findRequiredView(source, R.id.home_item_project, "field 'mProjectTv'"), R.id.home_item_project, "field 'mProjectTv'");
    target.mSpecialTitleTv = finder.castView(finder.findRequiredView(source, R.id.tv_column_title, "field 'mSpecialTitleTv'"), R.id.tv_column_title, "field 'mSpecialTitleTv'");
    target.mMoreLl = finder.castView(finder.findRequiredView(source, R.id.ll_more, "field 'mMoreLl'"), R.id.ll_more, "field 'mMoreLl'");
  }

  /**
   * Nulls every field that bind sets, in the same order, so the holder drops its view references
   * once unbound; calling bind again restores them.
   */
  @Override public void unbind(final T target) {
    target.mSummaryRl = null;
    target.mNameTv = null;
    target.mSummaryTv = null;
    target.mImage = null;
    target.mTitleTv = null;
    target.mFooterLL = null;
    target.mAuthorNameTv = null;
    target.time = null;
    target.mAdTv = null;
    target.mCollectionTv = null;
    target.mProjectTv = null;
    target.mSpecialTitleTv = null;
    target.mMoreLl = null;
  }
}
