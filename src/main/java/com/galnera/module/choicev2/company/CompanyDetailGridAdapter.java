/*
 * Shows each key-value Pair as one grid cell from item_company_detail_grid, handing the whole pair
 * to CompanyDetailTagHolder.setData whenever a cell is bound.
 */
package com.galnera.module.choicev2.company;

import android.util.Pair;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

import java.util.List;

public class CompanyDetailGridAdapter extends BaseQuickAdapter<Pair<String,String>, CompanyDetailTagHolder>{

    public CompanyDetailGridAdapter(List<Pair<String,String>> data){
        super(R.layout.item_company_detail_grid, data);
    }

    @Override
    protected void convert(CompanyDetailTagHolder helper, Pair<String, String> item) {
        helper.setData(item);
    }
}
