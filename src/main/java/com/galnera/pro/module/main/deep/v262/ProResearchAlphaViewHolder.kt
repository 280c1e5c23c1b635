/*
 * Binds a card whose header shows a title and a see-more link, and whose body is a vertical inner
 * list of mixed rows held by DeepMultiItemAdapter2. The init block sets up the link, the inner
 * list and its divider, registers a SharePricePresenter observer with the enclosing
 * ProDeepRecommendFragment, and attaches an exposure scroll listener, in that order. Each setData
 * call replaces the inner list and asks the exposure listener to collect positions again. As a
 * CompanyIdResolver and LoadCallback, the holder gives company ids of visible rows through
 * resolveIds, and onStart and onFinish drive exposure collection and refresh.
 */
package com.galnera.pro.module.main.deep.v262

import android.graphics.Rect
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.net.model.BaseMultiItemModel
import com.galnera.component.net.model.FeedItem
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemMainDeepVerticalArticleListBinding
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.main.deep.ProDeepFullExposureListener
import com.galnera.pro.module.main.deep.ProDeepRecommendFragment
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem
import com.galnera.pro.module.main.deep.v2810.EditorChoiceActivity
import com.galnera.pro.util.LoadCallback
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.utils.FragmentUtils
import com.galnera.utils.getColor
import com.galnera.utils.getString
import com.galnera.utils.click
import darkmode.DarkModeAware

class ProResearchAlphaViewHolder(viewBinding: ProListItemMainDeepVerticalArticleListBinding) :
    BaseVBViewHolder<ProDeepMultiItem<BaseMultiItemModel>, ProListItemMainDeepVerticalArticleListBinding>(
        viewBinding
    ), DarkModeAware, CompanyIdResolver, LoadCallback {
    /**
     * Assigned once in init before the exposure listener is built, because that listener reads the
     * recycler view's adapter.
     */
    private val articleAdapter: DeepMultiItemAdapter2

    /**
     * Stays null until setupExposureListener runs in init; every later use goes through a
     * null-safe call.
     */
    private var onExposureListener: ProDeepFullExposureListener? = null
    /**
     * Reused by resolveIds as the target of getLocalVisibleRect, so each call overwrites it
     * instead of allocating a new Rect per row.
     */
    private val rect = Rect()

    init {
        viewBinding.includeHeaderGroup.tvSeeMore.text = getString(R.string.pro_see_newest)
        viewBinding.includeHeaderGroup.tvSeeMore.click {
            EditorChoiceActivity.launch(context)
            trackSeeMoreClick()
        }

        articleAdapter = DeepMultiItemAdapter2()

        viewBinding.recyclerView.adapter = articleAdapter
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        ProDetailUtils.addDivider(viewBinding.recyclerView, R.drawable.pro_shape_divider_3_dark)
        // If no ProDeepRecommendFragment is found, the presenter's observer is never registered.
        // The presenter gets this holder, which implements CompanyIdResolver and LoadCallback.
        FragmentUtils.findFragment(
            context, ProDeepRecommendFragment::class.java
        )?.addLifeCycleObserver(
            SharePricePresenter.create(viewBinding.recyclerView, this).lifecycleObserver()
        )
        // Runs after the adapter is attached above, so the listener's adapter cast can succeed.
        setupExposureListener()
    }

    // Reports an exposure event for each exposed item of the inner list
    private fun setupExposureListener() {
        with(viewBinding) {
            onExposureListener = object : ProDeepFullExposureListener(recyclerView) {
                override fun onExposedItems(positions: List<Int>) {
                    super.onExposedItems(positions)
                    if (ObjectUtils.isEmpty(positions)) {
                        return
                    }
                    val adapter = viewBinding
                        .recyclerView.adapter as? DeepMultiItemAdapter2 ?: return
                    if (ObjectUtils.isEmpty(adapter.data)) {
                        return
                    }
                    for (i in 0 until positions.size) {
                        val position = positions[i]
                        // Negative positions are skipped.
                        if (position >= 0) {
                            if (ObjectUtils.isEmpty(adapter.data) || adapter.data[position] == null) {
                                continue
                            }
                            val model = adapter.data[position]
                            val builder =
                                LogBuilderFactory.create().from(this@ProResearchAlphaViewHolder.context)
                                    .setActionType(8).setEventName("moduleExposure")
                                    .setModuleName("rows")
                                    .addCustomParam("subscribe", (position + 1).toString())
                            // Each matched type adds its own id field, its own page_position label
                            // and a fixed tracking_id to the shared builder.
                            when (model) {
                                is FeedItem -> {
                                    builder.addCustomParam("aid", model.aid)
                                    builder.addCustomParam("page_position", "推荐-编辑精选-文章")
                                    builder.addCustomParam(
                                        "tracking_id",
                                        "462203829ebc4e255e541347473760c3"
                                    )
                                }

                                is Dynamic -> {
                                    builder.addCustomParam("research_id", model.moment_id)
                                    builder.addCustomParam("page_position", "推荐-编辑精选-投研")
                                    builder.addCustomParam(
                                        "tracking_id",
                                        "2082812de1f9b2d3a42716be6a722aed"
                                    )
                                }

                                is QaWrapper -> {
                                    builder.addCustomParam("issue_id", model.issue_id)
                                    builder.addCustomParam(
                                        "viewpoint_id", model.viewpoint_data?.viewpoint_id
                                    )
                                    builder.addCustomParam("page_position", "推荐-编辑精选-专家回答")
                                    builder.addCustomParam(
                                        "tracking_id",
                                        "98e8675f8f99b1b3a23f50921869f5a8"
                                    )
                                }

                                else -> {
                                    // Rows of other types are skipped, and the remaining
                                    // positions in this batch are still logged.
                                    continue
                                }
                            }
                            // Reached only for FeedItem, Dynamic and QaWrapper rows, since other
                            // types continue before this line.
                            HaUploader.addLog(builder.build())
                        }
                    }
                }
            }
            // The listener only receives scroll events once it is added to the inner recycler
            // view.
            recyclerView.addOnScrollListener(onExposureListener!!)

        }
    }

    private fun trackSeeMoreClick() {
        // The activity has already been launched at this point; the catch keeps an exception from
        // building or uploading the click log from leaving the click handler.
        try {
            HaUploader.addLog(
                LogBuilderFactory.create().from(context).setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("page_position", "编辑精选-查看最新")
                    .addCustomParam("tracking_id", "f51a747505bb73c92bf40d4152d8a3c3").build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setData(item: ProDeepMultiItem<BaseMultiItemModel>?) {
        super.setData(item)
        // The header background is set again on each bind.
        viewBinding.includeHeaderGroup.root.setBackgroundColor(getColor(R.color.pro_color_250_dark))
        viewBinding.includeHeaderGroup.tvTitle.text = item?.title
        // A new Bundle is filled on each bind, so the adapter receives a copy of the mappings from
        // getArguments rather than that Bundle object.
        val adapterArguments = Bundle()
        adapterArguments.putAll(getArguments())
        articleAdapter.arguments = adapterArguments
        // A null item passes a null list to setList.
        articleAdapter.setList(item?.dataList)
        // Called after the list is replaced, so exposure positions reflect the new rows.
        onExposureListener?.collectAllPositions()

    }

    override fun darkModeChange(isDayMode: Boolean) {
        // Removing every decoration before adding the divider keeps dividers from piling up when
        // the mode changes several times.
        ProDetailUtils.removeAllItemDecorations(viewBinding.recyclerView)
        ProDetailUtils.addDivider(viewBinding.recyclerView, R.drawable.pro_shape_divider_3_dark)
        viewBinding.includeHeaderGroup.root.setBackgroundColor(
            getColor(
                R.color.pro_color_250_dark
            )
        )
        ColorUtils.refreshRecyclerView(viewBinding.recyclerView)
        ColorUtils.notifyDataChanged(articleAdapter)
    }

    /**
     * Exposure positions are collected again when a load starts and refreshed against the recycler
     * view when it finishes.
     */
    override fun onStart() {
        onExposureListener?.collectAllPositions()
    }

    override fun onFinish() {
        onExposureListener?.refreshExposure(viewBinding.recyclerView)
    }

    // Collects the company ids of the items at the given positions that are actually visible
    override fun resolveIds(range: MutableList<Int>?): MutableSet<String>? {
        // Returns null, not an empty set, when there is no data or no range; an empty set is
        // returned only when no row matches.
        if (articleAdapter.data.isEmpty()) {
            return null
        }
        if (range.isNullOrEmpty()) {
            return null
        }
        val set = HashSet<String>()
        val data = articleAdapter.data
        for (index in range) {
            // Indices outside the adapter's data are ignored, so a range of [-1, 2, 50] over five
            // rows only checks index 2.
            if (index < 0 || index >= data.size) {
                continue
            }
            // A row with no bound view holder gives a null view and is still included; only rows
            // whose view exists but is not visible are excluded.
            val view = recyclerView?.findViewHolderForAdapterPosition(index)?.itemView
            if (view != null && !view.getLocalVisibleRect(rect)) {
                continue
            }
            val item = articleAdapter.data[index]
            // Dynamic rows give their company id, QaWrapper rows give only the first company in
            // their list, and all other rows give nothing.
            if (item is Dynamic) {
                item.company?.companyId?.let { set.add(it) }
            }else if (item is QaWrapper) {
                item.viewpoint_data?.company_data?.datalist?.let { companies ->
                    companies.firstOrNull()?.companyId?.let { set.add(it) }
                }
            }
        }
        // The HashSet drops duplicates, so two rows with the same company id add one entry.
        return set
    }
}
