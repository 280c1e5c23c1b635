/*
 * Shows a load-more list that mixes research, article and answer items. Each item's runtime class
 * picks a numeric view type, that type picks a binding-backed view holder, and binding hands the
 * item to that holder. getDefItemViewType and onCreateDefViewHolder must use the same numbers.
 * Items of any other class fall back to the base adapter in both steps.
 */
package com.galnera.pro.module.youshu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemYoushuAnswerBinding
import com.galnera.databinding.ProListItemYoushuArticleBinding
import com.galnera.databinding.ProListItemYoushuResearchBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.module.contentaggregation.QaWrapper

class YouShuMultiItemAdapter :
    BaseAdvancedMultiItemAdapter<BaseMultiItemModel, BaseAdvancedViewHolder<BaseMultiItemModel>>(null), LoadMoreModule {

    override fun convert(holder: BaseAdvancedViewHolder<BaseMultiItemModel>, item: BaseMultiItemModel?) {
        super.convert(holder, item)
        // After the base binding runs, the holder receives the item, which may be null, and fills
        // its own views.
        holder.setData(item)
    }

    // View types: 25 = research, 1 = article, 47 = answer
    override fun getDefItemViewType(position: Int): Int {
        // With no data there is no item at this position, so the base adapter decides the type
        // instead of indexing into an empty list.
        if (data.isEmpty()) {
            return super.getDefItemViewType(position)
        }
        val model = data[position]
        // The when takes the first matching branch, so an item that is both a Dynamic and a
        // FeedItem gets 25.
        return when (model) {
            is Dynamic -> {
                25
            }
            is FeedItem -> {
                1
            }
            is QaWrapper -> {
                47
            }
            else -> {
                super.getDefItemViewType(position)
            }
        }
    }

    /**
     * Each cast fits a concrete holder to the adapter's holder type. The type numbers pair each
     * holder with the model class chosen in getDefItemViewType.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<BaseMultiItemModel>? {
        return when (viewType) {
            1 -> YouShuArticleViewHolder(
                ProListItemYoushuArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            25 -> YouShuResearchViewHolder(
                ProListItemYoushuResearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            47 -> YouShuAnswerViewHolder(
                ProListItemYoushuAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            else -> super.onCreateDefViewHolder(parent, viewType)
        }
    }
}
