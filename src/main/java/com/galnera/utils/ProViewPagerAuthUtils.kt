/*
 * Guards the first tab of a ViewPager with a privacy-consent check and a login check, and moves
 * the tab strip back when the user leaves without logging in. registerAuthorization stores a weak
 * reference to the SlidingTabLayout and attaches a lifecycle observer and a page listener.
 * Selecting page 0 shows a consent dialog if consent is still needed, then calls
 * pageSelectedInternal, which starts login and raises loginViaSwitchMySubscription. On the next
 * resume, or right after consent is refused, handleOnResume clears that flag and, if the user is
 * still logged out, restores globalLastSelectedTabPosition.
 */
package com.galnera.utils

import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ActivityUtils
import com.flyco.tablayout.SlidingTabLayout
import com.galnera.base.BaseFragment
import lifecycle.LifecycleComponent
import com.galnera.base.lifecycle.LifeCycleObserver
import com.galnera.component.ActivityManager
import com.galnera.component.launch.task.OnTaskCompletedListener
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.module.dialog.NotificationsDialogController
import com.galnera.pro.module.main.optional.ProCommonPagerAdapter
import com.galnera.pro.module.privacypolicy.IRegistrationAgreementPrivacyPolicy
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyFragment

import java.lang.ref.WeakReference

class ProViewPagerAuthUtils {

    /**
     * This is the tab the strip returns to after a refused login or refused consent; it starts at
     * 0 and is updated by pageSelectedInternal or by its login callbacks.
     */
    private var globalLastSelectedTabPosition: Int = 0
    /**
     * Set just before login starts for page 0, or when consent is refused; handleOnResume acts
     * only while it is set and clears it first, so each set is handled by a single resume.
     */
    private var loginViaSwitchMySubscription: Boolean = false
    /**
     * This is read only while loginViaSwitchMySubscription is set, and that happens only inside
     * the listener added by registerAuthorization, so the lateinit field is assigned before any
     * read.
     */
    private lateinit var tabLayoutWeakReference : WeakReference<SlidingTabLayout>

    private val lifeCycleObserver = LifeCycleObserver(
        object : LifecycleComponent {
            override fun onResume() {
                super.onResume()
                this@ProViewPagerAuthUtils.handleOnResume()
            }
        }
    )

    private fun handleOnResume() {
        if (loginViaSwitchMySubscription) {
            loginViaSwitchMySubscription = false
            if (UserManager.getInstance().isLoggedIn) {
                return
            }
            // The reset runs 500 ms later, and only if the activity behind the tab strip's context
            // is still alive; a cleared weak reference skips it entirely.
            tabLayoutWeakReference.get()?.let{
                it.postDelayed( {
                    if (ActivityUtils.isActivityAlive(tabLayoutWeakReference.get()?.getContext())) {
                        it.setCurrentTab(globalLastSelectedTabPosition)
                    }
                }, 500 )
            }
        }
    }

    fun registerAuthorization(lifecycle: Lifecycle, tabLayout: SlidingTabLayout, viewPager: ViewPager) {
        tabLayoutWeakReference = WeakReference(tabLayout)
        // Removing the observer before adding it keeps it from being registered twice when this
        // method is called again with the same lifecycle.
        lifecycle.removeObserver(lifeCycleObserver)
        lifecycle.addObserver(lifeCycleObserver)
        viewPager.addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    if (position == 0) {//我的订阅pos为0
                        if (PrivacyPolicyManager.isAgreedPolicy()) {
                            pageSelectedInternal(tabLayout, viewPager, position, globalLastSelectedTabPosition)
                        } else {//未同意隐私弹窗时，先弹窗再执行pageSelectInternal()
                            // panelShowing stops a second consent dialog from opening while one is
                            // already shown; it is cleared on either answer, or at once when there
                            // is no suitable top activity to host the dialog.
                            if (!PrivacyPolicyManager.panelShowing) {
                                PrivacyPolicyManager.panelShowing = true
                                ActivityManager.getInstance()
                                    .getStackTopActivity(PrivacyPolicyManager.ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG)?.let {
                                    RegistrationAgreementPrivacyPolicyFragment
                                        .newInstance()
                                        .show(
                                            it,
                                            object : IRegistrationAgreementPrivacyPolicy {
                                                override fun userAgree() {
                                                    // On agreement, the page-selection check and the
                                                    // notifications dialog run through
                                                    // acceptPrivacyAndRun.
                                                    PrivacyPolicyManager.acceptPrivacyAndRun {
                                                            pageSelectedInternal(tabLayout, viewPager, position, globalLastSelectedTabPosition)
                                                            ActivityManager.getInstance().getProMainActivityInstance()?.let{
                                                                NotificationsDialogController.newInstance(it).showDialogIfShould()
                                                            }
                                                    }
                                                    PrivacyPolicyManager.panelShowing = false
                                                }

                                                override fun userDisagree() {
                                                    PrivacyPolicyManager.panelShowing = false
                                                    // Refusing consent is handled like an abandoned
                                                    // login: the flag is set and the tab reset runs now
                                                    // instead of waiting for a resume.
                                                    loginViaSwitchMySubscription = true
                                                    this@ProViewPagerAuthUtils.handleOnResume()
                                                }
                                            })
                                } ?: run { PrivacyPolicyManager.panelShowing = false }
                            }
                        }
                    } else {
                        pageSelectedInternal(tabLayout, viewPager, position, globalLastSelectedTabPosition)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            }
        )
    }

    /**
     * Returns the current page's fragment only when the adapter is a ProCommonPagerAdapter and
     * that item is a BaseFragment; any exception gives null.
     */
    private fun getFragmentByPosition(viewPager: ViewPager): BaseFragment? {
        try {
            val adapter: PagerAdapter? = viewPager.adapter
            (adapter as? ProCommonPagerAdapter<*>)?.let {
                val fragment = it.getItem(viewPager.currentItem)
                fragment?.let { fragment ->
                    if (fragment is BaseFragment) {
                        return fragment
                    }
                }
            }
        } catch (e: Exception) {
        }
        return null
    }

    // 若未登录，跳到登录页
    private fun pageSelectedInternal(
        tabLayout: SlidingTabLayout,
        viewPager: ViewPager,
        selectedTabPosition: Int,
        lastSelectedTabPosition: Int
    ) {
        // lastSelectedTabPosition is the value captured when the page was selected, so if the
        // login flow reports onLogout, the previous tab is restored; for example, moving from tab
        // 2 to tab 0 and then logging out leaves 2 as the target.
        if (selectedTabPosition == 0) {
            if (UserManager.getInstance().isLoggedIn) {
                return
            }
            loginViaSwitchMySubscription = true
            LoginUtils.checkLogin(tabLayout.context, object : UserListenerAdapter() {
                override fun onLogin() {
                    globalLastSelectedTabPosition = selectedTabPosition
                }

                override fun onLogout() {
                    // 继续留在游客页
                    super.onLogout()
                    globalLastSelectedTabPosition = lastSelectedTabPosition
                }
            })
        } else {
            // Any other page needs no check and becomes the new fallback tab.
            globalLastSelectedTabPosition = selectedTabPosition
        }
    }
}
