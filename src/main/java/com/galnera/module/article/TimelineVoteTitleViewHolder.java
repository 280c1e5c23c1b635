/*
 * Shows a vote title row: bind writes the item's vote_title into mTvTitle and ignores a null item,
 * which leaves the earlier text in place.
 */
package com.galnera.module.article;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.viewholder.IViewHolder;

public class TimelineVoteTitleViewHolder extends BaseViewHolder implements IViewHolder<TimelineVoteTitle> {
    TextView mTvTitle;


    public TimelineVoteTitleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(TimelineVoteTitle item) {
        if (item == null) {
            return;
        }
        mTvTitle.setText(item.vote_title);
    }
}
