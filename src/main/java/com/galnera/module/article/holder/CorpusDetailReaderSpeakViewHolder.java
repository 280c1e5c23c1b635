/*
 * Hosts the reader-comment section as one outer row: an inner list fed by its own adapter, or an
 * empty placeholder when there are no comments. The constructor binds views, resolves a Context,
 * and installs the adapter and a spacing divider once. Each bind switches which of the two views
 * is shown and replaces the adapter's data as a whole.
 */
package com.galnera.module.article.holder;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.adapter.CorpusDetailReaderSpeakAdapter;
import com.galnera.module.article.info.ReaderSpeakEntity;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

public class CorpusDetailReaderSpeakViewHolder extends BaseViewHolder implements IViewHolder<ReaderSpeakEntity> {

    public static final int RES_ID = R.layout.item_corpus_detail_reader_speak;

    RecyclerView mRecyclerView;
    FrameLayout mFlEmpty;


    private Context mContext;
    private CorpusDetailReaderSpeakAdapter mCorpusDetailReaderSpeakAdapter;

    public CorpusDetailReaderSpeakViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
        mCorpusDetailReaderSpeakAdapter = new CorpusDetailReaderSpeakAdapter();
        mRecyclerView.setAdapter(mCorpusDetailReaderSpeakAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        initRvDivider();
    }

    private void initRvDivider() {
        // A transparent divider of size 15 in SKIP_BOTH style only adds spacing between comments
        // and draws nothing visible.
        RecyclerViewDivider divider = new RecyclerViewDivider
                .Builder(mContext)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.tranparnt)
                .setSize(15.0f).build();
        mRecyclerView.addItemDecoration(divider);
    }

    @Override
    public void bind(ReaderSpeakEntity item) {
        // A null item, a null list and an empty list all show the placeholder. Both visibilities
        // are set each time because holders are recycled.
        if (item == null || item.datalist == null || item.datalist.size() <= 0) {
            mFlEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            return;
        }
        mFlEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        // setNewData replaces the rows instead of appending, so binding the same holder again
        // never duplicates comments.
        mCorpusDetailReaderSpeakAdapter.setNewData(item.datalist);
    }
}
