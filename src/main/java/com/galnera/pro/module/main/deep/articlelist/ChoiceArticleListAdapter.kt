/*
 * Adapter for the article list under choice, with load-more support. Each item's view type comes
 * from its isAudio flag. The flag `hasImage` decides whether that type picks between two
 * image-less audio and no-audio layouts, or is ignored in favour of one shared layout with images.
 * Binding runs the base class convert first and then the holder's own bind.
 */
package com.galnera.pro.module.main.deep.articlelist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ObjectUtils
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galnera.R
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter
import com.galnera.pro.module.columnarticle.CommonArticleViewHolder
import com.galnera.pro.module.main.choice.bean.ProChoice

/**
 * 精选->文章
 */
class ChoiceArticleListAdapter : BaseAdvancedQuickAdapter<FeedItem, CommonArticleViewHolder<FeedItem>>(0), LoadMoreModule {

    /**
     * As a lateinit property, reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var choiceData : ProChoice

    /**
     * Read only when a holder is created, so holders already built keep the layout they were made
     * with.
     */
    var hasImage = true

    override fun getDefItemViewType(position: Int): Int {
        // TYPE_HAS_AUDIO is the fallback for an empty list, and also when reading the position
        // throws.
        var type = TYPE_HAS_AUDIO
        if (!ObjectUtils.isEmpty(data)) {
            try {
                val feedItem: FeedItem? = data[position]
                // A null item counts as not audio, so it gets TYPE_NO_AUDIO.
                if (!(feedItem?.isAudio ?: false)) {
                    type = TYPE_NO_AUDIO
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return type
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): CommonArticleViewHolder<FeedItem> {

        // The view type affects the layout only in this branch; with images, both types share
        // pro_list_item_article264.
        if(!hasImage){
            val view = LayoutInflater.from(parent.context)
                .inflate(if (viewType == TYPE_HAS_AUDIO) R.layout.pro_list_item_common_article_has_audio_1_no_img
                else R.layout.pro_list_item_common_article_no_audio_1_no_img, parent, false)
            return ChoiceArticleListViewNoImageHolder(view)
        }

        val view = LayoutInflater.from(parent.context).inflate(R.layout.pro_list_item_article264, parent, false)
        return ChoiceArticleListViewHolder(view)
    }

    override fun convert(holder: CommonArticleViewHolder<FeedItem>, item: FeedItem) {
        // The base class binding runs before the holder binds its own fields.
        super.convert(holder, item)
        holder.bind(item)
    }

    companion object {
        const val TYPE_HAS_AUDIO = 1
        const val TYPE_NO_AUDIO = 2
    }

}
