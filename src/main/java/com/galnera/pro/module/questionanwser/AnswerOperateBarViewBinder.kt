/*
 * Binds the bottom operation bar of an answer page: like, favorite and comment counters and icons,
 * plus a hint that opens a comment input. onViewCreated must run first because it assigns binding
 * and wires the clicks; onDataBinding then paints the bar from the current AnswerWrapper. Like and
 * favorite taps change the wrapper in place first, call notifyDataSetChanged, send the new state
 * through InteractionApi and toggle back on error. The two scroll methods reach into the hosting
 * AnswersVerticalPageActivity's current fragment and move its list so the comment list sits below
 * the status bar and action bar.
 */
package com.galnera.pro.module.questionanwser

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.common.ObjectType
import com.galnera.component.net.HttpResponse
import com.galnera.component.video.VideoInfo2
import com.galnera.component.viewbinder.base.LifecycleViewBinder
import com.galnera.databinding.ProBottomOperateBarBinding
import com.galnera.module.share.HxShareInfo
import com.galnera.pro.module.action.InteractionApi
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.utils.UserCache
import com.galnera.utils.EmptyResult
import com.galnera.utils.LoginUtils
import com.galnera.utils.Option
import com.galnera.utils.OptionalResult
import com.galnera.utils.dpToPx
import com.galnera.utils.getMax999
import com.galnera.utils.subscribeNext
import com.galnera.utils.viewclicks.ViewClickUtils
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent
import app.ui.drawable.DrawableFactory
import subscriber.HttpSubscriber

class AnswerOperateBarViewBinder : LifecycleViewBinder<QaWrapper.AnswerWrapper?>() {

    /**
     * Assigned in onViewCreated; because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: ProBottomOperateBarBinding
    /**
     * Last id passed to scrollToCommentId, used to skip repeated scrolls; it starts null, so a
     * first call with a null id is skipped too.
     */
    private var lastCommentId:String? = null
    override fun onDataBinding(view: View, data: QaWrapper.AnswerWrapper?) {
        // Nothing is painted once the host activity is finishing or destroyed.
        if (!ActivityUtils.isActivityAlive(context)) return
        data?.let {
            val groupOperation = binding.groupOperation
            groupOperation.tvAgreeNum.text = getMax999(it.agree_num)
            // Each count badge is hidden unless its count is above zero, so a count of 0 shows
            // only the icon.
            groupOperation.flAgreeNum.visibility = if (it.agree_num > 0) View.VISIBLE else View.GONE
            groupOperation.ivAgree.setImageResource(if (it.is_agree) R.drawable.pro_ic_agree_true else R.drawable.pro_ic_agree_false)
            groupOperation.tvCommentNum.text = getMax999(it.comment_count)
            groupOperation.flCommentNum.visibility = if (it.comment_count > 0) View.VISIBLE else View.GONE

            groupOperation.tvCollectNum.text = getMax999(it.favorite_num)
            groupOperation.flCollectNum.visibility = if (it.favorite_num > 0) View.VISIBLE else View.GONE
            groupOperation.ivCollect.setImageResource(if (it.is_favorite) R.drawable.pro_ic_collection_true else R.drawable.pro_ic_collection_false)


            // Only dark mode gets the rounded white background; day mode gets the light bar
            // drawable.
            val drawable = if (UserCache.isDarkMode){
                DrawableFactory.roundRectDrawableRes(
                    context,
                    dpToPx(24).toFloat(),
                    dpToPx(4).toFloat(),
                    0f,
                    0f,
                    R.color.pro_standard_white_ffffff_dark,
                )
            }else{
                ContextCompat.getDrawable(context, R.drawable.pro_operation_bar_light)
            }
            binding.llBg.background = drawable
        }
    }

    override fun onViewCreated(view: View) {
        binding = ProBottomOperateBarBinding.bind(view)
        // Taps are ignored while data is null; the handlers read data when they run, so they act
        // on the wrapper bound at tap time.
        ViewClickUtils.clicks(binding.groupOperation.ivAgree).subscribeNext {
            data?.let { submitAgree() }
        }
        ViewClickUtils.clicks(binding.groupOperation.ivCollect).subscribeNext {
            data?.let { submitFavorite() }
        }

        ViewClickUtils.clicks(binding.groupOperation.ivComment).subscribeNext {
            scrollToCommentArea()
        }

        // Needs a live BaseActivity host and a non-null viewpoint_id; otherwise the tap does
        // nothing.
        ViewClickUtils.clicks(binding.tvHint).subscribeNext {
            val activity = ActivityUtils.getActivityByContext(context)
            if (!ActivityUtils.isActivityAlive(activity)) return@subscribeNext
            val baseActivity = activity as? BaseActivity ?: return@subscribeNext
            val viewpointId = data?.viewpoint_id ?: return@subscribeNext
            SubmitCommentDialogHelper
                .create(ProSubmitCommentInfo.builderOfAddComment(viewpointId, ObjectType.VIEW_POINT))
                .attachTo(baseActivity)
        }
    }

    /**
     * recyclerViewHeight is the header height minus the comment list height, that is, where the
     * comment list starts inside the header. Example: a 2000px header with an 800px comment list
     * gives 1200. With a 60px status bar and 91dp as 273px, offset is 333, and position 0 is
     * scrolled to 333 - 1200 = -867. That puts the comment list's top 333px from the screen top,
     * right under the bars.
     */
    fun scrollToCommentArea() {
        val activity = ActivityUtils.getActivityByContext(context)
        if (!ActivityUtils.isActivityAlive(activity)) return
        val pageActivity = activity as? AnswersVerticalPageActivity ?: return
        val commentRecyclerView = pageActivity.getCurrentFragment()?.mRecyclerView?.findViewById<RecyclerView?>(R.id.pro_comment_answers_recyclerview) ?: return
        val mAdapter = pageActivity.getCurrentFragment()?.mRecyclerView?.adapter as BaseQuickAdapter<*, *>
        val headerHeight = mAdapter.getHeaderLayout()?.measuredHeight ?: return
        val mAppbarLayout = pageActivity.getCurrentFragment()?.mAppBarLayout
        val mRecyclerView = pageActivity.getCurrentFragment()?.mRecyclerView
        val commentViewHeight = commentRecyclerView.measuredHeight
        //计算 评论区距离列表底部的高度
        val recyclerViewHeight = headerHeight - commentViewHeight
        if (commentRecyclerView.adapter !is BaseQuickAdapter<*, *>) return
        if (commentRecyclerView.layoutManager !is LinearLayoutManager) return
        //是否展开appBar
        val appbarIsExpanded = false
        //Actionbar 占用的位置
        val actionBarHeight = dpToPx(91)

        val location = IntArray(2)
        commentRecyclerView.getLocationOnScreen(location) //获取当前view的坐标

        if (location[1] < ScreenUtils.getScreenHeight() - dpToPx(70)) {
            //评论区顶部在屏幕底部 70dp 以上时不用滚动
            return
        }

        val offset = ImmersionBar.getStatusBarHeight(pageActivity) + actionBarHeight

        // The app bar is always collapsed here before the scroll.
        mAppbarLayout?.setExpanded(appbarIsExpanded)

        val layoutManager = mRecyclerView?.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(0, offset - recyclerViewHeight)
    }

    /**
     * The id is recorded before the activity and view checks, so a repeat of the same id is
     * skipped even when the previous call returned early.
     */
    fun scrollToCommentId(commentId:String?){
        if (lastCommentId == commentId){
            //不用重复滚动
            return
        }
        lastCommentId = commentId
        val activity = ActivityUtils.getActivityByContext(context)
        if (!ActivityUtils.isActivityAlive(activity)) return
        val pageActivity = activity as? AnswersVerticalPageActivity ?: return
        val commentRecyclerView = pageActivity.getCurrentFragment()?.mRecyclerView?.findViewById<RecyclerView?>(R.id.pro_comment_answers_recyclerview) ?: return
        val mAdapter = pageActivity.getCurrentFragment()?.mRecyclerView?.adapter as BaseQuickAdapter<*, *>
        val headerHeight = mAdapter.getHeaderLayout()?.measuredHeight ?: return
        val mAppbarLayout = pageActivity.getCurrentFragment()?.mAppBarLayout
        val mRecyclerView = pageActivity.getCurrentFragment()?.mRecyclerView
        val commentViewHeight = commentRecyclerView.measuredHeight
        //计算 评论区距离列表底部的高度
        val recyclerViewHeight = headerHeight - commentViewHeight
        if (commentRecyclerView.adapter !is BaseQuickAdapter<*, *>) return
        if (commentRecyclerView.layoutManager !is LinearLayoutManager) return
        //是否展开appBar
        val appbarIsExpanded = recyclerViewHeight < ScreenUtils.getScreenHeight() - dpToPx(70)

        // If the part of the header above the comments is shorter than the screen minus 70dp, the
        // bar is expanded and the list goes back to its top with offset 0. Otherwise the bar
        // collapses and the list uses the same offset as scrollToCommentArea.
        mAppbarLayout?.setExpanded(appbarIsExpanded)

        //Actionbar 占用的位置
        val actionBarHeight = dpToPx(91)
        val offset = ImmersionBar.getStatusBarHeight(pageActivity) + actionBarHeight

        val layoutManager = mRecyclerView?.layoutManager as? LinearLayoutManager
        layoutManager?.scrollToPositionWithOffset(0, if (appbarIsExpanded) 0 else offset - recyclerViewHeight)
    }

    /**
     * Unlike submitFavorite, this has no login check. The local state flips before the request, so
     * the value sent is the new is_agree: tapping an unliked answer sends true.
     */
    private fun submitAgree() {
        val viewpointId = data?.viewpoint_id ?: return
        if (viewpointId.isEmpty()) return
        val activity = ActivityUtils.getActivityByContext(context)
        val lifecycleActivity = activity as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(lifecycleActivity)) return
        toggleAgreeState()
        InteractionApi.create()
            .likeObject(viewpointId,ObjectType.VIEW_POINT,data?.is_agree == true)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .compose(lifecycleActivity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object :HttpSubscriber<Response<HttpResponse<VideoInfo2>>>(){
                override fun onSuccess(t: Response<HttpResponse<VideoInfo2>>) {
                }

                // Toggling again undoes the optimistic change to both the flag and the count.
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    toggleAgreeState() //取消状态
                }
            })
    }

    /**
     * Follows the same optimistic flow as submitAgree, but requires login first and reports the
     * new is_favorite through unlikeObject.
     */
    private fun submitFavorite() {
        if (!LoginUtils.checkLogin(context)) {
            return
        }
        val viewpointId = data?.viewpoint_id ?: return
        if (viewpointId.isEmpty()) return
        val activity = ActivityUtils.getActivityByContext(context)
        val lifecycleActivity = activity as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(lifecycleActivity)) return
        toggleFavoriteState()
        InteractionApi.create()
            .unlikeObject(viewpointId,ObjectType.VIEW_POINT, data?.is_favorite == true)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .compose(lifecycleActivity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object :HttpSubscriber<Response<HttpResponse<VideoInfo2>>>(){
                override fun onSuccess(t: Response<HttpResponse<VideoInfo2>>) {
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    toggleFavoriteState() //取消状态
                }
            })
    }

    /**
     * Flips the like flag, moves the count by one and requests a rebind. Example: is_agree true
     * with agree_num 5 becomes false with 4, and a second call gives true with 5. This is how a
     * failed request is reverted.
     */
    fun toggleAgreeState() {
        val data = this.data
        if (data == null) {
            return
        }
        // The post-decrement lowers agree_num and keeps the old value in OptionalResult, which is
        // then unused; only the unliked branch increments below.
        val option: Option<Int> = if (data.is_agree) OptionalResult(data.agree_num--) else EmptyResult
        when (option) {
            is EmptyResult -> {
                data.agree_num = data.agree_num + 1
            }
            is OptionalResult -> {
                option.value
            }
            else -> throw IllegalAccessException()
        }
        data.is_agree = !data.is_agree
        notifyDataSetChanged()
    }

    /**
     * Applies the same flip to is_favorite and favorite_num. For example, not favorited with 0
     * becomes favorited with 1, which makes the badge visible.
     */
    fun toggleFavoriteState() {
        val data = this.data
        if (data == null) {
            return
        }
        val option: Option<Int> = if (data.is_favorite) OptionalResult(data.favorite_num--) else EmptyResult
        when (option) {
            is EmptyResult -> {
                data.favorite_num = data.favorite_num + 1
            }
            is OptionalResult -> {
                option.value
            }
            else -> throw IllegalAccessException()
        }
        data.is_favorite = !data.is_favorite
        notifyDataSetChanged()
    }

    /**
     * Opens only for logged-in users, and needs a viewpoint_id that parses as an Int and a
     * non-null comment_count. The share URL and title reach the dialog in a Bundle. When
     * popupSoftKeyboard is true, postCommentEvent is called after the dialog is shown.
     */
    fun openCommentPanel(popupSoftKeyboard: Boolean) {
        if (LoginUtils.checkLogin(context)) {
            val commentDialog = ProCommentDialogBuilder.create()
            commentDialog.setTarget(data?.viewpoint_id!!.toInt(),ObjectType.VIEW_POINT, data?.comment_count!!)
            val hxShareInfo = HxShareInfo()
            val extras = Bundle()
            hxShareInfo.share_url = data?.shareInfo?.shareUrl
            hxShareInfo.share_title = data?.shareInfo?.shareTitle
            extras.putSerializable("com.galnera.arg_share_data", hxShareInfo)
            commentDialog.setExtras(extras)
            commentDialog.showInActivity(ActivityUtils.getActivityByContext(context) as BaseActivity)
            if (popupSoftKeyboard) {
                commentDialog.postCommentEvent()
            }
        }
    }

}
