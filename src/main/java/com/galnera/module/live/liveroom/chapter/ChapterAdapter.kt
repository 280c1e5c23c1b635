/*
 * Binds a list of Chapter items to rows inflated from ProListItemChapterBinding, creating one
 * ChapterViewHolder per row and handing each item to that holder's bind method.
 */
package com.galnera.module.live.liveroom.chapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galnera.common.Chapter
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.databinding.ProListItemChapterBinding

class ChapterAdapter : BaseAdvancedQuickAdapter<Chapter, ChapterViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val binding = ProListItemChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChapterViewHolder(binding)
    }


    /**
     * Runs the base class's convert first, then lets the holder fill its views from the item.
     */
    override fun convert(holder: ChapterViewHolder, item: Chapter) {
        super.convert(holder, item)
        holder.bind(item)
    }
}
