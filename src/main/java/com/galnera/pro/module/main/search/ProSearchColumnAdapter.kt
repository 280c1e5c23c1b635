/*
 * Lists ChoiceColumn items in search results, with each row built from a view binding and filled
 * by its ViewHolder.
 */
package com.galnera.pro.module.main.search

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemSearchColumnBinding
import com.galnera.module.choicev2.main.bean.ChoiceColumn

/**
 * The layout argument is 0 because rows come from the onCreateDefViewHolder override below.
 */
class ProSearchColumnAdapter : BaseAdvancedQuickAdapter<ChoiceColumn, ViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ProListItemSearchColumnBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ViewHolder(binding)
    }


    /**
     * The item is nullable here and is passed on unchanged to setData.
     */
    override fun convert(helper: ViewHolder, item: ChoiceColumn?) {
        super.convert(helper, item)
        helper.setData(item)
    }
}
