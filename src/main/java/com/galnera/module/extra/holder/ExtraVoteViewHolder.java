/*
 * Reuses the discussion area's vote card holder unchanged; the constructor only passes the item
 * view up.
 */
package com.galnera.module.extra.holder;

import android.view.View;

import com.galnera.module.extrav3.holder.ExtraVoteViewHolderNew;

/**
 * 时间线详情页的投票卡片，与话题讨论区的投票卡片相同
 */
public class ExtraVoteViewHolder extends ExtraVoteViewHolderNew {

    public ExtraVoteViewHolder(View itemView) {
        super(itemView);
    }
}
