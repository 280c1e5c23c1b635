/*
 * Holder for the timeline load-more row. It needs no data, so bind ignores its argument. Clicks on
 * the root reach onClick through the binder run in the constructor.
 */
package com.galnera.ui.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.component.net.model.NewsListTimeLineInfo;
import com.galnera.component.viewholder.IViewHolder;

public class TimeLineListLoadMoreViewHolder extends BaseViewHolder implements
        IViewHolder<NewsListTimeLineInfo> {

    public TimeLineListLoadMoreViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(NewsListTimeLineInfo data) {
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
