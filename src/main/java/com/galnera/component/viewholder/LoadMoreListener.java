/*
 * Callback the adapters call with true from their load-more check.
 */
package com.galnera.component.viewholder;

public interface LoadMoreListener {

    void setLoadMoreEnabled(boolean loadMoreEnabled);
}
