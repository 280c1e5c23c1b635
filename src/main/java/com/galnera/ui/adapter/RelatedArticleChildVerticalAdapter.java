/*
 * Lists related articles in a vertical child row layout, running the base adapter's convert and
 * then the holder's bind for each item.
 */
package com.galnera.ui.adapter;

import com.galnera.R;
import com.galnera.component.net.model.RelatedArticles;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.ui.holder.RelatedArticleChildVerticalViewHolder;

public class RelatedArticleChildVerticalAdapter extends BaseAdvancedQuickAdapter<RelatedArticles, RelatedArticleChildVerticalViewHolder> {

    public RelatedArticleChildVerticalAdapter() {
        super(R.layout.item_article_related_child_vertical);
    }

    @Override
    protected void convert(RelatedArticleChildVerticalViewHolder helper, RelatedArticles item) {
        // The base convert runs first, so anything it prepares is in place before the holder
        // binds.
        super.convert(helper, item);
        helper.bind(item);


    }


}
