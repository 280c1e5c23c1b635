/*
 * Looks up each row view of a ProQuotesViewHolder by its id in the given source and stores it in
 * the matching field. unbind clears every field again so the holder no longer holds the views.
 * Seven lookups are required and fail when the id is missing from the layout. tv_column_updated
 * alone is looked up as optional.
 */
package com.galnera.pro.module.main.optional;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProQuotesViewHolder$$ViewBinder<T extends com.galnera.pro.module.main.optional.ProQuotesViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mCompanyNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mMarketTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mSymbolTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_symbol, "field 'mSymbolTv'"), R.id.tv_symbol, "field 'mSymbolTv'");
        target.mSharePriceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share_price, "field 'mSharePriceTv'"), R.id.tv_share_price, "field 'mSharePriceTv'");
        target.mQuoteChangeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        target.mTvCompanyData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company_data, "field 'mTvCompanyData'"), R.id.tv_company_data, "field 'mTvCompanyData'");
        // Layouts without the column-updated text leave this field null, so ProQuotesViewHolder
        // checks it before attaching a click handler.
        target.mColumnUpdatedTv = (TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_column_updated, null), R.id.tv_column_updated, "field 'mColumnUpdatedTv'");
        // Kept as a plain View, since only its alpha is changed.
        target.mSharePriceBgView = (View) finder.findRequiredView(source, R.id.view_share_price_bg, "field 'mSharePriceBgView'");
    }

    @Override
    public void unbind(T target) {
        // Each bound field is nulled, including the optional one.
        target.mCompanyNameTv = null;
        target.mMarketTypeTv = null;
        target.mSymbolTv = null;
        target.mSharePriceTv = null;
        target.mQuoteChangeTv = null;
        target.mTvCompanyData = null;
        target.mColumnUpdatedTv = null;
        target.mSharePriceBgView = null;
    }
}
