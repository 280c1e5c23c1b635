/*
 * Binds a list of question-answer authors into a section that shows at most LIMIT_SIZE rows, plus
 * a see more control. See more opens a dialog with the full non-null list and the anonymous count.
 * onViewCreated must run first to find the views, attach the adapter and add spacing;
 * onDataBinding then keeps the full list and gives the adapter a trimmed copy. setAnonymousCount
 * feeds both the dialog and addAnonymousFooterTips, which appends a coloured footer to the
 * adapter, so the count should be set before either is used.
 */
package com.galnera.pro.module.questionanwser.author

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.pro.base.ProUtils
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.utils.getString
import com.galnera.utils.ViewUtils
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider

class ContentAggregationAuthorBinder : BaseLifeCycleViewBinder<List<QaWrapper.User?>?>() {

    private lateinit var mRecyclerView: RecyclerView
    private var mBottomSpaceView: View? = null
    private var mSeeMore: View? = null
    /**
     * Full list from the last non-empty binding; the adapter holds only a copy of its first
     * LIMIT_SIZE entries.
     */
    private lateinit var allAuthorList: List<QaWrapper.User?>
    /**
     * Set through setAnonymousCount; read when the dialog opens and when the footer text is built.
     */
    private var anonymousCount: Int = 0
    private val mAdapter = AggregationAuthorListAdapter()


    override fun onViewCreated(view: View) {
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mBottomSpaceView = view.findViewById(R.id.view_bottom_space)
        mSeeMore = view.findViewById(R.id.tv_see_more)
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context, RecyclerView.VERTICAL, false)
        mRecyclerView.adapter = mAdapter
        addItemDecoration()
        mSeeMore?.setOnClickListener {
            if (allAuthorList.isEmpty()) {
                return@setOnClickListener
            }
            // Only the dialog gets the list without null entries, and it is shown in the topmost
            // activity rather than through this binder's context.
            AggregationAuthorListDialogFragment.newInstance(allAuthorList.filterNotNull(), anonymousCount).showInActivity(ActivityUtils.getTopActivity())
             trackOnClick()
        }
    }

    private fun trackOnClick() {
        ProUmTracker.track("miaotou_answers_content", "参与专家栏目查看更多点击")
        // The detailed event is sent only when the binder sits in AnswersVerticalPageActivity and
        // that page has a current answer, whose issueId goes into the event; otherwise only the
        // first event is recorded.
        val activity = ActivityUtils.getActivityByContext(context)
        if (activity !is AnswersVerticalPageActivity) {
            return
        }
        val currentAnswer = activity.getCurrentAnswer() ?: return
        HaAgent.onEvent(HXLog.builder()
            .attachPage(context)
            .setActionType(1)
            .setEventName("moduleClick")
            .addCustomParam("page_position", "参与专家查看更多")
            .addCustomParam("issue_id", currentAnswer.issueId)
            .addCustomParam("tracking_id", "88dd260a116cec3de872c727b0957a0c")
            .build())
    }

    /**
     * Adds a transparent divider of size 26 between rows to act as vertical spacing, after
     * ProUtils.removeItemDecoration has run on the list.
     */
    private fun addItemDecoration() {
        ProUtils.removeItemDecoration(mRecyclerView)
        mRecyclerView.addItemDecoration(
            RecyclerViewDivider.Builder(context)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setColor(Color.TRANSPARENT)
                .setSize(26F)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .build()
        )
    }

    override fun onDataBinding(view: View, dataList: List<QaWrapper.User?>?) {
        // Null or empty hides the whole section and leaves allAuthorList and the adapter rows from
        // any earlier binding as they were.
        if (dataList == null || dataList.isEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            allAuthorList = dataList
            mSeeMore?.visibility =
                if (allAuthorList.size > LIMIT_SIZE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            if (allAuthorList.size > LIMIT_SIZE) {
                // subList is a view backed by the caller's list, so toMutableList gives the
                // adapter its own list.
                mAdapter.setNewData(allAuthorList.subList(0, LIMIT_SIZE).toMutableList())
            }else{
                mAdapter.setNewData(allAuthorList.toMutableList())
            }
        }
    }

    fun setBottomSpaceVisibility(visibility: Int) {
        // Does nothing if called before onViewCreated, because the view is still null then.
        mBottomSpaceView?.visibility = visibility
    }

    val adapter: AggregationAuthorListAdapter
        get() = mAdapter

    // 添加匿名作者数量提示
    fun addAnonymousFooterTips() {
        // The footer text comes from a formatted string resource with anonymousCount inserted, and
        // is then coloured in three spans: the first three characters gray, the digits of the
        // count in a second colour, and the rest gray again.
        val inflater = LayoutInflater.from(context)
        val inflate = inflater.inflate(R.layout.pro_aggregation_anonymous_footer, null)
        val tipsTv = inflate.findViewById<TextView>(R.id.tips)
        val format = getString( R.string.pro_answer_anonymous_author_tips, anonymousCount)
        val ss = SpannableString(format)
        ss.setSpan(
            ForegroundColorSpan(ViewUtils.getColor(context,R.color.pro_standard_gray_747b89_dark)),
            0,
            3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The spans are sized by the number of digits and expect the count to start at index 3 of
        // the text. For anonymousCount = 12, the middle span covers indices 3 to 5 and the last
        // span runs from 5 to the end.
        ss.setSpan(
            ForegroundColorSpan(ViewUtils.getColor(context,R.color.pro_color_4_dark)),
            3,
            anonymousCount.toString().length + 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            ForegroundColorSpan(ViewUtils.getColor(context,R.color.pro_standard_gray_747b89_dark)),
            anonymousCount.toString().length + 3,
            ss.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tipsTv.text = ss
        //假如视图是隐藏的
        if (view.visibility == View.GONE) {
            //假如数据是空的
            if (data.isNullOrEmpty()) {
                // A hidden section is shown again only when the binder's data is null or empty, so
                // the footer can appear with no author rows.
                view.visibility = View.VISIBLE
            }

        }
        mAdapter.addFooterView(inflate)

    }

    fun setAnonymousCount(count: Int) {
        this.anonymousCount = count
    }

    companion object {
        /**
         * Number of rows shown inline; any list longer than this turns on see more.
         */
        const val LIMIT_SIZE = 3
    }
}
