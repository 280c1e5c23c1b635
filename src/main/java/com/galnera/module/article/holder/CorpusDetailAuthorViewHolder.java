/*
 * Hosts a nested list of corpus authors inside one outer row. The constructor binds views,
 * resolves a Context, and attaches a fresh item adapter and a divider. bind rebuilds the rows from
 * the entity and appends a load-more item when more data exists or the last load failed. It first
 * removes the load-more item left by the previous bind, and the entity's loadMore flag decides
 * whether the new rows are appended to the adapter's data or replace it.
 */
package com.galnera.module.article.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.article.adapter.CorpusDetailAuthorItemAdapter;
import com.galnera.module.article.info.CorpusAuthorInfo;
import com.galnera.module.article.info.CorpusDetailAuthorEntity;
import com.galnera.utils.Global;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CorpusDetailAuthorViewHolder extends BaseViewHolder implements IViewHolder<CorpusDetailAuthorEntity> {

    RecyclerView mRecyclerView;

    private Context mContent;

    private CorpusDetailAuthorItemAdapter mCorpusDetailAuthorItemAdapter;

    public CorpusDetailAuthorViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        try {
            mContent = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContent = itemView.getContext();
        }
        // The adapter is created here, before any bind, because bind and clearLoadMoreType call
        // into it without creating it.
        mCorpusDetailAuthorItemAdapter = new CorpusDetailAuthorItemAdapter();
        mRecyclerView.setAdapter(mCorpusDetailAuthorItemAdapter);
        // With nested scrolling off, the outer list does the scrolling and this inner list does
        // not scroll on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        initRvDivider();

    }

    @Override
    public void bind(CorpusDetailAuthorEntity item) {
        if (item == null) {
            return;
        }

        List<MultiItemEntity> dataList = new ArrayList<>();
        if (item.author_list != null && item.author_list.size() > 0) {
            dataList.addAll(item.author_list);
        }
        clearLoadMoreType();
        // 5000 is the load-more item type
        CorpusAuthorInfo loadmoreInfo = new CorpusAuthorInfo(5000);
        // The error flag is copied onto the load-more item so its row carries the failure state.
        // The item is added when either flag is set; for example, isExistMoreData false with
        // loadError true still adds it.
        loadmoreInfo.loadError(item.loadError);
        if (item.isExistMoreData || item.loadError) {
            dataList.add(loadmoreInfo);
        }
        // With no authors and no load-more item, the adapter is left untouched, so the rows from
        // earlier stay visible.
        if (dataList.size() <= 0) {
            return;
        }
        // loadMore true appends to the existing rows: 10 shown plus 5 new authors plus the
        // load-more item gives 16. Otherwise setNewData replaces everything.
        if (item.loadMore) {
            mCorpusDetailAuthorItemAdapter.addData(dataList);
        } else {
            mCorpusDetailAuthorItemAdapter.setNewData(dataList);
        }
    }

    private void initRvDivider() {
        // The divider builder needs the Context, so no divider is added if either is missing.
        if (mRecyclerView == null || mContent == null) {
            return;
        }

        // Builds a divider of size 0.5 with a left margin of 16 in SKIP_BOTH style; its colour
        // resource is chosen by Global.DARK_MODE.
        RecyclerViewDivider divider = new RecyclerViewDivider
                .Builder(mContent)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setMarginLeft(16f)
                .setSize(0.5f).build();
        mRecyclerView.addItemDecoration(divider);
    }

    /**
     * Removes items of type 5000 from the adapter so a new bind does not leave the old load-more
     * row between pages of authors.
     */
    private void clearLoadMoreType() {
        if (mCorpusDetailAuthorItemAdapter == null || mCorpusDetailAuthorItemAdapter.getData().size() <= 0) {
            return;
        }
        for (int i = 0; i < mCorpusDetailAuthorItemAdapter.getData().size(); i++) {
            if (mCorpusDetailAuthorItemAdapter.getData().get(i).getItemType() == 5000) {
                mCorpusDetailAuthorItemAdapter.remove(i);
            }
        }
    }

}
