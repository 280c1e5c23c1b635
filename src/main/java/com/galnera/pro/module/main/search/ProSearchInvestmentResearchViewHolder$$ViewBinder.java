/*
 * Connects the views of an investment-research row to its holder's fields through ButterKnife.
 * bind looks up each view by id in the source and casts it into the matching field, and unbind
 * sets the same six fields back to null so the holder drops its view references. Five lookups are
 * required and fail when their id is absent, while the picture lookup is optional.
 */
package com.galnera.pro.module.main.search;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProSearchInvestmentResearchViewHolder$$ViewBinder<T extends ProSearchInvestmentResearchViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'");
    target.mMarketTypeTv = finder.castView(view, R.id.tv_market_type, "field 'mMarketTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.tv_company_name, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mQuestionTitleTv'");
    target.mQuestionTitleTv = finder.castView(view, R.id.tv_title, "field 'mQuestionTitleTv'");
    // The picture lookup is optional, so a layout without iv_picture leaves mImageIv null instead
    // of failing; the holder checks for null before loading an image.
    view = finder.findOptionalView(source, R.id.iv_picture, null);
    target.mImageIv = finder.castView(view, R.id.iv_picture, "field 'mImageIv'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'");
    target.mContentTv = finder.castView(view, R.id.tv_content, "field 'mContentTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
  }

  @Override
  public void unbind(T target) {
    target.mMarketTypeTv = null;
    target.mCompanyNameTv = null;
    target.mQuestionTitleTv = null;
    target.mImageIv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
  }
}
