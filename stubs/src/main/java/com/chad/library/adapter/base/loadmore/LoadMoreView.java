// Stand-in for the unserved BaseRecyclerViewAdapterHelper 2 library: the 2.x load-more footer, a layout with a view id per state.
package com.chad.library.adapter.base.loadmore;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView extends BaseLoadMoreView {
    private LoadMoreStatus status = LoadMoreStatus.Complete;
    private boolean loadMoreEndGone;

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    /**
     * This takes the 3.x LoadMoreStatus enum, whereas the 2.x library's LoadMoreView uses int
     * status constants.
     */
    public void setLoadMoreStatus(LoadMoreStatus status) {
        this.status = status;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return status;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return loadMoreEndGone;
    }

    /** Shows the view of the current state; with the end view gone, End shows nothing. */
    public void convert(BaseViewHolder holder) {
        holder.getView(getLoadingViewId()).setVisibility(status == LoadMoreStatus.Loading ? View.VISIBLE : View.GONE);
        holder.getView(getLoadFailViewId()).setVisibility(status == LoadMoreStatus.Fail ? View.VISIBLE : View.GONE);
        // This stub hides the end view when loadMoreEndGone is set, whereas the 2.x library's
        // convert shows it for End and leaves the gone case to the adapter.
        holder.getView(getLoadEndViewId()).setVisibility(status == LoadMoreStatus.End && !loadMoreEndGone ? View.VISIBLE : View.GONE);
    }

    @Override
    public void convert(com.chad.library.adapter.base.viewholder.BaseViewHolder holder, int position, LoadMoreStatus loadMoreStatus) {
        status = loadMoreStatus;
        convert(holder instanceof BaseViewHolder ? (BaseViewHolder) holder : new BaseViewHolder(holder.itemView));
    }

    @Override
    public View getRootView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    @Override
    public View getLoadingView(com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @Override
    public View getLoadComplete(com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadingViewId());
    }

    @Override
    public View getLoadEndView(com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadEndViewId());
    }

    @Override
    public View getLoadFailView(com.chad.library.adapter.base.viewholder.BaseViewHolder holder) {
        return holder.getView(getLoadFailViewId());
    }
}
