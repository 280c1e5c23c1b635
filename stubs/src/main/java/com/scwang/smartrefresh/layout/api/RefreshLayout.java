// Stand-in for the unserved SmartRefreshLayout 1 library: the layout as its listeners, headers and footers see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only part of SmartRefreshLayout 1's RefreshLayout methods; any other call fails to
 * compile here.
 */
public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorRes);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    boolean autoRefresh();

    boolean isRefreshing();

    RefreshState getState();

    RefreshHeader getRefreshHeader();
}
