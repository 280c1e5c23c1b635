/*
 * Binds Audio items to ProDeepAudioColumnChildViewHolder rows. The row layout goes straight to the
 * base constructor instead of through an onCreateDefViewHolder override. Each bind ends in the
 * holder's setData.
 */
package com.galnera.pro.module.main.deep;

import androidx.annotation.NonNull;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepAudioColumnChildViewHolder;
import com.galnera.pro.module.main.deep.model.Audio;

public class ProDeepAudioColumnChildAdapter extends BaseAdvancedAdapter<Audio, ProDeepAudioColumnChildViewHolder> {

    public ProDeepAudioColumnChildAdapter() {
        super(R.layout.pro_list_item_audio_column_child);
    }

    @Override
    protected void convert(@NonNull ProDeepAudioColumnChildViewHolder holder, Audio audio) {
        super.convert(holder, audio);
        holder.setData(audio);
    }
}
