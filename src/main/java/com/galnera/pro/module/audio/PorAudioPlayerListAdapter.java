/*
 * List adapter that shows each Mp3Info row in the pro_audio_list_item_column layout, passing the
 * row to the holder's bind after the base adapter's own convert step.
 */
package com.galnera.pro.module.audio;

import com.galnera.R;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;

public class PorAudioPlayerListAdapter extends BaseAdvancedQuickAdapter<Mp3Info, ProAudioPlayerListHolder> {


    public PorAudioPlayerListAdapter() {
        super(R.layout.pro_audio_list_item_column);
    }

    @Override
    protected void convert(ProAudioPlayerListHolder vh, Mp3Info item) {
        super.convert(vh, item);
        vh.bind(item);
    }
}
