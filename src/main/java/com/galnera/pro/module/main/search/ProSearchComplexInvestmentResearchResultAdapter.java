/*
 * Renders investment research results inside the combined search list. It picks one of two row
 * layouts by view type, with or without a picture, and falls back to a default layout for any
 * other type. Unlike the paged investment research adapter, it does not enable load-more.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;

public class ProSearchComplexInvestmentResearchResultAdapter extends BaseAdvancedMultiItemQuickAdapter<ProSearchInvestmentResearch,
        BaseAdvancedViewHolder<ProSearchInvestmentResearch>> {

    public ProSearchComplexInvestmentResearchResultAdapter() {
        super(null);
    }

    @Override
    protected BaseAdvancedViewHolder<ProSearchInvestmentResearch> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The view type is compared with ProSearchInvestmentResearch's TYPE_HAS_PICTURE and
        // TYPE_NO_PICTURE. Both cases build the same holder class, just on different layouts.
        switch (viewType) {
            // has picture
            case ProSearchInvestmentResearch.TYPE_HAS_PICTURE: {
                return new ProSearchComplexInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_has_picture, parent, false));
            }
            // no picture
            case ProSearchInvestmentResearch.TYPE_NO_PICTURE: {
                return new ProSearchComplexInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_no_picture, parent, false));
            }
            default:
                break;
        }
        // Any other view type gets an anonymous base holder on the default layout, which convert
        // later recognizes and leaves unbound.
        return new BaseAdvancedViewHolder<ProSearchInvestmentResearch>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false)) {
        };
    }

    @Override
    protected void convert(BaseAdvancedViewHolder<ProSearchInvestmentResearch> holder, ProSearchInvestmentResearch item) {
        // Fallback holders return before super.convert runs, so neither the base binding nor
        // setData touches them.
        if (!(holder instanceof ProSearchComplexInvestmentResearchViewHolder)) {
            return;
        }
        super.convert(holder, item);
        ProSearchComplexInvestmentResearchViewHolder viewHolder = (ProSearchComplexInvestmentResearchViewHolder) holder;
        viewHolder.setData(item);
    }
}
