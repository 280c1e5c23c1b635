/*
 * Binds one order-book level into a row of an eleven-row quote list. Positions 0 to 4 are sell
 * levels, position 5 is a ratio bar, and later positions are buy levels. The ratio row splits two
 * bar segments by layout weight from the level's label. Price rows format price and volume, and
 * color the price against the owning adapter's previous close. In landscape, row height is fixed
 * so all eleven rows share the screen height.
 */
package com.galnera.component.chart.component.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Bind;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.common.manager.DarkModeManager;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.utils.NumberParser;

import java.math.BigDecimal;

import app.stock.Market;

public class RealTimeQuoteHolder extends BaseAdvancedViewHolder<ProKLineEntity.OrderBook.OrderBookLevel> {
    @Bind(R.id.title)
    TextView       mTitle;
    @Bind(R.id.price)
    TextView       mPrice;
    @Bind(R.id.amount)
    TextView       mAmount;
    @Bind(R.id.price_layout)
    View           mPriceLayout;
    @Bind(R.id.percent_layout)
    ViewGroup      mPercentLayout;

    public RealTimeQuoteHolder(View view) {
        super(view);
        boolean islandscape = ScreenUtils.isLandscape();
        if (islandscape) {
            // Split the available height evenly across the 11 rows
            int itemW = (ScreenUtils.getScreenHeight() - ConvertUtils.dp2px(90.0F)) / 11;
            // Integer division drops the remainder. For example, a 1080px height minus 270px for
            // the 90dp gives 810 / 11 = 73px per row. Portrait rows keep the layout's own height.
            view.getLayoutParams().height = itemW;
        }
    }

    private void setViewWeight(View view, float weight) {
        // The view must sit in a LinearLayout, or this cast fails. requestLayout makes the new
        // weight apply on the next layout pass.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weight;
        view.requestLayout();
    }

    /**
     * Used for any numeric string here, not only percentages. Any exception from the parser yields
     * 0, so unreadable values count as zero.
     */
    private float parsePercent(String per) {
        try {
            return NumberParser.parseFloat(per);
        } catch (Exception e) {
        }
        return 0f;
    }

    @Override
    public void setData(ProKLineEntity.OrderBook.OrderBookLevel data) {
        super.setData(data);
        // Position alone picks the row kind. Position 0 shows 卖5 and position 4 shows 卖1, counting
        // down toward the middle row.
        if (getAdapterPosition() < 5) {
            //卖
            mPriceLayout.setVisibility(View.VISIBLE);
            mPercentLayout.setVisibility(View.GONE);
            mTitle.setText("卖" + Math.abs(5 - getAdapterPosition()));
        } else if (getAdapterPosition() == 5) {
            //委比
            mPriceLayout.setVisibility(View.GONE);
            mPercentLayout.setVisibility(View.VISIBLE);
            // The ratio row expects its second child to be a group whose first two children, b and
            // s, share the width by weight.
            ViewGroup p = (ViewGroup) mPercentLayout.getChildAt(1);
            final View b = p.getChildAt(0);
            final View s = p.getChildAt(1);
            // Only OrderBookDetail carries a label. For any other level, b and s keep the weights
            // from the row's previous binding.
            if (data instanceof ProKLineEntity.OrderBook.OrderBookDetail) {
                ProKLineEntity.OrderBook.OrderBookDetail qlvBean = (ProKLineEntity.OrderBook.OrderBookDetail) data;
                String per = qlvBean.getLabel();
                // "--" gives b the full width in the gray color and collapses s to zero weight.
                if ("--".equals(per)) {
                    setViewWeight(b, 100);
                    b.setBackgroundColor(ContextCompat.getColor(getContext(), ChartFormatUtils.getWhiteGrayColor()));
                    setViewWeight(s, 0);
                } else {
                    // The two weights always sum to 100. A parsed value of 62.5 gives b 62.5 and s
                    // 37.5, while an unreadable label gives 0 and 100.
                    float percent = parsePercent(per);
                    setViewWeight(b, percent);
                    setViewWeight(s, 100 - percent);
                }
            }
            // Returning here means the price and volume code below runs only for sell and buy
            // rows.
            return;
        } else {
            //买
            mPriceLayout.setVisibility(View.VISIBLE);
            mPercentLayout.setVisibility(View.GONE);
            // Position 6 shows 买1 and position 10 shows 买5.
            mTitle.setText("买" + Math.abs(getAdapterPosition() - 5));
        }
        // 委托价格和数量
        RealTimeQuoteAdapter adpter = ((RealTimeQuoteAdapter) getOwnerAdapter());

        // These values are parsed only to test for zero. The displayed text is built from the raw
        // strings through BigDecimal.
        float price = parsePercent(data.getPrice());
        float volume = parsePercent(data.getVolume());
        // A zero or unreadable price shows "--" in the theme's white color instead of a formatted
        // number.
        if (price == 0f) {
            mPrice.setText("--");
            int colorId = !DarkModeManager.getInstance().currentIsDarkMode() ? R.color.pro_standard_white_ffffff_light : R.color.pro_standard_white_ffffff_dark;
            mPrice.setTextColor(ContextCompat.getColor(getContext(), colorId));
        } else {
            mPrice.setText(ChartFormatUtils.formatPriceDecimal(new BigDecimal(data.getPrice()), Market.CN));
            // The fall color is the default. A preClose above the price switches to the rise
            // color, and an equal preClose uses the neutral white. For example, preClose 10.0 and
            // price 9.8 give the rise color.
            int colorId = ChartFormatUtils.getFallColor();
            if (adpter != null) {
                if (adpter.getPreClose() > parsePercent(data.getPrice())) {
                    colorId = ChartFormatUtils.getRiseColor();
                } else if (adpter.getPreClose() == parsePercent(data.getPrice())) {
                    colorId = !DarkModeManager.getInstance().currentIsDarkMode() ? R.color.pro_standard_white_ffffff_light : R.color.pro_standard_white_ffffff_dark;
                }
            }
            mPrice.setTextColor(ContextCompat.getColor(getContext(), colorId));
        }
        // A zero or unreadable volume shows a plain "0". Otherwise the volume is formatted with
        // the adapter's unit.
        if (volume == 0f) {
            mAmount.setText("0");
        } else {
            mAmount.setText(ChartFormatUtils.formatVolumeNumber(new BigDecimal(data.getVolume()), adpter.getUnit(), Market.CN.name()));
        }
    }
}
