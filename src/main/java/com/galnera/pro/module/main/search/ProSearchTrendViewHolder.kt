/*
 * Binds a search result wrapper of trends to a nested RecyclerView, which is the item view itself.
 * The first bind creates a ProSearchTrendAdapter, and later binds reuse it. An exposure tracker on
 * the inner list is started once in init and reads circle_id and object_id from whatever data the
 * adapter currently holds. Tracking is paused on every bind and in onStart, and it is resumed only
 * in onFinish.
 */
package com.galnera.pro.module.main.search

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.common.Trend
import com.galnera.component.viewholder.BaseAdvancedViewHolder
import com.galnera.pro.util.LoadCallback
import com.galnera.utils.dpToPx
import listcompare.ListComparator

/**
 * 搜索结果，词条 Holder
 */
class ProSearchTrendViewHolder(view: View) :
    BaseAdvancedViewHolder<ProSearchResultWrapper<Trend>>(view), LoadCallback {

    /**
     * The item view must be a RecyclerView, or this cast throws when the holder is constructed.
     */
    private val mInternalRecyclerView: RecyclerView = itemView as RecyclerView

    private val itemExposureTracker by lazy {
        ProSearchExposureTracker.create(mInternalRecyclerView)
    }

    private var mAdapter: ProSearchTrendAdapter? = null

    init {
        mInternalRecyclerView.setPadding(0, dpToPx(6), 0, 0)
        mInternalRecyclerView.layoutManager = LinearLayoutManager(context)
        (mInternalRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            marginStart = dpToPx(24)
            marginEnd = dpToPx(24)
        }
        setupExposureTracker()
    }

    private fun setupExposureTracker() {
        // The provider reads mAdapter at call time, so it returns null for every position until
        // the first setData creates the adapter.
        itemExposureTracker.startTracking(62,
            object : SectionTextProvider {
                override fun getSecondaryId(position: Int): String? {
                    return mAdapter?.data?.get(position)?.circle_id
                }

                override fun getItemId(position: Int): String? {
                    return mAdapter?.data?.get(position)?.object_id
                }
            })
    }

    override fun setData(item: ProSearchResultWrapper<Trend>) {
        super.setData(item)
        val adapter = mAdapter
        if (adapter == null) {
            this.mAdapter = ProSearchTrendAdapter().apply {
                setNewData(item.datalist)
                mInternalRecyclerView.adapter = this
            }
        } else {
            val comparator = ListComparator<Trend>()
            // The data is reset only when ListComparator reports different lists, so an unchanged
            // result is not rebound.
            if (!comparator.isSameList(adapter.data, item.datalist)) {
                adapter.setNewData(item.datalist)
            }
        }
        itemExposureTracker?.pauseTracking()
    }

    override fun onStart() {
        itemExposureTracker?.pauseTracking()
    }

    override fun onFinish() {
        itemExposureTracker?.resumeTracking()
    }
}
