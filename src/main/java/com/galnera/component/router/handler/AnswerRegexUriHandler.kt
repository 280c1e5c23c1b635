/*
 * Opens the vertical answer pager for a matched answer URI. The navigation flags go into a Bundle
 * that is handed to LoginUtils.checkLogin along with a listener, and AnswersVerticalPageActivity
 * is started only from that listener's onLogin callback.
 */
package com.galnera.component.router.handler

import android.content.Context
import android.os.Bundle

import cn.refactor.columbus.Navigation
import cn.refactor.columbus.handler.DefaultRegexUriHandler

import com.galnera.component.router.RouterUtils
import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.utils.LoginUtils

class AnswerRegexUriHandler : DefaultRegexUriHandler() {

    companion object {
        /**
         * Query parameter that holds the viewpoint id; the answer id comes from the path instead.
         */
        private const val ANSWER_ID = "viewpoint_id"
    }

    override fun handleUriInternal(context: Context, navigation: Navigation) {
        val bundle = Bundle()
        // The bundle given to checkLogin carries the navigation flags under this key.
        bundle.putInt("com.galnera.arg_flag", navigation.flags)
        LoginUtils.checkLogin(context, bundle, object : UserListenerAdapter() {
            override fun onLogin() {
                val uri = navigation.uri
                if (uri != null) {
                    val viewpointId = uri.getQueryParameter(ANSWER_ID)
                    // A null or empty viewpoint_id skips the launch, so a URI without the
                    // parameter does nothing even after onLogin.
                    if (!viewpointId.isNullOrEmpty()) {
                        // The answer id is whatever RouterUtils.getRegexId returns for the last
                        // path segment. The viewpoint id and flags are forwarded, with null and
                        // false as the remaining arguments.
                        AnswersVerticalPageActivity.startWithFlags(
                            context,
                            RouterUtils.getRegexId(navigation.uri.lastPathSegment),
                            viewpointId,
                            null,
                            false,
                            navigation.flags
                        )
                    }
                }
            }
        })
    }
}
