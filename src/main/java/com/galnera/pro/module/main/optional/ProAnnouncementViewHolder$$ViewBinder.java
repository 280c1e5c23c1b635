/*
 * Binds the announcement holder's view fields to views found by id under the given source, and
 * clears them again. bind looks up each id through the finder and casts the result to the field's
 * type, failing if a required view is missing. unbind sets all nine fields back to null, so the
 * holder stops referencing the views.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProAnnouncementViewHolder$$ViewBinder<T extends ProAnnouncementViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is only used in the error the finder raises when the id is absent from
    // the layout.
    target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
    target.mContentTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mContentTv'"), R.id.tv_content, "field 'mContentTv'");
    target.mMarketTypeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
    target.mCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyName'"), R.id.tv_company_name, "field 'mCompanyName'");
    target.mSharePriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'"), R.id.tv_share_price, "field 'mSharePriceTv'");
    target.mQuoteChangeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
    // The header and divider fields are plain Views, so the found view is assigned without a
    // castView step.
    target.mProIncludeHolderHeader = (View) finder.findRequiredView(source, R.id.pro_include_holder_header, "field 'mProIncludeHolderHeader'");
    target.mDividerView = (View) finder.findRequiredView(source, R.id.view_divider, "field 'mDividerView'");
    target.mTvInvestment = finder.castView((View) finder.findRequiredView(source, R.id.tv_investment, "field 'mTvInvestment'"), R.id.tv_investment, "field 'mTvInvestment'");
  }

  @Override
  public void unbind(T target) {
    // Runs in the same field order as bind, so each field set there is released here.
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mMarketTypeTv = null;
    target.mCompanyName = null;
    target.mSharePriceTv = null;
    target.mQuoteChangeTv = null;
    target.mProIncludeHolderHeader = null;
    target.mDividerView = null;
    target.mTvInvestment = null;
  }
}
