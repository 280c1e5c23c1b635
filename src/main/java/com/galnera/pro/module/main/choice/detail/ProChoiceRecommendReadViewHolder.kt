/*
 * Wraps another article holder so that both share one item view, then adjusts layout and exposure
 * tracking after forwarding the data. The inner holder gets its adapter and article only through
 * this setData.
 */
package com.galnera.pro.module.main.choice.detail

import android.view.ViewGroup
import com.galnera.R
import com.galnera.common.SearchArticle
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.module.main.choice.exposure.AdapterExposureListener
import com.galnera.utils.dpToPx

class ProChoiceRecommendReadViewHolder(val viewHolder: BaseAdvancedViewHolder<SearchArticle>) : BaseAdvancedViewHolder<SearchArticle>(viewHolder.itemView) {

    override fun setData(article: SearchArticle?) {
        super.setData(article)

        viewHolder.setOwnerAdapter(ownerAdapter)
        viewHolder.setData(article)
        // Sets full width and content height, because the type 3 row is inflated without a parent.
        viewHolder.itemView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        //音频条目不留底部间距
        viewHolder.itemView.setPadding(viewHolder.itemView.getPaddingStart(), 0, viewHolder.itemView.getPaddingEnd(),
            if (data!!.isAudio()) 0 else dpToPx(3))
        if (viewHolder is ProChoiceDetailArticleViewHolder) {
            val scrollListener = recyclerView?.getTag(R.id.pro_recycler_view_scroll_listener)
            if (scrollListener is AdapterExposureListener) {
                // Only plain article rows refresh the exposure listener tagged on the recycler
                // view; nothing happens when no such listener is present.
                scrollListener.refreshAllPositions()
            }
        }
    }
}
