/*
 * Handles an industry trends route: it extracts an id from the URI's last path segment with
 * RouterUtils.getRegexId, then starts IndustryTrendsActivity with that id and the route's flags.
 */
package com.galnera.component.router.handler

import android.content.Context
import cn.refactor.columbus.RouteBuilder
import com.galnera.pro.module.youshu.IndustryTrendsActivity
import com.galnera.component.router.RouterUtils
import routing.RouteHandler

/**
 * Description: 行业动态
 */
class IndustryTrendsHandler : RouteHandler() {

    override fun handle(context: Context, navigation: RouteBuilder) {
        val industryId = RouterUtils.getRegexId(navigation.uri.lastPathSegment)
        IndustryTrendsActivity.start(context, industryId, navigation.flags)
    }
}
