package com.galnera.widget.ultrarefreshlayout.feature;

/**
 * The container (fragment or activity) that owns the pull-to-refresh of its child pages.
 */
public interface NewsContainerRefreshable {

    void onRefresh();

    void refreshComplete();

    boolean isRefreshing();
}
