/*
 * Shows the related companies of an answer as a vertical list. It stays hidden until data arrives.
 * Depending on the read permission, it shows either the first three companies plus a "see more"
 * button or a single placeholder image header. The publish timestamp set from outside is shared by
 * the share price presenter, the adapter arguments and the dialog. The read flag must be set
 * before data binding runs, because `onDataBinding` reads it.
 */
package com.galnera.pro.module.questionanwser.company

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.TimeUtils
import com.galnera.R
import com.galnera.component.ha.HaUploader
import com.galnera.component.ha.logic.v2.LogBuilderFactory
import com.galnera.component.viewbinder.base.LifecycleViewBinder
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.pro.util.shareprice.CompanyIdResolver
import com.galnera.pro.util.shareprice.SharePricePresenter
import com.galnera.utils.ColorUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getDayNightResId
import com.galnera.utils.viewclicks.ViewClickUtils
import lifecycle.LifecycleComponent
import app.tracking2.EventTracker

/**
 * 问答公司列表 ViewBinder.
 *
 * 负责相关公司列表的 UI 与交互管理, 包括:
 * - RecyclerView 初始化与数据填充
 * - "查看更多" 按钮点击及埋点
 * - 股价信息展示 (通过 [SharePricePresenter])
 * - 不允许阅读时的占位图
 * - 底部间距控制
 *
 * @see [CompanyIdResolver] 解析可见公司 ID
 * @see [RelationCompanyAdapter] 相关公司列表适配器
 */
class AnswerCompanyListBinder : LifecycleViewBinder<List<Company>>(), CompanyIdResolver {
    private lateinit var recyclerView: RecyclerView
    private var bottomSpaceView: View? = null
    private lateinit var seeMoreView: TextView

    /** 问答公司列表适配器 */
    private val adapter = RelationCompanyAdapter()

    /** 股价信息展示器 */
    private var sharePriceUtils: SharePricePresenter? = null

    /**
     * Before `onViewCreated` creates the presenter, this falls back to the base listener, so it
     * only hands out the share price observer once the view exists.
     */
    override fun getLifecycleListener(): LifecycleComponent = sharePriceUtils?.lifecycleObserver() ?: super.getLifecycleListener()

    /** 完整公司列表 (未截取前) */
    private lateinit var allCompanyList: List<Company>

    /** 问答发布时间戳, 用于股价定位 */
    private var publishTimestamp = 0L

    /** 是否允许阅读 (决定展示公司列表还是占位图) */
    private var isAllowRead: Boolean = true

    /**
     * Not read or written anywhere else in this class.
     */
    var alreadySet: Boolean = false

    override fun onViewCreated(view: View) {
        // The whole block starts hidden, and only `onDataBinding` with a non-empty list makes it
        // visible.
        view.visibility = View.GONE
        recyclerView = view.findViewById(R.id.recycler_view)
        bottomSpaceView = view.findViewById(R.id.view_bottom_space)
        seeMoreView = view.findViewById(R.id.tv_see_more)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // The presenter gets this binder as its `CompanyIdResolver`, so it asks `resolveIds` which
        // companies are on screen.
        sharePriceUtils = SharePricePresenter.create(recyclerView, this)

        ViewClickUtils.setOnClickListener(seeMoreView) {
            if (!ActivityUtils.isActivityAlive(this@AnswerCompanyListBinder.context)) {
                return@setOnClickListener
            }
            if (allCompanyList.isEmpty()) {
                return@setOnClickListener
            }
            // The dialog gets the full list, not the three rows shown inline, along with the
            // timestamp stored by `setPublishTimestamp`.
            AggregationCompanyListDialogFragment.newInstance(allCompanyList, publishTimestamp).show(ActivityUtils.getTopActivity())

            trackSeeMoreClick()
        }
    }

    fun getAdapter(): RelationCompanyAdapter = adapter

    /**
     * 不允许阅读时重新设置占位图片资源.
     */
    fun fixEmptyPlaceholder() {
        if (isAllowRead) {
            return
        }
        // The placeholder is only looked up when a header exists; the view path below assumes the
        // FrameLayout-around-ImageView shape built in `onDataBinding`.
        if (adapter.getHeaderLayout()?.childCount == 0) {
            return
        }
        val container = (adapter.getHeaderLayout()?.getChildAt(0) as? ViewGroup)?.getChildAt(0) as? ImageView
        // Unlike the first build, which used `ColorUtils.resolveResId`, this uses the
        // `getDayNightResId` variant of the same drawable.
        container?.setImageResource(R.drawable.pro_recommend_company_list_null_placeholder_dark.getDayNightResId())
    }

    override fun onDataBinding(view: View, companies: List<Company>?) {
        if (companies.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        } else {
            view.visibility = View.VISIBLE
        }
        // Headers and rows are cleared first, so rebinding never stacks a second placeholder or
        // leaves stale rows.
        adapter.removeAllHeaderView()
        adapter.setList(null)
        if (isAllowRead) {
            allCompanyList = companies
            // For example, 5 companies show rows 0 to 2 and the button, while 3 or fewer show
            // every row with the button hidden.
            seeMoreView.visibility = if (allCompanyList.size > 3) View.VISIBLE else View.GONE
            if (allCompanyList.size > 3) {
                adapter.setNewData(allCompanyList.subList(0, 3).toMutableList())
            } else {
                adapter.setNewData(allCompanyList.toMutableList())
            }
        } else {
            // When reading is not allowed, the list stays empty and `allCompanyList` keeps its
            // earlier value; only a padded placeholder header is shown.
            val container = FrameLayout(context)
            val placeholder = ImageView(context)
            container.setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
            placeholder.setImageResource(ColorUtils.resolveResId(context, R.drawable.pro_recommend_company_list_null_placeholder_dark))
            container.addView(placeholder)
            adapter.addHeaderView(container)
        }
    }

    fun setAllowRead(isAllowRead: Boolean) {
        this.isAllowRead = isAllowRead
    }

    /**
     * 设置底部间距的可见性.
     */
    fun setBottomSpaceVisibility(visibility: Int) {
        bottomSpaceView?.visibility = visibility
    }

    /**
     * 设置问答发布时间戳并刷新适配器参数.
     *
     * @param publishTime 发布时间 (毫秒时间戳)
     */
    fun setPublishTimestamp(publishTime: Long) {
        this.publishTimestamp = publishTime
        this.sharePriceUtils?.setTimestamp(publishTime)

        // The flag is true only when the publish time falls on the current day.
        adapter.setArguments(Bundle().apply { putBoolean("com.galnera.arg_boolean", TimeUtils.isToday(publishTime)) })
    }

    /**
     * 解析可视区域内的可见公司 ID 集合.
     * 过滤空数据与越界位置, 返回 ID 集合.
     */
    override fun resolveIds(positions: List<Int>?): Set<String>? {
        // Null means there is no data to resolve, which is different from an empty set.
        if (CollectionUtils.isEmpty(adapter.data)) {
            return null
        }
        val list: List<Company> = adapter.data
        val set: MutableSet<String> = HashSet()
        for (position in positions!!) {
            // Positions outside the data range are skipped; for example, with 3 rows, positions
            // [-1, 0, 5] give only row 0's ID, and repeated IDs collapse in the set.
            if (position < 0 || position >= list.size) { //下标越界
                continue
            }
            set.add(list[position].companyId.toString())
        }
        return set
    }

    /**
     * 上报 "相关公司列表查看更多" 模块点击埋点.
     * 额外上报 HA 埋点, 需从上下文获取 issueId.
     */
    private fun trackSeeMoreClick() {
        // This event is always sent; the HA log below is only added inside
        // `AnswersVerticalPageActivity` when it has a current answer.
        EventTracker.trackEvent("miaotou_answers_content", "相关公司栏目查看更多点击")

        val activity = ActivityUtils.getActivityByContext(context)
        if (activity !is AnswersVerticalPageActivity) {
            return
        }
        val item = activity.getCurrentAnswer() ?: return
        val builder = LogBuilderFactory.create()
            .from(context)
            .setActionType(1)
            .setEventName("moduleClick")
            .addCustomParam("page_position", "相关公司查看更多")
            .addCustomParam("issue_id", item.issueId)
            .addCustomParam("tracking_id", "9fe18d1b933fef1a5c12f5582855386e")
            .build()
        HaUploader.addLog(builder)
    }
}
