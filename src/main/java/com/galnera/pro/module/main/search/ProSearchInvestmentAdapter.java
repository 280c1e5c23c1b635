/*
 * Multi-type adapter for investment research search results with load-more support.
 * onCreateDefViewHolder maps the picture and no-picture view types from
 * ProSearchInvestmentResearch to two layouts, each with a ProSearchInvestmentResearchViewHolder.
 * Any other view type gets a bare holder on a default layout. convert binds data only into the
 * research holder.
 */
package com.galnera.pro.module.main.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter;

public class ProSearchInvestmentAdapter extends BaseAdvancedMultiItemAdapter<ProSearchInvestmentResearch, BaseAdvancedViewHolder<ProSearchInvestmentResearch>> implements LoadMoreModule {

    public ProSearchInvestmentAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseAdvancedViewHolder<ProSearchInvestmentResearch> holder, ProSearchInvestmentResearch item) {
        super.convert(holder, item);
        // The fallback holder built for unknown view types has no setData. Those rows keep the
        // default layout with nothing bound.
        if (!(holder instanceof ProSearchInvestmentResearchViewHolder)) {
            return;
        }
        ((ProSearchInvestmentResearchViewHolder)holder).setData(item);
    }

    @Override
    protected BaseAdvancedViewHolder<ProSearchInvestmentResearch> onCreateDefViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ProSearchInvestmentResearch.TYPE_HAS_PICTURE) {//有图片

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_investment_research_has_picture, parent, false);
            return new ProSearchInvestmentResearchViewHolder ( view );

        }

        if (viewType == ProSearchInvestmentResearch.TYPE_NO_PICTURE) {//没有图片的
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_investment_research_no_picture, parent, false);
            return new ProSearchInvestmentResearchViewHolder ( view );
        }
        // An unknown view type gets an empty anonymous holder instead of throwing, so an item with
        // an unexpected type still occupies a row.
        return new BaseAdvancedViewHolder<ProSearchInvestmentResearch> ( LayoutInflater.from ( parent
                .getContext () ).inflate ( R.layout.item_home_default, parent, false ) ) {
        };
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModule.DefaultImpls.addLoadMoreModule(this, baseQuickAdapter);
    }
}
