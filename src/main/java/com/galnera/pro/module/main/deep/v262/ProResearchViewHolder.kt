/*
 * A view holder with a nested list. One ProResearchAdapter is kept for the holder's life and gets
 * new arguments and rows on each bind. "See more" opens the article list for the bound section's
 * code.
 */
package com.galnera.pro.module.main.deep.v262

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnera.R
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemMainDeepVerticalArticleListBinding
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.main.deep.articlelist.ProDeepArticleListActivity
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem

/**
 * Research row of the deep home (one industry_data section): its title, its articles, research and answers, and
 * "see more" that opens the article list of the section code.
 */
class ProResearchViewHolder(viewBinding: ProListItemMainDeepVerticalArticleListBinding) :
    BaseVBViewHolder<ProDeepMultiItem<BaseMultiItemModel>, ProListItemMainDeepVerticalArticleListBinding>(viewBinding) {
    /**
     * The adapter is created once per holder and reused; only its data and arguments are replaced.
     */
    private val adapter = ProResearchAdapter()

    init {
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        viewBinding.recyclerView.adapter = adapter
        ProDetailUtils.addDivider(viewBinding.recyclerView, R.drawable.pro_shape_divider_3_dark)
        // If the bound section has no code, the tap does nothing.
        viewBinding.includeHeaderGroup.tvSeeMore.setOnClickListener { data?.code?.let { ProDeepArticleListActivity.startWithCode(context, it) } }
    }

    override fun setData(item: ProDeepMultiItem<BaseMultiItemModel>?) {
        super.setData(item)
        viewBinding.includeHeaderGroup.tvTitle.text = item?.title
        // The adapter receives its own copy of the holder's arguments on each bind, so changes
        // made to it do not reach the holder's bundle.
        adapter.arguments = Bundle(arguments)
        // A null item or list sets an empty list, which clears the rows left from the previous
        // bind.
        adapter.setList(item?.dataList ?: emptyList())
    }
}
