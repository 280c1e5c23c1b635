/*
 * Builds answer HTML by filling "%@" slots in a template, one section per call. Each fillTemplate
 * call replaces only the first slot still left in templateHtml. render therefore fills, in order,
 * a theme class, the expert box, the time line and the article body, and this order must match the
 * slot order in the template.
 */
package com.galnera.pro.module.questionanwser.html

import android.text.TextUtils
import app.font.FontScale
import com.galnera.common.ImageUrlBuilder
import com.galnera.pro.module.contentaggregation.QaWrapper.AnswerWrapper
import com.galnera.utils.UserCache
import com.galnera.utils.CommonUtils

/**
 * Each instance keeps the partly filled template as state, and render uses up the slots. Create a
 * new renderer for each page.
 */
class AnswerHtmlRenderer(
    private var answer: AnswerWrapper?,
    private var templateHtml: String?
) {

    private fun getTemplateHtml(): String? = templateHtml

    private fun renderArticle() {
        // answer!! throws if answer is null. Empty content still uses up the slot, filling it with
        // an empty string, so the slot order is kept.
        val text = answer!!.content
        if (TextUtils.isEmpty(text)) {
            fillTemplate("")
            return
        }

        // The spaces on both sides let the font-scale class join the existing class list.
        val fontScaleStyle = " ${FontScale.getFontClassName()} "
        val articleHtml = """
             <div class="text-article js-font-scale$fontScaleStyle"id="js-text-article">
             %s</div>
             """.trimIndent().format(answer!!.content)

        fillTemplate(articleHtml)
    }

    /**
     * Fills the first slot with a CSS class. Only day mode gets "day-mode-color".
     */
    private fun applyNightMode() {
        if (UserCache.isDarkMode) {
            fillTemplate("")
        } else {
            fillTemplate("day-mode-color")
        }
    }

    private fun renderExperts() {
        // A null answer returns without filling a slot, so any later fill lands one slot early.
        val qaWrapper: AnswerWrapper = answer ?: return

        var expertList = qaWrapper.expert_list

        val noExpert = expertList == null || expertList.isEmpty()
        // Example: 2 named experts and 1 anonymous gives count 3. No named experts and 1 anonymous
        // gives count 1.
        val count = if(noExpert) qaWrapper.anonymous_num else qaWrapper.anonymous_num + qaWrapper.expert_list.size

        var title =
            if (noExpert) {
                "<span>该回答由 <b class=\"font-din\">$count</b> ${if (count == 1) "位匿名专家参与" else "位匿名专家共同参与"}</span>"
            } else {
                "<span>该回答由 <b class=\"font-din\">$count</b> ${if (count == 1) "位专家参与" else "位专家共同参与"}</span>"
            }

        // The "view all" link appears only when named experts exist and the total exceeds the two
        // entries that can be listed. For example, 2 experts plus 1 anonymous gives 3 and shows
        // the link.
        if (count > 2 && !noExpert) {
            title += """<a href="javascript:;" class="js-view-all">查看全部</a>"""
        }

        var experList = ""

        // With no named experts, a single anonymous entry is shown whatever anonymous_num is, even
        // zero.
        if (noExpert) {
            experList += """ 
            <li>
              <section class="flexBox flex-alignCenter author-view" id="js-go-user-info-click" onclick="goToUserInfo()">
                <div class="head-portrait default-icon"></div>
                <div class="flexBox flex-column author-info">
                  <div class="flexBox flex-alignCenter top-view">
                    <span class="name">
                      匿名专家
                    </span>
                  </div>
                </div>
              </section>
            </li>
                            """

        } else if (qaWrapper.expert_list.size >= 2) {
            // With two or more experts, only the first two are listed, with avatars resized to
            // 100x100, and no anonymous entry is added.
            qaWrapper.expert_list.subList(0, 2).forEach { author ->
                val liHtml = """
            <li>
              <section class="flexBox flex-alignCenter author-view" id="js-go-user-info-click" onclick="goToUserInfo()" data-uid="%s">
                <img class="head-portrait" src="%s" alt="" />
                <div class="flexBox flex-column author-info">
                  <div class="flexBox flex-alignCenter top-view">
                    <span class="name">
                      %s
                    </span>
                    <span class="middle-line">
                      |
                    </span>
                    <span class="job-title">
                      %s
                    </span>
                  </div>
                </div>
                <img class="right-arrow" src="https://img.cdn.example/article/share/202204/24/115302675596.png" alt="" />
              </section>
            </li>
                               """.format(
                    escapeHtml(author.uid),
                    escapeHtml(ImageUrlBuilder.buildSizedUrl(author.avatar, 100, 100)),
                    escapeHtml(author.username),
                    escapeHtml(author.author_title)
                )
                experList += liHtml
            }
        } else {
            // With exactly one expert, its avatar URL is used unresized. An anonymous entry
            // follows when anonymous_num is positive.
            if (qaWrapper.expert_list.size > 0) {
                // 有专家
                val author = qaWrapper.expert_list[0]
                val liHtml = """
            <li>
              <section class="flexBox flex-alignCenter author-view" id="js-go-user-info-click" onclick="goToUserInfo()" data-uid="%s">
                <img class="head-portrait" src="%s" alt="" />
                <div class="flexBox flex-column author-info">
                  <div class="flexBox flex-alignCenter top-view">
                    <span class="name">
                      %s
                    </span>
                    <span class="middle-line">
                      |
                    </span>
                    <span class="job-title">
                      %s
                    </span>
                  </div>
                </div>
                <img class="right-arrow" src="https://img.cdn.example/article/share/202204/24/115302675596.png" alt="" />
              </section>
            </li>
                               """.format(
                    escapeHtml(author.uid),
                    escapeHtml(author.avatar),
                    escapeHtml(author.username),
                    escapeHtml(author.author_title)
                )
                experList += liHtml
            }

            if (qaWrapper.anonymous_num > 0) {
                experList += """ 
            <li>
              <section class="flexBox flex-alignCenter author-view" id="js-go-user-info-click" onclick="goToUserInfo()">
                <div class="head-portrait default-icon"></div>
                <div class="flexBox flex-column author-info">
                  <div class="flexBox flex-alignCenter top-view">
                    <span class="name">
                      匿名专家
                    </span>
                  </div>
                </div>
              </section>
            </li>
                            """
            }
        }

        val experBox =
            """<div class="expert-box"><header>%s</header><ul class="expert-list">%s</ul></div>""".format(
                title,
                experList
            )

        fillTemplate(experBox)
    }

    private fun renderTime() {
        val answer = answer
        // The check uses fdateline, but the shown time is formatted from pro_timestamp.
        if (answer?.fdateline.isNullOrEmpty()) {
            fillTemplate("")
            return
        }

        val timeString = """<p class="time font-din">%s</p>""".format(
            CommonUtils.formatTimestamp(
                answer!!.pro_timestamp
            )
        )
        fillTemplate(timeString)
    }

    /**
     * A null value becomes the text "null" before encoding.
     */
    private fun escapeHtml(value: Any?): String = TextUtils.htmlEncode(value.toString())

    private fun replacePlaceholder(template: String, array: String): String {
        val sb = StringBuilder()
        val placeHolderIndex = template.indexOf("%@")
        if (placeHolderIndex >= 0) {
            sb.append(template, 0, placeHolderIndex)
            sb.append(array)

            val afterPlaceHolderIndex = placeHolderIndex + 2
            if (afterPlaceHolderIndex <= template.length) sb.append(template.substring(afterPlaceHolderIndex))
        }
        return sb.toString()
    }

    private fun fillTemplate(htmlPart: String) {
        val stringBuilder = StringBuilder()
        val html = getTemplateHtml()

        val placeHolderIndex = html!!.indexOf("%@")
        if (placeHolderIndex >= 0) {
            stringBuilder.append(html, 0, placeHolderIndex)
            stringBuilder.append(htmlPart)

            val afterPlaceHolderIndex = placeHolderIndex + 2
            if (afterPlaceHolderIndex <= html.length) stringBuilder.append(html.substring(afterPlaceHolderIndex))
        }

        // Writing back the result lets the next call find the next slot.
        templateHtml = stringBuilder.toString()
    }

    /**
     * This call order decides which section fills which slot, so reordering it moves the sections
     * around in the page.
     */
    fun render(): String? {
        applyNightMode()
        renderExperts()
        renderTime()
        renderArticle()
        return getTemplateHtml()
    }


    companion object {
        private const val PLACE_HOLDER = "%@"
        private const val TAG = ""
    }
}
