/*
 * Binds Trend items into share-card rows for a list with load-more paging. onCreateDefViewHolder
 * inflates a fresh card binding per row. convert then hands each item to the holder's setData,
 * which fills the avatar, name, time and content from the trend and its first user.
 */
package com.galnera.module.circle.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.module.LoadMoreModule
import com.galnera.common.Trend
import com.galnera.component.viewholder.BaseAdvancedAdapter
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ItemShareCardCirecleTrendBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.pro.util.GlideRoundTransform
import com.galnera.utils.ColorUtils
import com.galnera.utils.CommonUtils

open class CircleShareListAdapter :
    BaseAdvancedAdapter<Trend, CircleShareListAdapter.CircleShareListViewHolder>(0),
    LoadMoreModule {

    override fun convert(holder: CircleShareListViewHolder, item: Trend) {
        super.convert(holder, item)
        holder.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): CircleShareListViewHolder {
        val binding = ItemShareCardCirecleTrendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CircleShareListViewHolder(binding)
    }

    class CircleShareListViewHolder(binding: ViewBinding) : BaseVBViewHolder<Trend, ItemShareCardCirecleTrendBinding>(binding) {
        override fun setData(item: Trend) {
            super.setData(item)
            val cell = viewBinding
            // first() throws NoSuchElementException when users is empty, so every Trend bound here
            // must carry at least one user.
            val user = item.users.first()
            // The placeholder color shows while the avatar loads and stays if the load fails, so
            // the image view is never left blank.
            GlideHelper.withContext(context)
                .load(user.avatar)
                .transform(GlideRoundTransform(12))
                .placeholder(ColorUtils.getPlaceholderColor())
                .error(ColorUtils.getPlaceholderColor())
                .into(cell.ivAvatar)
            cell.tvUsername.text = user.username
            cell.tvTime.text = CommonUtils.formatDateMinute(item.pro_timestamp)
            cell.tvContent.text = item.content
        }
    }
}
