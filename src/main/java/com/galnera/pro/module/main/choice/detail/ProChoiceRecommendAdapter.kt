/*
 * Supplies the recommendation list with SearchArticle rows and picks one of two row layouts by
 * item type. Every created holder is wrapped in ProChoiceRecommendReadViewHolder, which gets the
 * recycler view and the item on each bind.
 */
package com.galnera.pro.module.main.choice.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.common.SearchArticle
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemSearchArticleChildBinding
import com.galnera.pro.module.main.search.ProSearchArticleChildViewHolder

class ProChoiceRecommendAdapter : BaseAdvancedAdapter<SearchArticle, BaseAdvancedViewHolder<SearchArticle>>(0) {

    override fun convert(holder: BaseAdvancedViewHolder<SearchArticle>, item: SearchArticle) {
        super.convert(holder, item)
        // The recycler view is set before the data so that the wrapper's setData can find the
        // exposure listener tagged on it.
        holder.setRecyclerView(recyclerView)
        holder.setData(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<SearchArticle> {
        return if (viewType == 3) {
            // This view is inflated without a parent, so it gets no layout params here; the
            // wrapper assigns them when data is bound.
            val binding = ProListItemSearchArticleChildBinding.inflate(LayoutInflater.from(parent.context))
            val searchArticleAudioViewHolder = ProSearchArticleChildViewHolder(binding)
            ProChoiceRecommendReadViewHolder(searchArticleAudioViewHolder)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pro_list_item_article264, parent, false)
            ProChoiceRecommendReadViewHolder(ProChoiceDetailArticleViewHolder(view))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // An empty list uses the base type. Otherwise an item with itemType 3 gets view type 3,
        // and every other item falls back to the base type.
        return if (ObjectUtils.isEmpty(data)) super.getItemViewType(position) else {
            if (data[position].itemType == 3) 3 else super.getItemViewType(position)
        }
    }
}
