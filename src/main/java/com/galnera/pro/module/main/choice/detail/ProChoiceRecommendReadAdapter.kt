/*
 * Lists recommended articles with two layouts, chosen from each item's itemType. Both kinds of
 * holder are wrapped in ProChoiceRecommendReadViewHolder. convert hands each holder the
 * RecyclerView before binding the item.
 */
package com.galnera.pro.module.main.choice.detail

import android.view.LayoutInflater
import android.view.ViewGroup

import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.common.SearchArticle
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemSearchArticleChildBinding
import com.galnera.pro.module.main.search.ProSearchArticleChildViewHolder

class ProChoiceRecommendReadAdapter() : BaseAdvancedQuickAdapter<SearchArticle,BaseAdvancedViewHolder<SearchArticle>>(0) {
    /**
     * Items with itemType 3 get view type 3. Empty data and every other itemType fall back to the
     * base adapter's type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (ObjectUtils.isEmpty(data)) {
            super.getDefItemViewType(position)
        } else {
            if (data[position].itemType==3){
                3
            }else{
                super.getDefItemViewType(position)
            }
        }
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseAdvancedViewHolder<SearchArticle> {
        // Type 3 inflates the search-article child binding without a parent. Every other type
        // inflates pro_list_item_article264 against the parent without attaching it.
        return if (viewType == 3) {
            ProChoiceRecommendReadViewHolder(
                ProSearchArticleChildViewHolder(
                    ProListItemSearchArticleChildBinding.inflate(
                        LayoutInflater.from(parent.context)
                    )
                )
            )
        } else {
            ProChoiceRecommendReadViewHolder(ProChoiceDetailArticleViewHolder(
                LayoutInflater.from(parent?.context)
                    .inflate(R.layout.pro_list_item_article264, parent, false)))
        }
    }

    override fun convert(holder: BaseAdvancedViewHolder<SearchArticle>, item: SearchArticle) {
        super.convert(holder, item)
        // The RecyclerView is set on the holder before bind, so bind can already use it.
        holder.setRecyclerView(recyclerView)
        holder.bind(item)
    }

}
