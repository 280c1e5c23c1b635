/*
 * Turns text containing HTML anchor tags into styled text: each anchor becomes its link text with
 * a click handler and a fixed colour, and all other text is appended unchanged. Every "<a" and
 * "</a>" is surrounded by a run of seven carets, and the text is split on that run. Each piece
 * that both starts with "<a" and ends with "</a>" is parsed with Jsoup. Clicking a link opens its
 * href through Columbus, but only when links are enabled.
 */
package com.galnera.pro.module.main.deep.hotspot.share;


import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;

import org.jsoup.Jsoup;

import org.jsoup.nodes.Element;

import cn.refactor.columbus.Columbus;

public class LinkTextBuilder {

    /**
     * Regex for seven literal carets. The two markers use the same escaped carets, which a
     * replaceAll replacement string turns back into plain carets.
     */
    private static final String delimiter = "\\^\\^\\^\\^\\^\\^\\^";
    private static final String linkStartMarker = "\\^\\^\\^\\^\\^\\^\\^<a";
    private static final String linkEndMarker = "</a>\\^\\^\\^\\^\\^\\^\\^";

    public static SpannableStringBuilder buildSpannable(@NonNull Context context, @Nullable String text) {
        // Links are built but stay inert, because enabled is false.
        return buildSpannableWithLinks(context, text, false);
    }

    public static SpannableStringBuilder buildSpannableWithLinks(@NonNull Context context, @Nullable String text, boolean enabled) {
        SpannableStringBuilder appender = new SpannableStringBuilder();
        if (ObjectUtils.isEmpty(text)) {
            return appender;
        }
        // Example: "Hi <a href='x'>go</a>!" becomes "Hi ^^^^^^^<a href='x'>go</a>^^^^^^^!" and
        // splits into "Hi ", the anchor, and "!". If the text starts with an anchor, the first
        // piece is empty and appends nothing.
        String[] sections = text
                .replaceAll("<a", linkStartMarker)
                .replaceAll("</a>", linkEndMarker)
                .split(delimiter);
        for (String section : sections) {
            if (section.startsWith("<a") && section.endsWith("</a>")) {
                // Only the first anchor in the piece is used. Its visible text becomes the span
                // content and its href is captured for the click handler.
                Element first = Jsoup.parse(section).select("a").get(0);
                String linkText = first.text();
                String url = first.attr("href");
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (!enabled) {
                            return;
                        }
                        // The widget is disabled right after navigating and re-enabled one second
                        // later on the main handler.
                        Columbus.newRequestFromString(context, url).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigate();
                        // Re-enable the view after a short delay to avoid repeated clicks
                        widget.setEnabled(false);
                        App.getMainHandler().postDelayed(() -> enableView(widget), 1000L);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drops the default underline, so links are marked only by the colour
                        // span.
                        ds.setUnderlineText(false);
                    }

                    private void enableView(View v) {
                        v.setEnabled(true);
                    }
                };
                // Start is taken before appending, so the colour span covers exactly the link text
                // that was just added.
                int start = appender.toString().length();
                int end = start + linkText.length();
                appender.append(linkText, clickableSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                appender.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pro_standard_black_121212_dark)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                appender.append(section);
            }
        }

        return appender;
    }
}
