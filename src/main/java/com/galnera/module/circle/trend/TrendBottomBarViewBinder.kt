/*
 * Binds a Trend to a bottom action bar with agree, favorite and comment buttons plus a comment
 * hint. onViewCreated wires the click handlers once, and onDataBinding repaints counts, icons and
 * colors from the current Trend. Agree and favorite taps flip local state first through
 * agreeCallback or favoriteCallback, then send the request through ActionDataRepo on an IO thread,
 * and run the same callback again on error to undo the flip. The comment button scrolls the host
 * TrendFragment's list past its header, the hint opens a comment submit controller, and the
 * comment button's other path opens a comment list controller.
 */
package com.galnera.module.circle.trend

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.base.BaseActivity
import com.galnera.common.ObjectType
import com.galnera.common.Toasts
import com.galnera.common.Trend
import com.galnera.component.net.HttpResponse
import com.galnera.component.net.observer.ResponseSubscriber
import com.galnera.component.transition.ScaleInPraiseViewController
import com.galnera.component.video.SimpleResponse
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.databinding.ProBottomOperateBarBinding
import com.galnera.db.sp.PersistenceUtils
import com.galnera.module.share.HxShareInfo
import com.galnera.pro.module.action.ActionDataRepo
import com.galnera.pro.module.comment.ui.ProCommentListController
import com.galnera.pro.module.comment.ui.submitcomment.ProCommentSubmitController
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo
import app.ui.drawable.DrawableFactory
import com.galnera.utils.Global
import com.galnera.utils.LoginUtils
import com.galnera.utils.dpToPx
import com.galnera.utils.getMax99
import com.galnera.utils.follow
import com.galnera.utils.ViewUtils
import com.galnera.utils.viewclicks.ViewClick
import com.lzy.okgo.model.Response
import com.trello.rxlifecycle.android.ActivityEvent

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TrendBottomBarViewBinder : BaseLifeCycleViewBinder<Trend>() {

    /**
     * Assigned in onViewCreated; onDataBinding and every click handler read it, so they must not
     * run before the view is created.
     */
    private lateinit var binding: ProBottomOperateBarBinding

    /**
     * Sent with every agree and favorite request and packed into every comment bundle, so all
     * actions target the same object type.
     */
    private val objectType = ObjectType.CIRCLE_DYNAMIC

    private var lastCommentId: String? = null

    /**
     * Host screen whose list and header are scrolled; while it is null, locationToComment does
     * nothing.
     */
    var fragment: TrendFragment? = null

    /**
     * Scrolls item 0 up by the header's measured height, so the header leaves the screen and the
     * items after it start at the top. With headerLayoutCount 1 and last visible position 0, no
     * item beyond the headers is on screen, so it scrolls; with last visible position 3 it scrolls
     * only when addCommentTrigger is true. It vibrates only when it scrolls.
     */
    fun locationToComment(addCommentTrigger: Boolean) {
        val fragment = fragment ?: return
        val recyclerView = fragment.binding?.recyclerView
        val adapter = fragment.adapter
        val activity = context as? Activity
        val topHeaderViewHolder = fragment.dynamicViewHolder
        // All four conditions must hold, otherwise nothing happens; the is-check also lets the
        // layout manager be cast on the next line.
        if (recyclerView?.layoutManager is LinearLayoutManager
                && adapter != null
                && ActivityUtils.isActivityAlive(activity)
                && topHeaderViewHolder != null
        ) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val position = layoutManager.findLastVisibleItemPosition()
            val targetPosition = adapter.headerLayoutCount
            if (position < targetPosition || addCommentTrigger) {
                layoutManager.scrollToPositionWithOffset(0, -topHeaderViewHolder.itemView.measuredHeight)
                // 震动反馈
                vibrator()
            }
        }
    }

    fun locationToComment(commentId: String) {

    }

    // 启动评论列表页面
    fun launchCommentPage(popupSoftKeyboard: Boolean) {
        // Stops here when the login check fails, before data is touched.
        if (!LoginUtils.checkLogin(context)) {
            return
        }
        val controller = ProCommentListController.newInstance()
        // data must be bound, and object_id must be numeric text, or toInt throws.
        controller.setArguments(data!!.object_id.toInt(), objectType, data!!.comment_num)
        val mShareInfo = HxShareInfo()
        val bundle = Bundle()
        mShareInfo.share_url = PersistenceUtils.getAppDownloadUrl()
        // Uses the same share key and download URL as the hint's submit bundle.
        bundle.putSerializable("com.galnera.arg_share_data", mShareInfo)
        controller.setBundle(bundle)
        val activity = ActivityUtils.getActivityByContext(context)
        // Throws ClassCastException if the context's activity is not a BaseActivity.
        controller.show(activity as BaseActivity)
        if (popupSoftKeyboard) {
            // Opens the submit page after the list is shown, so the keyboard appears over the
            // list.
            controller.simulateClickEventOpenSubmitCommentPage()
        }
    }

    override fun onViewCreated(view: View) {
        binding = ProBottomOperateBarBinding.bind(view)
        binding.groupOperation.run {
            // 评论入口在绑定数据前隐藏
            ivComment.visibility = View.INVISIBLE
            // 点赞
            ViewClick.clicks(ivAgree).follow {
                // The toggle runs only when data is bound; the scale animation below plays either
                // way.
                data?.let {
                    agreeOrCancelAgree()
                }
                val controller = ScaleInPraiseViewController()
                controller.start(binding.groupOperation.ivAgree)
            }
            // 收藏
            ViewClick.clicks(ivCollect).follow {
                data?.let {
                    favoriteOrCancelFavorite()
                }
                val controller = ScaleInPraiseViewController()
                controller.start(binding.groupOperation.ivCollect)
            }
            // 评论
            ViewClick.clicks(ivComment).follow {
                // Passes false, so it scrolls only while no comment item is visible yet.
                locationToComment(false)
                val controller = ScaleInPraiseViewController()
                controller.start(binding.groupOperation.ivComment)
            }
        }

        // Opens the submit page only if the activity is alive and is a BaseActivity, data has an
        // object_id, and comments are allowed; otherwise it returns silently or shows a toast.
        ViewClick.clicks(binding.tvHint).follow {
            val activityByContext = ActivityUtils.getActivityByContext(context)
            if (!ActivityUtils.isActivityAlive(activityByContext)) {
                return@follow
            }
            val activity = activityByContext as? BaseActivity ?: return@follow
            val objectId = data?.object_id ?: return@follow
            if (data?.is_allow_comment() == false) {
                Toasts.showShort(R.string.pro_seem_not_open_comment)
                return@follow
            }
            val bundle = Bundle()
            val mShareInfo = HxShareInfo()
            mShareInfo.share_url = PersistenceUtils.getAppDownloadUrl()
            bundle.putSerializable("com.galnera.arg_share_data", mShareInfo)
            // object_id must be numeric text, or toInt throws.
            bundle.putInt("com.galnera.arg_object_id", objectId.toInt())
            bundle.putInt("com.galnera.arg_object_type", objectType)
            bundle.putInt("com.galnera.arg_number", data!!.comment_num)
            ProCommentSubmitController
                .newInstance(ProSubmitCommentInfo.builderOfAddComment(objectId, objectType))
                .setBundle(bundle)
                .show(activity)
        }
    }

    /**
     * Skips all work once the activity is gone, so no colors or drawables are resolved for a dead
     * context.
     */
    override fun onDataBinding(view: View, data: Trend) {
        if (!ActivityUtils.isActivityAlive(context)) {
            return
        }
        // The divider and hint text share one color, picked by whether comments are allowed.
        binding.viewLine.setBackgroundColor(
            ContextCompat.getColor(
                context,
                if (data.is_allow_comment()) R.color.pro_standard_gray_747b89_dark else R.color.pro_standard_gray_e2e2e3_dark
            )
        )
        binding.tvHint.setTextColor(
            ContextCompat.getColor(
                context,
                if (data.is_allow_comment()) R.color.pro_standard_gray_747b89_dark else R.color.pro_standard_gray_e2e2e3_dark
            )
        )

        binding.groupOperation.run {
            // Shows the icon hidden in onViewCreated, so the comment button appears only after
            // data is bound.
            ivComment.visibility = View.VISIBLE
            ivComment.setImageResource(
                ViewUtils.getResource(context, if (data.is_allow_comment()) R.drawable.pro_ic_comment_open else R.drawable.pro_ic_comment_close)
            )
            tvAgreeNum.text = getMax99(data.agree_num)
            // Each count badge is hidden at zero; the comment badge is also hidden when comments
            // are closed, even with a nonzero count.
            flAgreeNum.isVisible = data.agree_num > 0
            ivAgree.setImageResource(
                    if (data.is_agree()) R.drawable.pro_ic_agree_true
                    else R.drawable.pro_ic_agree_false
            )
            // 评论数量
            tvCommentNum.text = if (data.is_allow_comment()) getMax99(data.comment_num) else ""
            // 评论数量显示隐藏
            flCommentNum.isVisible = data.comment_num > 0 && data.is_allow_comment()
            val favoriteNum = data.favorite_num
            tvCollectNum.text = getMax99(favoriteNum)
            flCollectNum.isVisible = favoriteNum > 0
            ivCollect.setImageResource(
                    if (data.is_favorite()) R.drawable.pro_ic_collection_true
                    else R.drawable.pro_ic_collection_false
            )
        }
        binding.apply {
            // In dark mode the background is a rounded rect built in code from a color resource;
            // in light mode it is a drawable resource.
            val mDrawable = if ( Global.DARK_MODE ) {
                DrawableFactory.roundRectDrawableRes(
                    context,
                    24.dpToPx().toFloat(),
                    4.dpToPx().toFloat(),
                    0f,
                    0f,
                    R.color.pro_standard_white_ffffff_dark
                )
            } else {
                ContextCompat.getDrawable(context, R.drawable.pro_operation_bar_light)
            }
            llBg.background = mDrawable
        }
    }

    // 收藏/取消收藏
    private fun favoriteOrCancelFavorite() {
        // Unlike agreeOrCancelAgree, this checks login before toggling.
        if (!LoginUtils.checkLogin(context)) {
            return
        }
        if (data == null || data!!.object_id.isEmpty()) {
            return
        }
        val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // Flips state before the request, so is_favorite() sent below is already the new state.
        // Example: not favorited with 5 favorites becomes favorited with 6, and true is sent.
        favoriteCallback()
        ActionDataRepo.newInstance()
            .actionFavorite(data!!.object_id, objectType, data!!.is_favorite())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindUntilEvent<Response<HttpResponse<SimpleResponse>>>(ActivityEvent.DESTROY))
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                // Calling the callback again undoes the early flip: favorited with 6 goes back to
                // not favorited with 5.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    favoriteCallback()
                }

                // Nothing to do on success, since the state was already changed before the
                // request.
                override fun onNext(t: Response<HttpResponse<SimpleResponse>>) {

                }
            })
    }

    /**
     * Adjusts the count using the old flag, then flips the flag, so two calls in a row restore the
     * first state. It then calls notifyDataSetChanged so the bar shows the new state.
     */
    fun favoriteCallback() {
        data ?: return
        if (data!!.is_favorite()) {
           data!!.favorite_num--
        } else {
            data!!.favorite_num++
        }
        data!!.set_favorite(!data!!.is_favorite())
        notifyDataSetChanged()
    }

    // 赞同/取消赞同
    private fun agreeOrCancelAgree() {
        if (data == null || data!!.object_id.length == 0) {
            return
        }
        val activity = ActivityUtils.getActivityByContext(context) as? BaseActivity ?: return
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        // Same early flip as for favorites: is_agree() sent below is already the toggled value.
        agreeCallback()
        ActionDataRepo.newInstance()
            .actionAgree(data!!.object_id, objectType, data!!.is_agree())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(activity.bindUntilEvent<Response<HttpResponse<SimpleResponse>>>(ActivityEvent.DESTROY))
            .subscribe(object : ResponseSubscriber<Response<HttpResponse<SimpleResponse>>>() {
                // Undoes the early flip by running the toggle a second time.
                override fun onError(throwable: Throwable) {
                    super.onError(throwable)
                    agreeCallback()
                }

                override fun onNext(t: Response<HttpResponse<SimpleResponse>>) {

                }
            })
    }

    /**
     * Decrements when the old state is agreed and increments otherwise, then flips the flag.
     * Example: agreed with 3 becomes not agreed with 2, and a second call gives back agreed with
     * 3.
     */
    fun agreeCallback() {
        data ?: return

        if (data!!.is_agree()) {
            data!!.agree_num--
        } else {
            data!!.agree_num++
        }

        data!!.set_agree(!data!!.is_agree())
        notifyDataSetChanged()
    }

    // 震动反馈
    private fun vibrator() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect needs API 26 or later; older versions take the 20 ms duration directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val effect = VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(effect)
        } else {
            vibrator.vibrate(20)
        }
    }
}
