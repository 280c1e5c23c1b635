/*
 * Builds the outer list of the user center page, where each row is one section shown by its own
 * holder. onCreateDefViewHolder picks the holder from the item's view type. Each of the six
 * handled types inflates the same ProListItemUserCenterBinding and wraps it in a section-specific
 * holder. Any other type gets a plain holder over a default layout. convert then passes the whole
 * item to the holder's setData, so each holder fills its own section. LoadMoreModule is mixed in
 * to give the adapter load-more support.
 */
package com.galnera.pro.module.usercenter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.R
import com.galnera.component.viewholder.BaseAdvancedMultiItemAdapter
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.databinding.ProListItemUserCenterBinding

class ProUserCenterAdapter : BaseAdvancedMultiItemAdapter<MultiItemEntity, BaseAdvancedViewHolder<MultiItemEntity>>(null), LoadMoreModule {

    /**
     * super.convert runs first, then setData hands over the item; for section holders that redraws
     * the header and syncs the inner list.
     */
    override fun convert(helper: BaseAdvancedViewHolder<MultiItemEntity>, item: MultiItemEntity) {
        super.convert(helper, item)
        helper.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseAdvancedViewHolder<MultiItemEntity> {
        // Typed with out so each branch can yield a holder for its own item type; the cast below
        // widens it back.
        val holder: BaseAdvancedViewHolder<out MultiItemEntity> = when (viewType) {
            // Every section branch inflates with attachToRoot false because the RecyclerView
            // attaches the view itself; only the holder class differs between branches.
            10 -> {
                // 回答
                val binding = ProListItemUserCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProUserCenterAnswerViewHolder(binding)
            }
            20 -> {
                // 文章
                val binding = ProListItemUserCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProUserCenterArticleViewHolder(binding)
            }
            30 -> {
                // 投研
                val binding = ProListItemUserCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProUserCenterInvestmentResearchViewHolder(binding)
            }
            40 -> {
                // 直播
                val binding = ProListItemUserCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProUserCenterLiveViewHolder(binding)
            }
            50 -> {
                // 评论
                val binding = ProListItemUserCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProUserCenterCommentViewHolder(binding)
            }
            60 -> {
                // 动态
                val binding = ProListItemUserCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ProUserCenterTrendViewHolder(binding)
            }
            else -> {
                // An unmatched view type still gets a holder instead of leaving the when without a
                // value. This anonymous holder adds nothing to the base one, so the row only shows
                // item_home_default.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home_default, parent, false)
                object : BaseAdvancedViewHolder<MultiItemEntity>(view) {}
            }
        }
        // Each group holder takes its own section type; the adapter hands it the item of that type only.
        @Suppress("UNCHECKED_CAST")
        return holder as BaseAdvancedViewHolder<MultiItemEntity>
    }
}
