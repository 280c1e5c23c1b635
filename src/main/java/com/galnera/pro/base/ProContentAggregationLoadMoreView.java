/*
 * Gives the adapter library's load-more footer its layout and the ids of the sub-views it shows
 * for the end, retry and loading states.
 */
package com.galnera.pro.base;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.galnera.R;

public class ProContentAggregationLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.pro_load_more_content_aggregation;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.ll_end;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.ll_retry;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.ll_loading;
    }
}
