/*
 * Adds adapter and RecyclerView setters to setData; BaseAdvancedAdapter's convert calls both on
 * AbstractViewHolder instances.
 */
package com.galnera.component.viewholderv2;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.viewholder.DataBindable;

public interface AdapterBindable<T> extends DataBindable<T> {

    public void setAdapter(BaseQuickAdapter adapter);

    public void setRecyclerView(RecyclerView recyclerView);
}
