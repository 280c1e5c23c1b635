/*
 * A load-more-capable list adapter that shows FeedItem rows. It inflates its own row layout rather
 * than letting the base class choose one, and passes each item to the view holder's bind after the
 * base conversion.
 */
package com.galnera.module.browserecord;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

public class ProBrowseColumnArticleAdapter extends BaseAdvancedQuickAdapter<FeedItem, ProBrowseColumnArticleViewHolder> implements LoadMoreModule {

    public ProBrowseColumnArticleAdapter() {
        // The layout id 0 passed to the base is not what the rows use, because
        // onCreateDefViewHolder inflates pro_list_item_article264 directly.
        super(0);
    }

    @Override
    protected ProBrowseColumnArticleViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView can attach the row itself.
        return new ProBrowseColumnArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_article264, parent, false));
    }

    @Override
    protected void convert(ProBrowseColumnArticleViewHolder helper, FeedItem item) {
        super.convert(helper, item);
        helper.bind(item);
    }
}
