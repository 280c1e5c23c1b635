/*
 * Opens the live list for a tag by passing the tagId query parameter, read through the navigation,
 * directly to UnderTagLiveListActivity.start.
 */
package com.galnera.component.router.handler

import android.content.Context

import cn.refactor.columbus.Navigation
import cn.refactor.columbus.handler.DefaultRegexUriHandler

import com.galnera.pro.module.main.deep.UnderTagLiveListActivity

class ProLiveUnderTagListRegexUriHandler : DefaultRegexUriHandler() {

    companion object {
        const val TAG_ID = "tagId"
    }

    override fun handleUriInternal(context: Context, navigation: Navigation) {
        // The value is read from the navigation rather than its uri, and whatever comes back, even
        // for a missing parameter, is forwarded unchecked.
        val tagId = navigation.getQueryParameter(TAG_ID)
        UnderTagLiveListActivity.start(context, tagId)
    }
}
