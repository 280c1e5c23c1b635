/*
 * Load-more footer that shows the no_more_user text in tv_end.
 */
package com.galnera.widget;

import androidx.annotation.NonNull;

import app.loadmore.TextLoadMoreAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;

public class NoMoreUserLoadMoreView extends TextLoadMoreAdapter {

    @Override
    public void convert(@NonNull BaseViewHolder helper, int position, @NonNull LoadMoreStatus status) {
        // Runs the base binding first so the text set below is the one that stays.
        super.convert(helper, position, status);
        helper.setText(R.id.tv_end, R.string.no_more_user);
    }
}
