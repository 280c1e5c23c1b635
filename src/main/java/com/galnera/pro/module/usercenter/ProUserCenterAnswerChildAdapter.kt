/*
 * Adapts ProUserCenter.Answer items to rows that each wrap an inflated
 * ProListItemAnswerChildBinding in a ProUserCenterAnswerChildViewHolder; convert runs the base
 * adapter's convert first, then lets the holder bind the item, and LoadMoreModule adds the adapter
 * library's paging support.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.ProUserCenter
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemAnswerChildBinding

class ProUserCenterAnswerChildAdapter : BaseAdvancedQuickAdapter<ProUserCenter.Answer, ProUserCenterAnswerChildViewHolder>(0),
    LoadMoreModule {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ProUserCenterAnswerChildViewHolder {
        // Inflated with attachToRoot false so the RecyclerView attaches the row while parent still
        // supplies its layout params.
        return ProUserCenterAnswerChildViewHolder(
            ProListItemAnswerChildBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun convert(holder: ProUserCenterAnswerChildViewHolder, item: ProUserCenter.Answer) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
