/*
 * Shows a migration notice banner inside a deep-channel, dynamic-channel or article-detail
 * fragment, using text and a link from the home data's global notice. requestNotice registers a
 * task with PriorityManager, and the task's execute asks canShowNotice. That check looks at the
 * per-location three-day interval stored in MMKV, the notice config and whether a banner is
 * already attached. When the manager later calls show, showNotice inflates the banner into the
 * fragment's root view and records the show time. It also wires the close and link clicks and
 * starts a five-second auto-dismiss. The view_fork id is the shared marker for "banner present":
 * both the show checks and removal look it up.
 */
package com.galnera.pro.module.main.service

import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.router.WebPageRouter
import com.blankj.utilcode.util.ActivityUtils
import com.galnera.R
import com.galnera.base.BaseFragment
import com.galnera.component.net.model.HomeData
import com.galnera.module.ad.bean.ADBanner
import com.galnera.module.user.HomeDataHolder
import com.galnera.pro.module.main.deep.ProDeepContainerFragment
import com.galnera.pro.module.main.dynamic.ProDynamicContainerFragment
import com.galnera.pro.util.priority.Behavior
import com.galnera.pro.util.priority.PriorityManager
import com.galnera.pro.util.priority.BaseTask
import com.galnera.ui.fragments.ArticleDetailFragment
import com.galnera.utils.dpToPx
import com.galnera.utils.SystemBarUtils
import com.galnera.utils.viewclicks.ViewClickUtils
import com.tencent.mmkv.MMKV
import com.trello.rxlifecycle.android.FragmentEvent
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import subscriber.ClickConsumer
import java.util.concurrent.TimeUnit

/**
 * APP迁移提示
 */
class AppMigrationNotice {
    /**
     * Opens the notice URL captured when the banner was built, and does nothing once the
     * fragment's activity is no longer alive.
     */
    class NoticeLinkClickListener(private val mFragment: Fragment, private val mNotice: HomeData.GlobalNotice) : ClickConsumer<Void>() {
        override fun accept(v: Void?) {
            if (!ActivityUtils.isActivityAlive(mFragment.context)) {
                return
            }
            WebPageRouter.openUrl(mFragment.context, mNotice.url)
        }
    }

    /**
     * Both the close click and the five-second timer end here, and any exception from removal is
     * swallowed; a second call after the banner is gone stops at the view_fork lookup.
     */
    private fun dismissNotice(fragment: Fragment?) {
        try {
            removeNoticeView(fragment)
        } catch (ignored: Exception) {
        }
    }

    private fun removeNoticeView(fragment: Fragment?) {
        if (fragment?.view == null || !ActivityUtils.isActivityAlive(fragment.activity)) return
        // Removes the view that directly contains view_fork from the fragment's root, so after
        // this the duplicate check in showNotice and shouldShow finds no banner.
        val view = fragment.view?.findViewById<View>(R.id.view_fork) ?: return
        view.setOnClickListener(null)
        if (!(view.parent is View)) return
        if (fragment.view !is ViewGroup) return
        (fragment.view as? ViewGroup)?.removeView(view.parent as View)
    }

    private fun showNotice(location: Int, fragment: Fragment?) {
        // Unknown locations return before anything is inflated or stored.
        val key = when (location) {
            LOCATION_DEEP -> "app_migration_deep_time"
            LOCATION_DYNAMIC -> "app_migration_dynamic_time"
            LOCATION_ARTICLE -> "app_migration_article_time"
            else -> return
        }
        // The config is read again here instead of being passed in from shouldShow, so a notice
        // turned off or emptied before the queued show runs is not displayed.
        val notice = HomeDataHolder.homeData?.global_notice
        if (notice == null || !notice.is_open || TextUtils.isEmpty(notice.url)) return

        val content = when (location) {
            LOCATION_DEEP -> notice.index_notice
            LOCATION_DYNAMIC -> notice.focus_notice
            LOCATION_ARTICLE -> notice.article_notice
            else -> return
        }
        if (TextUtils.isEmpty(content)) return

        // The root must be a ViewGroup because the banner is added directly to it.
        if (fragment?.view == null || fragment.view !is ViewGroup) return
        if (!ActivityUtils.isActivityAlive(fragment.activity)) return
        //判断是否已展示
        if (fragment.view?.findViewById<View>(R.id.view_fork) != null) return
        // Inflated without a parent, so the layout params passed to addView below decide its size
        // and position.
        val view = LayoutInflater.from(fragment.activity).inflate(R.layout.layout_app_migration, null)
        if (fragment is ProDeepContainerFragment) {
            //深度频道
            val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // In the deep channel the banner is pinned to the bottom of the constraint root.
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            (fragment.view as? ViewGroup)?.addView(view, params)
        } else if (fragment is ProDynamicContainerFragment) {
            //动态频道
            val params = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // The top margin places the banner 16dp below the tab indicator's on-screen bottom;
            // e.g. indicator at y=200px, measured height 120px, 16dp=48px at 3x density gives a
            // margin of 368px.
            val indicator = fragment.view?.findViewById<View>(R.id.tab_layout_choice);
            if (indicator != null) {
                val pos = IntArray(2)
                indicator.getLocationOnScreen(pos)
                params.topMargin = pos[1] + indicator.measuredHeight + dpToPx(16)
            } else if (ActivityUtils.isActivityAlive(fragment.activity)) {
                // Without the indicator, the margin falls back to the status bar height plus 88dp.
                params.topMargin = SystemBarUtils.getStatusBarHeight(fragment.activity) + dpToPx(88)
            }
            (fragment.view as? ViewGroup)?.addView(view, params)
        } else if (fragment is ArticleDetailFragment) {
            //文章详情
            val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // In the article page the banner sits 46dp from the top of a FrameLayout root.
            params.gravity = Gravity.TOP
            params.topMargin = dpToPx(46)
            (fragment.view as? ViewGroup)?.addView(view, params)
        } else {
            // Other fragment types get no banner and no stored time, so the interval is not
            // restarted.
            return
        }
        //记录展示时间
        MMKV.defaultMMKV().putLong(key, System.currentTimeMillis())
        // The close view dismisses the banner through the same path as the timer.
        ViewClickUtils.debouncedClicks(view.findViewById(R.id.view_fork)).subscribe(object : ClickConsumer<Void>() {
            override fun accept(v: Void?) {
                dismissNotice(fragment)
            }
        })
        val tvReview = view.findViewById<TextView>(R.id.tv_review)
        tvReview.paintFlags = tvReview.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        //前往链接
        ViewClickUtils.debouncedClicks(tvReview).subscribe(NoticeLinkClickListener(fragment, notice))
        //内容文案
        view.findViewById<TextView>(R.id.tv_content).text = content
        //5s后自动消失
        scheduleAutoDismiss(fragment)
    }

    private fun scheduleAutoDismiss(fragment: Fragment?) {
        if (fragment == null || !ActivityUtils.isActivityAlive(fragment.activity)) return
        if (fragment !is BaseFragment) return
        // The timer is bound to DESTROY_VIEW, so it does not fire after the fragment's view is
        // gone. A fragment that is not a BaseFragment gets no auto-dismiss.
        Observable.timer(5, TimeUnit.SECONDS).compose(fragment.bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread()).subscribe(object : ClickConsumer<Long>() {
            override fun accept(l: Long?) {
                dismissNotice(fragment)
            }
        })
    }

    /**
     * Any exception while building the banner is swallowed, so a failed show only leaves the
     * banner missing.
     */
    private fun showNoticeSafely(location: Int, fragment: Fragment?) {
        try {
            showNotice(location, fragment)
        } catch (ignored: Exception) {
        }
    }

    private fun shouldShow(location: Int, fragment: Fragment?): Boolean {
        // The interval check subtracts the stored time for this key from now. With nothing stored
        // the default 0 always passes, and the limit 3*24*60*60*1000 = 259,200,000 ms still fits
        // in an Int.
        val key = when (location) {
            LOCATION_DEEP -> "app_migration_deep_time"
            LOCATION_DYNAMIC -> "app_migration_dynamic_time"
            LOCATION_ARTICLE -> "app_migration_article_time"
            else -> return false
        }
        //判断与上次显示时间间隔，三天间隔
        if (System.currentTimeMillis() - MMKV.defaultMMKV().getLong(key, 0L) < 3 * 24 * 60 * 60 * 1000) return false
        val notice = HomeDataHolder.homeData?.global_notice
        if (notice == null || !notice.is_open || TextUtils.isEmpty(notice.url)) return false

        val content = when (location) {
            LOCATION_DEEP -> notice.index_notice
            LOCATION_DYNAMIC -> notice.focus_notice
            LOCATION_ARTICLE -> notice.article_notice
            else -> return false
        }
        if (TextUtils.isEmpty(content)) return false

        if (fragment?.view == null || fragment.view !is ViewGroup) return false
        if (!ActivityUtils.isActivityAlive(fragment.activity)) return false
        //判断是否已展示
        if (fragment.view?.findViewById<View>(R.id.view_fork) != null) return false
        // Side effect: for the article location, a passing check also displays the notice at once
        // instead of waiting for the priority queue's show.
        if (location == LOCATION_ARTICLE) {
            showNoticeSafely(location, fragment)
        }
        return true
    }

    /**
     * 判断提示是否能够展示
     */
    fun canShowNotice(location: Int, fragment: Fragment?): Boolean {
        // Any exception in the checks counts as "cannot show", so the task still releases its
        // priority via done.
        return try {
            shouldShow(location, fragment)
        } catch (ignored: Exception) {
            false
        }
    }

    fun requestNotice(location: Int, fragment: Fragment?, priority: Int) {
        //处理弹窗优先级
        val task: BaseTask<ADBanner> = object : BaseTask<ADBanner>(priority) {
            override fun execute() {
                // The manager is told either to show this priority or that it is done, so the
                // queue moves on in both cases.
                if (canShowNotice(location, fragment)) {
                    //存在数据
                    PriorityManager.getInstance().show(priority, null)
                } else {
                    PriorityManager.getInstance().done(priority)
                }
            }
        }
        //首页数据加载成功即可直接加入
        task.setWaiting(HomeDataHolder.homeData == null)
        PriorityManager.getInstance().register(task, object : Behavior<ADBanner?> {
            override fun show(adBanner: ADBanner?) {
                // No banner data is needed for the show itself. done is called right after, so the
                // next priority is not held while the banner stays on screen.
                showNoticeSafely(location, fragment)
                PriorityManager.getInstance().done(priority)
            }
        })
    }

    companion object {
        /**
         * Location codes select both the MMKV key and which notice text field is shown.
         */
        const val LOCATION_DEEP = 1
        const val LOCATION_DYNAMIC = 2
        const val LOCATION_ARTICLE = 3

        fun create(): AppMigrationNotice {
            return AppMigrationNotice()
        }
    }
}
