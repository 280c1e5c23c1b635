/*
 * Row holder for the figures column of a stock list. Its constructor subscribes one click handler
 * that opens the company detail screen for the item's com_id. setData writes the price, the change
 * and eleven financial figures into thirteen text views. The change figure also picks the text
 * color of its view through ProDetailUtils.getChangeColor, while the price goes through
 * getDisplayText.
 */
package com.galnera.pro.module.stock;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;

import com.blankj.utilcode.util.ActivityUtils;

import subscriber.ClickConsumer;

class StockRightViewHolder extends BaseAdvancedViewHolder<StockInfo> {

    @Bind(R.id.tv_latest_price)
    TextView mLatestPriceTv;

    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;

    @Bind(R.id.tv_earnings_per_share)
    TextView mEarningsPerShareTv;

    @Bind(R.id.tv_net_assets)
    TextView mNetAssetsTv;

    @Bind(R.id.tv_cash_content)
    TextView mCashContentTv;

    @Bind(R.id.tv_capital_reserve_per_share)
    TextView mCapitalReservePerShareTv;

    @Bind(R.id.tv_flow_ratio)
    TextView mFlowRatioTv;

    @Bind(R.id.tv_quick_ratio)
    TextView mQuickRatioTv;

    @Bind(R.id.tv_roe)
    TextView mRoeTv;

    @Bind(R.id.tv_net_profit_rate)
    TextView mNetProfitRateTv;

    @Bind(R.id.tv_net_profit_growth_rate)
    TextView mNetProfitGrowthRateTv;

    @Bind(R.id.tv_assets_and_liabilities)
    TextView mAssetsAndLiabilitiesTv;

    @Bind(R.id.tv_shareholders_equity_ratio)
    TextView mShareHoldersEquityRatioTv;

    public StockRightViewHolder(View itemView) {
        super(itemView);

        // Subscribed once in the constructor and reading data only when tapped, so one handler
        // serves every item the holder displays. A dead activity, a missing item or an empty
        // com_id each stop the tap.
        ViewClickUtils.clicks(itemView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void nullable) {
                if (!ActivityUtils.isActivityAlive(context)) {
                    return;
                }

                if (data == null || TextUtils.isEmpty(data.com_id)) {
                    return;
                }
                CompanyDetailActivity.start(context, data.com_id);
            }
        });
    }

    @Override
    public void setData(StockInfo stockInfo) {
        // Unlike the left holder there is no early return, so every one of the thirteen views is
        // rewritten on each bind.
        super.setData(stockInfo);

        // 最新价格
        ViewUtils2.setTextAll(ProDetailUtils.getDisplayText(stockInfo.share_price), mLatestPriceTv);
        // 涨跌额
        ViewUtils2.setTextColorAll(ContextCompat.getColor(getContext(), ProDetailUtils.getChangeColor(stockInfo.quote_change)), mQuoteChangeTv);
        // Both the color set just above and this text come from quote_change. The six strings from
        // earnings_per_share to quick_ratio below are shown unformatted, while ROE and the four
        // ratios after it go through formatChangeText like the change figure.
        ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(stockInfo.quote_change), mQuoteChangeTv);

        // 每股收益
        ViewUtils2.setTextAll(stockInfo.earnings_per_share, mEarningsPerShareTv);
        // 每股净资产
        ViewUtils2.setTextAll(stockInfo.net_assets, mNetAssetsTv);
        // 每股现金含量
        ViewUtils2.setTextAll(stockInfo.cash_content, mCashContentTv);
        // 每股公积金
        ViewUtils2.setTextAll(stockInfo.capital_reserve_per_share, mCapitalReservePerShareTv);
        // 流动比率
        ViewUtils2.setTextAll(stockInfo.flow_ratio, mFlowRatioTv);
        // 速动比率
        ViewUtils2.setTextAll(stockInfo.quick_ratio, mQuickRatioTv);
        // ROE
        ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(stockInfo.roe), mRoeTv);
        // 净利率
        ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(stockInfo.net_profit_rate), mNetProfitRateTv);
        // 净利润增长率
        ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(stockInfo.net_profit_growth_rate), mNetProfitGrowthRateTv);
        // 资产负债率
        ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(stockInfo.assets_and_liabilities), mAssetsAndLiabilitiesTv);
        // 股东权益比率
        ViewUtils2.setTextAll(ProDetailUtils.formatChangeText(stockInfo.shareholders_equity_ratio), mShareHoldersEquityRatioTv);
    }
}
