package com.galnera.widget;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.loadmore.TextLoadMoreAdapter;

/**
 * Footer shown while a timeline's first comments load: it shows the loading view whatever the load-more state.
 */
public class TimelineDetailLoadingCommentLoadMoreView extends TextLoadMoreAdapter {

    public TimelineDetailLoadingCommentLoadMoreView(Context context) {
        super(false);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, int position, @NonNull LoadMoreStatus status) {
        super.convert(holder, position, LoadMoreStatus.Loading);
    }
}
