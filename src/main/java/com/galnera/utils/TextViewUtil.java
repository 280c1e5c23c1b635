/*
 * Turns server text with <em> marks into styled text that has the marks removed and the marked
 * parts coloured. It also decides whether a touch should close the soft keyboard and closes it.
 * The highlighting works on its own, while isShouldHideKeyboard and hideKeyboard are meant to be
 * called one after the other from touch handling.
 */
package com.galnera.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.galnera.R;

/**
 * Search keyword highlighting and keyboard hiding for forms.
 */
public class TextViewUtil {

    private static final String START = "<em>", END = "</em>";

    public static CharSequence keyStyleShow(String text, Context context) {
        return keyStyleShow(text, context, R.color.pro_standard_red_f53452);
    }

    /**
     * The text without its &lt;em&gt; marks, the marked parts in the colour colorRes.
     */
    public static CharSequence keyStyleShow(String text, Context context, int colorRes) {
        // A null or empty text is returned as it is, without a span builder.
        if (TextUtils.isEmpty(text)) return text;
        int color = ContextCompat.getColor(context, colorRes);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int index = 0;
        while (index < text.length()) {
            int start = text.indexOf(START, index);
            // The end mark is searched only after the start mark, so an end mark that comes first
            // is kept as plain text.
            int end = start < 0 ? -1 : text.indexOf(END, start + START.length());
            // An unpaired start mark and everything after it are appended verbatim, marks
            // included.
            if (start < 0 || end < 0) {
                builder.append(text.substring(index));
                break;
            }
            builder.append(text, index, start);
            int spanStart = builder.length();
            // Example: "a<em>b</em>c" gives "abc" with "b" coloured over builder range 1 to 2; the
            // next search then starts at index 12, just after "</em>".
            builder.append(text, start + START.length(), end);
            builder.setSpan(new ForegroundColorSpan(color), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end + END.length();
        }
        return builder;
    }

    /**
     * Whether a touch lies outside the focused edit box, so the keyboard should close.
     */
    public static boolean isShouldHideKeyboard(View view, MotionEvent event) {
        // Only an EditText counts; any other focused view never closes the keyboard.
        if (!(view instanceof EditText) || event == null) return false;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        float x = event.getX(), y = event.getY();
        // The event's x/y is compared with the view's position in its window; a touch exactly on
        // an edge counts as inside.
        return x < location[0] || x > location[0] + view.getWidth() || y < location[1] || y > location[1] + view.getHeight();
    }

    public static void hideKeyboard(IBinder token, Activity activity) {
        if (token == null || activity == null) return;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
        if (manager != null) manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
