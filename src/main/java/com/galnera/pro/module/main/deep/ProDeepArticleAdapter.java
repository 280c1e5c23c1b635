/*
 * Binds FeedItem rows to ProDeepArticleViewHolder using the single layout
 * pro_list_item_deep_article for every view type, with the base convert running before the
 * holder's setData.
 */
package com.galnera.pro.module.main.deep;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepArticleViewHolder;

public class ProDeepArticleAdapter extends BaseAdvancedAdapter<FeedItem, ProDeepArticleViewHolder> {
    public ProDeepArticleAdapter() {
        super(0);
    }

    @Override
    protected void convert(ProDeepArticleViewHolder holder, FeedItem item) {
        super.convert(holder, item);
        holder.setData(item);
    }

    @Override
    protected ProDeepArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one layout, and attachToRoot is false because
        // RecyclerView attaches the row.
        return new ProDeepArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_list_item_deep_article, parent, false));
    }
}
