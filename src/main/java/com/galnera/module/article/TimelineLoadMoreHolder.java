/*
 * Row that asks for the next page of event progress. A tap on R.id.fl_load_more posts an Event
 * with a fixed action string to the default EventBus, for whichever subscriber handles it. bind
 * ignores its item because the row shows no data.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;

import org.greenrobot.eventbus.EventBus;

public class TimelineLoadMoreHolder extends BaseViewHolder implements IViewHolder<Object> {

    public TimelineLoadMoreHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_load_more:
                EventBus.getDefault().post(new Event("com.galnera.actions_event_progress_load_more"));
                break;
        }
    }

    @Override
    public void bind(Object item) {

    }
}
