/*
 * Copies views from a bound source into ProChartViewBinder's fields and clears them again. bind
 * resolves each of the twenty-one ids with findRequiredView, which fails with the quoted field
 * description when the view is absent, and castView converts most results to the field's declared
 * type. unbind nulls the same twenty-one fields, so any use of them after it needs another bind.
 */
package com.galnera.component.chart;

import android.view.View;

import butterknife.ButterKnife;

import com.galnera.R;

/**
 * T is limited to ProChartViewBinder so the assignments can reach its package-private fields
 * directly.
 */
public class ProChartViewBinder$$ViewBinder<T extends ProChartViewBinder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id appears twice, once for the lookup and once for the cast; the text argument is
        // only used in the failure message, so it names the field being set.
        target.kTabLayout = finder.castView((View) finder.findRequiredView(source, R.id.k_tab_layout, "field 'kTabLayout'"), R.id.k_tab_layout, "field 'kTabLayout'");
        target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
        // The id feedback_layout feeds echoView; the id and field names differ here, so keep the
        // pair together when renaming either one.
        target.echoView = finder.castView((View) finder.findRequiredView(source, R.id.feedback_layout, "field 'echoView'"), R.id.feedback_layout, "field 'echoView'");
        // These three fields are declared as plain View, so a simple cast takes the place of
        // castView.
        target.kChooseBtn = (View) finder.findRequiredView(source, R.id.k_choose_btn, "field 'kChooseBtn'");
        target.mKLayout = (View) finder.findRequiredView(source, R.id.k_layout, "field 'mKLayout'");
        target.mTLayout = (View) finder.findRequiredView(source, R.id.t_layout, "field 'mTLayout'");
        target.mOpenTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_open, "field 'mOpenTv'"), R.id.tv_open, "field 'mOpenTv'");
        target.mHighTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_high, "field 'mHighTv'"), R.id.tv_high, "field 'mHighTv'");
        target.mLowTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_low, "field 'mLowTv'"), R.id.tv_low, "field 'mLowTv'");
        target.mCloseTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_close, "field 'mCloseTv'"), R.id.tv_close, "field 'mCloseTv'");
        target.mRiseAmountTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_rise_amount, "field 'mRiseAmountTv'"), R.id.tv_rise_amount, "field 'mRiseAmountTv'");
        // trade_rate and tv_trade_rate are separate views, a label and its value; swapping them
        // would put the number where the label belongs.
        target.tradeRateStr = finder.castView((View) finder.findRequiredView(source, R.id.trade_rate, "field 'tradeRateStr'"), R.id.trade_rate, "field 'tradeRateStr'");
        target.mTradeRateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_trade_rate, "field 'mTradeRateTv'"), R.id.tv_trade_rate, "field 'mTradeRateTv'");
        target.mRiseRateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_rise_rate, "field 'mRiseRateTv'"), R.id.tv_rise_rate, "field 'mRiseRateTv'");
        target.mVolumeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_volume, "field 'mVolumeTv'"), R.id.tv_volume, "field 'mVolumeTv'");
        target.mVolumeStrTv = finder.castView((View) finder.findRequiredView(source, R.id.volume, "field 'mVolumeStrTv'"), R.id.volume, "field 'mVolumeStrTv'");
        target.mTimeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'"), R.id.tv_time, "field 'mTimeTv'");
        target.mNowPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_now_price, "field 'mNowPriceTv'"), R.id.tv_now_price, "field 'mNowPriceTv'");
        target.mAvgPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_avg_price, "field 'mAvgPriceTv'"), R.id.tv_avg_price, "field 'mAvgPriceTv'");
        target.mTimeLineRateTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_t_rate, "field 'mTimeLineRateTv'"), R.id.tv_t_rate, "field 'mTimeLineRateTv'");
        target.mTimeLineVolumeTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_t_volume, "field 'mTimeLineVolumeTv'"), R.id.tv_t_volume, "field 'mTimeLineVolumeTv'");
    }

    /**
     * Drops every view reference set in bind, in the same order, leaving the target's fields null.
     */
    @Override
    public void unbind(T target) {
        target.kTabLayout = null;
        target.container = null;
        target.echoView = null;
        target.kChooseBtn = null;
        target.mKLayout = null;
        target.mTLayout = null;
        target.mOpenTv = null;
        target.mHighTv = null;
        target.mLowTv = null;
        target.mCloseTv = null;
        target.mRiseAmountTv = null;
        target.tradeRateStr = null;
        target.mTradeRateTv = null;
        target.mRiseRateTv = null;
        target.mVolumeTv = null;
        target.mVolumeStrTv = null;
        target.mTimeTv = null;
        target.mNowPriceTv = null;
        target.mAvgPriceTv = null;
        target.mTimeLineRateTv = null;
        target.mTimeLineVolumeTv = null;
    }
}
