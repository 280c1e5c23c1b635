package com.galnera.pro.module.main.choice.utils;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.galnera.R;

import app.router.WebPageRouter;

/**
 * Turns the HTML of a choice text into spans.
 */
public class ChoiceSpanUtils {

    /**
     * Parses html (null reads as empty) and drops the trailing line breaks the paragraphs leave.
     * With clickable, each link becomes a blue, not underlined span that opens its URL in the
     * app's web page; without, links are left as plain text.
     */
    @NonNull
    public static SpannableStringBuilder parseHtmlClickable(Context context, String html, boolean clickable) {
        SpannableStringBuilder builder = new SpannableStringBuilder(HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY));
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        final int color = ContextCompat.getColor(context, R.color.pro_standard_blue_1f9ce4);
        for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            final String url = span.getURL();
            builder.removeSpan(span);
            if (!clickable || start >= end) {
                continue;
            }
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebPageRouter.openUrlWithTitle(widget.getContext(), url, "");
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
