/*
 * Turns text marked with <em> tags into styled text in two ways: one method strips the tags and
 * gives the first marked run a 1.25x size span plus a StrokeTextStyle of stroke width 3.5 directly
 * on a TextView, and the other replaces the tags with string resources and parses the result as
 * legacy HTML.
 */
package com.galnera.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.blankj.utilcode.util.ObjectUtils
import com.galnera.R
import com.galnera.widget.StrokeTextStyle

object ProEmLabelParser {

    /**
     * 解释措施标签 <em></em> 并对<em>标签内容加粗放大处理
     */
    @JvmStatic
    fun parse(text: String, textView: TextView) {
        try {
            // 解析 <em> 标签
            val startBlod = text.indexOf("<em>")
            val endBlod = text.indexOf("</em>")
            // 去掉 "<em>" 后结束位置前移 4 个字符
            if (startBlod >= 0 && endBlod >= 0) {
                // Indices come from the tagged text, so the run ends at endBlod - 4 once the four
                // characters of "<em>" are gone: in "ab<em>cd</em>e", start 2 and end 8 become the
                // range 2..4, which is "cd" in "abcde".
                val spannableString = SpannableString(text.replace("<em>", "").replace("</em>", ""))
                // 1.设置字体大小，相对值,1.0为正常大小
                val sizeSpan_text = RelativeSizeSpan(1.25f)
                spannableString.setSpan(sizeSpan_text, startBlod, endBlod - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                val boldSpan = StrokeTextStyle()
                boldSpan.setStrokeWidth(3.5f)
                spannableString.setSpan(boldSpan, startBlod, endBlod - 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                textView.text = spannableString
            } else {
                textView.text = text
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun parse(context: Context, text: String?): CharSequence? {
        if (ObjectUtils.isNotEmpty(text)) {
            // Both tags must be present; otherwise, and for null or empty input, the text is
            // returned unchanged without HTML parsing.
            if (text!!.contains("<em>") && text.contains("</em>")) {
                val contentStart = context.getString(R.string.pro_search_font_label_start).trim { it <= ' ' }
                val contentEnd = context.getString(R.string.pro_search_font_label_end).trim { it <= ' ' }
                return HtmlCompat.fromHtml(
                    text.replace("<em>".toRegex(), contentStart).replace("</em>".toRegex(), contentEnd),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }
        }
        return text
    }
}
