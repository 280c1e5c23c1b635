/*
 * Callback the adapters here invoke, always passing true, when loading more ends.
 */
package com.galnera.component.viewholder;

public interface OnLoadMoreEndListener {

    void onLoadMoreEnd(boolean init);

}
