/*
 * Binds a footer that shows a module heading and a vertical list of recommended articles, and logs
 * an exposure event for each article scrolled into view. onViewCreated must run first: it sets the
 * lateinit binding, installs the adapter, layout manager and divider, then attaches the exposure
 * listener. onDataBinding later sets the heading and replaces the adapter's whole list with the
 * wrapper's datalist. The exposure callback reads the adapter's current data when it fires, so it
 * reports whatever list was last bound.
 */
package com.galnera.pro.module.main.choice.detail

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.refactor.viewbinder.ViewBinder

import com.galnera.R
import com.galnera.common.SearchArticle
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.databinding.ProChoiceDetailFooterBinding
import com.galnera.pro.module.main.choice.exposure.ProChoiceChildOnExposureListener
import com.galnera.pro.module.main.search.ProSearchResultWrapper
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider

import com.blankj.utilcode.util.ObjectUtils

class ProChoiceRecommendReadViewBinder :
    ViewBinder<ProSearchResultWrapper<SearchArticle?>?>() {

    companion object {
        @JvmStatic
        fun newInstance(): ProChoiceRecommendReadViewBinder {
            return ProChoiceRecommendReadViewBinder()
        }
    }

    lateinit var binding: ProChoiceDetailFooterBinding
    private lateinit var mExposureListener: ProChoiceChildOnExposureListener
    override fun onViewCreated(view: View) {
        // binding is lateinit, so onDataBinding and the exposure callback fail if this has not run
        // first.
        binding = ProChoiceDetailFooterBinding.bind(view)
            binding.recommendRecyclerView.apply {
                adapter = ProChoiceRecommendReadAdapter()
                layoutManager = LinearLayoutManager(context)
                // The divider is transparent, with size 24, so it only adds spacing between rows.
                addItemDecoration(
                    RecyclerViewDivider.Builder(context).setStyle(RecyclerViewDivider.SkipMode.SKIP_NONE)
                        .setColorRes(R.color.pro_standard_transparent)
                        .setSize(24f).build()
                )
            }
        // This must come after binding is assigned, because the listener is built around
        // binding.recommendRecyclerView.
        addExposureListener()
    }

    private fun addExposureListener() {
            mExposureListener =
                object : ProChoiceChildOnExposureListener(binding.recommendRecyclerView) {
                    // The callback returns early when there are no positions, when the adapter is
                    // not a ProChoiceRecommendReadAdapter, or when its data is empty.
                    override fun onExposureResult(positions: List<Int>) {
                        super.onExposureResult(positions)
                        if (ObjectUtils.isEmpty(positions)) {
                            return
                        }
                        var adapter = binding.recommendRecyclerView.adapter as? ProChoiceRecommendReadAdapter ?: return
                        if (ObjectUtils.isEmpty(adapter.data)) {
                            return
                        }
                        // Negative positions and null items are skipped. Every other position
                        // sends one moduleExposure event carrying that article's articleId, so
                        // positions [0, 2] give two events.
                        positions.forEach { position ->
                                if (position < 0 || ObjectUtils.isEmpty(adapter.data) || adapter.data[position] == null) {
                                    return@forEach
                                }
                                var bean: SearchArticle = adapter.data[position]
                                HaAgent.onEvent(
                                    HXLog.builder()
                                        .attachPage(this@ProChoiceRecommendReadViewBinder.context)
                                    .setActionType(8)
                                    .setEventName("moduleExposure")
                                    .setModuleName("rows")
                                    .addCustomParam(
                                        "tracking_id",
                                        "325312743dce62f59df954c06f17cfd1"
                                    )
                                    .addCustomParam("page_position", "最新专栏")
                                    .addCustomParam(
                                        "aid",
                                            bean.articleId
                                    ).build())

                        }
                    }
                }
            // The listener is added as a scroll listener and is also stored on the RecyclerView as
            // a tag under the pro_recycler_view_scroll_listener key.
            binding.recommendRecyclerView.addOnScrollListener(mExposureListener)
            binding.recommendRecyclerView.setTag(
                R.id.pro_recycler_view_scroll_listener,
                mExposureListener
            )

    }

    override fun onDataBinding(
        view: View,
        item: ProSearchResultWrapper<SearchArticle?>?,
    ) {
        // A null wrapper or a null head leaves the previous heading text in place.
        item?.head?.let { binding.tvModuleName.setText(it) }
        // setNewData replaces the whole list. A null wrapper passes null as the new data.
        binding.recommendRecyclerView.adapter.let {
            (it as ProChoiceRecommendReadAdapter).setNewData(item?.datalist)
        }
    }

}
