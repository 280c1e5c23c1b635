/*
 * A row with one look-more button that shows no item data; a click only posts an EventBus event
 * with the look-more-corpus action, and subscribers to that action decide what happens next.
 */
package com.galnera.module.article;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;

import org.greenrobot.eventbus.EventBus;

public class CorpusDetailLookMoreCorpusViewHolder extends BaseViewHolder implements IViewHolder<MultiItemEntity> {

    public CorpusDetailLookMoreCorpusViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_look_more_corpus:
                EventBus.getDefault().post(new Event("com.galnera.actions_look_more_corpus"));
                break;
        }
    }

    @Override
    public void bind(MultiItemEntity multiItemEntity) {

    }
}
