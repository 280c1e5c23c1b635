/*
 * Shows Circle items in a list with load-more support. Each row's view holder wraps a freshly
 * inflated ListItemCircleBinding and fills it from the item in convert.
 */
package com.galnera.module.circle.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.Circle
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ListItemCircleBinding

class CircleListAdapter : BaseAdvancedQuickAdapter<Circle, CircleListViewHolder>(0),
    LoadMoreModule {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): CircleListViewHolder {
        // The parent supplies layout params, but attachToRoot is false because the list attaches
        // the row itself.
        return CircleListViewHolder(
            ListItemCircleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: CircleListViewHolder, item: Circle) {
        super.convert(holder, item)
        // The base convert runs before the holder binds the item's data.
        holder.bind(item)
    }
}
