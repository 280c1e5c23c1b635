/*
 * Adapter for the stock rows nested in a recommendation card. Each row uses the child stock
 * layout, and after the base conversion its holder receives the RecommendCompany itself.
 */
package com.galnera.pro.module.questionanwser;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.module.choicev2.corporate.dynamic.bean.RecommendCompany;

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
