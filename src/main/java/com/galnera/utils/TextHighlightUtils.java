/*
 * Text helpers for display and input: marking the first match of a word with an HTML font colour,
 * colouring search keywords that arrive wrapped in <em> tags, and checking where a short phrase
 * sits in a title. The keyword path runs highlightKeywords, then findAllIndices for opening and
 * closing tags, then buildKeywordSpans, which strips the tags and maps each tag index onto the
 * stripped text. Static helpers also hide the soft keyboard and test touches outside an EditText;
 * the instance methods need the Resources captured by the constructor.
 */
package com.galnera.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galnera.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字高亮显示工具类
 */
@Deprecated
public class TextHighlightUtils {

    /**
     * Set by the constructor; getClickNowHint reads its strings from resources.
     */
    public Context context;
    public Resources resources;

    public TextHighlightUtils(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    /**
     * 文字高亮显示，不包含目标字符串时返回 null
     */
    public static Spanned highlightText(String QuoteString, String textString) {
        String result = "";
        String spanString = "";
        // An empty textString is always contained, at index 0, so it yields an empty font element
        // ahead of the whole text.
        if (QuoteString.contains(textString)) {
            int mIndex = indexOfText(QuoteString, textString);
            int end = mIndex + textString.length();
            spanString = QuoteString.substring(mIndex, end);
            String startString = QuoteString.substring(0, mIndex);
            String endString = QuoteString.substring(end, QuoteString.length());
            result = startString + "<font color=#F63756 face=verdana size=14>" + spanString + "</font>" + endString;
            return Html.fromHtml(result);
        } else {
            return null;
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(IBinder token, Context context) {
        if (token != null) {
            // A null token does nothing; HIDE_NOT_ALWAYS leaves the keyboard up if it was shown
            // with SHOW_FORCED.
            InputMethodManager im = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 查找文字首次出现的位置
     */
    public static int indexOfText(String QuoteString, String textString) {
        return QuoteString.indexOf(textString);
    }

    /**
     * 判断是否拥有这个字符串
     */
    public static boolean containsText(String QuoteString, String textString) {
        return QuoteString.contains(textString);
    }


    /**
     * 查找标题的最后10个字符中是否包含指定字符串
     */
    public static boolean containsInTail(String title, String quote) {
        // Titles shorter than ten characters are searched whole; for a 12-character title,
        // substring(2) keeps the last ten.
        String tail_str = title.substring(Math.max(0, title.length() - 10));
        return tail_str.indexOf(quote) != -1;
    }

    /**
     * 判断目标字符串去掉前者内容后是否没有实际内容
     */
    public static boolean isBlankExtension(String str, String quote) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(quote)) {
            return false;
        }
        boolean isBlankExt = false;
        // Only a quote longer than str can give true: it must contain str, and what remains after
        // dropping its first str.length() characters must be blank. With str "abc", quote "abc  "
        // gives true and "abcd" gives false; a quote no longer than str gives false.
        if (quote.length() > str.length()) {
            if (containsText(quote, str)) {
                quote = quote.substring(str.length(), quote.length()).trim();
                isBlankExt = quote == null || quote.length() == 0;
            } else {
                isBlankExt = quote.length() == 0;
            }
        } else if (quote.length() == 0) {
            isBlankExt = true;
        }
        return isBlankExt;
    }

    /**
     * 判断触点是否落在EditText区域之外
     */
    public static boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // 若该View是EditText
        if (v != null && (v instanceof EditText)) {
            // 获取编辑框位置
            int[] leftTop = {0, 0};
            // Window coordinates are compared with event.getX/getY, so the event must be in the
            // same frame, such as one delivered to the window's root view; edge pixels count as
            // outside because the checks are strict.
            v.getLocationInWindow(leftTop); // 获取在当前窗口内的绝对坐标
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 判定用户轻触的事件是否在非上述边界中
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        return false;
    }


    /**
     * 处理关键词 变色
     */
    public static SpannableStringBuilder buildKeywordSpans(String mKeyword, List<Integer> f_keys, List<Integer> e_keys, final Context context) {
        // Tag indices refer to the text before stripping. For "a<em>b</em>c<em>d</em>", f_keys is
        // [1, 12] and e_keys is [6, 17]; the stripped text is "abcd", pair 0 spans 1 to 6-4=2
        // ("b"), and pair 1 spans 12-9=3 to 17-13=4 ("d").
        mKeyword = mKeyword.replaceAll("<em>", "").replaceAll("</em>", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(mKeyword);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        Log.e("SpannableStringBuilder", "f_keys" + f_keys.size());
        // f_keys and e_keys must pair up in order; when any opening tag exists, e_keys needs at
        // least as many entries or get(i) throws.
        for (int i = 0; i < f_keys.size(); i++) {
            Log.e("SpannableStringBuilder", "SpannableStringBuilder" + i);
            if (i == 0) {
                if (mKeyword.length() >= (e_keys.get(i) - 4)) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff6060));
                    builder.setSpan(redSpan, f_keys.get(i), e_keys.get(i) - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                // Each earlier pair removed nine characters, the four of <em> plus the five of
                // </em>, and the current pair's own <em> moves its end back four more.
                if (mKeyword.length() >= (e_keys.get(i) - (i * 9 + 4))) {
                    if ((f_keys.get(i) - i * 9) < (e_keys.get(i) - (i * 9 + 4))) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff6060));
                        builder.setSpan(redSpan, f_keys.get(i) - i * 9, e_keys.get(i) - (i * 9 + 4), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }

            }

        }
        return builder;
    }

    /**
     * 处理关键词 变色
     */
    public static SpannableStringBuilder buildKeywordSpansWithColor(String mKeyword, List<Integer> f_keys, List<Integer> e_keys, final Context context, int colorId) {
        // Same index mapping as buildKeywordSpans, with the caller's colorId in place of the fixed
        // colour resource.
        mKeyword = mKeyword.replaceAll("<em>", "").replaceAll("</em>", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(mKeyword);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        Log.e("SpannableStringBuilder", "f_keys" + f_keys.size());
        for (int i = 0; i < f_keys.size(); i++) {
            Log.e("SpannableStringBuilder", "SpannableStringBuilder" + i);
            if (i == 0) {
                if (mKeyword.length() >= (e_keys.get(i) - 4)) {
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));
                    builder.setSpan(redSpan, f_keys.get(i), e_keys.get(i) - 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                if (mKeyword.length() >= (e_keys.get(i) - (i * 9 + 4))) {
                    if ((f_keys.get(i) - i * 9) < (e_keys.get(i) - (i * 9 + 4))) {
                        ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(colorId));
                        builder.setSpan(redSpan, f_keys.get(i) - i * 9, e_keys.get(i) - (i * 9 + 4), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }

            }

        }
        return builder;
    }


    /**
     * 处理搜索关键词 变色
     */
    public static SpannableStringBuilder highlightKeywords(String mKeyword, final Context context) {
        // findAllIndices gives null for no match; only f_keys is replaced by an empty list, which
        // keeps the loop from running, so a null e_keys is read only when an opening tag exists.
        List<Integer> f_keys = findAllIndices(mKeyword, "<em>");
        if (f_keys == null) {
            f_keys = new ArrayList<>();
        }
        List<Integer> e_keys = findAllIndices(mKeyword, "</em>");
        return buildKeywordSpans(mKeyword, f_keys, e_keys, context);
    }

    /**
     * 处理搜索关键词 变色
     */
    public static SpannableStringBuilder highlightKeywordsWithColor(String mKeyword, final Context context, int colorId) {
        List<Integer> f_keys = findAllIndices(mKeyword, "<em>");
        if (f_keys == null) {
            f_keys = new ArrayList<>();
        }
        List<Integer> e_keys = findAllIndices(mKeyword, "</em>");
        return buildKeywordSpansWithColor(mKeyword, f_keys, e_keys, context, colorId);
    }

    /**
     * 查找指定字符串在字符串中所有出现的索引位置，不包含时返回 null
     */
    public static List<Integer> findAllIndices(String mKeyword, String match) {
        // Stays null when match is absent, so callers get null rather than an empty list.
        List<Integer> indices = null;
        if (mKeyword.contains(match)) {
            indices = new ArrayList<>();
            int fromIndex = 0;
            while (true) {
                int foundIdx = mKeyword.indexOf(match, fromIndex);
                if (foundIdx == -1) {
                    break;
                }
                indices.add(foundIdx);
                // Moving past the whole match gives non-overlapping hits; "<em>a</em><em>" yields
                // [0, 10].
                fromIndex = foundIdx + match.length();
            }
        }

        return indices;
    }

    /**
     * 去除末尾与指定字符串等长的部分
     */
    public String removeSuffix(String title, String append) {
        // Drops the last append.length() characters without checking that they equal append; an
        // append longer than title throws StringIndexOutOfBoundsException.
        return title.substring(0, title.length() - append.length());
    }

    /**
     * 匹配字符
     */
    public String matchTail(String title, String tailPattern) {
        // Returns tailPattern itself when it appears in the last ten characters of title,
        // otherwise null.
        String isHasTail = null;
        if (containsInTail(title, tailPattern)) {
            isHasTail = tailPattern;
        }
        return isHasTail;
    }

    /**
     * 有可能存在点击现在围观
     */
    public String getClickNowHint(String title) {
        String mClickStr = null;
        // A null result means the phrase is not within the title's last ten characters.
        if (containsInTail(title, resources.getString(R.string.click_now_look))) {
            mClickStr = resources.getString(R.string.click_now_look);
        }
        return mClickStr;
    }


}
