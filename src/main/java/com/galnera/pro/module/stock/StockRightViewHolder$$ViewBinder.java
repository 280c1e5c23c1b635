/*
 * Fills the thirteen TextView fields of StockRightViewHolder, one per figure shown in a data row,
 * from the row's layout, and nulls all thirteen again on unbind. bind and unbind must name the
 * same fields, or a view stays referenced after the holder is released.
 */
package com.galnera.pro.module.stock;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.R;

public class StockRightViewHolder$$ViewBinder<T extends StockRightViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks up a required view by id and casts it to the field's TextView type. A
     * missing id or a view of another type fails with the quoted field name, so the layout passed
     * as source must contain all thirteen ids.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Price and change come first, then the per-share figures, then the ratios, matching the
        // field order in StockRightViewHolder.
        target.mLatestPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_latest_price, "field 'mLatestPriceTv'"), R.id.tv_latest_price, "field 'mLatestPriceTv'");
        target.mQuoteChangeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_quote_change, "field 'mQuoteChangeTv'"), R.id.tv_quote_change, "field 'mQuoteChangeTv'");
        target.mEarningsPerShareTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_earnings_per_share, "field 'mEarningsPerShareTv'"), R.id.tv_earnings_per_share, "field 'mEarningsPerShareTv'");
        target.mNetAssetsTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_net_assets, "field 'mNetAssetsTv'"), R.id.tv_net_assets, "field 'mNetAssetsTv'");
        target.mCashContentTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_cash_content, "field 'mCashContentTv'"), R.id.tv_cash_content, "field 'mCashContentTv'");
        target.mCapitalReservePerShareTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_capital_reserve_per_share, "field 'mCapitalReservePerShareTv'"), R.id.tv_capital_reserve_per_share, "field 'mCapitalReservePerShareTv'");
        target.mFlowRatioTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_flow_ratio, "field 'mFlowRatioTv'"), R.id.tv_flow_ratio, "field 'mFlowRatioTv'");
        target.mQuickRatioTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_quick_ratio, "field 'mQuickRatioTv'"), R.id.tv_quick_ratio, "field 'mQuickRatioTv'");
        // The five views from here to the end receive text that the holder runs through
        // ProDetailUtils.formatChangeText; of the views above, all but the first two get raw
        // strings.
        target.mRoeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_roe, "field 'mRoeTv'"), R.id.tv_roe, "field 'mRoeTv'");
        target.mNetProfitRateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_net_profit_rate, "field 'mNetProfitRateTv'"), R.id.tv_net_profit_rate, "field 'mNetProfitRateTv'");
        target.mNetProfitGrowthRateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_net_profit_growth_rate, "field 'mNetProfitGrowthRateTv'"), R.id.tv_net_profit_growth_rate, "field 'mNetProfitGrowthRateTv'");
        target.mAssetsAndLiabilitiesTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_assets_and_liabilities, "field 'mAssetsAndLiabilitiesTv'"), R.id.tv_assets_and_liabilities, "field 'mAssetsAndLiabilitiesTv'");
        target.mShareHoldersEquityRatioTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_shareholders_equity_ratio, "field 'mShareHoldersEquityRatioTv'"), R.id.tv_shareholders_equity_ratio, "field 'mShareHoldersEquityRatioTv'");
    }

    /**
     * Called when the holder is released; setting every field to null drops the references to the
     * row's views.
     */
    @Override
    public void unbind(T target) {
        target.mLatestPriceTv = null;
        target.mQuoteChangeTv = null;
        target.mEarningsPerShareTv = null;
        target.mNetAssetsTv = null;
        target.mCashContentTv = null;
        target.mCapitalReservePerShareTv = null;
        target.mFlowRatioTv = null;
        target.mQuickRatioTv = null;
        target.mRoeTv = null;
        target.mNetProfitRateTv = null;
        target.mNetProfitGrowthRateTv = null;
        target.mAssetsAndLiabilitiesTv = null;
        target.mShareHoldersEquityRatioTv = null;
    }
}
