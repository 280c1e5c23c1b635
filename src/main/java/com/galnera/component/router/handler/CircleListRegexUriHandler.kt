/*
 * Opens the main screen with clear-top, passing the fixed arguments 1 and 1 and the id that
 * RouterUtils.getRegexId extracts from the URI's last path segment.
 */
package com.galnera.component.router.handler

import android.content.Context

import cn.refactor.columbus.Navigation
import cn.refactor.columbus.handler.DefaultRegexUriHandler

import com.galnera.component.router.RouterUtils
import com.galnera.pro.module.main.ProMainActivity

class CircleListRegexUriHandler : DefaultRegexUriHandler() {

    companion object {
        const val URI = "https://pro.app.example/circlelist/1"
    }

    override fun handleUriInternal(context: Context, navigation: Navigation) {
        //将对应的id *号解析出来，直接跳转
        val id = RouterUtils.getRegexId(navigation.uri.lastPathSegment)
        // The extracted id is passed as an Int, so it must parse as a number.
        ProMainActivity.launchActivityClearTop(context, 1, 1, id.toInt())
    }
}
