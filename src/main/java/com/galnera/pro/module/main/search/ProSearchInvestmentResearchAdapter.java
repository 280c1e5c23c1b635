/*
 * Binds investment-research search results, choosing a row layout by view type. The picture and
 * no-picture variants share ProSearchComplexInvestmentResearchViewHolder and are bound through its
 * setData. Any other view type falls back to a plain holder on the default home layout.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;

public class ProSearchInvestmentResearchAdapter extends BaseAdvancedMultiItemAdapter<ProSearchInvestmentResearch, BaseAdvancedViewHolder<ProSearchInvestmentResearch>> {
    public ProSearchInvestmentResearchAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<ProSearchInvestmentResearch> holder, ProSearchInvestmentResearch item) {
        // Fallback holders get no binding at all, not even the base convert, because this check
        // returns first.
        if (!(holder instanceof ProSearchComplexInvestmentResearchViewHolder)) {
            return;
        }
        super.convert(holder, item);
        ((ProSearchComplexInvestmentResearchViewHolder) holder).setData(item);
    }

    @NonNull
    @Override
    protected BaseAdvancedViewHolder<ProSearchInvestmentResearch> onCreateDefViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ProSearchInvestmentResearch.TYPE_HAS_PICTURE) {
            return new ProSearchComplexInvestmentResearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_has_picture, viewGroup, false));
        } else if (viewType == ProSearchInvestmentResearch.TYPE_NO_PICTURE) {
            return new ProSearchComplexInvestmentResearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_no_picture, viewGroup, false));
        }
        // Any view type other than the two picture types gets a holder on the default layout,
        // which convert then skips.
        return new BaseAdvancedViewHolder<ProSearchInvestmentResearch>(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_default, viewGroup, false)) {
        };
    }
}
