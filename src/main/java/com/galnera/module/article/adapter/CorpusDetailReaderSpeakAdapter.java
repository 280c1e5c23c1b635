/*
 * Binds each reader-speak entry to its holder through one shared layout.
 */
package com.galnera.module.article.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.article.holder.CorpusDetailReaderSpeakItemViewHolder;
import com.galnera.module.article.info.ReaderSpeakItemEntity;

public class CorpusDetailReaderSpeakAdapter extends BaseQuickAdapter<ReaderSpeakItemEntity, CorpusDetailReaderSpeakItemViewHolder> {

    public CorpusDetailReaderSpeakAdapter() {
        super(R.layout.item_corpus_detail_reader_speak_item);
    }

    @Override
    protected void convert(CorpusDetailReaderSpeakItemViewHolder helper, ReaderSpeakItemEntity item) {
        // A null entry leaves the row as the holder last showed it.
        if (item == null) {
            return;
        }
        helper.bind(item);
    }
}
