/*
 * Gates routing on privacy-policy agreement. A chain passes untouched when it carries the
 * ignorable marker (which is stripped), when no registered Columbus mapping handles it, or when it
 * matches an exempt page pattern. A URI carrying the privacy-checked marker has the marker removed
 * and is interrupted. Otherwise, if the policy is not agreed, the chain is interrupted and the
 * agreement dialog is shown. The shared panelShowing flag keeps it to one dialog at a time. On
 * agreement, the third-party SDKs are initialised and the saved chain's URI is started again
 * through Router.
 */
package com.galnera.component.router.interceptors

import android.content.ContextWrapper
import android.net.Uri

import cn.refactor.columbus.Chain
import cn.refactor.columbus.Columbus
import cn.refactor.columbus.Interceptor

import com.galnera.base.App
import com.galnera.base.BaseActivity
import com.galnera.component.ActivityManager
import com.galnera.component.launch.task.OnTaskCompletedListener
import com.galnera.component.navigator.Router
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.component.router.handler.FinanceReportDataRegexUriHandler
import com.galnera.component.router.handler.ProDeepRegexUriHandler
import com.galnera.component.router.handler.ProOptionalRegexUriHandler
import com.galnera.pro.component.router.ProRegexUriMappings
import com.galnera.pro.module.dialog.NotificationsDialogController
import com.galnera.pro.module.privacypolicy.IRegistrationAgreementPrivacyPolicy
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyFragment
import com.galnera.utils.UriUtils

class PrivacyInterceptor : Interceptor {

    override fun intercept(chain: Chain): Chain {
        val uri: Uri = chain.uri
        var uriString = uri.toString()
        // The check is a plain substring search over the whole URI string. Returning here skips
        // every later check, including the policy check.
        if (uriString.contains(IGNORABLE_QUERY_PARAMETER)) {
            chain.uri = UriUtils.removeQuery(chain.uri, IGNORABLE_QUERY_PARAMETER)
            return chain
        }

        // This runs before the exemption and policy checks, so a URI with no Columbus mapping is
        // never blocked for privacy reasons.
        if (canMatchMappings(chain.uri) == false) {
            // 当前页面无法处理，不需要进行隐私协议统一策略
            return chain
        }

        // Exempt pages go through even when the policy has not been agreed, and no dialog is shown
        // for them.
        if (hasSpecificAccessPermission(chain.uri)) {
            return chain
        }

        if (uriString.contains(PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER)) {
            // 用户点击了选择后，又由隐私规则跳转进行的 uri ，此处删除 query 参数
            // 并终止本次路由跳转
            chain.uri = UriUtils.removeQuery(chain.uri, PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER)
            chain.interrupt()
            return chain
        }
        // In the agreed case the branch is empty, so the chain falls through to the final return
        // without being interrupted.
        if (PrivacyPolicyManager.isAgreedPolicy()) {
            // 用户同意隐私协议，继续往后传递
        } else {
            if (PrivacyPolicyManager.isAgreedPolicy()) {
                // 已同意，重新执行此次路由跳转
                navigationAgain(chain)
            } else {
                // 用户未同意，不往后传递
                if (PrivacyPolicyManager.panelShowing == false) {
                    // The flag is set before the activity lookup. Any route intercepted while the
                    // dialog is up is then interrupted without opening a second dialog. It is
                    // cleared on both dialog callbacks and when no activity is found.
                    PrivacyPolicyManager.panelShowing = true
                    // The lookup is given the manager's blacklist. A null result means no dialog
                    // can be shown, so the flag is reset at once and the route is still
                    // interrupted below.
                    val activity: BaseActivity? = ActivityManager.getInstance().getStackTopActivity(PrivacyPolicyManager.ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG)
                    if (activity == null) {
                        PrivacyPolicyManager.panelShowing = false
                    } else {
                        // The callback object captures this chain, which lets the agree path
                        // replay its URI later through navigationAgain.
                        RegistrationAgreementPrivacyPolicyFragment.newInstance()
                                .show(activity, object : IRegistrationAgreementPrivacyPolicy {
                                    override fun userAgree() {
                                        // 同意隐私协议
                                        PrivacyPolicyManager.updateAgreedTime()
                                        PrivacyPolicyManager.fetchSettingsWhenPrivacyAgreed()
                                        // 初始化需要等待隐私弹窗同意之后进行初始化的第三方库、SDK
                                        PrivacyPolicyManager.initThirdSdks(object : OnTaskCompletedListener() {
                                            // The replay and the notification dialog wait until
                                            // SDK initialisation reports completion, not the
                                            // moment the user agrees.
                                            override fun onTaskCompleted() {
                                                super.onTaskCompleted()
                                                // 重新执行上次的路由跳转
                                                navigationAgain(chain)
                                                // 按需显示通知弹窗
                                                ActivityManager.getInstance().getProMainActivityInstance()?.let {
                                                    NotificationsDialogController.newInstance(it).showDialogIfShould()
                                                }

                                            }
                                        })
                                        // The flag is cleared as soon as initialisation has been
                                        // requested, without waiting for onTaskCompleted.
                                        PrivacyPolicyManager.panelShowing = false
                                    }

                                    override fun userDisagree() {
                                        PrivacyPolicyManager.panelShowing = false
                                    }
                                })
                    }
                }
            }
            // The route is interrupted whenever the policy is not agreed, whether or not a dialog
            // appeared. A later replay is a fresh Router.start call, not a resumption of this
            // chain.
            chain.interrupt()
        }
        return chain
    }

    /**
     * 再次执行此次路由跳转
     */
    internal fun navigationAgain(chain: Chain) {
        // The top activity is preferred as the context. When the activity stack is empty, the
        // application instance is used instead. The URI is taken from the chain as it currently
        // stands.
        val activity: ContextWrapper? = ActivityManager.getInstance().getStackTopActivity()
        if (activity != null) {
            Router.start(activity, chain.uri.toString())
        } else {
            Router.start(App.getInstance(), chain.uri.toString())
        }
    }

    /**
     * 判断 uri 是否属于无需经过隐私协议校验即可访问的页面
     */
    private fun hasSpecificAccessPermission(uri: Uri): Boolean {
        // The list and its handler objects are rebuilt on every call. How each pattern is matched
        // against the URI is decided by ProRegexUriMappings.shouldHandle.
        val mappings = listOf(
                // 研报页
                ProRegexUriMappings("finance/reportData.*(?:|(.(htm|html)))(?:|(\\?.*))", FinanceReportDataRegexUriHandler()),

                // 公司简介
                ProRegexUriMappings("vipColumn/companyIntroduction/.*(?:|(.(htm|html)))(?:|(\\?.*))", FinanceReportDataRegexUriHandler()),
                // 公司管理层
                ProRegexUriMappings("vipColumn/companyManager/.*(?:|(.(htm|html)))(?:|(\\?.*))", FinanceReportDataRegexUriHandler()),
                // 公司动态
                ProRegexUriMappings("vipColumn/companyAction/.*(?:|(.(htm|html)))(?:|(\\?.*))", FinanceReportDataRegexUriHandler()),
                // 自选股
                ProRegexUriMappings("optional.*(?:|(.(htm|html)))(?:|(\\?.*))", ProOptionalRegexUriHandler()),
                // 深度
                ProRegexUriMappings("deep.*(?:|(.(htm|html)))(?:|(\\?.*))", ProDeepRegexUriHandler()),
        )
        // The first mapping that accepts the URI returns true. The order only decides which entry
        // ends the loop.
        mappings.forEach {
            if (it.shouldHandle(uri)) {
                // 已指定接口，不需要进行隐私框架兼容
                return true
            }
        }
        return false
    }

    private fun canMatchMappings(uri: Uri): Boolean {
        // The check walks every mapping in the global Columbus configuration and returns true on
        // the first one whose shouldHandle accepts the URI.
        val mappings = Columbus.configuration().uriMappings
        mappings.forEach {
            if (it.shouldHandle(uri)) {
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * intercept looks only for these key strings; it never checks the paired values.
         */
        const val IGNORABLE_QUERY_PARAMETER = "___MT___IGNORABLE_QUERY_PARAMETER___MT___"
        const val IGNORABLE_QUERY_PARAMETER_VALUE = "1"

        const val PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER = "___MT___PRIVACY_WINDOW_CHECKED___MT___"
        const val PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER_VALUE = "1"
    }
}
