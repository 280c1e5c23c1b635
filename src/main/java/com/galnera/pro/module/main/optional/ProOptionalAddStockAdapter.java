/*
 * Binds each Company to a stock row built from the pro_list_item_stock layout. Each row is filled
 * through the holder's setData after the base convert step.
 */
package com.galnera.pro.module.main.optional;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.Company;

public class ProOptionalAddStockAdapter extends BaseAdvancedAdapter<Company, ProOptionalAddStockViewHolder> {

    public ProOptionalAddStockAdapter() {
        super( R.layout.pro_list_item_stock );
    }

    @Override
    protected void convert( @NonNull ProOptionalAddStockViewHolder helper, Company item ) {
        super.convert( helper, item );
        helper.setData( item );
    }
}
