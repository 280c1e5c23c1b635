package com.galnera.widget;

import annotation.NonNull;

import app.loadmore.TextLoadMoreAdapter;
import loadstatus.LoadMoreStatus;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.R;

public class NoMoreUserLoadMoreView extends TextLoadMoreAdapter {

    @Override
    public void bindFooter(@NonNull BaseViewHolder helper, int position, @NonNull LoadMoreStatus status) {
        super.bindFooter(helper, position, status);
        // Runs after the base binding, so tv_end shows the no-more-users text for every status.
        helper.setText(R.id.tv_end, R.string.no_more_user);
    }
}
