// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: the load-more footer's state machine
// (Complete -> Loading -> Complete/End/Fail) and the listener it asks for the next page.
package com.chad.library.adapter.base.module;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {
    private final BaseQuickAdapter<?, ?> adapter;
    private OnLoadMoreListener listener;
    private BaseLoadMoreView loadMoreView = new SimpleLoadMoreView();
    private LoadMoreStatus loadMoreStatus = LoadMoreStatus.Complete;
    private boolean enableLoadMore;
    private boolean autoLoadMore = true;
    private boolean enableLoadMoreIfNotFullPage = true;
    private boolean loadEndGone;
    private int preLoadNumber = 1;

    public BaseLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
        setEnableLoadMore(true);
    }

    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(BaseLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public LoadMoreStatus getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public boolean isLoading() {
        return loadMoreStatus == LoadMoreStatus.Loading;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean had = hasLoadMoreView();
        enableLoadMore = enable;
        boolean has = hasLoadMoreView();
        if (had && !has) adapter.notifyItemRemoved(getLoadMoreViewPosition());
        else if (!had && has) {
            loadMoreStatus = LoadMoreStatus.Complete;
            adapter.notifyItemInserted(getLoadMoreViewPosition());
        }
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public boolean isEnableLoadMoreIfNotFullPage() {
        return enableLoadMoreIfNotFullPage;
    }

    public void setEnableLoadMoreIfNotFullPage(boolean enable) {
        enableLoadMoreIfNotFullPage = enable;
    }

    public void setPreLoadNumber(int preLoadNumber) {
        if (preLoadNumber > 1) this.preLoadNumber = preLoadNumber;
    }

    /** The footer shows while a listener is set, load-more is on and there is data (End hides it if gone). */
    public boolean hasLoadMoreView() {
        if (listener == null || !enableLoadMore) return false;
        if (loadMoreStatus == LoadMoreStatus.End && loadEndGone) return false;
        return !adapter.getData().isEmpty();
    }

    public int getLoadMoreViewPosition() {
        if (adapter.hasEmptyView()) return -1;
        return adapter.getHeaderLayoutCount() + adapter.getData().size() + adapter.getFooterLayoutCount();
    }

    private void refreshFooter() {
        if (hasLoadMoreView()) adapter.notifyItemChanged(getLoadMoreViewPosition());
    }

    public void loadMoreComplete() {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = LoadMoreStatus.Complete;
        refreshFooter();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    public void loadMoreEnd(boolean gone) {
        if (!hasLoadMoreView()) return;
        int position = getLoadMoreViewPosition();
        loadEndGone = gone;
        loadMoreStatus = LoadMoreStatus.End;
        if (gone) adapter.notifyItemRemoved(position);
        else adapter.notifyItemChanged(position);
    }

    public void loadMoreFail() {
        if (!hasLoadMoreView()) return;
        loadMoreStatus = LoadMoreStatus.Fail;
        refreshFooter();
    }

    /** Shows the loading state and asks the listener for the next page. */
    public void loadMoreToLoading() {
        if (loadMoreStatus == LoadMoreStatus.Loading || !enableLoadMore) return;
        loadMoreStatus = LoadMoreStatus.Loading;
        refreshFooter();
        if (listener != null) listener.onLoadMore();
    }

    /** New data resets the footer to Complete. */
    public void reset() {
        loadMoreStatus = LoadMoreStatus.Complete;
        loadEndGone = false;
    }

    /**
     * Called as items bind: near the end of the list a Complete footer starts loading the next page. Binding happens
     * mid-layout, so whether the page fills the list is judged after the layout: a list that does not fill its view
     * asks for nothing when load-more on a not-full page is off, nor does one whose load-more was turned off meanwhile.
     */
    public void autoLoadMore(int position) {
        if (!autoLoadMore || !hasLoadMoreView() || loadMoreStatus != LoadMoreStatus.Complete) return;
        if (position < adapter.getItemCount() - preLoadNumber) return;
        RecyclerView recyclerView = adapter.getRecyclerViewOrNull();
        if (recyclerView == null) return;
        loadMoreStatus = LoadMoreStatus.Loading;
        recyclerView.post(() -> {
            if (loadMoreStatus != LoadMoreStatus.Loading || !hasLoadMoreView()) return;
            if (!enableLoadMoreIfNotFullPage && !recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                loadMoreStatus = LoadMoreStatus.Complete;
                return;
            }
            if (listener != null) listener.onLoadMore();
        });
    }

    public void convert(BaseViewHolder holder) {
        loadMoreView.convert(holder, holder.getAdapterPosition(), loadMoreStatus);
    }

    /** A tap on the failed (or, without auto load, the idle) footer loads again. */
    public void onFooterClick() {
        if (loadMoreStatus == LoadMoreStatus.Fail || (loadMoreStatus == LoadMoreStatus.Complete && !autoLoadMore)) {
            loadMoreToLoading();
        }
    }
}
