/*
 * Shows favourited Dynamic items in two row layouts, chosen by whether each item has an image URL.
 * getItemViewType picks the type, and onCreateDefViewHolder inflates the matching layout into a
 * ProFavoriteInvestmentResearchViewHolder. convert then hands the item to that holder's bind.
 * Positions with no data or a null item fall back to the base view type and get a placeholder
 * holder that convert leaves unbound. The adapter also implements LoadMoreModule for paging.
 */
package com.galnera.module.favorite;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;

import java.util.List;

class ProFavoriteInvestmentResearchAdapter extends BaseAdvancedMultiItemQuickAdapter<Dynamic, BaseAdvancedViewHolder<Dynamic>> implements LoadMoreModule {

    /**
     * Passes null as the initial data, so items are supplied later through the base adapter.
     */
    public ProFavoriteInvestmentResearchAdapter() {
        super(null);
    }

    @Override
    public int getItemViewType(int position) {
        List<Dynamic> dataList = getData();
        // Positions past the data get the base type; for example, with 10 items, position 10 does
        // not index the list.
        if (ObjectUtils.isEmpty(dataList) || position >= dataList.size()) {
            return super.getItemViewType(position);
        }
        Dynamic dynamic = dataList.get(position);
        if (dynamic == null) {
            return super.getItemViewType(position);
        }
        // Both a null and an empty image URL select the layout without a picture.
        if (TextUtils.isEmpty(dynamic.imgUrl)) {
            return Dynamic.TYPE_NO_PICTURE;
        }
        return Dynamic.TYPE_HAS_PICTURE;
    }

    @Override
    protected BaseAdvancedViewHolder<Dynamic> onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseAdvancedViewHolder<Dynamic> holder;
        if (viewType == Dynamic.TYPE_HAS_PICTURE) {
            holder = new ProFavoriteInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_has_picture, parent, false));
        } else if (viewType == Dynamic.TYPE_NO_PICTURE) {
            holder = new ProFavoriteInvestmentResearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_complex_investment_research_no_picture, parent, false));
        } else {
            // Any view type other than the two picture types gets a plain holder on the default
            // layout; an anonymous subclass is used to instantiate it.
            holder = new BaseAdvancedViewHolder<Dynamic>(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_default, parent, false)) {
            };
        }
        return holder;
    }

    @Override
    protected void convert(BaseAdvancedViewHolder<Dynamic> helper, Dynamic item) {
        super.convert(helper, item);
        // Placeholder holders stop here, after the base binding only.
        if (!(helper instanceof ProFavoriteInvestmentResearchViewHolder)) {
            return;
        }
        super.convert(helper, item);
        ProFavoriteInvestmentResearchViewHolder viewHolder = (ProFavoriteInvestmentResearchViewHolder) helper;
        viewHolder.bind(item);
    }
}
