/*
 * Opens answer pages from URIs whose last path segment is either a bare answer id or an answer id
 * and a viewpoint id joined by a hyphen, each ending in html. The flags travel in the bundle given
 * to LoginUtils.checkLogin, and the page is started only from its onLogin callback.
 */
package com.galnera.component.router.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils

import cn.refactor.columbus.Navigation
import cn.refactor.columbus.handler.DefaultRegexUriHandler

import com.galnera.module.user.UserListenerAdapter
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import com.galnera.utils.LoginUtils

// The last path segment is either "{answerId}.html" or "{answerId}-{viewpointId}.html"
class AnswerRegexUriHandler250 : DefaultRegexUriHandler() {

    companion object {
        /**
         * Matches html with an optional dot before it. It is applied case-insensitively and every
         * match is removed, so "123.HTML" becomes "123".
         */
        const val DOT_HTML = "\\.?html"
        const val HYPHEN = "-"
    }

    override fun handleUriInternal(context: Context, navigation: Navigation) {
        val bundle = Bundle()
        bundle.putInt("com.galnera.arg_flag", navigation.flags)
        LoginUtils.checkLogin(context, bundle, object : UserListenerAdapter() {
            override fun onLogin() {
                val uri = navigation.uri
                if (uri != null) {
                    val lastPathSegment = uri.lastPathSegment
                    if (lastPathSegment != null) {
                        val input: String =
                            lastPathSegment.replace(DOT_HTML.toRegex(RegexOption.IGNORE_CASE), "")
                        // A digits-only remainder such as "123" is treated as a bare answer id and
                        // started without the navigation flags.
                        if (TextUtils.isDigitsOnly(input)) {
                            AnswersVerticalPageActivity.start(context, input)
                        } else {
                            // For "123-456.html", the stripped input "123-456" splits into answer
                            // id "123" and viewpoint id "456". Text after a second hyphen is
                            // ignored.
                            val split = input.split(HYPHEN)
                            AnswersVerticalPageActivity.startWithFlags(
                                context, split[0], split[1], null, false, navigation.flags
                            )
                        }
                    }
                }
            }
        })
    }
}
