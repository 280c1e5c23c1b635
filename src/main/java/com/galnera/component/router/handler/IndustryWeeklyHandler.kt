/*
 * Handles an industry weekly route: it extracts an id from the URI's last path segment with
 * RouterUtils.getRegexId, then starts IndustryWeeklyActivity with that id and the route's flags.
 */
package com.galnera.component.router.handler

import android.content.Context
import cn.refactor.columbus.RouteBuilder
import com.galnera.pro.module.youshu.IndustryWeeklyActivity
import com.galnera.component.router.RouterUtils
import routing.RouteHandler

/**
 * Description: 行业周报
 */
class IndustryWeeklyHandler : RouteHandler() {

    override fun handle(context: Context, navigation: RouteBuilder) {
        val industryId = RouterUtils.getRegexId(navigation.uri.lastPathSegment)
        IndustryWeeklyActivity.start(context, industryId, navigation.flags)
    }
}
