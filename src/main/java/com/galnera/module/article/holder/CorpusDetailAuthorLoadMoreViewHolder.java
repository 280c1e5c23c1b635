/*
 * Renders a load-more row for the author list. The bound data is ignored, and tapping the row
 * posts an event with a fixed action string on the default EventBus for whichever subscriber
 * handles it.
 */
package com.galnera.module.article.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.component.event.Event;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.info.CorpusAuthorInfo;

import org.greenrobot.eventbus.EventBus;

public class CorpusDetailAuthorLoadMoreViewHolder extends BaseViewHolder implements IViewHolder<CorpusAuthorInfo> {

    public static final int RES_ID = R.layout.item_corpus_author_load_more;

    public CorpusDetailAuthorLoadMoreViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Nothing depends on the bound item, so the row looks the same at every position.
     */
    @Override
    public void bind(CorpusAuthorInfo corpusAuthorInfo) {

    }

    public void onClick(View view) {
        // The id check limits the post to the load-more view even if onClick is wired to other
        // views.
        if (view.getId() == R.id.tv_load_more) {
            EventBus.getDefault().post(new Event("com.galnera.actions_corpus_detail_author_load_more"));
        }
    }
}
