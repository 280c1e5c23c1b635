/*
 * Keeps a separate date header view pinned over a RecyclerView of interpretation items while the
 * list scrolls. attach registers a scroll listener, and each scroll recomputes the header from the
 * first visible adapter position. The header shows or hides, its y offset changes, and its text is
 * set from that item's date. When the next item starts a new date, the header is pushed up by the
 * overlap so the new group slides it away. The header is only updated on scroll, so it keeps its
 * first state until the list moves.
 */
package com.galnera.pro.module.main.deep.hotspot.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.galnera.R
import com.galnera.common.HotSpotInterpretation
import com.galnera.pro.module.main.deep.hotspot.InterpretationListAdapter

/**
 * 实现吸顶悬停
 */
class PinnedDateHeaderHelper {

    private fun getFirstVisibleDate(
        layoutManager: LinearLayoutManager,
        adapter: InterpretationListAdapter
    ): String? {
        return try {
            // When nothing is visible this returns -1, and the failed lookup falls into the catch.
            // A non-interpretation item also gives null here.
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val item = adapter.data[firstVisible]
            (item as HotSpotInterpretation).dateTitle
        } catch (e: Exception) {
            null
        }
    }

    private fun getNextVisibleDate(
        layoutManager: LinearLayoutManager,
        adapter: InterpretationListAdapter
    ): String? {
        return try {
            val firstPosition = layoutManager.findFirstVisibleItemPosition()
            val nextIndex = firstPosition + 1
            // Guards the last item, which has no successor.
            if (nextIndex < adapter.data.size) {
                val item = adapter.data[nextIndex]
                (item as HotSpotInterpretation).dateTitle
            } else null
        } catch (e: Exception) {
            null
        }
    }

    private fun getPinnedOffset(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        adapter: InterpretationListAdapter,
        pinnedView: View
    ): Float {
        try {
            val currentDate = getFirstVisibleDate(layoutManager, adapter)
            val nextDate = getNextVisibleDate(layoutManager, adapter)
            // The header moves only at a boundary between two different, non-empty dates; in any
            // other case it stays at y = 0.
            if (!currentDate.isNullOrEmpty() && !nextDate.isNullOrEmpty() && currentDate != nextDate) {
                val nextPosition = layoutManager.findFirstVisibleItemPosition() + 1
                val nextChild = recyclerView.findViewHolderForAdapterPosition(nextPosition)?.itemView
                // The next item may not be laid out yet, in which case no offset is applied.
                if (nextChild != null) {
                    val headerHeight = pinnedView.height
                    val childTop = nextChild.top
                    // Example: header height 40 and next child top 100 give 60, clamped to y = 0. A
                    // child top of 30 gives -10, which pushes the header up.
                    val distance = childTop - headerHeight
                    return distance.coerceAtMost(0).toFloat()
                }
            }
        } catch (e: Exception) {

        }
        return 0f
    }

    private fun shouldShowHeader(adapter: InterpretationListAdapter, position: Int): Boolean {
        return try {
            val item = adapter.data[position] as HotSpotInterpretation
            val currentDate = item.dateTitle

            // publish_time is scaled by 1000 because TimeUtils.isToday takes milliseconds. Items
            // published today, or with no date title, get no pinned header.
            if (currentDate.isNullOrEmpty() ||
                TimeUtils.isToday(item.publish_time * 1000L)
            ) return false
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun updatePinnedHeader(
        recyclerView: RecyclerView,
        pinnedView: View
    ) {
        if (recyclerView.layoutManager !is LinearLayoutManager) return
        if (recyclerView.adapter !is InterpretationListAdapter) return

        val adapter = recyclerView.adapter as InterpretationListAdapter
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition()

        // 只对ListInterpretationViewHolder显示吸顶
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPos)
        // When the first visible row is another holder type, or is not laid out, the header keeps
        // whatever state it had before.
        if (viewHolder !is ListInterpretationViewHolder) return

        // 判断是否显示吸顶头部
        val showPinned = shouldShowHeader(adapter, firstVisibleItemPos)
        // INVISIBLE instead of GONE keeps the header's measured height, which getPinnedOffset
        // uses.
        pinnedView.visibility = if (showPinned) View.VISIBLE else View.INVISIBLE

        // 更新位置
        val pinnedOffset = getPinnedOffset(recyclerView, layoutManager, adapter, pinnedView)
        // This sets an absolute position, so a return of 0 restores the header after an earlier
        // push.
        pinnedView.y = pinnedOffset

        // 更新日期文本
        pinnedView.findViewById<TextView>(R.id.tv_group_date)?.text =
            getFirstVisibleDate(layoutManager, adapter)
    }

    fun attach(
        recyclerView: RecyclerView?,
        pinnedView: View?,
    ) {
        // Without a header view there is nothing to update; a null RecyclerView also attaches
        // nothing.
        if (pinnedView == null) return
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updatePinnedHeader(recyclerView, pinnedView)
            }
        })
    }
}
