/*
 * Binds market category tabs to the optional-stock type layout.
 */
package com.galnera.pro.module.main.optional;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

public class MarketTypeAdapter extends BaseAdvancedQuickAdapter<MarketType, MarketTypeViewHolder> {

    public MarketTypeAdapter() {
        super(R.layout.pro_list_item_optional_stock_type);
    }

    /**
     * Delegates binding to the view holder so the tab's text and selected state are set in one
     * place.
     */
    @Override
    protected void convert(MarketTypeViewHolder helper, MarketType item) {
        super.convert(helper, item);
        helper.setData(item);
    }
}
