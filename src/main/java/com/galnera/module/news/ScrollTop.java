package com.galnera.module.news;

/**
 * A page whose list can tell whether it sits at the top, and can be scrolled back up and refreshed.
 */
public interface ScrollTop {
    boolean isScrollTop();

    void scrollToTopAndRefresh();
}
