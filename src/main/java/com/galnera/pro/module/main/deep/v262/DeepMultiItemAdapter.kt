/*
 * Turns a mixed list of feed models into RecyclerView rows of three kinds, with load-more support
 * from LoadMoreModule. getDefItemViewType picks a number from the model's class,
 * onCreateDefViewHolder turns that number into a matching holder, and convert passes each model to
 * that holder. A type added in one method needs a case in the other.
 */
package com.galnera.pro.module.main.deep.v262

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.R
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemAnswerBinding
import com.galnera.databinding.ProListItemResearchBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.module.contentaggregation.QaWrapper

class DeepMultiItemAdapter :
    BaseAdvancedMultiItemAdapter<BaseMultiItemModel, BaseAdvancedViewHolder<BaseMultiItemModel>>(
        null
    ) , LoadMoreModule{

    protected override fun convert(
        holder: BaseAdvancedViewHolder<BaseMultiItemModel>,
        model: BaseMultiItemModel?
    ) {
        // The base convert runs first, then the model, which may be null, goes to the holder's own
        // setData.
        super.convert(holder, model)
        holder.setData(model)
    }

    // View types: 1 article, 25 research, 47 answer
    protected override fun getDefItemViewType(position: Int): Int {
        // An empty list has no item to inspect, so the base type is used rather than indexing into
        // it.
        if (data.isEmpty()) {
            return super.getDefItemViewType(position)
        }
        val item: BaseMultiItemModel = data.get(position)
        // Checks run in order, so a model matching several classes gets the first type, and any
        // other model falls to the base type.
        if (item is Dynamic) {
            return  25
        }
        if (item is FeedItem) {
            return  1
        }
        if (item is QaWrapper) {
            return  47
        }
        return super.getDefItemViewType(position)
    }

    /**
     * The casts are unchecked because each holder is typed for a narrower model; they hold only
     * while each number here pairs with its class test in getDefItemViewType, e.g. 25 with
     * Dynamic.
     */
    @Suppress("UNCHECKED_CAST")
    protected override fun onCreateDefViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseAdvancedViewHolder<BaseMultiItemModel>? {
        when (viewType) {
            1 -> {
                return ArticleViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.pro_list_item_article,
                        parent,
                        false
                    )
                ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            }

            25 -> {
                return ResearchViewHolder(
                    ProListItemResearchBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            }

            47 -> {
                return AnswerViewHolder(
                    ProListItemAnswerBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false
                    )
                ) as BaseAdvancedViewHolder<BaseMultiItemModel>
            }

            else -> {
                // Any other type, including one from the base getDefItemViewType, goes to the base
                // adapter.
                return super.onCreateDefViewHolder(parent, viewType)
            }
        }

    }
}
