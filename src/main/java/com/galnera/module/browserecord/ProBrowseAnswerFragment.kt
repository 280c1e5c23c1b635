/*
 * Shows the user's browsed answer records in a tab. loadRecords reads a page of locally stored
 * HxReadRecorder entries under item type 47, and fetchRecords requests the items for a string of
 * ids from BrowseRecordDataRepo. As a CompanyIdResolver, the fragment maps list positions to
 * company ids for SharePricePresenter.
 */
package com.galnera.module.browserecord

import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import com.galnera.component.net.HttpResponse
import com.galnera.component.readrecorder.HxReadRecord
import com.galnera.component.readrecorder.HxReadRecorder
import com.galnera.db.sp.GalneraSpCache
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.contentaggregation.QuestionAnswerChildAdapter
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.dpToPx
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import com.lzy.okgo.model.Response
import rx.Observable

class ProBrowseAnswerFragment() : BaseBrowseRecordFragment<QaWrapper>(), CompanyIdResolver {
    companion object {
        @JvmStatic
        fun newInstance(): ProBrowseAnswerFragment {
            val fragment = ProBrowseAnswerFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {
        adapter = QuestionAnswerChildAdapter().apply {
            val bundle = Bundle().apply {
                // Origin 9953 goes into this fragment's arguments below, not the adapter's, so
                // the items do not see it.
                putInt("com.galnera.arg_origin", 9953)
            }
            this@ProBrowseAnswerFragment.arguments = bundle
        }
        setupRecyclerDecoration()

        // 手动设置一下列表左右宽度
        (mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The cast needs mRecyclerView's layout params to be MarginLayoutParams. Both sides
            // get a 24dp margin.
            marginStart = 24.dpToPx()
            marginEnd = 24.dpToPx()
        }
    }

    override fun fetchRecords(ids: String?): Observable<Response<HttpResponse<List<QaWrapper>>>> {
        return BrowseRecordDataRepo.newInstance().fetchAnswerBrowseRecord(ids, 8)
    }

    override fun getItemType(): Int {
        return 47
    }

    override fun loadRecords(page: Int, pageSize: Int): MutableList<HxReadRecord> {
        // context!! throws if the fragment has no context when this is called.
        return HxReadRecorder.newInstance(context!!).queryByPage(getItemType(), page, pageSize)
    }

    override fun getTabTitle(): String {
        return GalneraSpCache.getContentAggregationName()
    }

    override fun initRecyclerView() {
        super.initRecyclerView()
        // 关联股票
        SharePricePresenter.create(mRecyclerView, this).also {
            // The presenter is built with this fragment as its CompanyIdResolver, and its
            // lifecycle observer is registered with the fragment.
            addLifeCycleObserver(it.lifecycleObserver())
        }
    }

    override fun resolveIds(positions: List<Int>?): Set<String>? {
        val list = adapter.data
        // Returns null when there is no data or no positions. Otherwise it returns a set, which
        // may be empty.
        if (list.isEmpty() || positions.isNullOrEmpty()) {
            return null
        }
        val result = hashSetOf<String>()
        positions.forEach {
            // Out-of-range positions are skipped, and return@forEach skips items with no company
            // id. The set drops duplicates. Example: positions [0, 5] on 3 items, where item 0's
            // last company id is "A", give {"A"}.
            if (it >= 0 && it < list.size) {
                // Only the last entry of the item's company datalist counts.
                result.add(list[it].viewpoint_data?.company_data?.datalist?.lastOrNull()?.companyId ?: return@forEach)
            }
        }
        return result
    }

    override fun getItemContent(position: Int): String {
        // Returns an empty string when the item or its viewpoint id is missing.
        return adapter.getItem(position)?.viewpoint_data?.viewpoint_id.orEmpty()
    }

    // 添加列表分割线
    private fun setupRecyclerDecoration() {
        mRecyclerView.apply {
            // Existing decorations are cleared first, so the list ends up with only this
            // transparent divider.
            ProDetailUtils.removeAllItemDecorations(this)
            addItemDecoration(
                RecyclerViewDivider.DividerBuilder(activity)
                    .setOrientation(RecyclerViewDivider.VERTICAL)
                    .setColor(Color.TRANSPARENT)
                    .setDividerSize(24f)
                    .setEdgeMode(1)
                    .build()
            )
        }
    }
}
