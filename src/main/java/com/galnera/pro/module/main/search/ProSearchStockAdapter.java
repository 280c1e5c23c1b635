/*
 * Binds a list of Company items to ProSearchStockViewHolder rows inflated from
 * list_item_select_company, and adds paging support; both the stock search tab and the combined
 * results row create one.
 */
package com.galnera.pro.module.main.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.Company;

public class ProSearchStockAdapter extends BaseAdvancedAdapter<Company, ProSearchStockViewHolder> implements LoadMoreModule {

    public ProSearchStockAdapter() {
        super(R.layout.list_item_select_company);
    }

    @Override
    protected void convert(@androidx.annotation.NonNull ProSearchStockViewHolder helper, Company item) {
        super.convert(helper, item);
        helper.setData(item);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        // Delegates to the library's default load-more implementation, which is what makes
        // getLoadMoreModule() usable on this adapter.
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
