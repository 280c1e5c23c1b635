/*
 * Supplies the rows of the optional-company list: each row inflates list_item_optional_column and
 * is filled by passing its Company to the view holder's setData.
 */
package com.galnera.module.choicev2.corporate.optional;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.Company;

public class OptionalCompanyAdapter extends BaseAdvancedAdapter<Company, OptionalCompanyViewHolder> {


    public OptionalCompanyAdapter() {
        super(R.layout.list_item_optional_column);
    }

    @Override
    protected void convert(OptionalCompanyViewHolder helper, Company item) {
        helper.setData(item);
    }
}
