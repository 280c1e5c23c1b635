/*
 * Fills the audio detail list, one Mp3Info per row, inflating R.layout.pro_audio_list_item_column.
 * After the base convert, each item is passed to ProAudioPlayerListHolder.bind.
 */
package com.galnera.pro.module.audio;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.audioplayer.bean.Mp3Info;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

/**
 * 音频详情页 -- 列表
 */
public class AudioPlayerListAdapter extends BaseAdvancedAdapter<Mp3Info, ProAudioPlayerListHolder> {

    public AudioPlayerListAdapter() {
        super(R.layout.pro_audio_list_item_column);
    }

    @Override
    protected void convert(@NonNull ProAudioPlayerListHolder helper, Mp3Info item) {
        super.convert(helper, item);
        helper.bind(item);
    }
}
