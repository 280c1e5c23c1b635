/*
 * Shows a bottom guide banner by sliding it up from below, filling in its text and making it open
 * the member center and log a click event. After layout is measured, onViewCreated animates the
 * view from its own height to 0 and keeps it hidden until the animation starts. 500 ms later it
 * asks ProMainActivity to set its container margin to the banner height. detachView reverses this
 * by sliding the view down, hiding it and setting that margin back to 0. The showing flag is
 * shared between the two: it blocks repeat shows until detachView clears it.
 */
package com.galnera.pro.module.main

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.base.App
import com.galnera.common.MainBottomTips
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.viewbinder.base.BaseLifeCycleViewBinder
import com.galnera.databinding.ProIncludeNewUserGuideBinding
import android.animation.AnimatorListenerAdapter
import com.galnera.module.choicev2.member.MemberCenterActivity
import com.galnera.utils.ProEmLabelParser
import com.galnera.utils.UserManager
import com.galnera.utils.ViewHelper
import com.galnera.utils.addLifecycleObserver
import com.galnera.utils.follow
import com.galnera.utils.viewclicks.ViewClick

class ProNewUserGuideViewBinder : BaseLifeCycleViewBinder<MainBottomTips>() {
    // 防止重复执行显示动画
    private var showing = false

    /**
     * A second call is ignored while showing is still true, so the slide-in runs once per show
     * until detachView resets the flag.
     */
    override fun onViewCreated(view: View) {
        if (showing) {
            return
        }
        showing = true
        // 先隐藏，动画开始时再显示
        view.visibility = View.INVISIBLE
        // The animation is built only after layout, so measuredHeight holds the real height; for a
        // 120 px banner, translationY runs from 120 to 0.
        ViewHelper.addOnGlobalLayoutListener(
            view
        ) {
            val animator = ObjectAnimator.ofFloat(
                view,
                "translationY",
                view.measuredHeight.toFloat(),
                0F
            )
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.visibility = View.VISIBLE
                }
            })
            // The animator is tied to the lifecycle of the hosting activity when that activity is
            // a LifecycleOwner.
            animator.addLifecycleObserver(ActivityUtils.getActivityByContext(view.getContext()) as? LifecycleOwner)
            animator.start()
            // The margin is set 500 ms after the animation starts, and only when the host is a
            // ProMainActivity; other hosts get no margin change.
            view.postDelayed({
                (ActivityUtils.getActivityByContext(view.getContext()) as? ProMainActivity)?.setContainerMargin(view.measuredHeight)
            }, 500L)
        }
    }

    override fun onDataBinding(view: View, data: MainBottomTips) {
        val binding = ProIncludeNewUserGuideBinding.bind(view)
        binding.tvNewUserGuide.text = ProEmLabelParser.parse(context, data.text)
        // If btnText is null, the label falls back to the pro_learn_about string resource.
        binding.tvLearnAbout.text = data.btnText ?: App.getInstance().getString(R.string.pro_learn_about)
        ViewClick.clicks(binding.root)
            .follow {
                MemberCenterActivity.launchActivity(context)
                // The user type label uses the first value only when is_payment is exactly false;
                // true, a missing vip object or no user all give the second value.
                HaAgent.onEvent(HXLog.builder().attachPage(context).setActionType(1).setEventName(
                    "moduleClick").addCustomParam(
                    "page_position",
                    "一级导航引导浮层"
                ).addCustomParam(
                    "user_type_status",
                    if (UserManager.getInstance()?.user?.vip?.is_payment == false) "体验会员" else "付费临期会员"
                ).addCustomParam(
                    "tracking_id",
                    "b34ee2278ec1a0b547fe3e6a794a892d"
                ).build())
            }
    }

    /**
     * This clears showing first so a later onViewCreated can show the banner again.
     */
    fun detachView() {
        showing = false
        val view = view
        // The slide-out and margin reset run only when a view exists and its activity is still
        // alive; otherwise only the flag is reset.
        if (view != null && ActivityUtils.isActivityAlive(view.context)) {
            view.animate()
                .translationY(view.measuredHeight.toFloat())
                .withEndAction { view.visibility = View.GONE }
                .start()
            (ActivityUtils.getActivityByContext(view.getContext()) as? ProMainActivity)?.setContainerMargin(0)
        }
    }
}
