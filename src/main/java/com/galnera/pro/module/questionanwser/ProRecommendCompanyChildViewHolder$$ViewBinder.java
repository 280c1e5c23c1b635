/*
 * Binds the ten view fields of ProRecommendCompanyChildViewHolder to views found under a source by
 * resource id, and clears them again. bind must run before the holder reads any of these fields,
 * and unbind sets each of them back to null.
 */
package com.galnera.pro.module.questionanwser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class ProRecommendCompanyChildViewHolder$$ViewBinder<T extends ProRecommendCompanyChildViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each text or image field is found with findRequiredView and then passed through castView
        // to its declared type. The quoted field name is the label ButterKnife puts in the error
        // it raises if the view is missing or has the wrong type.
        target.mMarketTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_market_type, "field 'mMarketTypeTv'"), R.id.tv_market_type, "field 'mMarketTypeTv'");
        target.mCompanyNameTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_company_name, "field 'mCompanyNameTv'"), R.id.tv_company_name, "field 'mCompanyNameTv'");
        target.mSharePriceTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_share_price, "field 'mSharePriceTv'"), R.id.tv_share_price, "field 'mSharePriceTv'");
        target.mQuoteChangeTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        // The two indicators and the header are declared as plain View, so they skip the castView
        // step.
        target.mIndicator1 = (View) finder.findRequiredView(source,
                R.id.iv_style_indicator1, "field 'mIndicator1'");
        target.mIndicator2 = (View) finder.findRequiredView(source,
                R.id.iv_style_indicator2, "field 'mIndicator2'");
        target.mInvestmentResearchTv1 = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_investment_research1, "field 'mInvestmentResearchTv1'"), R.id.tv_investment_research1, "field 'mInvestmentResearchTv1'");
        target.mInvestmentResearchTv2 = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_investment_research2, "field 'mInvestmentResearchTv2'"), R.id.tv_investment_research2, "field 'mInvestmentResearchTv2'");
        target.mOptionalIv = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_optional, "field 'mOptionalIv'"), R.id.iv_optional, "field 'mOptionalIv'");
        target.mHolderHeader = (View) finder.findRequiredView(source,
                R.id.pro_include_holder_header, "field 'mHolderHeader'");
    }

    @Override
    public void unbind(T target) {
        // Resets the same ten fields that bind sets, so a field added to bind needs a matching
        // null here.
        target.mMarketTypeTv = null;
        target.mCompanyNameTv = null;
        target.mSharePriceTv = null;
        target.mQuoteChangeTv = null;
        target.mIndicator1 = null;
        target.mIndicator2 = null;
        target.mInvestmentResearchTv1 = null;
        target.mInvestmentResearchTv2 = null;
        target.mOptionalIv = null;
        target.mHolderHeader = null;
    }

}
