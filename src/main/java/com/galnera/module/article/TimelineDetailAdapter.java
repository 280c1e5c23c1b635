/*
 * Extends CommentAdapter with four extra row types. onCreateDefViewHolder inflates a dedicated
 * holder for view types 2018, 10004, 2023 and 2021 and passes any other type to CommentAdapter.
 * convert first lets CommentAdapter process the item, then binds those four types through their
 * own holders.
 */
package com.galnera.module.article;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.module.article.info.EventProgressInfo;
import com.galnera.module.extra.bean.ExtraVote;
import com.galnera.module.extra.holder.ExtraVoteViewHolder;
import com.galnera.ui.adapter.CommentAdapter;

public class TimelineDetailAdapter extends CommentAdapter {

    /**
     * This class reads it only when creating a 2018 holder, so setPointWidth must run before those
     * rows are built; an int is passed, so holders built earlier keep their old value.
     */
    public int mPointWidth;

    @Override
    public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2018:
                return new TimelineDetailPageEventProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line_event_progress, parent, false), mPointWidth);
            case 10004:
                return new ExtraVoteViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_extra_vote, parent, false));
            case 2023:
                return new TimelineVoteTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_timeline_vote_title, parent, false));
            case 2021:
                return new TimelineFeedBackViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_timeline_chat, parent, false));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder holder, BaseMultiItemModel item) {
        // super.convert runs for every row, including the four types handled below.
        super.convert(holder, item);
        switch (holder.getItemViewType()) {
            case 2018:
                // Each cast assumes the item's class matches its view type; a mismatch throws
                // ClassCastException.
                TimelineDetailPageEventProgressViewHolder eventStatusViewHolder = (TimelineDetailPageEventProgressViewHolder) holder;
                eventStatusViewHolder.bind((EventProgressInfo) item);
                break;
            case 10004:
                ((ExtraVoteViewHolder) holder).bind((ExtraVote) item);
                break;
            case 2023:
                ((TimelineVoteTitleViewHolder) holder).bind((TimelineVoteTitle) item);
                break;
            case 2021:
                ((TimelineFeedBackViewHolder) holder).bind(item);
                break;
            default:
                break;
        }
    }

    public void setPointWidth(int pointWidth) {
        mPointWidth = pointWidth;
    }

}
