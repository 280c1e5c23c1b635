/*
 * Fills an HTML template with one answer by replacing "%@" markers one at a time. The fixed order
 * is day-mode class, expert box, time, then content. Each step calls into, which replaces only the
 * first marker still left in mTemplateHtml, so the order of calls must match the order of markers
 * in the template. Expert uid, avatar url, name and title are HTML-escaped before insertion, while
 * the answer content is inserted as raw HTML.
 */
package com.galnera.pro.module.questionanwser.html

import android.text.TextUtils

import com.galnera.common.CDNImageArguments
import com.galnera.module.articledetail.annotation.ArticleFontSizeUtils
import com.galnera.pro.module.contentaggregation.QaWrapper.AnswerWrapper
import com.galnera.utils.Global
import com.galnera.utils.CommonUtils

class AnswerTemplateHandler(
    private var mAnswer: AnswerWrapper?,
    private var mTemplateHtml: String?
) {

    companion object {
        /**
         * Marker consumed by each step; a step with nothing to show still consumes it by inserting
         * PLACE_HOLDER, so later steps land on the right marker.
         */
        private const val TAG = "%@"
        private const val PLACE_HOLDER = ""
    }

    /**
     * With a null answer, handleJoinExpert consumes no marker and handleTimeHtml inserts the
     * placeholder. Then checkNotNull in handleContentHtml throws IllegalStateException, so this
     * needs a non-null answer.
     */
    fun handleSpliceWithData(): String? {
        handleDarkModeConfigHtml()
        handleJoinExpert()
        handleTimeHtml()
        handleContentHtml()

        return getTemplateHtml()
    }

    private fun getTemplateHtml(): String? = mTemplateHtml

    /**
     * A null value becomes the literal text "null". Any other value is converted with toString and
     * then escaped by TextUtils.htmlEncode.
     */
    private fun htmlText(value: Any?): String =
        if (value == null) "null" else TextUtils.htmlEncode(value.toString())

    private fun into(htmlPart: String) {
        val stringBuilder = StringBuilder()
        val html = mTemplateHtml!!
        var beginPosition: Int
        val offsetPosition: Int
        // 替换"%@"
        if (html.indexOf(TAG, 0, false).also { beginPosition = it } >= 0) {
            stringBuilder.append(html, 0, beginPosition)
            stringBuilder.append(htmlPart)
            offsetPosition = beginPosition + TAG.length
            if (offsetPosition <= html.length) {
                val temp = html.substring(offsetPosition)
                stringBuilder.append(temp)
            }
        }

        mTemplateHtml = stringBuilder.toString()
    }

    /**
     * Same first-marker replacement as into(htmlPart), but it works on the given string and
     * returns the result instead of storing it.
     */
    private fun into(html: String, htmlPart: String): String {
        val stringBuilder = StringBuilder()
        var beginPosition: Int
        val offsetPosition: Int
        // 替换"%@"
        if (html.indexOf(TAG, 0, false).also { beginPosition = it } >= 0) {
            stringBuilder.append(html, 0, beginPosition)
            stringBuilder.append(htmlPart)
            offsetPosition = beginPosition + TAG.length
            if (offsetPosition <= html.length) {
                val temp = html.substring(offsetPosition)
                stringBuilder.append(temp)
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Throws when mAnswer is null. Empty content consumes the marker with the placeholder.
     */
    private fun handleContentHtml() {
        var contentHtml: String
        val answerWrapper = checkNotNull(mAnswer)
        if (TextUtils.isEmpty(answerWrapper.content)) {
            into(PLACE_HOLDER)
            return
        }

        val defaultTextSizeStyle: String = ArticleFontSizeUtils.getDefaultTextSizeStyle()
        // The default text size style is spliced into the class list with spaces around it, and %s
        // later receives the content.
        contentHtml = """
              <div class="text-article js-font-scale${" $defaultTextSizeStyle "}"id="js-text-article">
              %s</div>
              """.trimIndent()

        // The content is passed as a format argument, so any % signs inside it are kept as they
        // are, and it is not escaped.
        contentHtml = String.format(contentHtml, answerWrapper.content)
        into(contentHtml)
    }

    private fun handleDarkModeConfigHtml() {
        if (Global.DARK_MODE) {
            into(PLACE_HOLDER)
        } else {
            into("day-mode-color")
        }
    }

    /**
     * Returns without consuming a marker when mAnswer is null. The total counts named experts plus
     * anonymous_num. For example, 3 experts and 1 anonymous gives a total of 4, the plural
     * named-expert wording, the view-all link and cells for the first two experts. With no experts
     * and anonymous_num 0, the header reads 0 with the plural anonymous wording.
     */
    private fun handleJoinExpert() {
        val answerWrapper = mAnswer ?: return

        var expertHtml = ""
        val hasExpert = !answerWrapper.expert_list.isNullOrEmpty()
        val total =
            if (hasExpert.not()) answerWrapper.anonymous_num else {
                answerWrapper.expert_list!!.size + answerWrapper.anonymous_num
            }
        var expertListHeader =
            "<span>该回答由 <b class=\"font-din\">" + total + "</b> " +
                    (if (hasExpert.not()) (if (total == 1) "位匿名专家参与" else "位匿名专家共同参与") else (if (total == 1) "位专家参与" else "位专家共同参与")) +
                            "</span>"
        // 大于2个的专家需要显示查看全部
        if (total > 2 && hasExpert) {
            // Because total includes anonymous experts, 1 named expert plus 2 anonymous ones also
            // shows the link. With no named experts the link never appears.
            expertListHeader = String.format(
                "%s<a href=\"javascript:;\" class=\"js-view-all\">查看全部</a>",
                expertListHeader
            )
        }

        // With no named experts, exactly one anonymous cell is rendered whatever anonymous_num is.
        if (hasExpert.not()) {
            expertHtml += """ 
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
        } else {
            //存在专家情况下,最多展示两个;不够的 用匿名专家补齐
            if (answerWrapper.expert_list!!.size >= 2){
                // Only the first two named experts get cells, and anonymous experts get none in
                // this branch.
                for (expert in answerWrapper.expert_list!!.subList(0, 2)) {
                    // The %s slots are filled in order: uid, avatar url, name and job title.
                    val expertCellHtml = """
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
                               """
                    // Each value passes through htmlText, so a null field renders as the text
                    // "null".
                    expertHtml += String.format(
                        expertCellHtml,
                        htmlText(expert.uid),
                        htmlText(CDNImageArguments.getAvatarUrl(expert.avatar , 100 , 100)),
                        htmlText(expert.username),
                        htmlText(expert.author_title)
                    )
                }
            }else{
                // Reached with exactly one named expert, since hasExpert excludes an empty list.
                if (answerWrapper.expert_list!!.size > 0){
                    val expert = answerWrapper.expert_list!![0]
                    val expertCellHtml = """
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
                               """
                    expertHtml += String.format(
                        expertCellHtml,
                        htmlText(expert.uid),
                        htmlText(CDNImageArguments.getAvatarUrl(expert.avatar , 100 , 100)),
                        htmlText(expert.username),
                        htmlText(expert.author_title)
                    )
                }
                // At most one anonymous cell is added however large anonymous_num is, so this
                // branch shows two cells at most.
                if (answerWrapper.anonymous_num >0){
                    expertHtml += """ 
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
        }

        // The header and cells go in unescaped; the header holds only the count and fixed text,
        // and cell fields were escaped above.
        val expertBoxTemplate = "<div class=\"expert-box\"><header>%s</header><ul class=\"expert-list\">%s</ul></div>"
        val expertBoxHtml = String.format(expertBoxTemplate, expertListHeader, expertHtml)
        into(expertBoxHtml)
    }

    /**
     * Whether to show a time is decided by fdateline, but the displayed text is formatted from
     * pro_timestamp.
     */
    private fun handleTimeHtml() {
        if (mAnswer?.fdateline.isNullOrEmpty()) {
            into(PLACE_HOLDER)
            return
        }

        val timePreTemplate = "<p class=\"time font-din\">%s</p>"
        // This cannot fail here, because a null mAnswer already took the early return above.
        val answerWrapper = checkNotNull(mAnswer)

        val timeHtml = String.format(timePreTemplate, CommonUtils.formatTimestamp(answerWrapper.pro_timestamp))
        into(timeHtml)
    }

}
