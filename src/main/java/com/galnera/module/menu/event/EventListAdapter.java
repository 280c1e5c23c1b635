/*
 * Adapter that inflates item_huodong for each row and hands each Event to EventHolder.bind.
 */
package com.galnera.module.menu.event;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class EventListAdapter extends BaseQuickAdapter<Event, EventHolder>{

    public EventListAdapter() {
        super(R.layout.item_huodong);
    }

    @Override
    protected void convert(EventHolder helper, Event item) {
        helper.bind(item);
    }
}
