/*
 * Mixed-type research feed in which each item's runtime class picks a view type: Dynamic gives 25,
 * FeedItem gives 1 and QaWrapper gives 47. onCreateDefViewHolder turns those ids into matching
 * holders, and any other item or id falls back to the base class. Unlike ProResearchAdapter it has
 * no LoadMoreModule, and every row's background is recoloured after binding.
 */
package com.galnera.pro.module.main.deep.v262

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.R
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedMultiItemQuickAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemAnswerBinding
import com.galnera.databinding.ProListItemResearchBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.utils.colorInverseInt

/**
 * @Description:Pro 研究 -alpha
 */
class ProResearchAlphaAdapter : BaseAdvancedMultiItemQuickAdapter<BaseMultiItemModel, BaseAdvancedViewHolder<BaseMultiItemModel>>(null) {


    override fun getDefItemViewType(position: Int): Int {
        // Returning early on empty data keeps data[position] from being indexed.
        if (data.isEmpty()) {
            return super.getDefItemViewType(position)
        }
        // The first matching branch wins; an item of none of these classes falls through to the
        // base type.
        when (data[position]) {
            is Dynamic -> return 25
            is FeedItem -> return 1
            is QaWrapper -> return 47
        }

        return super.getDefItemViewType(position)
    }

    override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAdvancedViewHolder<BaseMultiItemModel> {
        // Ids must match those from getDefItemViewType; the casts are unchecked.
        when (viewType) {
            1 -> return ArticleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pro_list_item_article, parent, false)
            ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            25 -> return ResearchViewHolder(
                ProListItemResearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            47 -> return AnswerViewHolder(
                ProListItemAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseAdvancedViewHolder<BaseMultiItemModel>
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(
        holder: BaseAdvancedViewHolder<BaseMultiItemModel>,
        item: BaseMultiItemModel
    ) {
        super.convert(holder, item)
        holder.setData(item)
        // Set after setData, so it replaces any itemView background the holder set while binding.
        holder.itemView.setBackgroundColor(R.color.pro_color_250_dark.colorInverseInt())
    }
}
