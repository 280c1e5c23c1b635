/*
 * Routes industry URIs to one of two screens based on the last path segment. The literal segment
 * "industry" opens the React Native research list page. Any other segment is reduced by
 * RouterUtils.getRegexId to an id that opens IndustryContentActivity with the navigation flags.
 */
package com.galnera.component.router.handler

import android.content.Context

import cn.refactor.columbus.Navigation
import cn.refactor.columbus.handler.DefaultRegexUriHandler

import com.galnera.component.router.RouterUtils
import com.galnera.module.rn.ReactNativeActivity
import com.galnera.module.rn.base.RnBundle
import com.galnera.module.rn.base.RnLaunchParameter
import com.galnera.pro.module.industry.IndustryContentActivity

class IndustryRegexUriHandler : DefaultRegexUriHandler() {

    companion object {
        private const val INDUSTRY = "industry"
    }

    override fun handleUriInternal(context: Context, navigation: Navigation) {
        // The constant sits on the left, so the comparison is case-sensitive and a null segment
        // simply falls through to the id branch.
        if (INDUSTRY == navigation.uri.lastPathSegment) {
            ReactNativeActivity.launch(
                context,
                RnLaunchParameter().apply {
                    flags = navigation.flags
                    currentPageName = "industry_research_list"
                },
                RnBundle.newInstance("IndustrialResearchList").bundle.apply {
                    putBoolean("useRouter", true)
                    putBoolean("hideNavBar", false)
                }
            )
            // The return keeps the list case from falling through to the id lookup.
            return
        }
        //将对应的id *号解析出来，直接跳转
        val id = RouterUtils.getRegexId(navigation.uri.lastPathSegment)
        IndustryContentActivity.start(context, id, navigation.flags)
    }

}
