/*
 * Adapter for the order-book quote list. It binds each level into a RealTimeQuoteHolder inflated
 * from the quote item layout. It keeps the volume unit and the previous close, which holders read
 * back through the getters to format volume and pick price colors.
 */
package com.galnera.component.chart.component.view;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

import java.util.List;

public class RealTimeQuoteAdapter extends BaseAdvancedAdapter<ProKLineEntity.OrderBook.OrderBookLevel, RealTimeQuoteHolder> {
    private String unit;
    /**
     * The price color is chosen against this value. It is fixed for the adapter's lifetime.
     */
    private final float preClose;

    public RealTimeQuoteAdapter(List<ProKLineEntity.OrderBook.OrderBookLevel> data, String unit, float preClose) {
        super(R.layout.pro_quote_real_time_item, data);
        this.unit = unit;
        this.preClose = preClose;
    }

    @Override
    protected void convert(@NonNull RealTimeQuoteHolder helper, ProKLineEntity.OrderBook.OrderBookLevel item) {
        super.convert(helper, item);
        helper.setData(item);
    }

    public float getPreClose() {
        return preClose;
    }

    public String getUnit() {
        return unit;
    }
}
