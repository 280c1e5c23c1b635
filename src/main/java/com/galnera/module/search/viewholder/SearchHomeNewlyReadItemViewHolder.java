/*
 * Shows the title of one recently read article and opens ArticleDetailActivity for its aid when
 * the row container is tapped. bind stores the item, and taps reach onClick through the listener
 * the binder attaches to R.id.container.
 */
package com.galnera.module.search.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.model.RecentReading;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.UMEvent;

public class SearchHomeNewlyReadItemViewHolder extends BaseViewHolder implements IViewHolder<RecentReading> {

    TextView mContent;

    private RecentReading mItem;
    private Context mContext;

    public SearchHomeNewlyReadItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            // Prefers the Activity behind the view's context and falls back to the raw context if
            // the lookup throws.
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        }catch (Exception e){
            mContext = itemView.getContext();
        }
    }

    @Override
    public void bind(RecentReading item) {
        mItem = item;
        mContent.setText(mItem.title);
    }

    /**
     * Only the container id is handled: it records an analytics event and then starts the article
     * screen with mItem.aid as the article_id extra. Any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                UMEvent.eventMap(mContext, "app_home_search_article", "从最近阅读列表进入文章内容页");
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("article_id", mItem.aid);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
