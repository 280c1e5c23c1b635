/*
 * Binds a list of Timeline items to child cards. Each row is inflated as a
 * TimelineListChildViewHolder. On every bind, the adapter passes the holder its arguments bundle
 * (when one is set) and the stored origin code, then the item. setOrigin has to be called before
 * rows bind for the code to reach them.
 */
package com.galnera.module.news.timeline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.article.info.Timeline;

import java.util.ArrayList;

public class NewsTimelineListAdapter extends BaseAdvancedQuickAdapter<Timeline, BaseViewHolder> {
    private int mOrigin;
    
    public NewsTimelineListAdapter() {
        // The layout id 0 goes unused because onCreateDefViewHolder inflates the row layout
        // itself.
        super(0, new ArrayList<>());
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news_timeline_child, parent, false);
        // Returning this holder type is what lets convert cast every helper without checking.
        return new TimelineListChildViewHolder(itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Timeline item) {
        if (getArguments() != null) {
            ((TimelineListChildViewHolder) helper).setArguments(getArguments());
        }
        TimelineListChildViewHolder holder = (TimelineListChildViewHolder) helper;
        // The origin is pushed on every bind, so a recycled holder always carries the adapter's
        // current code.
        holder.bindOrigin(mOrigin);
        holder.bind(item);
    }

    public void setOrigin(int origin) {
        mOrigin = origin;
    }
}
