/*
 * Binds one trend search-result row and opens the trend when the row is tapped. The click handler
 * is set once in init and reads data at click time rather than capturing an item, so it follows
 * whatever bind last received. bind sets the bottom padding by position in the owner adapter, then
 * fills in the title, author and date.
 */
package com.galnera.pro.module.main.search

import android.view.View
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.galnera.common.ObjectType
import com.galnera.common.Trend
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemSearchTrendBinding
import com.galnera.module.circle.trend.TrendActivity
import com.galnera.utils.CommonUtils
import com.galnera.utils.SearchHighlightUtils
import com.galnera.utils.click
import com.galnera.utils.dpToPx
import darkmode.DarkModeAware

class ProSearchTrendChildViewHolder(viewBinding: ViewBinding) :
    BaseVBViewHolder<Trend, ProListItemSearchTrendBinding>(viewBinding), DarkModeAware {
    override fun darkModeChange(isDayMode: Boolean) {
    }


    init {
        itemView.click {
            // Taps on rows without an object_id do nothing.
            data?.object_id?.let { articleId ->
                // 收起键盘
                val activity = ActivityUtils.getActivityByContext(itemView.getContext())
                // The keyboard is hidden only when the row is inside a ProSearchActivity and the
                // soft input is showing. This happens before the trend screen starts.
                if (activity is ProSearchActivity) {
                    if (KeyboardUtils.isSoftInputVisible(activity)) {
                        KeyboardUtils.hideSoftInput(activity)
                    }
                }
                TrendActivity.start(context, articleId)
                // The click is tracked as a circle dynamic with the trend id and its circle id,
                // which may be null.
                ProSearchTracker.create()
                    .trackClick(context, ObjectType.CIRCLE_DYNAMIC, articleId, data?.circle_id)
            }
        }

    }

    override fun bind(item: Trend) {
        super.bind(item)

        // The last row of a non-empty owner adapter gets 20 dp of bottom padding. Every other
        // case, including no adapter or empty data, gets 36 dp. With 5 items, position 4 gets 20
        // dp and positions 0 to 3 get 36 dp.
        ownerAdapter?.let {
            if (CollectionUtils.isNotEmpty(it.data)) {
                if ((it.data?.size ?: 0) - 1 == adapterPosition) {
                    itemView.setPadding(0, 0, 0, dpToPx(20))
                } else {
                    itemView.setPadding(0, 0, 0, dpToPx(36))
                }
            } else {
                itemView.setPadding(0, 0, 0, dpToPx(36))
            }
        } ?: apply {
            itemView.setPadding(0, 0, 0, dpToPx(36))
        }

        viewBinding.apply {
            tvTitle.setText(SearchHighlightUtils.highlightKeyword(context, item.content))
            tvUserName.setText(item.author)
            tvTime.setText(CommonUtils.formatDateShort(item.dateline))
            // A dateline of 0 hides the time view entirely, whatever text formatDateShort produced
            // for it.
            tvTime.visibility = if (item.dateline == 0L) View.GONE else View.VISIBLE
        }
    }
}
