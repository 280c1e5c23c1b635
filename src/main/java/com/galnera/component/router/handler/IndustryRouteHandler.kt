/*
 * Routes an industry URI to one of two screens and passes the route flags to both. If the last
 * path segment is exactly "industry", it launches the React Native research list. Otherwise it
 * turns that segment into an id and opens the industry content page.
 */
package com.galnera.component.router.handler

import android.content.Context
import cn.refactor.columbus.RouteBuilder
import com.galnera.module.rn.ReactNativeActivity
import com.galnera.module.rn.base.RnBundle
import com.galnera.module.rn.base.RnLaunchParameter
import com.galnera.pro.module.industry.IndustryContentActivity
import com.galnera.component.router.RouterUtils
import routing.RouteHandler

class IndustryRouteHandler : RouteHandler() {

    override fun handle(context: Context, navigation: RouteBuilder) {
        // 判断是否是行业列表
        if (INDUSTRY == navigation.uri.lastPathSegment) {
            val bundle = RnLaunchParameter().apply {
                flags = navigation.flags
                currentPageName = "industry_research_list"
            }
            // The bundle names the React Native component, enables router use and keeps the
            // navigation bar visible.
            val extras = RnBundle.newInstance("IndustrialResearchList").bundle
                .apply {
                    putBoolean("useRouter", true)
                    putBoolean("hideNavBar", false)
                }
            ReactNativeActivity.launch(context, bundle, extras)
            // Returning here keeps the list route away from the id lookup below.
            return
        }

        val industryId = RouterUtils.getRegexId(navigation.uri.lastPathSegment)
        IndustryContentActivity.start(context, industryId, navigation.flags)
    }

    companion object {
        // 匹配行业列表的标记
        private const val INDUSTRY = "industry"
    }
}
