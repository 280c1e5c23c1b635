package com.galnera.widget.ultrarefreshlayout;

/**
 * A page that can tell whether its pull-to-refresh is running.
 */
public interface IUIRefreshing {

    boolean isUIRefreshing();
}
