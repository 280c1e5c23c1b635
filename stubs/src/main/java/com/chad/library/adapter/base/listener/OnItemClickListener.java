// Stand-in for the unserved BaseRecyclerViewAdapterHelper 3 library: a click on a data item (position in the data list).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
