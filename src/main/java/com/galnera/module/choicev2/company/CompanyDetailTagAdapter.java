/*
 * Shows a fixed list of string pairs in the item_company_detail_grid layout. It passes each pair
 * straight to CompanyDetailTagHolder.setData, with no base conversion step.
 */
package com.galnera.module.choicev2.company;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

import java.util.List;

public class CompanyDetailTagAdapter extends BaseQuickAdapter<Pair<String, String>, CompanyDetailTagHolder> {

    public CompanyDetailTagAdapter(List<Pair<String, String>> data) {
        super(R.layout.item_company_detail_grid, data);
    }

    @Override
    protected void convert(CompanyDetailTagHolder holder, Pair<String, String> item) {
        holder.setData(item);
    }

}
