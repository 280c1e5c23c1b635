/*
 * Connects each view field of BigImageArticleOrAdViewHolder to the view with the matching resource
 * id under the given source, and clears the same fourteen fields on unbind. Holder code that reads
 * these fields, including the click subscriptions in its setupListener, needs bind to have run
 * first and gets null after unbind.
 */
package com.galnera.module.newsv2;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class BigImageArticleOrAdViewHolder$$ViewBinder<T extends BigImageArticleOrAdViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.summary_rl, "field 'mSummaryRl'");
    target.mSummaryRl = finder.castView(view, R.id.summary_rl, "field 'mSummaryRl'");
    view = finder.findRequiredView(source, R.id.home_item_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.home_item_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.home_item_summary, "field 'mSummaryTv'");
    target.mSummaryTv = finder.castView(view, R.id.home_item_summary, "field 'mSummaryTv'");
    view = finder.findRequiredView(source, R.id.home_item_img, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.home_item_img, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.home_item_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.home_item_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.item_home_footer, "field 'mFooterLL'");
    target.mFooterLL = finder.castView(view, R.id.item_home_footer, "field 'mFooterLL'");
    view = finder.findRequiredView(source, R.id.home_author_name, "field 'mAuthorNameTv'");
    target.mAuthorNameTv = finder.castView(view, R.id.home_author_name, "field 'mAuthorNameTv'");
    view = finder.findRequiredView(source, R.id.home_item_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.home_item_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.item_ad, "field 'mAdTv'");
    target.mAdTv = finder.castView(view, R.id.item_ad, "field 'mAdTv'");
    view = finder.findRequiredView(source, R.id.home_item_project, "field 'mProjectTv'");
    target.mProjectTv = finder.castView(view, R.id.home_item_project, "field 'mProjectTv'");
    // mCornerView and mCollectionLL are declared as plain View, so the found view is assigned
    // directly with no castView step.
    view = finder.findRequiredView(source, R.id.view_corner, "field 'mCornerView'");
    target.mCornerView = view;
    view = finder.findRequiredView(source, R.id.ll_collection, "field 'mCollectionLL'");
    target.mCollectionLL = view;
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'mCollectionTv'");
    target.mCollectionTv = finder.castView(view, R.id.tv_collection, "field 'mCollectionTv'");
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'mCollectionIv'");
    target.mCollectionIv = finder.castView(view, R.id.iv_collection, "field 'mCollectionIv'");
  }

  /**
   * Drops every view reference set in bind, so the target no longer holds on to the item's view
   * tree once it is released.
   */
  @Override
  public void unbind(T target) {
    target.mSummaryRl = null;
    target.mNameTv = null;
    target.mSummaryTv = null;
    target.mImage = null;
    target.mTitleTv = null;
    target.mFooterLL = null;
    target.mAuthorNameTv = null;
    target.mTimeTv = null;
    target.mAdTv = null;
    target.mProjectTv = null;
    target.mCornerView = null;
    target.mCollectionLL = null;
    target.mCollectionTv = null;
    target.mCollectionIv = null;
  }
}
