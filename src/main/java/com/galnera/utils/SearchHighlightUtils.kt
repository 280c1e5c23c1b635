/*
 * Styles search results whose keyword is wrapped in <em>...</em>. One path swaps the tags for
 * markup from string resources and parses it as legacy-mode HTML. The other strips the tags and
 * puts size and stroke spans directly on the keyword range of the plain text.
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

object SearchHighlightUtils {

    // Replaces the <em> tags with the font tags from resources and renders the result as HTML.
    @JvmStatic
    fun highlightKeyword(context: Context, text: String?): CharSequence? {
        var html: CharSequence? = text
        if (ObjectUtils.isNotEmpty(text)) {
            // Both tags must be present; otherwise the text, including null or empty input, is
            // returned unchanged.
            if (text!!.contains("<em>") && text.contains("</em>")) {
                // The tags contain no regex metacharacters, so this is a literal swap. The
                // resource strings are trimmed of surrounding whitespace and control characters.
                html = text.replace("<em>".toRegex(), context.getString(R.string.pro_search_font_label_start).trim { it <= ' ' })
                        .replace("</em>".toRegex(), context.getString(R.string.pro_search_font_label_end).trim { it <= ' ' })
                html = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
        return html
    }

    @JvmStatic
    fun setHighlightText(text: String, textView: TextView) {
        try {
            val startIndex = text.indexOf("<em>")
            val closeTagIndex = text.indexOf("</em>")
            // The end index is shifted by the removed four-character <em>. For example,
            // "a<em>bc</em>" gives start 1, close 7 and end 3, which spans "bc" in "abc". Only the
            // first tag pair is styled.
            val endIndex = closeTagIndex - 4
            if (startIndex >= 0 && closeTagIndex >= 0) {
                val spannable = SpannableString(text.replace("<em>", "").replace("</em>", ""))
                //设置字号
                spannable.setSpan(RelativeSizeSpan(1.25f), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                //设置描边
                val styleSpan = StrokeTextStyle()
                styleSpan.setStrokeWidth(3.5f)
                spannable.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                textView.text = spannable
            } else {
                textView.text = text
            }
        } catch (e: Exception) {
            // A close tag before the open tag gives an invalid range, so setSpan throws. The
            // exception is printed here and the view keeps its old text.
            e.printStackTrace()
        }
    }

    /**
     * Delegates to highlightKeyword.
     */
    @JvmStatic
    fun highlight(context: Context, text: String?): CharSequence? = highlightKeyword(context, text)
}
