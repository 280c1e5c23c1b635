/*
 * Opens the answers page for a question URI. The last path segment has any "html" or ".html"
 * stripped. If the result is all digits, it is passed on as a single key. Otherwise it is split at
 * hyphens, and its first two parts are passed on together with the route flags.
 */
package com.galnera.component.router.handler

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import cn.refactor.columbus.RouteBuilder
import com.galnera.pro.module.questionanwser.AnswersVerticalPageActivity
import routing.RouteHandler

class QuestionAnswerHandler : RouteHandler() {

    override fun handle(context: Context, navigation: RouteBuilder) {
        val bundle = Bundle()
        bundle.putInt("com.galnera.arg_flag", navigation.flags)

        navigation.uri?.lastPathSegment?.let { path ->
            val questionUrlKey = path.replace(DOT_HTML.toRegex(RegexOption.IGNORE_CASE), "")
            if (TextUtils.isDigitsOnly(questionUrlKey)) {
                AnswersVerticalPageActivity.start(
                    context,
                    questionUrlKey,
                )
            } else {
                val parts = questionUrlKey.split(HYPHEN)
                // A key with no hyphen, such as "abc", yields a single part, and nothing is
                // opened.
                if (parts.size > 1) {
                    AnswersVerticalPageActivity.startWithFlags(
                        context,
                        parts[0],
                        parts[1],
                        null,
                        false,
                        navigation.flags
                    )
                }
            }
        }
    }

    companion object {
        const val DOT_HTML = "\\.?html"
        const val HYPHEN = "-"
    }
}
