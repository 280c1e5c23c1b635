/*
 * Shows one recent-reading entry by its title. Tapping the row logs an analytics event and then
 * opens ArticleDetailActivity for that article. The holder listens on its own container rather
 * than through the binder, and keeps the item from the latest bind for use on click.
 */
package com.galnera.ui.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.RecentReading;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.utils.UMEvent;

import java.lang.ref.WeakReference;

public class MyReadingHolder extends BaseViewHolder implements IViewHolder<RecentReading>, View.OnClickListener {

    LinearLayout container;
    TextView content;

    private Activity mContext;
    private RecentReading mItem;
    private int position = -1;
    /**
     * Held through a WeakReference, so the holder does not keep the adapter reachable.
     */
    private WeakReference<BaseAdapter> mAdapter;

    public MyReadingHolder(View itemView) {
        super(itemView);
        // Binding must come first: container is null until ButterKnife assigns it, and
        // setOnClickListener below needs it.
        ButterKnife.bind(this, itemView);
        mContext = (Activity) itemView.getContext();
        container.setOnClickListener(this);
    }

    public void setAdapter(BaseAdapter adapter) {
        mAdapter = new WeakReference<>(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container:
                UMEvent.eventMap(mContext, "app_home_search_article", "从最近阅读列表进入文章内容页");
                Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                intent.putExtra("article_id", mItem.aid);
                mContext.startActivity(intent);
        }
    }

    @Override
    public void bind(RecentReading object) {
        mItem = object;
        content.setText(object.title);
    }
}
