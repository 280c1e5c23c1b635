/*
 * Gates the first page of a ViewPager behind privacy-policy agreement and login, and puts the tab
 * strip back on the previous tab when that login does not happen. registerAuthorization keeps the
 * tab layout weakly, attaches one shared lifecycle observer and adds a page listener. Selecting
 * page 0 goes through the privacy check and then pageSelectedInternal, which either tracks a page
 * view or starts a login. The singleton's two mutable fields carry state between these steps:
 * lastSelectedTabPosition is the page to fall back to, and loginViaSwitchMySubscription tells
 * handleOnResume that a resume follows such a login, whose lateinit reference means
 * registerAuthorization must run first.
 */
package com.galnera.pro.module.main.deep.column_v2

import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.flyco.tablayout.SlidingTabLayout
import com.galnera.base.BaseFragment
import lifecycle.LifecycleComponent
import com.galnera.base.lifecycle.LifeCycleObserver
import com.galnera.component.ActivityManager
import com.galnera.component.ha.HaAgent
import com.galnera.component.ha.logic.v2.HXLog
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.component.umtrack.ProUmTracker
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.module.dialog.NotificationsDialogController
import com.galnera.pro.module.main.optional.ProCommonPagerAdapter
import com.galnera.utils.LoginUtils
import com.galnera.utils.UserManager
import java.lang.ref.WeakReference

/**
 * V2版本页面授权工具类，用于处理深度页面的Tab切换授权逻辑
 * 主要负责隐私政策确认、登录状态检查和Tab选择历史记录管理
 * 
 * 核心功能：
 * 1. 注册Tab切换监听器，处理授权逻辑
 * 2. 记录用户最后一次选择的Tab位置
 * 3. 处理登录状态变化对Tab选择的影响
 * 
 * 应用场景：
 * - 深度页面"我的订阅"Tab的权限控制
 * - 未登录时的Tab状态恢复
 * - 生命周期感知的授权状态管理
 */
object ProDeepPageAuthUtilsV2 {

    // 最后选中的Tab位置，用于登录失败时的回退
    internal var lastSelectedTabPosition: Int = 0

    // 标记当前登录是否由"我的订阅"触发
    internal var loginViaSwitchMySubscription = false

    // Tab布局的弱引用，避免内存泄漏
    private lateinit var tabLayoutWeakReference: WeakReference<SlidingTabLayout>

    /**
     * 生命周期感知组件，监听页面resume事件
     * 用于处理授权完成后的状态恢复
     */
    private val lifeCycleObserver = LifeCycleObserver(object : LifecycleComponent {
        override fun onResume() {
            super.onResume()
            handleOnResume()
        }
    })

    /**
     * 处理页面恢复时的授权状态检查
     * 如果通过"我的订阅"触发后仍未登录，则恢复到最后选择的Tab位置
     */
    internal fun handleOnResume() {
        // 只有通过"我的订阅"触发的登录才需要特殊处理
        if (loginViaSwitchMySubscription) {
            // The flag is cleared before anything else, so each login attempt is handled by one
            // resume only, and a later resume without a new attempt changes nothing.
            loginViaSwitchMySubscription = false
            // 如果登录成功，无需恢复Tab状态
            if (UserManager.getInstance().isLoggedIn) {
                return
            }
            // 延迟恢复Tab选择
            tabLayoutWeakReference.get()?.apply {
                // Example: the user is on tab 2 while logged out, picks tab 0 and leaves the login
                // screen without logging in; on resume, tab 2 is selected again after 500 ms.
                postDelayed({
                    // The reference is read again inside the delayed block, and the tab is set
                    // only if the activity behind the layout's context is still alive once the
                    // delay has passed.
                    if (ActivityUtils.isActivityAlive(tabLayoutWeakReference.get()?.context)) {
                        setCurrentTab(lastSelectedTabPosition)
                    }
                }, 500)
            }
        }
    }

    /**
     * 注册Tab授权监听器
     * 
     * @param lifecycle 生命周期对象，用于管理监听器的生命周期
     * @param tabLayout SlidingTabLayout实例，用于处理Tab切换
     * @param viewPager ViewPager实例，用于获取当前Fragment
     * 
     * 功能说明：
     * 1. 监听Tab切换事件
     * 2. 记录最后选择的Tab位置
     * 3. 对"我的订阅"Tab进行隐私政策确认和登录状态检查
     * 4. 其他Tab直接记录位置
     */
    @JvmStatic
    fun registerAuthorization(lifecycle: Lifecycle, tabLayout: SlidingTabLayout, viewPager: ViewPager) {
        // Only the most recent tab layout is kept, and a layout from an earlier registration is
        // replaced here.
        tabLayoutWeakReference = WeakReference(tabLayout)
        // 移除旧的观察者，避免重复注册
        lifecycle.removeObserver(lifeCycleObserver)
        // The same observer instance is shared by every registration, so removing it first leaves
        // a single attachment to this lifecycle.
        lifecycle.addObserver(lifeCycleObserver)
        // 监听ViewPager页面切换事件
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            /**
             * 页面选择时的处理逻辑
             * 根据Tab位置选择不同的授权策略
             */
            override fun onPageSelected(position: Int) {
                // At this moment the field passed as the last argument still holds the page
                // selected before, so pageSelectedInternal receives the page to fall back to. The
                // second privacy callback reuses the resume path: raising the flag and calling
                // handleOnResume directly restores that page right away unless a user is already
                // logged in.
                when (position) {
                    // 第一个Tab（我的订阅）需要特殊处理
                    0 -> {
                        val activityManager = PrivacyPolicyManager
                        if (activityManager.isAgreedPolicy()) {
                            pageSelectedInternal(tabLayout, viewPager, position, lastSelectedTabPosition)
                        } else {
                            // The privacy dialog persists the agreement and starts the SDKs; the tab is handled after
                            // that. Refusing restores the previous tab.
                            activityManager.showPrivacyDialog({
                                // Only this callback goes on into the login check, and afterwards
                                // it hands the main activity instance, if one exists, to
                                // NotificationsDialogController.
                                pageSelectedInternal(tabLayout, viewPager, position, lastSelectedTabPosition)
                                ActivityManager.getInstance().getProMainActivityInstance()?.let {
                                    NotificationsDialogController.newInstance(it).showDialogIfShould()
                                }
                            }, {
                                // 设置"我的订阅"触发登录的回调
                                loginViaSwitchMySubscription = true
                                // 延迟处理，恢复Tab状态
                                handleOnResume()
                            })
                        }
                    }
                    // 其他Tab使用公共处理逻辑
                    else -> pageSelectedInternal(tabLayout, viewPager, position, lastSelectedTabPosition)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * 获取ViewPager当前位置对应的Fragment实例
     * 
     * @param viewPager ViewPager实例
     * @return Fragment实例，如果获取失败则返回null
     */
    internal fun getFragmentByPosition(viewPager: ViewPager): BaseFragment? {
        try {
            // An adapter that is not a ProCommonPagerAdapter gives null, and so does any
            // exception, which is swallowed. The page read is viewPager.currentItem at call time,
            // so a call made later, as in onLogin, reads whatever page is current then.
            val adapter = viewPager.adapter as? ProCommonPagerAdapter<*>
            return adapter?.getItem(viewPager.currentItem) as? BaseFragment
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 页面选择的公共处理逻辑
     * 
     * @param tabLayout Tab布局实例
     * @param viewPager ViewPager实例
     * @param selectedTabPosition 当前选择的Tab位置
     * @param lastSelectedTabPosition 最后选择的Tab位置
     * 
     * 处理流程：
     * 1. 对"我的订阅"Tab（位置0）进行登录状态检查
     * 2. 未登录时发起登录检查
     * 3. 登录成功后上报页面浏览
     * 4. 更新最后选择的Tab位置记录
     */
    internal fun pageSelectedInternal(tabLayout: SlidingTabLayout, viewPager: ViewPager, selectedTabPosition: Int, lastSelectedTabPosition: Int) {
        // Pages other than 0 are recorded at once. Page 0 keeps the old record until login
        // resolves, so a failed login can still restore it.
        if (selectedTabPosition == 0) {
            // "我的订阅"Tab需要登录检查
            if (UserManager.getInstance().isLoggedIn) {
                trackPv(getFragmentByPosition(viewPager))
            } else {
                // 标记由"我的订阅"触发登录
                loginViaSwitchMySubscription = true
                // The flag is raised before the login starts, so the next resume can tell that
                // this login was requested from page 0.
                LoginUtils.checkLogin(tabLayout.context, object : UserListenerAdapter() {
                    override fun onLogin() {
                        // 登录成功，更新记录并上报页面浏览
                        this@ProDeepPageAuthUtilsV2.lastSelectedTabPosition = selectedTabPosition
                        trackPv(getFragmentByPosition(viewPager))
                    }

                    override fun onLogout() {
                        // 登录失败，恢复原Tab位置记录
                        this@ProDeepPageAuthUtilsV2.lastSelectedTabPosition = lastSelectedTabPosition
                    }
                })
            }
        } else {
            // 其他Tab直接记录位置
            this@ProDeepPageAuthUtilsV2.lastSelectedTabPosition = selectedTabPosition
        }
    }

    /**
     * 页面浏览统计
     * 
     * @param fragment 当前Fragment实例，用于获取页面上下文
     * 
     * 上报内容：
     * - 友盟统计：miaotou_deep_subscription事件，页面浏览
     * - HXLog统计：pageView事件，包含页面上下文信息
     */
    internal fun trackPv(fragment: BaseFragment?) {
        // Both events are sent inside one try block, so an exception from the first skips the
        // second. Any such exception is printed and never reaches the caller.
        try {
            // 友盟统计：页面浏览
            ProUmTracker.track("miaotou_deep_subscription", "页面浏览")
            // HXLog页面浏览统计
            HXLog.builder()
                    .attachPage(fragment)
                    .setActionType(20)
                    .setEventName("pageView")
                    .addCustomParam("tracking_id", "481d6af3d8daba481b492341b5978a3e")
                    .build().run {
                        HaAgent.onEvent(this)
                    }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
