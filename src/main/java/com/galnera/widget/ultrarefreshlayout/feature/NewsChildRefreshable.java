package com.galnera.widget.ultrarefreshlayout.feature;

/**
 * A page inside a news container that the container can tell to refresh.
 */
public interface NewsChildRefreshable {

    void onRefresh();

    /** Refresh with a page-specific flag (visible to user, only the error page, ...). */
    void onRefresh(boolean flag);
}
