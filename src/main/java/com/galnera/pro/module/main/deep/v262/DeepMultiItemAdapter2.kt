/*
 * Shows a mixed list of research, article and answer entries in one adapter. getDefItemViewType
 * maps each item's runtime class to a number, onCreateDefViewHolder turns that number into the
 * matching holder, and convert hands the model to the holder and sets the row background. The
 * numbers in both methods must stay in step, and any other class or number falls back to the base
 * adapter.
 */
package com.galnera.pro.module.main.deep.v262

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.R
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemAnswerBinding
import com.galnera.databinding.ProListItemResearchBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.utils.getColor

class DeepMultiItemAdapter2: BaseAdvancedMultiItemAdapter<BaseMultiItemModel, BaseAdvancedViewHolder<BaseMultiItemModel>>(null) {
    override fun convert(holder: BaseAdvancedViewHolder<BaseMultiItemModel>, model: BaseMultiItemModel?) {
        // The base convert runs first, then setData binds the model; the background is set again
        // on every bind after setData.
        super.convert(holder, model)
        holder.setData(model)
        holder.itemView.setBackgroundColor(getColor(R.color.pro_color_250_dark))
    }

    override fun getDefItemViewType(position: Int): Int {
        // With no data there is nothing to index, so the base type is used; otherwise a Dynamic at
        // position 0, for example, yields 25.
        return if (data.isEmpty()) {
            super.getDefItemViewType(position)
        } else {
            // View types: 25 research, 1 article, 47 answer
            when (data[position]) {
                is Dynamic -> 25
                is FeedItem -> 1
                is QaWrapper -> 47
                else -> super.getDefItemViewType(position)
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<BaseMultiItemModel>? {
        // Each case must match a number returned by getDefItemViewType. The unchecked cast widens
        // the concrete holder to the adapter's generic holder type.
        when (viewType) {
            1 -> {
                return ArticleViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.pro_list_item_article, parent, false)
                ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            }
            25 -> {
                return ResearchViewHolder(
                    ProListItemResearchBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            }
            47 -> {
                return AnswerViewHolder(
                    ProListItemAnswerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            }
        }

        return super.onCreateDefViewHolder(parent, viewType) as BaseAdvancedViewHolder<BaseMultiItemModel>?
    }
}
