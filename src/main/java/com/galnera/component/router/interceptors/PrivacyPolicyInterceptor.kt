/*
 * Holds back URIs the router recognizes until the privacy policy is accepted, shows the agreement
 * dialog over the top activity, and reopens the URI once acceptance is reported. intercept checks
 * in order: a URI with the ignorable marker is stripped and passed on; unmapped or skip-listed
 * URIs pass unchanged; a URI with the privacy-checked marker is stripped and interrupted; any
 * other URI is interrupted while the dialog path runs. PrivacyPolicyManager.panelShowing is shared
 * state that stops a second dialog from opening while one is up. Resuming goes through
 * WebPageRouter.openUrl with the saved chain's URI rather than by continuing the chain.
 */
package com.galnera.component.router.interceptors

import android.net.Uri
import com.galnera.base.App
import com.galnera.component.privacy.PrivacyPolicyManager
import com.galnera.component.router.handler.CategoryRouteHandler
import com.galnera.component.router.handler.HtmlRouteHandler
import com.galnera.component.router.handler.MainTabRouteHandler
import com.galnera.pro.module.dialog.PushOpenGuide
import com.galnera.pro.module.privacypolicy.PrivacyPolicyCallback
import com.galnera.pro.module.privacypolicy.RegistrationAgreementPrivacyPolicyFragment
import com.galnera.utils.UriUtils
import app.activity.ActivityManager2
import app.launch.AppLifecycleListener
import app.router.WebPageRouter
import app.routing.UriRule
import rules.PatternRule

/**
 * 隐私协议拦截器：未接受协议前拦截映射到 app 的 URI，并展示协议面板。
 */
class PrivacyPolicyInterceptor : cn.refactor.columbus.Interceptor {

    override fun intercept(chain: cn.refactor.columbus.Chain): cn.refactor.columbus.Chain {
        // This is a substring test on the whole URI string, so the marker anywhere lets the URI
        // skip every later check, including the privacy check.
        if (chain.getUri().toString().contains(IGNORABLE_QUERY_PARAMETER)) {
            chain.setUri(UriUtils.removeQueryParam(chain.getUri(), IGNORABLE_QUERY_PARAMETER))
            return chain
        }

        // Only URIs claimed by a configured route or URI mapping are gated, and the skip patterns
        // exempt some of those.
        if (!isMappedUri(chain.getUri()) || matchesSkipPattern(chain.getUri())) {
            return chain
        }

        // The marker is removed before interrupt() so that it does not linger in the URL.
        if (chain.getUri().toString().contains(PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER)) {
            chain.setUri(UriUtils.removeQueryParam(chain.getUri(), PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER))
            chain.interrupt()
            return chain
        }

        // The chain is interrupted only on this branch; when the dialog may be skipped it is
        // returned untouched.
        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            if (PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
                resumeChain(chain)
            } else if (!PrivacyPolicyManager.panelShowing) {
                // Set before the dialog is shown, so another intercept arriving meanwhile goes
                // straight to interrupt. It is cleared when no activity is found, on agree and on
                // disagree.
                PrivacyPolicyManager.panelShowing = true
                val topActivity = ActivityManager2.getInstance()
                    .getTopActivityExcluding(PrivacyPolicyManager.ACTIVITY_BLACK_LIST_DISPLAY_PRIVACY_DIALOG)
                // With no eligible activity nothing is shown, but the URI is still interrupted
                // below, so it is not reopened.
                if (topActivity == null) {
                    PrivacyPolicyManager.panelShowing = false
                } else {
                    RegistrationAgreementPrivacyPolicyFragment.getInstance().showDialog(
                        topActivity,
                        object : PrivacyPolicyCallback {
                            override fun onAgree() {
                                PrivacyPolicyManager.clearPrivacyState()
                                PrivacyPolicyManager.markPushTokenWaitUpload()
                                // Navigation waits for this listener's onAccepted instead of
                                // happening in onAgree, and the captured chain supplies the URI to
                                // reopen.
                                PrivacyPolicyManager.addPrivacyAppListener(object : AppLifecycleListener() {
                                    override fun onAccepted() {
                                        super.onAccepted()
                                        resumeChain(chain)
                                        val mActivity = ActivityManager2.getInstance().getMainActivity()
                                        if (mActivity != null) {
                                            PushOpenGuide.create(mActivity).checkAndShow()
                                        }
                                    }
                                })
                                PrivacyPolicyManager.panelShowing = false
                            }

                            // Disagreeing only clears the flag, and the interrupted URI stays
                            // unopened.
                            override fun onDisagree() {
                                PrivacyPolicyManager.panelShowing = false
                            }
                        }
                    )
                }
            }
            chain.interrupt()
        }
        return chain
    }

    private fun isMappedUri(uri: Uri): Boolean {
        val config = cn.refactor.columbus.Columbus.getConfig()
        val rules: List<UriRule> = config.routes
        return rules.any { it.matches(uri) } || config.uriMappings.any { it.shouldHandle(uri) }
    }

    /**
     * A new list of rules is built on each call, and this method only calls matches() on them.
     */
    private fun matchesSkipPattern(uri: Uri): Boolean {
        val skipRules = listOf(
            PatternRule("finance/reportData.*(?:|(.(htm|html)))(?:|(\\?.*))", HtmlRouteHandler()),
            PatternRule(
                "vipColumn/companyIntroduction/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                HtmlRouteHandler()
            ),
            PatternRule(
                "vipColumn/companyManager/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                HtmlRouteHandler()
            ),
            PatternRule(
                "vipColumn/companyAction/.*(?:|(.(htm|html)))(?:|(\\?.*))",
                HtmlRouteHandler()
            ),
            PatternRule("optional.*(?:|(.(htm|html)))(?:|(\\?.*))", MainTabRouteHandler()),
            PatternRule("deep.*(?:|(.(htm|html)))(?:|(\\?.*))", CategoryRouteHandler())
        )
        return skipRules.any { it.matches(uri) }
    }

    private fun resumeChain(chain: cn.refactor.columbus.Chain) {
        // Falls back to the application instance when no activity is on top.
        val topActivity = ActivityManager2.getInstance().getTopActivity() ?: App.getInstance()
        WebPageRouter.openUrl(topActivity, chain.getUri().toString())
    }

    companion object {
        const val IGNORABLE_QUERY_PARAMETER = "___MT___IGNORABLE_QUERY_PARAMETER___MT___"
        const val IGNORABLE_QUERY_PARAMETER_VALUE = "1"
        const val PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER = "___MT___PRIVACY_WINDOW_CHECKED___MT___"
        const val PRIVACY_WINDOW_CHECKED_QUERY_PARAMETER_VALUE = "1"
    }
}
