/*
 * Binds the companies related to an answer into a section with up to three rows and a see more
 * control, which opens a dialog with the full list and the publish timestamp. When reading is not
 * allowed, a placeholder image is shown instead. As an ISharePriceRealTimeRequest, the binder
 * gives SharePriceUtils, created on the RecyclerView in onViewCreated, the company ids for adapter
 * positions, and its lifecycle observer replaces the default one. setAllowRead and
 * setPublishTimeStamp are expected before onDataBinding; the timestamp also reaches the adapter as
 * an is-today flag.
 */
package com.galnera.pro.module.questionanwser.company

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.galnera.R
import lifecycle.LifecycleComponent
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.module.choicev2.main.bean.Company
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.pro.util.shareprice.ISharePriceRealTimeRequest
import com.galnera.pro.util.shareprice.SharePriceUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.ViewUtils
import com.galnera.utils.viewclicks.ViewClick

class AnswerCompaniesViewBinder : BaseLifeCycleViewBinder<List<Company>?>(), ISharePriceRealTimeRequest {

    private lateinit var mRecyclerView: RecyclerView
    private var mBottomSpaceView: View? = null
    /**
     * Stays null until onViewCreated, which is why setPublishTimeStamp and getLifeCycleObserver
     * check it.
     */
    private var mSharePriceUtils: SharePriceUtils? = null
    /**
     * If set before onViewCreated, the value is stored here but not forwarded to SharePriceUtils,
     * which is only updated when it already exists.
     */
    private var mPublishTimestamp: Long = 0
    private val mAdapter = RelationCompanyListAdapter()
    private lateinit var mTvSeeMore: TextView
    private lateinit var allCompanyList: List<Company>
    /**
     * False until setAllowRead(true); while false, binding shows the placeholder instead of
     * company rows.
     */
    private var mIsAllowRead: Boolean = false


    override fun onViewCreated(view: View) {
        // The section stays hidden until onDataBinding receives a non-empty list.
        view.visibility = View.GONE
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mBottomSpaceView = view.findViewById<View?>(R.id.view_bottom_space)
        mTvSeeMore = view.findViewById(R.id.tv_see_more)
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter
        mSharePriceUtils = SharePriceUtils.newInstance(mRecyclerView, this@AnswerCompaniesViewBinder)
        ViewClick.clicks(mTvSeeMore) {
            // Clicks are ignored once the context's activity is no longer alive, and the dialog is
            // shown in the topmost activity.
            if (ActivityUtils.isActivityAlive(context)) {
                if (allCompanyList.isEmpty()) {
                    return@clicks
                }
                AggregationCompanyListDialogFragment.newInstance(allCompanyList, mPublishTimestamp).show(
                    ActivityUtils.getTopActivity()
                )
                trackOnClick()
            }
        }
    }

    private fun trackOnClick() {
        ProUmTracker.track("miaotou_answers_content", "相关公司栏目查看更多点击")
        // The detailed event needs AnswersVerticalPageActivity with a current answer, whose
        // issueId is sent; otherwise only the first event is recorded.
        val activity = ActivityUtils.getActivityByContext(context)
        if (activity !is AnswersVerticalPageActivity) {
            return
        }
        val currentAnswer = activity.getCurrentAnswer() ?: return
        HaAgent.onEvent(HXLog.builder()
            .attachPage(context)
            .setActionType(1)
            .setEventName("moduleClick")
            .addCustomParam("page_position", "相关公司查看更多")
            .addCustomParam("issue_id", currentAnswer.issueId)
            .addCustomParam("tracking_id", "9fe18d1b933fef1a5c12f5582855386e")
            .build())
    }


    override fun onDataBinding(view: View, dataList: List<Company>?) {
        if (dataList == null || dataList.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            // Headers are cleared on every non-empty binding, so a placeholder from an earlier
            // not-allowed binding is removed and repeated bindings add at most one.
            mAdapter.removeAllHeaderView()
            // setAllowRead must be called before binding. In the other branch allCompanyList stays
            // unassigned, the company rows are cleared and only a placeholder image header is shown.
            if (mIsAllowRead) {
                allCompanyList = dataList
                // Example: 5 companies show see more and rows 0 to 2; 3 companies show all three
                // rows with see more hidden.
                mTvSeeMore.visibility = if (allCompanyList.size > 3) View.VISIBLE else View.GONE
                if (allCompanyList.size > 3) {
                    mAdapter.setNewData(allCompanyList.subList(0, 3).toMutableList())
                } else {
                    mAdapter.setNewData(allCompanyList.toMutableList())
                }
            } else {
                mTvSeeMore.visibility = View.GONE
                mAdapter.setNewData(mutableListOf())
                // The image is wrapped in a FrameLayout so that 16 dp of side padding applies
                // around it.
                val parent = FrameLayout(context)
                val imageView = ImageView(context)
                parent.setPadding(16.dpToPx(), 0, 16.dpToPx(), 0)
                imageView.setImageResource(
                    ViewUtils.getResource(context, R.drawable.pro_recommend_company_list_null_placeholder_dark)
                )
                parent.addView(imageView)
                mAdapter.addHeaderView(parent)
            }
        }
    }

    fun setBottomSpaceVisibility(visibility: Int) {
        mBottomSpaceView?.visibility = visibility
    }

    val adapter: RelationCompanyListAdapter
        get() = mAdapter

    override fun getCompanyIds(positions: MutableList<Int>?): MutableSet<String>? {
        // Returns null when the adapter has no rows, as in the not-allowed state, where the rows
        // are cleared.
        if (ObjectUtils.isEmpty(mAdapter.data)) {
            return null
        }
        val list = mAdapter.data
        val ids: MutableSet<String> = HashSet<String>()
        // Positions are taken as indices into mAdapter.data. Out-of-range positions are skipped
        // and the set merges duplicate ids; for 3 companies and positions [0, 2, 5], only the ids
        // of entries 0 and 2 are returned.
        for (position in positions!!) {
            if (position >= 0 && position < list.size) {
                ids.add(list.get(position).companyId.toString())
            }
        }
        return ids
    }

    override fun getLifeCycleObserver(): LifecycleComponent {
        // Uses the share price observer once onViewCreated has created SharePriceUtils; before
        // that it falls back to the base observer.
        return if (mSharePriceUtils != null) {
            mSharePriceUtils!!.lifeCycleObserver
        } else {
            super.getLifeCycleObserver()
        }
    }

    fun setPublishTimeStamp(time: Long) {
        this.mPublishTimestamp = time
        if (mSharePriceUtils != null) {
            mSharePriceUtils!!.setTimeStamp(mPublishTimestamp)
        }
        // Each call gives the adapter a fresh Bundle holding whether the publish time falls on
        // today, under the key com.galnera.arg_boolean.
        val bundle = Bundle()
        bundle.putBoolean("com.galnera.arg_boolean", TimeUtils.isToday(time))
        mAdapter.arguments = bundle
    }

    fun setAllowRead(isAllowRead: Boolean) {
        // Only stored here; it takes effect at the next onDataBinding.
        this.mIsAllowRead = isAllowRead
    }
}
