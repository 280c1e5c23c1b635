package com.galnera.module.moment;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A page of the moment container: it tells whether its content may be pulled down, hands the
 * shared refresh layout its refresh listener, scrolls to top and tells whether it holds content.
 */
public interface ICheckContentCanBePulledDown {

    boolean checkContentCanBePulledDown();

    OnRefreshListener getOnRefreshListener();

    void smoothScrollToTop();

    boolean hasContent();
}
