/*
 * Binds each Mp3Info entry to an item_audio_list row by handing it to AudioListHolder. Null
 * entries are skipped, and the recycled row keeps its previous content.
 */
package com.galnera.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.ui.holder.AudioListHolder;

public class AudioListAdapter extends BaseQuickAdapter<Mp3Info, AudioListHolder> {

    public AudioListAdapter() {
        super(R.layout.item_audio_list);
    }

    @Override
    protected void convert(AudioListHolder holder, Mp3Info item) {
        if (item == null) {
            return;
        }
        holder.bind(item);
    }
}
