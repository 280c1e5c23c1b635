// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: the load-more footer, one child view per state.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * convert hides all four state views and then shows one of them: the loading, fail or end view for
 * those states, and the complete view for any other status.
 */
public abstract class BaseLoadMoreView {
    public abstract View getRootView(ViewGroup parent);

    public abstract View getLoadingView(BaseViewHolder holder);

    public abstract View getLoadComplete(BaseViewHolder holder);

    public abstract View getLoadEndView(BaseViewHolder holder);

    public abstract View getLoadFailView(BaseViewHolder holder);

    /** Shows the child view of the current state and hides the others. */
    public void convert(BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        View loading = getLoadingView(holder), complete = getLoadComplete(holder);
        View end = getLoadEndView(holder), fail = getLoadFailView(holder);
        loading.setVisibility(View.GONE);
        complete.setVisibility(View.GONE);
        end.setVisibility(View.GONE);
        fail.setVisibility(View.GONE);
        switch (loadMoreStatus) {
            case Loading: loading.setVisibility(View.VISIBLE); break;
            case Fail: fail.setVisibility(View.VISIBLE); break;
            case End: end.setVisibility(View.VISIBLE); break;
            default: complete.setVisibility(View.VISIBLE); break;
        }
    }
}
