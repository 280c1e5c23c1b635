/*
 * Adapts SearchArticle items for a search result list that mixes two row kinds. Items whose
 * itemType is 5 get a child row built from a view binding; every other item keeps the base class's
 * default view type and gets a layout-inflated SearchColumnArticleViewHolder. Both holder kinds
 * are filled by the same setData call in convert, so per-row rendering lives in the holders.
 */
package com.galnera.pro.module.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.common.SearchArticle
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemSearchArticleChildBinding
import com.galnera.pro.module.columnarticle.SearchColumnArticleViewHolder

class ProSearchArticleAdapter(data: List<SearchArticle>) : BaseAdvancedMultiItemQuickAdapter<SearchArticle, BaseAdvancedViewHolder<SearchArticle>>(data) {

    override fun getDefItemViewType(position: Int): Int {
        // The emptiness check keeps data[position] from being read when the list holds nothing.
        return if (ObjectUtils.isEmpty(data)) {
            super.getDefItemViewType(position)
        } else {
            // An item type of 5 is passed through as the view type; any other value falls back to
            // the default view type.
            if (data[position].itemType == 5) 5 else super.getDefItemViewType(
                    position
            )
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<SearchArticle> {
        // 5 must match the value returned by getDefItemViewType.
        return if (5 == viewType) {
            val binding = ProListItemSearchArticleChildBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false
            )
            ProSearchArticleChildViewHolder(binding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pro_list_item_article264, parent, false)
            SearchColumnArticleViewHolder(view)
        }
    }


    override fun convert(holder: BaseAdvancedViewHolder<SearchArticle>, item: SearchArticle) {
        super.convert(holder, item)
        holder.setData(item)
    }
}
