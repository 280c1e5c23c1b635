/*
 * Extension that overlays every URLSpan in a TextView's text with a span drawn in one fixed color,
 * without underline.
 */
package com.galnera.utils

import android.content.Context
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView
import com.galnera.R
import com.galnera.base.App

fun TextView.removeLinksUnderline() {
    // The copy keeps the existing spans and accepts new ones.
    val spannable = SpannableString(text)
    for (urlSpan: URLSpan in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        // Re-wrap each link so it is drawn in the theme blue without an underline
        spannable.setSpan(object : URLSpan(urlSpan.url) {
            override fun updateDrawState(ds: TextPaint) {
                // The color is resolved through the application instance on every draw.
                val color = ViewUtils.getColor(App.getInstance() as Context, R.color.pro_standard_blue_1f9ce4)
                ds.color = color
                ds.linkColor = color
                ds.isUnderlineText = false

            }
        }, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), 0)
    }
    // Required, since spans were added to a copy.
    this.text = spannable
}
