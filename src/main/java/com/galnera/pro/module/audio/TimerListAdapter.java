/*
 * Shows TimerOption rows for the timed-close list using item_audio_timer_close_dialog, passing
 * each option to TimerListSelectHolder.setData.
 */
package com.galnera.pro.module.audio;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

/**
 * 定时关闭 -- 列表
 */
public class TimerListAdapter extends BaseAdvancedAdapter<TimerOption, TimerListSelectHolder> {

    public TimerListAdapter() {
        super(R.layout.item_audio_timer_close_dialog);
    }

    @Override
    protected void convert(@NonNull TimerListSelectHolder helper, TimerOption item) {
        super.convert(helper, item);
        helper.setData(item);
    }
    /**
     * Clears selected on every item in getData(); no redraw is triggered here.
     */
    public void clearSelection() {
        for (TimerOption item : getData()) {
            item.selected=false;
        }
    }
}
