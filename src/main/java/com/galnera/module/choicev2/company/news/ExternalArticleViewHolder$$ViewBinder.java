/*
 * Binds the eight views of a news row to the view holder's fields through ButterKnife. bind finds
 * each required view by resource id in the source and casts it to the field's type, passing a
 * field description that names the field when the view is missing. unbind sets all eight fields
 * back to null, so the holder drops its view references.
 */
package com.galnera.module.choicev2.company.news;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

public class ExternalArticleViewHolder$$ViewBinder<T extends com.galnera.module.choicev2.company.news.ExternalArticleViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup; each pair of lines finds a view and then casts
    // and assigns it, so the id in both calls of a pair must match.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.ll_company_info, "field 'mCompanyInfoLl'");
    target.mCompanyInfoLl = finder.castView(view, R.id.ll_company_info, "field 'mCompanyInfoLl'");
    view = finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'");
    target.mMarketTypeTv = finder.castView(view, R.id.tv_market_type, "field 'mMarketTypeTv'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyName'");
    target.mCompanyName = finder.castView(view, R.id.tv_company_name, "field 'mCompanyName'");
    view = finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'");
    target.mSharePriceTv = finder.castView(view, R.id.tv_share_price, "field 'mSharePriceTv'");
    view = finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    target.mQuoteChangeTv = finder.castView(view, R.id.tv_quote_change, "field 'mQuoteChangeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind sets.
    target.mTitleTv = null;
    target.mUserNameTv = null;
    target.mTimeTv = null;
    target.mCompanyInfoLl = null;
    target.mMarketTypeTv = null;
    target.mCompanyName = null;
    target.mSharePriceTv = null;
    target.mQuoteChangeTv = null;
  }
}
