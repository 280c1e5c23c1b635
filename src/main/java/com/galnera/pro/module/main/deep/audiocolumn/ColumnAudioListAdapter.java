/*
 * Turns FeedItem audio entries into rows inflated from pro_audio_list_item_column, and each row is
 * filled by ColumnAudioViewHolder.bind. It also holds the column these items belong to: the
 * fragment sets it after each usable response, and a row reads it back through getPayColumn when a
 * tap starts playback.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choice.bean.PayColumn;

public class ColumnAudioListAdapter extends BaseAdvancedQuickAdapter<FeedItem, ColumnAudioViewHolder> {

    private PayColumn payColumn;

    public ColumnAudioListAdapter() {
        super(R.layout.pro_audio_list_item_column);
    }

    @Override
    protected void convert(ColumnAudioViewHolder helper, FeedItem item) {
        super.convert(helper, item);
        helper.bind(item);
    }

    public void setPayColumn(PayColumn payColumn) {
        this.payColumn = payColumn;
    }

    public PayColumn getPayColumn() {
        return payColumn;
    }
}
