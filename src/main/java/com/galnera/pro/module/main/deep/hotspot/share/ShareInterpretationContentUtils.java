/*
 * Turns text containing HTML anchor tags into a styled string in which each anchor's text becomes
 * a coloured click target with no underline. transform surrounds every anchor with a caret marker
 * and splits on it. It parses each anchor piece with Jsoup and appends all other text unchanged.
 * When clickable is true, a click opens the anchor's href through Columbus.
 */
package com.galnera.pro.module.main.deep.hotspot.share;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.refactor.columbus.Columbus;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.pro.widget.serializablespan.SerializableSpannableStringBuilder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 解析content
 * 返回SpannableStringBuilder
 *
 */
public class ShareInterpretationContentUtils {

    /**
     * Used as a regex in split, it matches seven literal carets. In the replaceAll replacement
     * each backslash escapes the next character, so the text inserted is seven plain carets.
     */
    private static final String SPLIT_SYMBOL = "\\^\\^\\^\\^\\^\\^\\^";
    private static final String SPLIT_SYMBOL_EM_START = SPLIT_SYMBOL + "<a";
    private static final String SPLIT_SYMBOL_EM_END = "</a>" + SPLIT_SYMBOL;


    /**
     * Anchors still get spans, but their onClick returns without doing anything.
     */
    public static SerializableSpannableStringBuilder transform(Context context, String content) {
        return transform(context, content, false);
    }

    public static SerializableSpannableStringBuilder transform(final Context context, String content, final boolean clickable) {
        SerializableSpannableStringBuilder ssb = new SerializableSpannableStringBuilder();
        // Null or empty content gives an empty builder.
        if (ObjectUtils.isEmpty(content)) {
            return ssb;
        }

        content = content.replaceAll("<a", SPLIT_SYMBOL_EM_START);
        content = content.replaceAll("</a>", SPLIT_SYMBOL_EM_END);

        // E.g. "See <a href=x>Guide</a> now" splits into "See ", "<a href=x>Guide</a>" and " now".
        String splitString[] = content.split(SPLIT_SYMBOL);
        for (String newString : splitString) {
            // Any other piece, including the empty first piece when content starts with an anchor,
            // is appended as it is.
            if (newString.startsWith("<a") && newString.endsWith("</a>")) {
                Elements aStrings = Jsoup.parse(newString).select("a");
                Element element = aStrings.get(0);
                final String name = element.text();
                final String url = element.attr("href");
                    ClickableSpan emoSpan = new ClickableSpan() {     //监听点击事件
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // super is not called, so the default link colour is not applied; the
                            // colour comes from the ForegroundColorSpan added below.
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(final View widget) {
                            if (!clickable) {
                                return;
                            }

                            Columbus.navigation(context, url).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).start();
                            // The view is disabled for 1000 ms on the main handler so that
                            // repeated taps do not start the navigation again.
                            widget.setEnabled(false);
                            App.getMainHandler().postDelayed(() -> widget.setEnabled(true), 1000);
                        }
                    };

                    // E.g. with "See " already present (4 chars) and name "Guide", the spans cover
                    // 4 to 9.
                    int start = ssb.toString().length();
                    int end = start + name.length();
                    ssb.append(name, emoSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The colour span covers the same range as the click span.
                    ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.pro_standard_black_121212_dark)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } else {
                ssb.append(newString);
            }
        }

        return ssb;
    }
}
