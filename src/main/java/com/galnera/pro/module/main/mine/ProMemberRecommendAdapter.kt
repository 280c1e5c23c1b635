/*
 * Shows SearchArticle items as member-recommendation rows; each ProMemberRecommendViewHolder wraps
 * its own inflated binding and is filled by setData after the base convert runs.
 */
package com.galnera.pro.module.main.mine

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galnera.common.SearchArticle
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemMemberRecommendBinding

class ProMemberRecommendAdapter : BaseAdvancedQuickAdapter<SearchArticle, ProMemberRecommendViewHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ProMemberRecommendViewHolder {
        // The row is not attached here; the RecyclerView adds it itself.
        return ProMemberRecommendViewHolder(ProListItemMemberRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun convert(holder: ProMemberRecommendViewHolder, item: SearchArticle) {
        super.convert(holder, item)
        holder.setData(item)
    }
}
