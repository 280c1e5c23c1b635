package com.galnera.module.choice.listener;

/**
 * Called when the user taps "load more" under the ordered columns.
 */
public interface OnClickOrderLoadMoreListener {

    void onLoadMore();
}
