/*
 * Shows one industry page: a collapsing header image with title and an industry summary panel
 * above a paged feed list, with pull-to-refresh and analytics logging. onCreate reads industryId,
 * wires the list, refresh header and app bar, then calls viewModel.load. The liveData observer
 * decides whether a response replaces the page (header, panels and list via setNewInstance) or
 * appends a page (addData and the load-more footer). Two copies of the summary panel, include1 and
 * include2, swap visibility as the app bar offset crosses scrollRange, which applyHeaderHeight
 * computes. Company ids from visible feed rows and stock rows reach SharePricePresenter through
 * resolveIds and StockIdCollector, and exposure, page view and page stay events go through
 * HaUploader.
 */
package com.galnera.pro.module.industry

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.AppBarStateListener
import cn.refactor.multistatelayout.MultiStateLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ObjectUtils
import com.google.android.material.appbar.AppBarLayout
import com.galnera.R
import com.galnera.android.arch.ext.activityViewModelObserved
import com.galnera.base.BaseVBActivity
import com.galnera.common.ImageUrlBuilder
import com.galnera.common.Industry
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.extension.AbstractOnExposureListener
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.ha.v2.StayTimeCallbackAdapter
import com.galnera.component.net.model.FeedItem
import com.galnera.databinding.ActivityIndustryContentBinding
import com.galnera.databinding.IncludeIndustryContentBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic
import com.galnera.pro.base.ProDetailUtils
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.main.deep.v262.DeepMultiItemAdapter
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.utils.SystemBarUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getString
import com.galnera.widget.hxrefresh.HXRefreshWhiteHeader
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider
import kotlin.math.roundToInt
import app.loadmore.TextLoadMoreAdapter

class IndustryContentActivity : BaseVBActivity<ActivityIndustryContentBinding>(), CompanyIdResolver {
    companion object {
        /**
         * Puts id under the arg_id extra; flags replace the intent flags only when positive, so
         * the default 0 leaves them untouched.
         */
        fun start(context: Context, id: String?, flags: Int = 0) {
            val intent = Intent(context, IndustryContentActivity::class.java)
            intent.putExtra("com.galnera.arg_id", id)
            if (flags > 0) {
                intent.flags = flags
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set once in onCreate from the extra, falling back to an empty string; reading it earlier
     * throws, including through the lazy adapter and the exposure reports.
     */
    private lateinit var industryId: String

    /**
     * Converts an exposed adapter position to a data index by subtracting the header layout's
     * child count, so with one header view position 3 maps to data index 2; header or footer rows
     * fall out of range and are skipped, as are null items.
     */
    private val onExposureListener: AbstractOnExposureListener by lazy {
        object : AbstractOnExposureListener(binding.recyclerView) {
            override fun onItemExposed(position: Int) {
                val headerCount = this@IndustryContentActivity.adapter.headerLayout?.childCount ?: 0
                val index = position - headerCount
                val items = this@IndustryContentActivity.adapter
                if (!ObjectUtils.isEmpty(items) && index >= 0 && index < items.data.size) {
                    if (items.data[index] != null) {
                        reportExposure(index, items.data[index])
                    }
                }
            }
        }
    }

    /**
     * App bar offset at which the title and image stop moving and the pinned panel copy takes
     * over; applyHeaderHeight sets it to header height minus the toolbar's minimum height.
     */
    private var scrollRange = 0

    /**
     * Panel bindings that already have a share price observer, so binding the panels again on each
     * refresh does not register a second observer.
     */
    private val stockPanelsWithPrices = hashSetOf<IncludeIndustryContentBinding>()

    /**
     * Built on first access with industryId and an origin code in its arguments; its load-more
     * callback asks for the next page by calling load without the refresh flag.
     */
    val adapter: DeepMultiItemAdapter by lazy {
        val result = DeepMultiItemAdapter()
        val bundle = Bundle()
        bundle.putString("com.galnera.arg_id", industryId)
        bundle.putInt("com.galnera.arg_origin", 9955)
        result.arguments = bundle
        result.loadMoreModule.loadMoreView = TextLoadMoreAdapter()
        result.loadMoreModule.setOnLoadMoreListener {
            viewModel.load(industryId)
        }
        result
    }

    /**
     * Parallax divisor: the header image moves one sixth as far as the app bar offset.
     */
    private val imageRatio = 6

    val viewModel: IndustryViewModel by lazy {
        activityViewModelObserved(IndustryViewModel::class.java)
    }

    override fun getPageName(): String = "industry_list"

    override fun isImmersive(): Boolean = true

    /**
     * Rebuilds the divider and clears recycled views so rows are re-created with the new theme
     * colours before the adapter and load-more skins are updated.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        ProDetailUtils.removeAllItemDecorations(binding.recyclerView)
        ProDetailUtils.addDefaultDivider(binding.recyclerView)
        ColorUtils.clearRecycledViews(binding.recyclerView)
        ColorUtils.updateAdapterSkin(adapter)
        ColorUtils.updateLoadMoreSkin(adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the adapter is assigned below, because the lazy adapter reads industryId
        // when it is built.
        industryId = intent.getStringExtra("com.galnera.arg_id") ?: ""
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addOnScrollListener(onExposureListener)
        ProDetailUtils.addDefaultDivider(binding.recyclerView)
        // Share price updates for the main list find the visible company ids through this
        // activity's resolveIds.
        addLifeCycleObserver(SharePricePresenter.create(binding.recyclerView, this).lifecycleObserver())
        val activity = this
        val width = ScreenUtils.getScreenWidth()
        // The header is 16:9 of the screen width; a 1080 px wide screen gives 1080 / 16 * 9 =
        // 607.5, rounded to 608.
        val headerHeight = ((width / 16f) * 9).roundToInt()
        applyHeaderHeight(headerHeight)
        ViewUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
        // Tapping an error state view reloads the page
        binding.root.setOnStateViewCreatedListener { target, state ->
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                target.setOnClickListener {
                    // Reads the id from the intent again; the second argument is true only while
                    // the list holds no rows, as in the refresh calls below.
                    viewModel.load(activity.intent.getStringExtra("com.galnera.arg_id") ?: "", adapter.data.isEmpty())
                }
            }
        }
        val headerView = HXRefreshWhiteHeader(activity)
        headerView.setHeaderLayoutHeight(75f.dpToPx())
        headerView.setLoadingMargins(50f.dpToPx(), 0)
        binding.refreshLayout.setRefreshHeader(headerView)
        binding.refreshLayout.setHeaderHeight(75f)
        // Lets the header be dragged to 1.6 times its height, which bounds the percent the zoom
        // below receives.
        binding.refreshLayout.setHeaderMaxDragRate(1.6f)
        binding.refreshLayout.setOnRefreshListener {
            viewModel.load(industryId, true)
        }
        binding.refreshLayout.setOnMultiPurposeListener(object : com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            override fun onHeaderMoving(
                header: com.scwang.smartrefresh.layout.api.RefreshHeader,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerLayoutHeight: Int,
                extendHeight: Int
            ) {
                // Pull zoom grows the image by 0.4 times percent. At percent 0.5 the scale is 1.2,
                // so a width of 1080 shows as 1296, and the centre pivot keeps it centred.
                val realZoom = percent * 0.4f
                val scale = realZoom + 1f
                binding.ivImage.pivotX = binding.ivImage.width / 2f
                binding.ivImage.pivotY = binding.ivImage.height / 2f
                binding.ivImage.scaleX = scale
                binding.ivImage.scaleY = scale
            }
        })
        setupAppBarListener()
        // The first load uses the same refresh-style request as pull-to-refresh.
        viewModel.load(industryId, true)
        viewModel.liveDataHolder.liveData.observe(this) { response ->
            val isRefreshing = binding.refreshLayout.isRefreshing()
            if (isRefreshing) {
                binding.refreshLayout.finishRefresh()
                resetPageView()
                // Exposure is reset and reported again after 300 ms so the new rows have been laid
                // out; the alive check keeps a finished activity's views from being touched.
                binding.root.postDelayed({
                    if (ActivityUtils.isActivityAlive(activity) && ObjectUtils.isNotEmpty(onExposureListener)) {
                        onExposureListener.resetAndReportExposure(binding.recyclerView)
                    }
                }, 300L)
            } else if (ObjectUtils.isEmpty(adapter.data)) {
                // The same delayed report covers the first load, when the list is still empty.
                binding.root.postDelayed({
                    if (ActivityUtils.isActivityAlive(activity) && ObjectUtils.isNotEmpty(onExposureListener)) {
                        onExposureListener.resetAndReportExposure(binding.recyclerView)
                    }
                }, 300L)
            }
            if (response.status.isSuccess && response.data != null) {
                // Appending happens only when not refreshing and rows already exist; an empty page
                // then marks the end of the feed.
                if (!isRefreshing && adapter.data.isNotEmpty()) {
                    if (response.data?.datalist.isNullOrEmpty()) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.addData(response.data?.datalist ?: ArrayList())
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // A response without industry info counts as an error for the whole page, even
                    // if it carries rows.
                    if (response.data!!.industry_info == null) {
                        binding.root.setState(MultiStateLayout.State.ERROR)
                        if (isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                        }
                        return@observe
                    }
                    // The image view's tag holds the last loaded top_pic URL, so a refresh that
                    // returns the same URL skips reloading the header image.
                    val tag = binding.ivImage.tag as String?
                    if (tag != response.data?.industry_info?.top_pic) {
                        // The image is requested and decoded at the header size computed in
                        // onCreate.
                        GlideHelper.withContext(activity)
                            .load(
                                ImageUrlBuilder.buildSizedUrl(
                                    response.data?.industry_info?.top_pic ?: "",
                                    width,
                                    headerHeight
                                )
                            )
                            .placeholder(ProDetailUtils.getPanelBackgroundColor())
                            .error(ProDetailUtils.getDefaultTextColor())
                            .override(width, headerHeight)
                            .into(binding.ivImage)
                        binding.ivImage.tag = response.data?.industry_info?.top_pic
                    }
                    binding.tvTitle.text = response.data?.industry_info?.industry_name
                    bindIndustryInfo(response.data?.industry_info)
                    // An empty first page clears the list, ends load-more and shows the empty view
                    // inside the content state, so the header and panels stay visible.
                    if (response.data?.datalist.isNullOrEmpty()) {
                        if (isRefreshing) {
                            binding.refreshLayout.finishRefresh()
                        }
                        adapter.setNewInstance(null)
                        adapter.loadMoreModule.loadMoreEnd()
                        ViewUtils.visible(binding.emptyView)
                        binding.emptyView.setState(MultiStateLayout.State.EMPTY)
                        binding.root.setState(MultiStateLayout.State.CONTENT)
                        return@observe
                    }
                    binding.emptyView.visibility = View.GONE
                    adapter.setNewInstance(response.data?.datalist?.toMutableList())
                    binding.root.setState(MultiStateLayout.State.CONTENT)
                }
            } else if (response.status.isSuccess && response.data == null) {
                // A success with no data at all shows the page-level empty state.
                binding.root.setState(MultiStateLayout.State.EMPTY)
            } else if (adapter.data.isEmpty()) {
                // A failure with no rows shows the error view, whose tap reloads; a failure with
                // rows only marks the load-more footer as failed.
                binding.root.setState(MultiStateLayout.State.ERROR)
            } else {
                adapter.loadMoreModule.loadMoreFail()
            }
        }
        // Each stay-time report logs a pageStay event, and each reset logs a fresh pageView.
        setStayTimeListener(object : StayTimeCallbackAdapter() {
            override fun onReport(
                startTime: Long,
                unionId: Long,
                seqId: Long,
                isActiveBreak: Boolean
            ) {
                super.onReport(startTime, unionId, seqId, isActiveBreak)
                reportPageStay(startTime, unionId, seqId, isActiveBreak)
            }

            override fun onReset() {
                reportPageView()
            }
        })
    }

    /**
     * Maps each visible adapter index to a company id: Dynamic items give their company's id and
     * QaWrapper items the first company in their viewpoint data. Other types, out-of-range indices
     * and missing ids are skipped, duplicates collapse in the set, and an empty list or empty
     * ranges give null.
     */
    override fun resolveIds(visibleRanges: List<Int>?): Set<String>? {
        if (adapter.data.isEmpty() || visibleRanges.isNullOrEmpty()) {
            return null
        }
        val ids = hashSetOf<String>()
        val data = adapter.data
        visibleRanges.forEach {
            if (it < 0 || it >= data.size) return@forEach
            val item = adapter.data[it]
            if (item is Dynamic) {
                val companyId = item.company?.companyId ?: return@forEach
                ids.add(companyId)
            } else if (item is QaWrapper) {
                val companyId = item.viewpoint_data?.company_data?.datalist?.firstOrNull()?.companyId
                    ?: return@forEach
                ids.add(companyId)
            }
        }
        return ids
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Transparent status bar with light icons over the header image; navigation bar icons are
        // dark only in day mode.
        statusBarHelper?.transparentStatusBar()?.fitsSystemWindows(false)?.statusBarDarkFont(false)?.navigationBarDarkIcon(ColorUtils.isDayMode())?.init()
    }

    /**
     * Below scrollRange the title moves by the offset and the image by a sixth of it, with the
     * scrolling panel copy include1 shown. At or past scrollRange both stay fixed and the pinned
     * copy include2 shows, its description fading over twice the panel height: with scrollRange
     * 300, panel height 200 and offset 500, ratio is 200 / 400 = 0.5 and alpha 0.5.
     */
    private fun setupAppBarListener() {
        binding.appbar.addOnOffsetChangedListener(object : AppBarStateListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: AppBarStateListener.OffsetState,
                verticalOffset: Int
            ) {
                // A fully expanded bar puts the title and image back at their laid-out positions.
                if (state == AppBarStateListener.OffsetState.EXPANDED) {
                    binding.tvTitle.translationY = 0f
                    binding.ivImage.translationY = 0f
                } else if (state == AppBarStateListener.OffsetState.COLLAPSED) {
                }
                if (verticalOffset < scrollRange) {
                    binding.tvTitle.translationY = -verticalOffset.toFloat()
                    binding.include1.corpusInfoLayout.visibility = View.VISIBLE
                    binding.include2.corpusInfoLayout.visibility = View.INVISIBLE
                    binding.ivImage.translationY = -(verticalOffset.toFloat() / imageRatio)
                } else {
                    binding.tvTitle.translationY = -scrollRange.toFloat()
                    binding.ivImage.translationY = -scrollRange.toFloat() / imageRatio
                    binding.include1.corpusInfoLayout.visibility = View.INVISIBLE
                    binding.include2.corpusInfoLayout.visibility = View.VISIBLE
                    var ratio =
                        (verticalOffset - scrollRange) / (binding.include1.corpusInfoLayout.measuredHeight * 2f)
                    // Capping the ratio at 1 keeps the alpha from going below 0.
                    if (ratio > 1f) {
                        ratio = 1f
                    }
                    binding.include2.tvCorpusDesc.alpha = 1f - ratio
                }
            }
        })
    }

    /**
     * Both panel copies get the same content; include2 stays hidden until the app bar passes
     * scrollRange.
     */
    private fun bindIndustryInfo(industry: Industry?) {
        binding.include2.corpusInfoLayout.visibility = View.INVISIBLE
        bindIndustryPanel(industry, binding.include1)
        bindIndustryPanel(industry, binding.include2)
    }

    /**
     * With no companies the stock row and leader label are hidden; otherwise a new StockAdapter is
     * installed in a horizontal list with transparent 16-size spacing between items but none at
     * the edges.
     */
    private fun bindIndustryPanel(
        industry: Industry?,
        binding: IncludeIndustryContentBinding
    ) {
        binding.tvSynopsis.text = getString(R.string.live_tab_introduction)
        binding.tvCorpusDesc.text = industry?.brief
        if (industry?.company_data.isNullOrEmpty()) {
            binding.recyclerViewStock.visibility = View.GONE
            binding.tvIndustryLeader.visibility = View.GONE
        } else {
            binding.recyclerViewStock.adapter = StockAdapter().also {
                it.setNewInstance(industry?.company_data)
            }
            binding.recyclerViewStock.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // Removing old decorations first keeps repeated binds on refresh from stacking
            // spacing.
            ProDetailUtils.removeAllItemDecorations(binding.recyclerViewStock)
            val dividerItemDecoration =
                RecyclerViewDivider.DividerBuilder(this@IndustryContentActivity)
                    .setColor(Color.TRANSPARENT)
                    .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                    .setDividerSize(16f)
                    .build()
            binding.recyclerViewStock.addItemDecoration(dividerItemDecoration)
            binding.recyclerViewStock.visibility = View.VISIBLE
            binding.tvIndustryLeader.visibility = View.VISIBLE
        }
        // HashSet.add returns false for a panel seen before, so each panel gets one price
        // observer.
        if (stockPanelsWithPrices.add(binding)) {
            addLifeCycleObserver(SharePricePresenter.create(binding.recyclerViewStock, StockIdCollector(binding)).lifecycleObserver())
        }
    }

    /**
     * The toolbar's minimum height is the status bar plus 120 dp, and scrollRange is headerHeight
     * minus that. With a header of 608, a status bar of 72 and 120 dp = 360 px at density 3, the
     * toolbar is 432 and scrollRange 176. Only MarginLayoutParams are changed, in place.
     */
    private fun applyHeaderHeight(headerHeight: Int) {
        var toolbarLayoutHeight = SystemBarUtils.getStatusBarHeight(this)
        val normalHeight = 120f.dpToPx()
        toolbarLayoutHeight += normalHeight
        binding.toolbarLayout.minimumHeight = toolbarLayoutHeight
        scrollRange = headerHeight - toolbarLayoutHeight
        val ivImageParams = binding.ivImage.layoutParams
        if (ivImageParams is ViewGroup.MarginLayoutParams) {
            ivImageParams.height = headerHeight
        }
        val topMaskParams = binding.imageMaskTop.layoutParams
        if (topMaskParams is ViewGroup.MarginLayoutParams) {
            // Each mask covers half the header, one at the top and one at the bottom.
            topMaskParams.height = headerHeight / 2
        }
        val bottomMaskParams = binding.imageMaskBottom.layoutParams
        if (bottomMaskParams is ViewGroup.MarginLayoutParams) {
            bottomMaskParams.height = headerHeight / 2
        }
        val includeTop1Params = binding.include1.corpusInfoLayout.layoutParams
        if (includeTop1Params is ViewGroup.MarginLayoutParams) {
            // The scrolling panel starts 8 dp above the header's bottom edge, overlapping the
            // image.
            includeTop1Params.topMargin = headerHeight - 8f.dpToPx()
        }
        val ivBackParams = binding.ivBack.layoutParams
        if (ivBackParams is ViewGroup.MarginLayoutParams) {
            // Keeps the back button below the status bar, since the page draws under it.
            ivBackParams.topMargin = com.gyf.barlibrary.ImmersionBar.getStatusBarHeight(this)
        }
        val tvTitleParams =  binding.tvTitle.layoutParams
        if (tvTitleParams is ViewGroup.MarginLayoutParams) {
            tvTitleParams.topMargin = headerHeight - binding.tvTitle.lineHeight - 18f.dpToPx()
        }
        val includeTop2Params = binding.include2.corpusInfoLayout.layoutParams
        if (includeTop2Params is ViewGroup.MarginLayoutParams) {
            // The pinned panel starts 8 dp above the toolbar's bottom edge.
            includeTop2Params.topMargin = toolbarLayoutHeight - 8f.dpToPx()
        }
    }

    /**
     * Only Dynamic, QaWrapper and FeedItem rows are logged; other row types send nothing.
     */
    private fun reportExposure(position: Int, item: Any?) {
        when (item) {
            is Dynamic -> {
                reportDynamicExposure(position, item)
            }
            is QaWrapper -> {
                reportQaExposure(position, item)
            }
            is FeedItem -> {
                reportFeedExposure(position, item)
            }
        }
    }

    /**
     * subscribe is the 1-based row index, so data index 0 is logged as 1; any exception while
     * building or uploading is printed and swallowed, so logging never stops the list.
     */
    private fun reportQaExposure(position: Int, item: QaWrapper?) {
        if (item == null) return
        try {
            val log = LogBuilderFactory.create()
                .from(this)
                .setActionType(8)
                .setEventName("moduleExposure")
                .setModuleName("rows")
                .addCustomParam("industry_id", industryId)
                .addCustomParam("subscribe", (position + 1).toString())
                .addCustomParam("hotspotinter_id", item.viewpoint_data?.viewpoint_id ?: "")
                .addCustomParam("page_position", "行研-专家回答")
                .addCustomParam("tracking_id", "a161f69f6689a66a841cd73efa51745f")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same event shape as the other row exposures, keyed by the article's aid.
     */
    private fun reportFeedExposure(position: Int, item: FeedItem?) {
        if (item == null) return
        try {
            val log = LogBuilderFactory.create()
                .from(this)
                .setActionType(8)
                .setEventName("moduleExposure")
                .setModuleName("rows")
                .addCustomParam("industry_id", industryId)
                .addCustomParam("aid", item.aid ?: "")
                .addCustomParam("subscribe", (position + 1).toString())
                .addCustomParam("page_position", "行研-文章")
                .addCustomParam("tracking_id", "50169f47ec2928564d41b0b523cb48a5")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same event shape as the other row exposures, keyed by the moment id.
     */
    private fun reportDynamicExposure(position: Int, item: Dynamic?) {
        if (item == null) return
        try {
            val log = LogBuilderFactory.create()
                .from(this)
                .setActionType(8)
                .setEventName("moduleExposure")
                .setModuleName("rows")
                .addCustomParam("industry_id", industryId)
                .addCustomParam("subscribe", (position + 1).toString())
                .addCustomParam("research_id", item.moment_id ?: "")
                .addCustomParam("page_position", "行研-投研")
                .addCustomParam("tracking_id", "1a6fde3a31b4b9cb1908ecb9de8d9506")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun reportPageStay(startTime: Long, unionId: Long, seqId: Long, isActiveBreak: Boolean) {
        try {
            val log = LogBuilderFactory.create()
                .from(this)
                .setActionType(21)
                .setEventName("pageStay")
                .addCustomParam("durations_start", unionId.toString())
                .addCustomParam("durations_end", seqId.toString())
                .addCustomParam("stay_stime", startTime.toString())
                .addCustomParam("stay_etime", if (isActiveBreak) seqId.toString() else "")
                .addCustomParam("industry_id", industryId)
                .addCustomParam("tracking_id", "41f34d4b9d104ee649f75baf3b9ea723")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called from the stay-time reset to log a new page view for this industry.
     */
    private fun reportPageView() {
        try {
            val log = LogBuilderFactory.create()
                .from(this)
                .setActionType(20)
                .setEventName("pageView")
                .addCustomParam("industry_id", industryId)
                .addCustomParam("tracking_id", "7a8e7365289a7453453fd57764843ace")
                .build()
            HaUploader.addLog(log)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
