/*
 * Renders one question-and-answer entry (a QaWrapper) inside a recycled list row, opens the answer
 * pager when the row is tapped, and sends click analytics that depend on which screen is on top.
 * The bound item is kept by the base holder as mItemData. The click handler, the avatar loader and
 * the background/label painter all read mItemData rather than a parameter, so they reflect
 * whatever item was bound last. bind fills the text views and then calls the two skin helpers.
 * darkModeChange repaints backgrounds and reloads the avatar through those same helpers. Analytics
 * branch on ActivityUtils.getTopActivity(), so the same row reports differently on the main,
 * aggregation detail, aggregation list, search and company screens, and reports nothing elsewhere.
 */
package com.galnera.pro.module.contentaggregation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ObjectUtils
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.galnera.R
import com.galnera.common.iface.IDarkMode
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.component.viewholder.BaseVBViewHolder
import com.galnera.databinding.ProListItemQuestionAnswerChildBinding
import com.galnera.lib.base.imageloader.GlideHelper
import com.galnera.module.choicev2.company.CompanyDetailActivity
import com.galnera.module.favorite.MyFavoriteActivity
import com.galnera.module.hotspot.ContentAggregationDetailActivity
import com.galnera.module.hotspot.ContentAggregationDetailFragment
import app.ui.drawable.DrawableFactory
import com.galnera.pro.module.contentaggregation.list.ProContentAggregationListActivity
import com.galnera.pro.module.main.ProMainActivity
import com.galnera.pro.module.main.optional.IPageTitle
import com.galnera.pro.module.main.search.ProSearchActivity
import com.galnera.pro.module.main.search.ProSearchComplexFragment
import com.galnera.pro.module.main.search.ProSearchFragment
import com.galnera.pro.module.main.search.ProSearchQuestionAnswerFragment
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.utils.FragmentUtils
import com.galnera.utils.ProEmLabelParser
import com.galnera.utils.CommonUtils
import com.galnera.utils.ViewUtils
import com.galnera.utils.dp
import com.galnera.utils.follow
import com.galnera.utils.viewclicks.ViewClick

class QuestionAnswerViewHolder(viewBinding: ViewBinding) :
    BaseVBViewHolder<QaWrapper, ProListItemQuestionAnswerChildBinding>(viewBinding), IDarkMode {
    /**
     * The click subscription is made once per holder, but mItemData is read only when a click
     * fires, so a recycled holder navigates with its current item rather than the one present at
     * construction.
     */
    init {
        ViewClick.clicks(binding.root)
            .follow {
                mItemData?.run {
                    viewpoint_data?.run {
                        viewpoint_id?.let { viewpointId ->
                            val hotSpotId =
                                mItemData?.hot_spot_id ?: FragmentUtils.getFragment(
                                    context,
                                    ContentAggregationDetailFragment::class.java
                                )?.interpretationId
                            val issueViewIds = mItemData?.viewpoint_data?.issue_view_ids
                            AnswersVerticalPageActivity.launchActivity(
                                context,
                                hotSpotId,
                                viewpointId,
                                issueViewIds, false, 0
                            )
                        }
                    }
                }
                // Called after the activity launch, so a failure inside tracking, which is caught
                // there, cannot stop the navigation.
                trackOnClickItem()
            }
    }

    override fun bind(item: QaWrapper?) {
        // The skin helpers read mItemData instead of item, so they only see this item once the
        // base bind has stored it.
        super.bind(item)
        // A null item collapses the whole row instead of showing stale content from a previous
        // binding.
        if (item == null) {
            binding.root.visibility = View.GONE
            return
        } else {
            binding.root.visibility = View.VISIBLE
        }

        //标题
        binding.tvTitleQ.text = ProEmLabelParser.parse(context, item.title)
        // The guess label needs both conditions: a main or aggregation-list screen on top, and
        // guess_you_care exactly 1. For example, guess_you_care 0, null or 2 hides it, and so does
        // a value of 1 on the search screen.
        if ((ActivityUtils.getTopActivity() is ProMainActivity || ActivityUtils.getTopActivity() is ProContentAggregationListActivity)) {
            if (item.guess_you_care == 1) {
                //是否显示猜你喜欢
                binding.tvGuessLove.visibility = View.VISIBLE
            } else {
                binding.tvGuessLove.visibility = View.GONE
            }
        } else {
            binding.tvGuessLove.visibility = View.GONE
        }

        setBackgroundWithSkin()
        //回答人
        item.viewpoint_data?.run {
            // All three answer fields are left untouched when viewpoint_data is null, so a
            // recycled row can keep the previous item's answerer, content and time.
            binding.tvUsernameA.text = answerer?.username
            //内容
            binding.tvContentA.text = ProEmLabelParser.parse(context, content)
            binding.tvTimeA.text = CommonUtils.formatDateShort(pro_timestamp)
        }
        // This runs outside the viewpoint_data block, so the avatar request is made even with no
        // answer data; the model passed to Glide is then null.
        loadAvatarWithSkin()
    }

    /**
     * Repaints the row when the theme switches, without waiting for a rebind.
     */
    override fun darkModeChange(isDayMode: Boolean) {
        binding.root.background = DrawableFactory.uniformRoundRectRes(
            context,
            6.dp,
            ViewUtils.getColorRes(context, R.color.pro_standard_black_222429_40_dark)
        )
        binding.viewBackground.background = DrawableFactory.uniformRoundRectRes(
            context,
            4.dp,
            ViewUtils.getColorRes(context, R.color.pro_standard_black_32363e_dark)
        )
        // setBackgroundWithSkin runs last. When an item is bound, its drawables for root and
        // viewBackground replace the ones assigned just above. With no item bound, the ones above
        // remain.
        loadAvatarWithSkin()
        setBackgroundWithSkin()
    }

    private fun loadAvatarWithSkin() {
        // Glide is bound to the avatar view, and the image is sized to 20dp with 8dp rounded
        // corners. The placeholder shows while loading.
        GlideHelper.withView(binding.ivAvatarA)
            .load(mItemData?.viewpoint_data?.answerer?.avatar)
            .placeholder(ViewUtils.getAvatarDrawableRes())
            .override(20.dp)
            .transform(RoundedCorners(8.dp))
            .into(binding.ivAvatarA)
    }

    private fun setBackgroundWithSkin() {
        // Nothing is painted when no item is bound. This also covers the note label, whose
        // visibility then stays as it was.
        mItemData?.run {
            binding.root.background = DrawableFactory.uniformRoundRectRes(
                context,
                6.dp,
                ViewUtils.getColorRes(context, R.color.pro_standard_black_222429_60_dark)
            )
            binding.viewBackground.background = DrawableFactory.uniformRoundRectRes(
                context,
                4.dp,
                ViewUtils.getColorRes(context, R.color.pro_standard_black_32363e_dark)
            )

            //笔记标签，收藏页和聚合列表页不展示
            if (ObjectUtils.isNotEmpty(note) && ActivityUtils.getTopActivity() !is MyFavoriteActivity && ActivityUtils.getTopActivity() !is ProContentAggregationListActivity) {
                // The label shows the item's note and gets its own 2dp rounded background each
                // time it is shown.
                binding.tvLabel.visibility = View.VISIBLE
                binding.tvLabel.text = note
                binding.tvLabel.background = DrawableFactory.uniformRoundRectRes(
                    context,
                    2.dp,
                    ViewUtils.getColorRes(context, R.color.pro_color_1_50_dark)
                )
            } else {
                binding.tvLabel.visibility = View.GONE
            }
        }
    }


    /**
     * @des 点击跳转回答详情埋点
     */
    private fun trackOnClickItem() {
        // Any exception thrown while building or sending events is printed and swallowed, so a
        // click never crashes because of analytics.
        try {
            // Each recognised screen sends one HaAgent moduleClick event and, in most branches, a
            // ProUmTracker event. Any other top activity sends nothing.
            mItemData?.run {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity is ProMainActivity) {
                    HaAgent.onEvent(
                        HXLog
                            .builder()
                            .attachPage(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", "6832d8c649594190af20fcf0469ccca1")
                            .addCustomParam("subscribe", "${adapterPosition + 1}")
                            .addCustomParam(
                                "viewpoint_id",
                                viewpoint_data?.viewpoint_id
                            )
                            .addCustomParam("page_position", "单个回答")
                            .addCustomParam("issue_id", issue_id)
                            .build()
                    )
                    ProUmTracker.track("miaotou_deep_recommend", "兴趣推荐的单个回答点击")
                } else if (topActivity is ContentAggregationDetailActivity) {//综合内容聚合
                    HaAgent.onEvent(
                        HXLog
                            .builder()
                            .attachPage(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", "6edff623764ac2118eadcf23f7500f25")
                            .addCustomParam("viewpoint_id", viewpoint_data?.viewpoint_id)
                            .addCustomParam("page_position", "单个回答")
                            .addCustomParam("issue_id", issue_id)
                            .addCustomParam(
                                "hotspotinter_id", FragmentUtils.getFragment(
                                    context,
                                    ContentAggregationDetailFragment::class.java
                                )?.interpretationId
                            )
                            .build()
                    )
                    ProUmTracker.track("miaotou_comprehensive_content", "单个回答点击")
                } else if (topActivity is ProContentAggregationListActivity) {//综合内容聚合列表
                    HaAgent.onEvent(
                        HXLog
                            .builder()
                            .attachPage(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", "07f166ac00cdc75c1bdf2897ef34faf8")
                            .addCustomParam("viewpoint_id", viewpoint_data?.viewpoint_id)
                            .addCustomParam("page_position", "单个回答")
                            .addCustomParam(
                                "subscribe",
                                "${adapterPosition + 1}"
                            )//列表中的位置
                            .addCustomParam(
                                "whether_gya",
                                "${guess_you_care}"
                            )//是否猜你喜欢
                            .build()
                    )
                    ProUmTracker.track("miaotou_comprehensive_list", "单个问题点击")
                } else if (topActivity is ProSearchActivity) {//搜索页
                    // The fragment in the search container must be a ProSearchFragment. Otherwise
                    // the return leaves trackOnClickItem entirely, and no event of either kind is
                    // sent.
                    val proSearchFragment =
                        (topActivity as ProSearchActivity).supportFragmentManager.findFragmentById(
                            (topActivity as ProSearchActivity).containerViewId
                        ) as? ProSearchFragment
                        ?: return
                    var topShow: Fragment? = null
                    // The child fragment currently shown inside the search fragment decides the
                    // tab. Its pageTitle is sent only if it implements IPageTitle; otherwise
                    // tab_name is null.
                    topShow = com.blankj.utilcode.util.FragmentUtils.getTopShow(proSearchFragment.childFragmentManager)
                    HaAgent.onEvent(
                        HXLog
                            .builder()
                            .attachPage(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", "6de62cba0e1d4f225932445833a78fba")
                            .addCustomParam("page_position", "单个回答")
                            .addCustomParam("issue_id", issue_id)
                            .addCustomParam("viewpoint_id", viewpoint_data?.viewpoint_id)
                            .addCustomParam(
                                "tab_name",
                                (topShow as? IPageTitle)?.pageTitle
                            )//tab的名字
                            .build()
                    )
                    // The second tracker event is sent only for the complex and question-answer
                    // tabs. Other tabs still get the HaAgent event above.
                    if (topShow is ProSearchComplexFragment) {//综合
                        ProUmTracker.track("search", "综合tab下单个回答点击")
                    } else if (topShow is ProSearchQuestionAnswerFragment) {//关键回答
                        ProUmTracker.track("search", "关键回答tab下的单个回答点击")
                    }
                } else if (topActivity is CompanyDetailActivity) {//个股详情
                    // The stock symbol comes from the company held by the detail activity at click
                    // time, and it is sent as stock_code.
                    val symbol =
                        (topActivity as CompanyDetailActivity).company.symbol
                    HaAgent.onEvent(
                        HXLog
                            .builder()
                            .attachPage(context)
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("tracking_id", "008dace22c65ff7e975aaab9541d7e26")
                            .addCustomParam("viewpoint_id", viewpoint_data?.viewpoint_id)
                            .addCustomParam("page_position", "单个回答")
                            .addCustomParam("issue_id", issue_id)
                            .addCustomParam("stock_code", symbol)
                            .build()
                    )
                    ProUmTracker.track("share_details", "关键问答单个回答点击")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
