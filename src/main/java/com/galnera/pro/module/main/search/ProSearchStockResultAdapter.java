/*
 * Binds company search results into rows inflated from the company selection layout, with paging
 * enabled through LoadMoreModule. Each row is filled by the base conversion and then by the
 * holder's setData.
 */
package com.galnera.pro.module.main.search;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.main.bean.Company;

public class ProSearchStockResultAdapter extends BaseAdvancedQuickAdapter<Company, ProSearchStockViewHolder> implements LoadMoreModule {

    public ProSearchStockResultAdapter() {
        super(R.layout.list_item_select_company);
    }

    @Override
    protected void convert(ProSearchStockViewHolder holder, Company company) {
        // The base conversion runs before setData, so any values the holder sets are applied last.
        super.convert(holder, company);
        holder.setData(company);
    }
}
