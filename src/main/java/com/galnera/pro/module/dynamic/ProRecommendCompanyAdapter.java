/*
 * Adapts RecommendCompany items to child rows inflated from one layout; each convert runs the base
 * binding and then passes the item to the row holder's setData.
 */
package com.galnera.pro.module.dynamic;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;

/**
 * 「投研 - 列表」- 推荐公司 的适配器
 */
public class ProRecommendCompanyAdapter extends BaseAdvancedAdapter<RecommendCompany, ProRecommendCompanyChildViewHolder> {

    public ProRecommendCompanyAdapter() {
        super(R.layout.pro_list_item_investment_research_stock_child);
    }

    @Override
    protected void convert(@NonNull ProRecommendCompanyChildViewHolder holder, RecommendCompany item) {
        super.convert(holder, item);
        holder.setData(item);
    }

}
