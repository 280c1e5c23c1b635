/*
 * Plain RecyclerView holder; subclasses show an item by implementing setData.
 */
package com.galnera.component.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerDataViewHolder<T> extends RecyclerView.ViewHolder implements DataBindable<T> {

    public RecyclerDataViewHolder(View itemView) {
        super(itemView);
    }
}
