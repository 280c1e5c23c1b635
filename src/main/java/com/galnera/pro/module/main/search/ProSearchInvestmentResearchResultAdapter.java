/*
 * Renders paged investment research results with load-more enabled, choosing a row layout by view
 * type: one with a picture, one without, and a default layout for any other type. It is the paged
 * counterpart of the combined-results adapter and uses its own list item layouts.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;

public class ProSearchInvestmentResearchResultAdapter extends BaseAdvancedMultiItemQuickAdapter<ProSearchInvestmentResearch,
        BaseAdvancedViewHolder<ProSearchInvestmentResearch>> implements LoadMoreModule {
    /**
     * No initial data list is passed to the base; items are supplied later.
     */
    public ProSearchInvestmentResearchResultAdapter() {
        super(null);
    }

    @Override
    protected BaseAdvancedViewHolder<ProSearchInvestmentResearch> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            // has picture
            case ProSearchInvestmentResearch.TYPE_HAS_PICTURE: {
                return new ProSearchInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_investment_research_has_picture, parent, false));
            }
            // no picture
            case ProSearchInvestmentResearch.TYPE_NO_PICTURE: {
                return new ProSearchInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_investment_research_no_picture, parent, false));
            }
            default:
                break;
        }
        // Unrecognized view types still get a holder so the list can render. It is an anonymous
        // base holder, and setData is never called on it.
        return new BaseAdvancedViewHolder<ProSearchInvestmentResearch>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false)) {
        };
    }

    @Override
    protected void convert(BaseAdvancedViewHolder<ProSearchInvestmentResearch> holder, ProSearchInvestmentResearch item) {
        // Here the base binding runs for every holder, including fallback ones, and only the typed
        // holder then receives setData.
        super.convert(holder, item);
        if (!(holder instanceof ProSearchInvestmentResearchViewHolder)) {
            return;
        }
        ((ProSearchInvestmentResearchViewHolder) holder).setData(item);
    }
}
