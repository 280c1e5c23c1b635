// Stand-in for the unserved BaseRecyclerViewAdapterHelper library: told after each diffed list update.
package com.chad.library.adapter.base.diff;

import java.util.List;

public interface ListChangeListener<T> {
    void onCurrentListChanged(List<T> previousList, List<T> currentList);
}
