/*
 * Feeds Company rows into the company list and binds each one through CompanyViewHolder after the
 * base adapter's own binding.
 */
package com.galnera.module.choicev2.corporate.company;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.main.bean.Company;

/**
 * Row adapter for the company list. It implements LoadMoreModule so the base adapter can attach
 * paging; the module is built through LoadMoreModule.DefaultImpls.addLoadMoreModule.
 */
public class CompanyListAdapter extends BaseAdvancedAdapter<Company, CompanyViewHolder> implements LoadMoreModule {

    public CompanyListAdapter() {
        super(R.layout.list_item_select_company);
    }

    /**
     * Runs the base binding first, then hands the row's Company to the holder, which fills the
     * views and the add or remove icon.
     */
    @Override
    protected void convert(@NonNull CompanyViewHolder holder, Company item) {
        super.convert(holder, item);
        holder.setData(item);
    }

    /**
     * Delegates to the interface's default implementation and passes this adapter, so paging uses
     * the library's standard load-more module.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
