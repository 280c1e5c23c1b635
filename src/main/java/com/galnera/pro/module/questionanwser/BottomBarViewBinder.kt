/*
 * Drives the bottom operation bar for one answer, the bound QaWrapper.AnswerWrapper. onDataBinding
 * draws the agree, comment and favorite counts and icons, and onViewCreated wires taps on the
 * icons and the hint text. Agree and favorite taps flip the local state first through
 * agreeCallback or favoriteCallback and refresh the bar. They then send the request on an IO
 * thread and flip the state back if it fails, so the bar updates before the server answers. The
 * comment icon and the locationToComment overloads scroll the current fragment of an
 * AnswersVerticalPageActivity to its comment list, while launchCommentPage opens the comment list
 * controller.
 */
package com.galnera.pro.module.questionanwser

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.common.ObjectType
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.component.video.SimpleResponse
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.databinding.ProBottomOperateBarBinding
import com.galnera.module.share.HxShareInfo
import com.galnera.pro.module.action.ActionDataRepo
import com.galnera.pro.module.comment.ui.ProCommentListController
import com.galnera.pro.module.comment.ui.submitcomment.ProCommentSubmitController
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo
import app.ui.drawable.DrawableFactory
import com.galnera.pro.module.contentaggregation.QaWrapper
import com.galnera.utils.Global
import com.galnera.utils.LoginUtils
import com.galnera.utils.follow
import com.galnera.utils.dpToPx
import com.galnera.utils.getMax999
import com.galnera.utils.viewclicks.ViewClick
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BottomBarViewBinder : BaseLifeCycleViewBinder<QaWrapper.AnswerWrapper>() {

    /**
     * Set in onViewCreated; every other method reads it, so none of them may run before the view
     * is created.
     */
    private lateinit var binding: ProBottomOperateBarBinding

    /**
     * Starts as null, so a first locationToComment(null) call is treated as a repeat and does
     * nothing.
     */
    private var lastCommentId : String? = null
    override fun onViewCreated(view: View) {
        binding = ProBottomOperateBarBinding.bind(view)
        // Taps are ignored until data is bound, because both toggles read and change data.
        ViewClick.clicks(binding.groupOperation.ivAgree).follow {
            if (data != null) agreeOrCancelAgree()
        }
        ViewClick.clicks(binding.groupOperation.ivCollect).follow {
            if (data != null) favoriteOrCancelFavorite()
        }
        ViewClick.clicks(binding.groupOperation.ivComment).follow {
            locationToComment()
        }
        // The hint opens the submit-comment controller directly. It needs a live BaseActivity and
        // a non-null viewpoint_id, which is parsed with toInt for the bundle.
        ViewClick.clicks(binding.tvHint).follow {
             data?.apply {
                 val commuActivity = ActivityUtils.getActivityByContext(context) ?: return@apply
                 if (!ActivityUtils.isActivityAlive(commuActivity)) return@follow
                 viewpoint_id ?: return@follow
                 val realActivity = commuActivity as? BaseActivity ?: return@follow
                 // The bundle carries share info, object id, object type and the current comment
                 // count to the controller through setBundle.
                 Bundle().apply {
                     val shareInfo = HxShareInfo()
                     shareInfo.share_url = data?.shareInfo?.shareUrl
                     shareInfo.share_title = data?.shareInfo?.shareTitle
                     putSerializable("com.galnera.arg_share_data", shareInfo)
                     putInt("com.galnera.arg_object_id", viewpoint_id.toInt())
                     putInt("com.galnera.arg_object_type", ObjectType.VIEW_POINT)
                     putInt("com.galnera.arg_number", data!!.comment_count)
                    ProCommentSubmitController.newInstance(
                        ProSubmitCommentInfo.builderOfAddComment(
                            viewpoint_id, ObjectType.VIEW_POINT
                        )
                    )
                         .setBundle(this)
                         .show(realActivity)
                }

             }

        }
    }

    /**
     * Scrolls so the comment list sits just under the status bar plus 91dp. recyclerViewH is the
     * part of the header above the comment list. For example, with a 2000px header, an 800px list,
     * a 60px status bar and 91dp = 273px, the offset is 333, and scrolling position 0 to 333 -
     * 1200 = -867 puts the list top 333px down.
     */
    fun locationToComment() {
        val commuActivity = ActivityUtils.getActivityByContext(context)
        if (!ActivityUtils.isActivityAlive(commuActivity)) return
        val realActivity = commuActivity as? AnswersVerticalPageActivity ?: return

        val recyclerView = realActivity.currentFragment?.mRecyclerView?.findViewById<RecyclerView>(
            R.id.pro_comment_answers_recyclerview
        ) ?: return
        val headerView =
            (realActivity.currentFragment?.mRecyclerView?.adapter as BaseQuickAdapter<*, *>).headerLayout
                ?: return
        val recyclerViewH =
            headerView.measuredHeight - recyclerView.measuredHeight

        if (recyclerView.adapter !is BaseQuickAdapter<*, *>) {
            return
        }
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            return
        }
        val location = IntArray(2)
        recyclerView.getLocationOnScreen(location)
        // The list top is already above the bottom 70dp of the screen, so it is visible and no
        // scrolling is done.
        if (location[1] < ScreenUtils.getScreenHeight() - 70.dpToPx()) {
            return
        }

        val offset = ImmersionBar.getStatusBarHeight(realActivity) + (50 + 40 + 1).dpToPx()

        // The app bar collapses before the scroll, so the offset is measured against the collapsed
        // layout.
        realActivity.currentFragment?.mAppBarLayout?.setExpanded(false)

        (realActivity.currentFragment?.mRecyclerView?.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(0, offset - recyclerViewH)
    }

    /**
     * commentId is only compared with lastCommentId, so a repeated id does nothing. Unlike the
     * overload above, this one always scrolls and may expand the app bar instead of collapsing it.
     */
    fun locationToComment(commentId: String?) {
        if (lastCommentId == commentId) return
        lastCommentId = commentId
        val commuActivity = ActivityUtils.getActivityByContext(context)
        if (!ActivityUtils.isActivityAlive(commuActivity)) return
        val realActivity = commuActivity as? AnswersVerticalPageActivity ?: return
        val recyclerView = realActivity.currentFragment?.mRecyclerView?.findViewById<RecyclerView>(
            R.id.pro_comment_answers_recyclerview
        ) ?: return
        val headerView =
            (realActivity.currentFragment?.mRecyclerView?.adapter as BaseQuickAdapter<*, *>).headerLayout
                ?: return
        val recyclerViewH =
            headerView.measuredHeight - recyclerView.measuredHeight

        if (recyclerView.adapter !is BaseQuickAdapter<*, *>) {
            return
        }
        if (recyclerView.layoutManager !is LinearLayoutManager) {
            return
        }

        // The app bar expands only when the part above the list fits on screen. For example, on a
        // 2400px screen with 70dp = 210px, a 1200px part is under 2190, so the bar expands and the
        // scroll offset is 0.
        val needExpand = recyclerViewH < ScreenUtils.getScreenHeight() - 70.dpToPx()
        realActivity.currentFragment?.mAppBarLayout?.setExpanded(needExpand)

        val offset = ImmersionBar.getStatusBarHeight(realActivity) + (50 + 40 + 1).dpToPx()

        (realActivity.currentFragment?.mRecyclerView?.layoutManager as? LinearLayoutManager)
            ?.scrollToPositionWithOffset(
                0,
                if (needExpand) {
                    0
                } else {
                    offset - recyclerViewH
                }
            )
    }

    /**
     * Requires login and a bound data with a non-null viewpoint_id; the !! calls throw otherwise.
     * The controller is shown on the context's activity, which is cast to BaseActivity.
     */
    fun launchCommentPage(popupSoftKeyboard: Boolean) {
        if (!LoginUtils.checkLogin(context)) return
        val controller = ProCommentListController.newInstance()
        data?.viewpoint_id!!.let {
            controller.setArguments(
                it.toInt(),
                ObjectType.VIEW_POINT,
                data!!.comment_count
            )
        }
        Bundle().apply {
            val shareInfo = HxShareInfo()
            shareInfo.share_url = data?.shareInfo?.shareUrl
            shareInfo.share_title = data?.shareInfo?.shareTitle
            putSerializable("com.galnera.arg_share_data", shareInfo)
            controller.setBundle(this)
        }
        controller.show(ActivityUtils.getActivityByContext(context) as BaseActivity)
        // The submit page is opened only after show, so the controller is already attached when
        // the click is simulated.
        if (popupSoftKeyboard) {
            controller.simulateClickEventOpenSubmitCommentPage()
        }
    }

    /**
     * A null data leaves the views as they were. Each count badge is hidden when its count is zero
     * or less, and each icon follows its is_agree or is_favorite flag.
     */
    override fun onDataBinding(view: View, data: QaWrapper.AnswerWrapper?) {
        if (!ActivityUtils.isActivityAlive(context)) return
        data?.let {
            binding.groupOperation.run {
                tvAgreeNum.text = it.agree_num.getMax999()
                flAgreeNum.visibility = if (it.agree_num > 0) View.VISIBLE else View.GONE
                ivAgree.setImageResource(
                    if (it.is_agree) {
                        R.drawable.pro_ic_agree_true
                    } else {
                        R.drawable.pro_ic_agree_false
                    }
                )
                tvCommentNum.text = it.comment_count.getMax999()
                flCommentNum.visibility = if (it.comment_count > 0) View.VISIBLE else View.GONE
                tvCollectNum.text = it.favorite_num.getMax999()
                flCollectNum.visibility = if (it.favorite_num > 0) View.VISIBLE else View.GONE
                ivCollect.setImageResource(
                    if (it.is_favorite) {
                        R.drawable.pro_ic_collection_true
                    } else {
                        R.drawable.pro_ic_collection_false
                    }
                )
                // Dark mode builds a rounded drawable from a colour resource, while light mode
                // uses a fixed drawable resource.
                binding.llBg.background = if (Global.DARK_MODE) {
                    DrawableFactory.roundRectDrawableRes(
                        context,
                        24.dpToPx().toFloat(),
                        4.dpToPx().toFloat(),
                        0f,
                        0f,
                        R.color.pro_standard_white_ffffff_dark
                    )
                } else {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.pro_operation_bar_light
                    )
                }
            }
        }
    }

    /**
     * Unlike agree, favoriting requires login. Because favoriteCallback runs first, the request
     * sends the new is_favorite value. For example, with false and 5, the state becomes true and 6
     * and the request sends true; an error flips it back to false and 5.
     */
    private fun favoriteOrCancelFavorite() {
        if (!LoginUtils.checkLogin(context)) return
        if (data?.viewpoint_id.isNullOrEmpty()) {
            return
        }
        val realActivity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(realActivity)) return
        favoriteCallback()
        ActionDataRepo.newInstance()
            .actionFavorite(data!!.viewpoint_id, ObjectType.VIEW_POINT, data!!.is_favorite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(realActivity.bindUntilEvent<Response<HttpResponse<SimpleResponse>>>(ActivityEvent.DESTROY))
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {

                // Success keeps the state already shown, so there is nothing to do here.
                override fun onNext(t: Response<HttpResponse<SimpleResponse>>) {
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    favoriteCallback()
                }
            })
    }

    /**
     * Toggles is_favorite and moves favorite_num by one in the matching direction, then refreshes
     * through notifyDataSetChanged. Calling it twice restores the original state, which is how the
     * error path undoes the change.
     */
    fun favoriteCallback() {
        data ?: return
        if (data!!.is_favorite) {
            data!!.favorite_num--
        } else {
            data!!.favorite_num++
        }
        data!!.is_favorite = !data!!.is_favorite
        notifyDataSetChanged()
    }

    /**
     * Same order as the favorite toggle, but it has no login check: the local flip happens first
     * and the request sends the new is_agree value.
     */
    private fun agreeOrCancelAgree() {
        if (data?.viewpoint_id.isNullOrEmpty()) {
            return
        }
        val realActivity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(realActivity)) return
        agreeCallback()
        ActionDataRepo.newInstance()
            .actionAgree(data!!.viewpoint_id, ObjectType.VIEW_POINT, data!!.is_agree)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(realActivity.bindUntilEvent<Response<HttpResponse<SimpleResponse>>>(ActivityEvent.DESTROY))
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {

                override fun onNext(t: Response<HttpResponse<SimpleResponse>>) {
                }

                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    agreeCallback()
                }
            })
    }

    /**
     * The mirror of favoriteCallback for is_agree and agree_num. A second call undoes the first,
     * which the error path in agreeOrCancelAgree relies on.
     */
    fun agreeCallback() {
        data ?: return
        if (data!!.is_agree) {
            data!!.agree_num--
        } else {
            data!!.agree_num++
        }
        data!!.is_agree = !data!!.is_agree
        notifyDataSetChanged()
    }
}
