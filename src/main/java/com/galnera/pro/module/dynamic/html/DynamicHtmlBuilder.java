/*
 * Fills the "%@" slots of an HTML template one at a time with values taken from a Dynamic. build()
 * runs the append steps in a fixed order, and each step calls fillPlaceholder exactly once, even
 * when its value is empty. fillPlaceholder replaces the next "%@" found at or after searchFrom,
 * and then moves searchFrom past the inserted text. Because of that shared cursor, the order of
 * the append calls decides which slot gets which value.
 */
package com.galnera.pro.module.dynamic.html;

import android.text.TextUtils;

import app.font.FontScale;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;

import javax.annotation.Nonnull;

/**
 * 构造异动详情的 html
 */
public class DynamicHtmlBuilder {
    /**
     * Template text, rewritten after every fill; build returns whatever it holds after the last
     * step.
     */
    private String html;
    private Dynamic dynamic;
    private int searchFrom;

    private static final String PLACEHOLDER = "%@";
    /**
     * Length of PLACEHOLDER, used to skip the two replaced characters.
     */
    private static final int PLACEHOLDER_LENGTH = 2;
    private static final String EMPTY = "";

    DynamicHtmlBuilder(Dynamic dynamic, String html) {
        this.dynamic = dynamic;
        this.html = html;
    }

    private String getHtml() {
        return html;
    }

    private void appendContent() {
        if (TextUtils.isEmpty(dynamic.content)) {
            fillPlaceholder(EMPTY);
        } else {
            String fontScaleName = FontScale.getFontClassName();
            // Spaces on both sides keep the font-scale class a separate token from js-font-scale
            // and from the id attribute that follows.
            String endWith = " " + fontScaleName + " ";
            String htmlContent = String.format("<div class=\"text-article js-font-scale" + endWith + "\"id=\"js-text-article\">\n" +
                    "%s" +
                    "</div>", dynamic.content);
            fillPlaceholder(htmlContent);
        }
    }


    private void appendDarkMode() {
        // Light mode puts the day-mode-color class into the slot; dark mode fills it with nothing.
        if (UserCache.isDarkMode) {
            fillPlaceholder(EMPTY);
        } else {
            fillPlaceholder("day-mode-color");
        }
    }

    private void appendScreenWidth() {
        // 取屏幕宽度的 dp 值作 web 端的宽度标准
        int webWidth;
        try {
            float scale = ScreenUtils.getScreenDensity();
            // Pixels divided by density give dp, and the int cast truncates the result: a 1080 px
            // screen at density 3.0 gives 360.
            float dp = ScreenUtils.getScreenWidth() / scale;
            webWidth = (int) dp;
        } catch (Exception e) {
            e.printStackTrace();
            // If the screen values can't be read, 375 is used, so this slot is still filled and
            // later slots keep their order.
            webWidth = 375;
        }
        fillPlaceholder(String.valueOf(webWidth));
    }

    private void appendTag() {
        if (TextUtils.isEmpty(dynamic.tagName)) {
            fillPlaceholder("");
        } else {
            String content = dynamic.tagName;
            String tag = String.format("<div class=\"content-bottom-info inline-flex\">\n" +
                    "   <p class=\"content-tag\">%s</p>\n" +
                    "</div>", content);
            fillPlaceholder(tag);
        }
    }

    private void appendTime() {
        if (TextUtils.isEmpty(dynamic.publishTime)) {
            fillPlaceholder("");
        } else {
            String time = String.format("<div class=\"content-time\">%s</div >", CommonUtils.formatTimestamp(dynamic.pro_timestamp));
            fillPlaceholder(time);
        }
    }

    private void appendAuthor() {
        if (TextUtils.isEmpty(dynamic.author)) {
            fillPlaceholder(EMPTY);
        } else {
            fillPlaceholder(dynamic.author);
        }
    }

    /**
     * Replaces only the first "%@" in the given template and ignores searchFrom.
     */
    private String replacePlaceholder(@Nonnull String template, @Nonnull String replace) {
        StringBuilder sb = new StringBuilder();
        int index = template.indexOf(PLACEHOLDER);
        if (index >= 0) {
            sb.append(template, 0, index);
            sb.append(replace);
            index += PLACEHOLDER_LENGTH;
            if (index <= template.length()) {
                sb.append(template.substring(index));
            }
        }
        return sb.toString();
    }

    private void fillPlaceholder(String replace) {
        StringBuilder sb = new StringBuilder();
        // Searching from searchFrom rather than 0 makes successive calls fill slots left to right,
        // one per call.
        int index = html.indexOf(PLACEHOLDER, searchFrom);
        if (index >= 0) {
            sb.append(html, 0, index);
            sb.append(replace);
            searchFrom = index + replace.length();
            index += PLACEHOLDER_LENGTH;
            if (index <= html.length()) {
                sb.append(html.substring(index));
            }
        }
        html = sb.toString();
    }

    String build() {
        // Each step fills the next slot, so this order must match the order of the "%@" slots in
        // the template: dark-mode class, width, time, content, tag.
        appendDarkMode();
        appendScreenWidth();
        appendTime();
        appendContent();
        appendTag();
        return getHtml();
    }
}
