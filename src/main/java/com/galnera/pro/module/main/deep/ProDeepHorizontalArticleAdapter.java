/*
 * Binds HorizontalArticlePageModel pages to ProDeepHorizontalArticleItemViewHolder rows and
 * inflates pro_list_item_main_deep_horizontal_page_vertical for every view type. convert first
 * lets the base class bind and then passes the whole page model to the holder's setData.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepHorizontalArticleItemViewHolder;

import com.galnera.pro.module.main.deep.model.HorizontalArticlePageModel;

public class ProDeepHorizontalArticleAdapter extends BaseAdvancedAdapter<HorizontalArticlePageModel, ProDeepHorizontalArticleItemViewHolder> {
    public ProDeepHorizontalArticleAdapter() {
        // The base layout id is 0 because onCreateDefViewHolder builds each row view itself.
        super(0);
    }

    @Override
    protected void convert(ProDeepHorizontalArticleItemViewHolder helper, HorizontalArticlePageModel feedItemGroup) {
        super.convert(helper, feedItemGroup);
        helper.setData(feedItemGroup);
    }

    @Override
    protected ProDeepHorizontalArticleItemViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new ProDeepHorizontalArticleItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_main_deep_horizontal_page_vertical, parent, false));
    }
}
