// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: asked for the next page.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
