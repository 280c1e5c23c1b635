/*
 * Keeps a floating date header in step with a RecyclerView of interpretations. A scroll listener
 * reads the first and second visible rows and their dateTitle values. It uses these to set the
 * header's visibility, its text, and a vertical offset that pushes it upward when the next date
 * group reaches it.
 */
package com.galnera.pro.module.main.deep.hotspot.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.galnera.R
import com.galnera.pro.module.main.deep.hotspot.InterpretationListAdapter

class PinnedItemCoordinator {

    /**
     * Nothing is registered if pinnedView is null. The listener keeps this pinnedView and updates
     * it on every scroll event.
     */
    fun attachRecyclerView(recyclerView: RecyclerView?, pinnedView: View?) {
        if (pinnedView == null) return
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrolledInternal(recyclerView, pinnedView)
            }
        })
    }

    private fun onScrolledInternal(recyclerView: RecyclerView, pinnedView: View) {
        // Only a LinearLayoutManager with an InterpretationListAdapter is handled, and other
        // setups are ignored.
        if (recyclerView.layoutManager !is LinearLayoutManager) return
        if (recyclerView.adapter !is InterpretationListAdapter) return
        val interpretationAdapter = recyclerView.adapter as InterpretationListAdapter
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
        val firstItemViewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePos)
        // Only list-style rows drive the header. When the first visible row has a detail-style
        // holder, the header is left as it was.
        if (firstItemViewHolder is ListInterpretationViewHolder) {
            pinnedView.visibility = if (isShowDateForAdapterPosition(
                    interpretationAdapter, firstVisiblePos
                )
            ) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            pinnedView.y = getPinnedViewY(recyclerView, layoutManager, interpretationAdapter, pinnedView)
            pinnedView.findViewById<TextView>(R.id.tv_group_date)?.text = findFirstVisibleItemDate(layoutManager, interpretationAdapter)
        }
    }


    private fun isShowDateForAdapterPosition(adapter: InterpretationListAdapter, position: Int): Boolean {
        return try {
            val item = adapter.data[position]
            // The header shows only for a non-empty date title on an item not published today.
            // publish_time is multiplied by 1000 to turn seconds into milliseconds. Any exception,
            // such as index -1 when nothing is visible, yields false.
            !item.dateTitle.isNullOrEmpty() && !TimeUtils.isToday(item.publish_time * 1000L)
        } catch (e: Exception) {
            false
        }
    }

    private fun findFirstVisibleItemDate(
        layoutManager: LinearLayoutManager, adapter: InterpretationListAdapter
    ): String? {
        try {
            val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()
            // Returns null if the position is out of range, for example -1 when there are no rows.
            return adapter.data[firstVisibleItemPos].dateTitle
        } catch (e: Exception) {
        }
        return null
    }

    private fun findSecondVisibleItemDate(
        layoutManager: LinearLayoutManager, adapter: InterpretationListAdapter
    ): String? {
        try {
            val secondVisibleItemPos = layoutManager.findFirstVisibleItemPosition() + 1
            // The size check keeps the last row from reading past the end of the data.
            if (secondVisibleItemPos < adapter.data.size) {
                return adapter.data[secondVisibleItemPos].dateTitle
            }
        } catch (e: Exception) {
        }
        return null
    }

    private fun getPinnedViewY(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        adapter: InterpretationListAdapter,
        pinnedView: View
    ): Float {
        kotlin.run {
            try {
                val firstVisibleItemDate = findFirstVisibleItemDate(layoutManager, adapter)
                val secondVisibleItemDate = findSecondVisibleItemDate(layoutManager, adapter)
                if (firstVisibleItemDate.isNullOrEmpty()) return@run
                if (secondVisibleItemDate.isNullOrEmpty()) return@run
                // Equal or missing dates mean no group boundary is near, so the header stays at
                // offset 0.
                if (firstVisibleItemDate == secondVisibleItemDate) return@run
                val secondVisibleItemPos = layoutManager.findFirstVisibleItemPosition() + 1
                val secondVisibleItemView =
                    recyclerView.findViewHolderForAdapterPosition(secondVisibleItemPos)?.itemView
                // The header is pushed up by however far the next group's row overlaps it. For
                // example, a header 40 high and a row top at 25 give -15. A row top at 60 gives
                // 20, which is capped to 0.
                return secondVisibleItemView?.let { (it.top - pinnedView.height).coerceAtMost(0).toFloat() } ?: 0f
            } catch (e: Exception) {
            }
            // This return leaves getPinnedViewY itself, so the final return 0f below is reached
            // only through the return@run exits.
            return@getPinnedViewY 0f
        }
        return 0f
    }

}
