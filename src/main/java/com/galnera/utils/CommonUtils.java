/*
 * Static helpers used across the app's screens: confirmation and permission dialogs, relative and
 * absolute time text, count and badge text, unit conversion, web view setup, device identifiers,
 * intents that open screens or system pages, and small string, list, JSON and hash routines. Most
 * methods stand alone and reach the running application through App.getInstance(), so the App
 * instance must exist before they are called. Mutable state shared between calls sits in static
 * fields: the dialog last built by showConfirmDialog, the throttle timestamp, a cached
 * AudioManager, scratch objects for extractValidChars and buildSpanTag, and the device id cached
 * in AppConstants and MMKV. The relative-time formatters share the JUST_NOW and ONE_* thresholds
 * and the isWithin* checks, and they differ mainly in the unit they accept and the fallback text
 * they use for older times.
 */
package com.galnera.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.RecentReading;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.widget.StrokeTextStyle;
import com.galnera.widget.TwoButtonDialog;
import com.tencent.mmkv.MMKV;

import deviceinfo.SecureSettings;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Time, in milliseconds, of the last isThrottled call that was let through; every caller in
     * the process shares it.
     */
    private static long lastClickTime;
    private static Toast toast;
    /**
     * The pattern ".#" keeps at most one fraction digit and forces no integer digit, so 0.84
     * formats as ".8". Only roundToOneDecimal uses it.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat(".#");
    /**
     * parseJson overwrites this with a new Gson on each call.
     */
    static Gson gson;
    static final String PHONE_PATTERN = "^13/d{9}||15[8,9]/d{8}$";
    /**
     * The 62 characters that randomString draws from.
     */
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * Elapsed time below which the relative formatters print the just_now string: 10 seconds.
     */
    private static final long JUST_NOW_MILLIS = 10000;
    private static final int ONE_MINUTE_MILLIS = 60000;
    private static final int ONE_HOUR_MILLIS = 60000 * 60;
    private static final int ONE_DAY_MILLIS = 60000 * 60 * 24;
    /**
     * Seven days is 604,800,000 ms, which is still below the int limit of 2,147,483,647, so none
     * of these int constants overflow.
     */
    private static final int ONE_WEEK_MILLIS = 60000 * 60 * 24 * 7;

    private static TwoButtonDialog tempDialog;

    /**
     * Holds the dialog last built by showConfirmDialog. Its button listeners read this field when
     * they are clicked; they do not capture their own dialog, so a later call changes which dialog
     * they dismiss.
     */
    public static TwoButtonDialog alertDialog;

    /**
     * Does nothing when the activity is null, finishing or destroyed, because showing a dialog on
     * a dead window fails. The cancel button only dismisses. The confirm button dismisses and then
     * passes the activity to NotificationSettingsUtils.jmp. Back and outside touches are both
     * disabled, so the buttons are the only way to close the dialog.
     */
    public static void showConfirmDialog(Activity activity, String title, String contentTxt, DialogInterface.OnDismissListener onDismissListener) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            TwoButtonDialog.TwoButtonDialogBuilder builder = new TwoButtonDialog.TwoButtonDialogBuilder(activity);
            builder.setTitle(title)
                    .setMessage(contentTxt)
                    .setQuitButton(activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    })
                    .setSureButton(activity.getString(R.string.notify_dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            new NotificationSettingsUtils().jmp(activity);
                        }
                    });
            alertDialog = builder.build();

            // Replaces any dismiss listener the builder set. After dialog.dismiss, it forwards to
            // the caller's listener only when that listener is not null.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    if (onDismissListener != null) {
                        onDismissListener.onDismiss(dialog);
                    }
                }
            });

            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setCancelable(false);
            alertDialog.show();
        }
    }

    /**
     * Builds a cancelable dialog. Its positive button closes the current ProCommonDialog and opens
     * the system details page for App's own package. The negative button has only its text set
     * here.
     */
    public static void showPermissionSettingsDialog(Activity activity, String title, String message) {
        new ProCommonDialog.Builder(activity)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(title)
                .setMessage(message)
                .setPositiveButton(R.string.notify_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" URI with App's package name tells Settings which app's
                        // details page to open.
                        intent.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * Only the exact density buckets are handled. Low gives CLOSE, medium gives MEDIUM, and high
     * keeps FAR. The three extra-high buckets keep FAR and also set an initial scale of 100, 98 or
     * 90 percent. A density between buckets, such as 420 dpi, matches no case and gets FAR with no
     * initial scale.
     */
    public static void adjustWebZoom(Context ct, WebView webView) {
        int densityDpi = ct.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                webView.getSettings().setDefaultZoom(zoomDensity);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                webView.getSettings().setDefaultZoom(zoomDensity);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                webView.setInitialScale(100);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                webView.setInitialScale(98);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                webView.setInitialScale(90);
                break;
        }
        // Runs after the switch for every density, so whatever zoomDensity ended as is applied,
        // including where a case already set it.
        webView.getSettings().setDefaultZoom(zoomDensity);
    }

    /**
     * 匹配国内手机号码
     */
    public static boolean isPhoneNumber(String mobiles) {
        // The pattern is compiled again on every call, and matches() requires the whole string to
        // match. A null input throws from matcher.
        Pattern p = Pattern.compile(PHONE_PATTERN);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static void moveCursorToEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setSelection(editText.getText().length());
    }

    /**
     * True only when the host ends with the app's domain suffix and the full URI text, query
     * included, contains "/active/content" anywhere. A URI without a host makes getHost return
     * null; the resulting exception is caught, so the answer is false.
     */
    public static boolean isActiveContentUri(Uri uri) {
        try {
            String host = uri.getHost();
            String url = uri.toString();
            if (host.endsWith(".newsapp.example")) {
                if (url.contains("/active/content")) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Uses the same host test and null handling as isActiveContentUri, but looks for
     * "/table/content" in the URI text.
     */
    public static boolean isTableContentUri(Uri uri) {
        try {
            String host = uri.getHost();
            String url = uri.toString();
            if (host.endsWith(".newsapp.example")) {
                if (url.contains("/table/content")) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Requires the app's domain suffix, at least two path segments, and "article" as the first
     * segment. For example, /article/123 passes, while /article alone and /news/article/1 fail. A
     * missing host ends in false through the catch.
     */
    public static boolean isArticleUri(Uri uri) {
        try {
            String host = uri.getHost();
            if (host.endsWith(".newsapp.example")) {
                List<String> pathList = uri.getPathSegments();
                if (pathList.size() >= 2) {
                    if (pathList.get(0).contentEquals("article")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Runs the same tests as isArticleUri, so it returns the same answer for any URI.
     */
    public static boolean isArticleUriPath(Uri uri) {
        try {
            String host = uri.getHost();
            if (host.endsWith(".newsapp.example")) {
                List<String> pathList = uri.getPathSegments();
                if (pathList.size() >= 2) {
                    if (pathList.get(0).contentEquals("article")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * The cast to T is unchecked. If classType and the caller's T disagree, a ClassCastException
     * appears only where the result is used. Gson exceptions from malformed JSON propagate;
     * fromJsonSafe and parseJsonOrNull return null instead.
     */
    public static <T> T parseJson(String json, Class classType) {
        return (T) (gson = new Gson()).fromJson(json, classType);
    }

    /**
     * Any exception from Gson, such as one from malformed JSON, gives null. Gson itself also
     * returns null for null or empty input.
     */
    public static <T> T fromJsonSafe(String string, Class<T> typeOfT) {
        try {
            return new Gson().fromJson(string, typeOfT);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> boolean isListEmpty(List<T> list) {
        // size() is never negative, so the <= 0 test amounts to an emptiness check.
        return list == null || list.size() <= 0;
    }

    /**
     * Draws each character independently and uniformly from the 62 ALPHANUMERIC characters. A
     * length of zero or less gives an empty string.
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            char randomChar = ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length()));
            sb.append(randomChar);
        }
        return sb.toString();
    }

    /**
     * Returns true while less than the interval has passed since the last accepted call, and only
     * accepted calls update lastClickTime. The interval defaults to 600 ms. With the default,
     * calls at 0, 300 and 700 ms return false, true and false, because the call at 300 does not
     * move the window. If the clock reads earlier than the stored time, the call returns false and
     * records nothing. synchronized keeps the read and write of the shared field together.
     */
    @Deprecated
    public static synchronized boolean isThrottled(long... intervals) {
        long interval = (intervals != null && intervals.length > 0) ? intervals[0] : 600L;
        long now = System.currentTimeMillis();
        if (now < lastClickTime) {
            return false;
        }
        if (now - lastClickTime < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Both deprecated overloads only delegate to ToastHelper's short-duration methods.
     */
    @Deprecated
    public static void showToast(int resId) {
        ToastHelper.showShortRes(resId);
    }

    @Deprecated
    public static void showToast(String text) {
        ToastHelper.showShortText(text);
    }

    public static void showShortToast(String text) {
        // The duration 0 is Toast.LENGTH_SHORT and is passed to ToastHelper unchanged.
        ToastHelper.showTextWithDuration(text, 0);
    }

    public static void showShortToast(String text, boolean flag) {
        ToastHelper.showTextWithDuration(text, 0);
    }

    public static void trackEvent(String category, String action, long value, long logId) {

    }

    /**
     * Handler.post always queues, so r runs later on the handler's looper thread, never inline,
     * even when this is called from that same thread.
     */
    public static void postToMainThread(Runnable r) {
        App.getMainHandler().post(r);
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 before comparing with the millisecond
     * clock. The checks run in this order: under 10 s gives just_now, under a minute gives
     * seconds, under an hour gives minutes, under a day gives hours, and under a week gives days.
     * Each count is truncated by integer division. Example: 3 days and 5 hours ago gives a delta
     * of 277,200,000 ms, which fails the day test and passes the week test, giving "3天前".
     */
    public static String formatRelativeTime(long timestamp) {
        App context = App.getInstance();
        long now = System.currentTimeMillis();
        long delta = now - timestamp * 1000;
        // A timestamp in the future makes delta negative, which is below the threshold, so any
        // future time reads as just_now.
        if (delta < JUST_NOW_MILLIS) {
            return context.getString(R.string.just_now);
        }
        if (isWithinOneMinute(timestamp * 1000, now)) {
            return delta / 1000 + "秒前";
        }
        if (isWithinOneHour(timestamp * 1000, now)) {
            return delta / 1000 / 60 + "分钟前";
        }
        if (isWithinOneDay(timestamp * 1000, now)) {
            return delta / 1000 / 60 / 60 + "小时前";
        }
        if (isWithinOneWeek(timestamp * 1000, now)) {
            return delta / 1000 / 60 / 60 / 24 + "天前";
        }
        // The 180-day cut counts elapsed days, not calendar years. Anything older than 180 days
        // shows the year; anything newer shows only month and day.
        if ((delta / 1000 / 60 / 60 / 24) > 180) {
            return String.valueOf(DateFormat.format("yyyy-MM-dd", new Date(timestamp * 1000)));
        } else {
            return String.valueOf(DateFormat.format("MM-dd", new Date(timestamp * 1000)));
        }
    }

    /**
     * Takes seconds and returns yyyy-MM-dd. The three Log.e lines write the raw value, the clock
     * and the scaled value on every call.
     */
    public static String formatDate(long timestamp) {
        App context = App.getInstance();
        long now = System.currentTimeMillis();
        Log.e("time", "create_time" + timestamp);
        Log.e("time", "now" + now);
        Log.e("time", "time" + timestamp * 1000);
        return String.valueOf(DateFormat.format("yyyy-MM-dd", new Date(timestamp * 1000)));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a non-Activity
     * Context, so these openers work from the application context as well as from an activity.
     */
    public static void openColumnIntroduce(Context context, String columnId) {
        Intent intent = ColumnIntroduceActivity.createIntent(context, columnId, 0, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the article id, the push flag and the push id as extras, plus a fixed
     * "com.galnera.arg_from" value of 8019.
     */
    public static void openArticleDetail(Context context, String articleId, String pushId,
                                         boolean fromPush) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(AppConstants.ARG_ARTICLE_ID, articleId);
        intent.putExtra("com.galnera.arg_push_offline_message", fromPush);
        intent.putExtra(AppConstants.ARG_PUSH_ID, pushId);
        intent.putExtra("com.galnera.arg_from", 8019);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The id travels in the "extra_dynamic_id" extra. The Bundle added after it is empty and adds
     * no keys.
     */
    public static void openDynamicPage(Context context, String dynamicId) {
        Intent intent = new Intent(context, ProDynamicVerticalPageActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("extra_dynamic_id", dynamicId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Passes the column id and the localized deep_case string to
     * ProColumnArticleListActivity.startWithFlags, together with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void openDeepCaseColumn(Context context, String columnId) {
        ProColumnArticleListActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK, columnId,
                context.getString(R.string.deep_case));
    }

    /**
     * Turns a 13-digit millisecond value into seconds by integer division, which drops its last
     * three digits. Any other length, including 10-digit seconds, comes back unchanged. Formatting
     * with %010d and parsing back gives the same number as the division alone, because the parse
     * discards leading zeros.
     */
    @SuppressLint("DefaultLocale")
    public static long normalizeTimestamp(long timestamp) {
        int length = String.valueOf(timestamp).length();
        if (length == 13) {
            return Long.parseLong(String.format("%010d", timestamp / 1000));
        }
        return timestamp;
    }

    /**
     * A value with exactly 10 digits is taken as seconds; any other length is taken as
     * milliseconds. Future times skip the relative text and show an absolute date, with the year
     * only when it differs from the current one. Past times go through just now, seconds and
     * minutes, then hours while TimeUtils.isToday holds, then the absolute date.
     */
    public static String formatTimestamp(long timestamp) {
        // The digit count decides the unit. A negative value's minus sign counts as a character,
        // so only positive 10-digit values are read as seconds.
        int length = String.valueOf(timestamp).length();
        App context = App.getInstance();
        long now = System.currentTimeMillis();
        long delta = now - (length == 10 ? timestamp * 1000 : timestamp);
        // Example: a time one hour ahead in the current year prints as MM-dd HH:mm, never as a
        // negative relative time.
        if (now < (length == 10 ? timestamp * 1000 : timestamp)) {
            int curYear = Calendar.getInstance().get(Calendar.YEAR);
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTimeInMillis(length == 10 ? timestamp * 1000 : timestamp);
            int timeYear = timeCal.get(Calendar.YEAR);
            if (timeYear == curYear) {
                return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "MM-dd HH:mm");
            } else {
                return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "yyyy-MM-dd HH:mm");
            }
        }
        if (delta < JUST_NOW_MILLIS) {
            return context.getString(R.string.just_now);
        }
        // The seconds and minutes branches divide the same delta with integer steps. For example,
        // 45 s ago gives "45秒前", and 95 s ago fails the minute test and gives "1分钟前".
        if (isWithinOneMinute(length == 10 ? timestamp * 1000 : timestamp, now)) {
            return delta / 1000 + "秒前";
        }
        if (isWithinOneHour(length == 10 ? timestamp * 1000 : timestamp, now)) {
            return delta / 1000 / 60 + "分钟前";
        }
        // From one hour on, the hour count is shown only while the time falls on today's calendar
        // date. At 01:00, a time three hours earlier is already on the previous day and prints as
        // a date.
        if (TimeUtils.isToday(length == 10 ? timestamp * 1000 : timestamp)) {
            return delta / 1000 / 60 / 60 + "小时前";
        }
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(length == 10 ? timestamp * 1000 : timestamp);
        int timeYear = timeCal.get(Calendar.YEAR);
        if (timeYear == curYear) {
            return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "MM-dd HH:mm");
        } else {
            return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Takes seconds and follows formatRelativeTime up to the hour count, which here also requires
     * today's date. Anything from an earlier day returns HH:mm with no date part, and a future
     * time reads as just_now because its delta is negative.
     */
    public static String formatTimeOrRelative(long timestamp) {
        App context = App.getInstance();
        long now = System.currentTimeMillis();
        long delta = now - timestamp * 1000;
        if (delta < JUST_NOW_MILLIS) {
            return context.getString(R.string.just_now);
        }
        if (isWithinOneMinute(timestamp * 1000, now)) {
            return delta / 1000 + "秒前";
        }
        if (isWithinOneHour(timestamp * 1000, now)) {
            return delta / 1000 / 60 + "分钟前";
        }
        if (TimeUtils.isToday(timestamp * 1000)) {
            return delta / 1000 / 60 / 60 + "小时前";
        }
        return TimeUtils.millis2String(timestamp * 1000, "HH:mm");
    }

    /**
     * Uses the same unit detection and flow as formatTimestamp, but absolute dates are printed
     * without the time: MM-dd within the current year, yyyy-MM-dd otherwise.
     */
    public static String formatDateShort(long timestamp) {
        int length = String.valueOf(timestamp).length();
        App context = App.getInstance();
        long now = System.currentTimeMillis();
        long delta = now - (length == 10 ? timestamp * 1000 : timestamp);
        if (now < (length == 10 ? timestamp * 1000 : timestamp)) {
            int curYear = Calendar.getInstance().get(Calendar.YEAR);
            Calendar timeCal = Calendar.getInstance();
            timeCal.setTimeInMillis(length == 10 ? timestamp * 1000 : timestamp);
            int timeYear = timeCal.get(Calendar.YEAR);
            if (timeYear == curYear) {
                return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "MM-dd");
            } else {
                return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "yyyy-MM-dd");
            }
        }
        if (delta < JUST_NOW_MILLIS) {
            return context.getString(R.string.just_now);
        }
        if (isWithinOneMinute(length == 10 ? timestamp * 1000 : timestamp, now)) {
            return delta / 1000 + "秒前";
        }
        if (isWithinOneHour(length == 10 ? timestamp * 1000 : timestamp, now)) {
            return delta / 1000 / 60 + "分钟前";
        }
        if (TimeUtils.isToday(length == 10 ? timestamp * 1000 : timestamp)) {
            return delta / 1000 / 60 / 60 + "小时前";
        }
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        Calendar timeCal = Calendar.getInstance();
        timeCal.setTimeInMillis(length == 10 ? timestamp * 1000 : timestamp);
        int timeYear = timeCal.get(Calendar.YEAR);
        if (timeYear == curYear) {
            return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "MM-dd");
        } else {
            return TimeUtils.millis2String(length == 10 ? timestamp * 1000 : timestamp, "yyyy-MM-dd");
        }
    }

    /**
     * Takes seconds and formats them with Android's DateFormat in the device's time zone.
     */
    public static String formatDateMinute(long timestamp) {
        return String.valueOf(DateFormat.format("yyyy-MM-dd HH:mm", new Date(timestamp * 1000)));
    }

    /**
     * Uses the same pattern as formatDateMinute, but builds a new SimpleDateFormat on every call,
     * with the default locale and time zone.
     */
    public static String formatFullDateMinute(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp * 1000));
    }

    /**
     * hh is the hour on a 12-hour clock, from 01 to 12, so 14:05 prints as 02:05.
     */
    public static String formatMonthDayTime(long timestamp) {
        return new SimpleDateFormat("MM-dd hh:mm").format(new Date(timestamp * 1000));
    }

    /**
     * Gives the same value as System.currentTimeMillis, read through a new Date.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * Maps full-width forms to ASCII. The ideographic space U+3000 becomes ' ', and U+FF01 to
     * U+FF5E move down by 65248 (0xFEE0) onto '!' through '~', so full-width U+FF21 becomes 'A'.
     * Other characters are kept, and a null source throws.
     */
    public static String toHalfWidthString(String source) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest integer. For example,
     * 10 sp at a scaledDensity of 2.75 is 27.5, which becomes 28.
     */
    public static int spToPx(float spValue) {
        float fontScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * The float from applyDimension is truncated by the cast, not rounded, so the result can be
     * one pixel below dpToPx. For example, 1 dp at density 2.75 gives 2 here but 3 from dpToPx.
     */
    public static int dipToPx(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Counts above 999 collapse to "999+", and zero or negative counts print "0". So 1000 gives
     * "999+" and 999 gives "999".
     */
    public static String formatCountCapped999(int count) {
        if (count > 999) {
            return "999+";
        } else {
            return count <= 0 ? "0" : String.valueOf(count);
        }
    }

    /**
     * Follows the same rule as formatCountCapped999 with a cap of 9999: 10000 gives "9999+", and
     * negatives give "0".
     */
    public static String formatCountCapped9999(int count) {
        if (count > 9999) {
            return "9999+";
        } else {
            return count <= 0 ? "0" : String.valueOf(count);
        }
    }

    /**
     * Groups counts of 10,000 or more by whole ten-thousands, testing from the top down. For
     * example, 25,000 gives "2万+", and 80,000 or anything above gives "8万+". Counts below 10,000,
     * negatives included, print as plain integers.
     */
    public static String formatCountWan(int count) {
        if (count >= 80_000) {
            return "8万+";
        } else if (count >= 70_000) {
            return "7万+";
        } else if (count >= 60_000) {
            return "6万+";
        } else if (count >= 50_000) {
            return "5万+";
        } else if (count >= 40_000) {
            return "4万+";
        } else if (count >= 30_000) {
            return "3万+";
        } else if (count >= 20_000) {
            return "2万+";
        } else if (count >= 10_000) {
            return "1万+";
        } else {
            return Integer.toString(count);
        }
    }

    /**
     * Quality 100 has no effect for PNG, which is lossless. When recyle is true, the bitmap is
     * recycled right after compressing, so the caller can no longer draw or read it. Closing a
     * ByteArrayOutputStream has no effect, so the catch never changes the result.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recyle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recyle) {
            bitmap.recycle();
        }
        byte[] data = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Decodes a raw resource at reduced size. RGB_565 uses 2 bytes per pixel with no alpha. The
     * decoder rounds inSampleSize down to a power of two, so 10 acts as 8 and each side shrinks to
     * about an eighth. inPurgeable and inInputShareable are ignored on Android 5.0 and later.
     */
    public static BitmapDrawable readBitmapDrawable(Context context, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 10;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Rounds positive values to the nearest integer. For example, 100 px at density 2.75 is 36.36,
     * plus 0.5 gives 36.
     */
    public static int pxToDp(float pxValue) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
     */
    public static int dpToPx(float dpValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * These four checks take milliseconds and use a strict less-than. A future timestamp makes the
     * difference negative, so it always counts as within the window.
     */
    public static boolean isWithinOneMinute(long timestamp, long now) {
        return (now - timestamp) < ONE_MINUTE_MILLIS;
    }

    public static boolean isWithinOneHour(long timestamp, long now) {
        return (now - timestamp) < ONE_HOUR_MILLIS;
    }

    public static boolean isWithinOneDay(long timestamp, long now) {
        return (now - timestamp) < ONE_DAY_MILLIS;
    }

    public static boolean isWithinOneWeek(long timestamp, long now) {
        return (now - timestamp) < ONE_WEEK_MILLIS;
    }

    /**
     * Any failure, including a status other than 200, leaves stream null. readStreamToBytes then
     * fails inside its own try and returns null, so callers get null rather than an exception.
     */
    public static byte[] downloadBytes(String url) {
        InputStream stream = null;
        try {
            URL downloadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            int response = conn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) {
                stream = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readStreamToBytes(stream);
    }

    /**
     * Copies one byte per read call until the end of the stream. Any exception, a null stream
     * included, gives null. The input stream is not closed here; that stays with the caller.
     */
    public static byte[] readStreamToBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            int c;
            while ((c = inputStream.read()) != -1) {
                outputStream.write(c);
            }
            byte[] data = outputStream.toByteArray();
            outputStream.close();
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opening a missing asset throws IOException to the caller. An empty asset returns null rather
     * than "", and other content is decoded as UTF-8.
     */
    public static String readAssetFile(Context context, String fileName) throws IOException {
        InputStream is = context.getResources().getAssets().open(fileName);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        String content = null;
        int read;
        while ((read = is.read()) != -1) {
            outputStream.write(read);
        }
        if (outputStream.size() > 0) {
            content = new String(outputStream.toByteArray(), "UTF-8");
        }
        outputStream.close();
        is.close();
        return content;
    }

    /**
     * Badge text: counts above 999 give "999+", and zero or negative counts give an empty string.
     */
    public static String formatBadgeCount(int count) {
        return formatBadgeCount999(count);
    }

    /**
     * Follows the same rule as formatBadgeCount999, with 99 as the cap.
     */
    private static String formatBadgeCount99(int number) {
        if (number > 99) {
            return "99+";
        } else if (number <= 0) {
            return "";
        } else {
            return String.valueOf(number);
        }
    }

    private static String formatBadgeCount999(int number) {
        if (number > 999) {
            return "999+";
        } else if (number <= 0) {
            return "";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * The output is six random characters followed by EncodeUtils.base64Encode's bytes read as a string, so a reader
     * must drop the first six characters.
     */
    public static String encodeWithPrefix(String source) {
        String prefix = randomString(6);
        // The Base64 output is ASCII, so turning the bytes into a String with the default charset
        // keeps the same characters.
        byte[] encoded = com.blankj.utilcode.util.EncodeUtils.base64Encode(source);
        return prefix + new String(encoded);
    }

    /**
     * Returns 0 for text that is not a decimal int, including null, "", and values outside the int
     * range such as "3000000000".
     */
    public static Integer parseIntSafe(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Acts only when a '.' appears after the first character. It strips trailing zeros, then a dot
     * left at the end. For example, "1.500" becomes "1.5", and "2.00" becomes "2." and then "2".
     * Strings like "100" and ".50" come back unchanged.
     */
    public static String removeTrailingZeros(String number) {
        return number.indexOf(".") > 0 ? number.replaceAll("0+?$", "").replaceAll("[.]$", "") : number;
    }

    /**
     * Counts as empty: null, a String of length 0, the exact text "null", and a Map or Collection
     * with no entries. Integer, Long and Double are never empty, because their string form always
     * parses as a double. Any other object, arrays included, counts as non-empty.
     */
    public static boolean isEmptyObject(Object obj) {
        if (obj == null) {
            return true;
        }

        // This identity check catches only the interned "" literal. An empty String built at
        // runtime is still caught by the length test below.
        if (obj == "") {
            return true;
        }

        if (obj instanceof Integer || obj instanceof Long || obj instanceof Double) {
            try {
                double temp = Double.parseDouble(obj + "");
            } catch (Exception e) {
                return true;
            }
            return false;
        }

        if (obj instanceof String) {
            if (((String) obj).length() <= 0) {
                return true;
            }
            if ("null".equals(obj)) {
                return true;
            }
        }

        if (obj instanceof Map) {
            // 长度为0
            int length = ((Map) obj).size();

            if (length == 0) {
                return true;
            }
        }
        if (obj instanceof Collection) {
            // 长度为0
            int length = ((Collection) obj).size();

            if (length == 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Filled from the first activity passed in, then reused for every later call, whichever
     * activity those callers pass.
     */
    static AudioManager audioManager = null;

    private static AudioManager getAudioManager(Activity activity) {
        if (audioManager == null)
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audioManager;
    }

    /**
     * Gives the top of the music stream's volume index range, the range that getMusicVolume and
     * setMusicVolume work in.
     */
    public static int getMaxVolume(Activity activity) {
        return getAudioManager(activity).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMusicVolume(Activity activity) {
        return getAudioManager(activity).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 调节系统音量
     */
    public static void setMusicVolume(Activity activity, int volume) {
        // Flags of 0 mean the change shows no volume UI and plays no sound.
        getAudioManager(activity).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    /**
     * Reads versionName and cuts it at the first '-', so "3.2.1-beta" becomes "3.2.1". Any
     * exception, such as a failed package lookup, gives "".
     */
    public static String getAppVersion(Context context) {
        try {
            String pkName = context.getPackageName();
            String versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            int versionCode = context.getPackageManager()
                    .getPackageInfo(pkName, 0).versionCode;
            return trimVersionSuffix(versionName);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Null or empty gives "". Text without '-' comes back whole; otherwise the part before the
     * first '-' is returned.
     */
    private static String trimVersionSuffix(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        if (!version.contains("-")) {
            return version;
        }
        return version.split("-")[0];
    }

    /**
     * Scans the system feature list for the camera-flash feature. A null manager or a null list
     * gives false.
     */
    public static boolean hasFlash(PackageManager packageManager) {
        if (packageManager != null) {
            FeatureInfo[] featureInfos = packageManager.getSystemAvailableFeatures();
            if (featureInfos != null) {
                for (FeatureInfo info : featureInfos) {
                    if (info != null && PackageManager.FEATURE_CAMERA_FLASH.equals(info.name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Opens nothing when LoginUtils.checkLogin returns false. The tab index goes in the
     * "com.galnera.arg_index" extra.
     */
    public static void openMessageBox(Context context, int openIndex) {
        if (!LoginUtils.checkLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, MessageBoxActivity.class);
        intent.putExtra("com.galnera.arg_index", openIndex);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 用浏览器打开
     *
     * @param url url地址
     */
    public static void openUrlInBrowser(Context context, String url) {
        // When no app can handle the URI, the ActivityNotFoundException from startActivity reaches
        // the caller.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only builds an intent that points at this app's own package with the market scheme; starting
     * it is left to the caller.
     */
    public static Intent getMarketIntent(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the activity's onActivityResult with requestCode.
     */
    public static void openApplicationSettings(int requestCode, Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_SETTINGS), requestCode);
    }

    /**
     * 获取系统屏幕亮度
     */
    public static int getScreenBrightness(Activity activity) {
        // Reads the system brightness from the Settings provider, and returns 0 when reading
        // throws anything.
        int nowBrightnessValue = 0;
        ContentResolver resolver = activity.getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }

    /**
     * 设置当前activity屏幕亮度
     *
     * @param brightness 0-255
     * @param activity   设置当前activity
     */
    public static void setWindowBrightness(Activity activity, float brightness) {
        // Divides by 255 to get the window's 0-to-1 scale, so 128 becomes about 0.502. Only this
        // activity's window changes; the system setting stays as it is.
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置当前window亮度，范围：0-1
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    /**
     * 获取当前系统亮度
     *
     * @return int
     */
    public static int getSystemScreenBrightness() {
        // Reads the same setting as getScreenBrightness, but through App's content resolver, so no
        // activity is needed.
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(App.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return screenBrightness;
    }

    /**
     * 判断亮度是否处于手动模式
     */
    public static boolean isBrightnessManual() {
        // Returns false both when the mode is automatic and when the setting can't be read.
        boolean isManual = false;
        try {
            isManual = Settings.System.getInt(App.getInstance().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isManual;
    }

    /**
     * Scratch objects for extractValidChars. Every call reassigns them, and all callers share
     * them.
     */
    static StringBuilder filteredBuilder = null;
    static Pattern pattern = null;
    static Matcher matcher = null;

    /**
     * 仅保留数字、字母和汉字，最多 maxSize 个字符
     */
    public static String extractValidChars(String text, int maxSize) {
        // Keeps ASCII digits, ASCII letters and CJK ideographs U+4E00 to U+9FA5, dropping
        // everything else. It stops once maxSize characters are kept: "a-1中!" with 3 gives "a1中".
        // A maxSize of 0 gives "" for non-empty text, a negative maxSize applies no limit, and a
        // null text throws.
        filteredBuilder = new StringBuilder();
        filteredBuilder.setLength(0);
        for (int i = 0; i < text.length(); i++) {
            if (maxSize == filteredBuilder.length()) {
                return filteredBuilder.toString();
            }
            char temp = text.charAt(i);
            // Each character is tested against three patterns that are compiled afresh for every
            // character. At most one of them can match, so a character is appended at most once.
            pattern = Pattern.compile("[0-9]*");
            matcher = pattern.matcher(String.valueOf(temp));
            if (matcher.matches()) {
                filteredBuilder.append(temp);
            }
            pattern = Pattern.compile("[a-zA-Z]");
            matcher = pattern.matcher(String.valueOf(temp));
            if (matcher.matches()) {
                filteredBuilder.append(temp);
            }
            pattern = Pattern.compile("[\u4E00-\u9FA5]");
            matcher = pattern.matcher(String.valueOf(temp));
            if (matcher.matches()) {
                filteredBuilder.append(temp);
            }
        }
        return filteredBuilder.toString();
    }

    /**
     * 保存文件到暂存目录
     */
    public static void writeCacheFile(String string, String fileName) {
        // The path rule is hxCache/<fileName>.txt under external storage when it is mounted,
        // otherwise under the download cache directory. readCacheFile repeats the same rule, and
        // the two must stay in step for a read to find what was written.
        String filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().toString() + File.separator
                    + "hxCache/" + fileName + ".txt";
        } else {
            filePath = Environment.getDownloadCacheDirectory().toString() + File.separator
                    + "hxCache/" + fileName + ".txt";
        }
        DebugLog.logInfo("filedemo", "filePath=" + filePath);
        try {
            File file = new File(filePath);
            // Parent directories are created only when the file does not exist yet. An existing
            // file is overwritten from the start by the FileOutputStream.
            if (!file.exists()) {
                File dir = new File(file.getParent());
                dir.mkdirs();
                file.createNewFile();
            }
            // Writes the whole string as UTF-8. Any exception, such as a file that can't be
            // created, is printed and dropped, so the caller cannot tell that the write failed.
            OutputStreamWriter fos = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            fos.write(string.toCharArray());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取暂存目录文件
     */
    public static String readCacheFile(String fileName) {
        // Returns "" when the file can't be opened or read.
        String content = "";
        StringBuffer sb = new StringBuffer();
        String filePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filePath = Environment.getExternalStorageDirectory().toString() + File.separator
                    + "hxCache/" + fileName + ".txt";
        } else {
            filePath = Environment.getDownloadCacheDirectory().toString() + File.separator
                    + "hxCache/" + fileName + ".txt";
        }
        try {
            File file = new File(filePath);
            FileInputStream in = new FileInputStream(filePath);
            InputStreamReader inputReader = new InputStreamReader(in, "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            // readLine strips line breaks, so lines are joined with nothing between them: a file
            // with "a" and "b" on two lines reads back as "ab". Each line is also printed to
            // standard output.
            while ((line = bufReader.readLine()) != null) {
                System.out.println(line);
                sb.append(line);
            }
            bufReader.close();
            inputReader.close();
            in.close();
            content = sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Formats the current time as HH:mm:ss with the shared timeFormat, and returns "" if
     * formatting throws.
     */
    public static String getCurrentTimeString() {
        String timeString = "";
        try {
            Date date = new Date();
            timeString = timeFormat.format(date);
        } catch (Exception e) {

        }
        return timeString;
    }

    /**
     * Declared below its first use in the source, but static fields are set during class
     * initialization, before any method call can run.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Masking with 0xFF turns negative bytes into 128 to 255 instead of sign-extending them, and
     * single hex digits get a leading '0'. For example, bytes 0x0A and 0xFF give "0aff".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            String hexString = Integer.toHexString(b & 0xFF);
            if (hexString.length() == 1) {
                builder.append('0');
            }
            builder.append(hexString);
        }
        return builder.toString().toLowerCase();
    }

    /**
     * Gives 32 lowercase hex characters of the MD5 of text's bytes in the platform default
     * charset. If MD5 is unavailable, the input text itself is returned.
     */
    public static String md5(String text) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            byte[] messageDigest = algorithm.digest(text.getBytes());
            return bytesToHex(messageDigest);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Hashes the UTF-8 bytes and pads each byte to two lowercase hex digits. A missing algorithm
     * or charset throws RuntimeException instead of returning the input as md5 does.
     */
    public static String md5Hex(String src) {
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            digest = md.digest(src.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder sb = new StringBuilder(2 * digest.length);
        for (byte b : digest) {
            int i = (b & 0xFF);
            if (i < 0x10) sb.append('0');
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    /**
     * Returns "" until both PrivacyPolicyManager checks pass, so nothing is generated or stored
     * before that. It then looks in AppConstants.currentSelectionText, then in the MMKV "udid"
     * key, and generates a new id only when both are empty. Whichever step supplies the id also
     * fills AppConstants.currentSelectionText, so later calls stop at the first lookup.
     */
    public static String getUdid() {
        if (PrivacyPolicyManager.getWaitingForSigned()) {
            return "";
        }

        if (!PrivacyPolicyManager.shouldSkipPrivacyDialog()) {
            return "";
        }

        if (ObjectUtils.isNotEmpty(AppConstants.currentSelectionText)) {
            return AppConstants.currentSelectionText;
        } else {
            String udid = MMKV.defaultMMKV().getString("udid", "");
            if (ObjectUtils.isNotEmpty(udid)) {
                AppConstants.currentSelectionText = udid;
                return udid;
            } else {
                udid = generateDeviceId();
                // Stored so that later launches read the same id back instead of generating a new
                // one.
                MMKV.defaultMMKV().putString("udid", udid).commit();
                AppConstants.currentSelectionText = udid;
                return udid;
            }
        }
    }

    /**
     * Builds "35" followed by 13 digits, each the length of one Build string modulo 10, for 15
     * characters in all. Devices whose build strings have the same lengths get the same value.
     */
    public static String getPseudoDeviceId() {
        return "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
                + Build.USER.length() % 10;
    }

    /**
     * Joins the serial, a 15-character build-derived string and ANDROID_ID, then returns their MD5
     * as 32 uppercase hex characters. The build string has a fixed "1" where getPseudoDeviceId
     * uses the CPU_ABI length.
     */
    private static String generateDeviceId() {
        String androidId = SecureSettings.getString(Settings.Secure.ANDROID_ID);
        MessageDigest digest = null;
        String serial = "serial";
        try {
            // Build.SERIAL is read by reflection. When it is absent or can't be read, the literal
            // "serial" stays in the key.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception exception) {

        }
        // Because the expression starts with a String, each int is appended as a decimal digit;
        // the terms are concatenated, not summed.
        String m_szDevIDShort = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                "1" + Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        String MD5_KEY = serial + m_szDevIDShort + androidId;
        try {
            digest = java.security.MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte[] bytes = MD5_KEY.getBytes();
        int length = MD5_KEY.length();
        digest.update(bytes, 0, length);
        byte[] md5 = digest.digest();

        String strCode = new String(); // hex string of the digest
        int tempCode; // unsigned value of the current byte
        for (int i = 0; i < md5.length; i++) {
            // Adding 256 turns a negative signed byte into its unsigned value from 0 to 255, so
            // toHexString never sees a sign-extended int.
            tempCode = (int) md5[i];
            if (tempCode < 0) {
                tempCode = tempCode + 256;
            }
            if (tempCode <= 15) {
                strCode = strCode + "0"; // pad single hex digits with a leading 0
            }
            strCode = strCode + Integer.toHexString(tempCode);
        }
        return strCode.toUpperCase();
    }

    /**
     * Both hideKeyboard overloads use the given view's window token with flags 0.
     */
    public static void hideKeyboard(EditText editText, Activity activity) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * toggleSoftInput flips the keyboard's current state rather than forcing it open, so calling
     * this while the keyboard is already showing hides it.
     */
    public static void showKeyboard(EditText editText, Activity activity) {
        editText.requestFocus();
        InputMethodManager imm =
                (InputMethodManager) editText.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Pads by string length. So 5 gives "05", 12 stays "12", and -5, already two characters, stays
     * "-5".
     */
    public static String padZero(int orig) {
        String temp = String.valueOf(orig);
        String result = "";
        if (temp.length() == 1) {
            result = "0" + orig;
        } else {
            result = "" + orig;
        }
        return result;
    }

    /**
     * Keeps the first FeedItem for each aid and removes later ones in place, returning the same
     * list. The inner loop walks from the end down to i + 1, so a removal never shifts an index
     * still to be visited. Items whose aid isEmptyObject treats as empty are never removed.
     * Example: aids a, b, a, c, b become a, b, c. A null element throws.
     */
    public static List<FeedItem> removeDuplicateFeeds(List<FeedItem> list_obj) {
        for (int i = 0; i < list_obj.size() - 1; i++) {
            for (int j = list_obj.size() - 1; j > i; j--) {
                if (!isEmptyObject(list_obj.get(j).aid) && !isEmptyObject(list_obj.get(i).aid) && list_obj.get(j).aid.equals(list_obj.get(i).aid)) {
                    list_obj.remove(j);
                }
            }
        }
        return list_obj;
    }

    /**
     * Performs the same in-place removal by aid, but skips any pair where either element is null,
     * so null entries stay in the list.
     */
    public static List<RecentReading> removeDuplicateReadings(List<RecentReading> list_obj) {
        for (int i = 0; i < list_obj.size() - 1; i++) {
            for (int j = list_obj.size() - 1; j > i; j--) {
                if (list_obj.get(i) != null && list_obj.get(j) != null && !isEmptyObject(list_obj.get(j).aid) && !isEmptyObject(list_obj.get(i).aid) && list_obj.get(j).aid.equals(list_obj.get(i).aid)) {
                    list_obj.remove(j);
                }
            }
        }
        return list_obj;
    }

    /**
     * Collects the first copy of each string in order, then clears the passed list and refills it,
     * so the caller's list object itself changes. HashSet accepts null, so one null survives.
     * Example: a, b, a becomes a, b.
     */
    public static List<String> distinctStrings(List<String> list) {
        Set<String> set = new HashSet<String>();
        List<String> newList = new ArrayList<String>();
        for (String str : list) {
            if (set.add(str)) {
                newList.add(str);
            }
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    /**
     * Copies first occurrences, in order, into a new array; the source array is left alone.
     * contains on a LinkedList is linear, so the work grows with the square of the length.
     */
    public static String[] distinctArray(String[] sourceArray) {
        List<String> list = new LinkedList<>();
        for (int i = 0; i < sourceArray.length; i++) {
            if (!list.contains(sourceArray[i])) {
                list.add(sourceArray[i]);
            }
        }
        return list.toArray(new String[list.size()]);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Returns the package name plus ".fileprovider", or "" for a null context.
     */
    public static String getFileProviderAuthority(Context context) {
        return context == null ? "" : context.getPackageName() + ".fileprovider";
    }

    /**
     * Matches this process's pid against the running-process list. Returns null when the
     * ActivityManager is missing or no entry matches.
     */
    public static String getCurrentProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    /**
     * Compares Build.MANUFACTURER with the fixed string exactly, case included; isSamsung works
     * the same way.
     */
    public static boolean isVivo() {
        if ("vivo".equals(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isSamsung() {
        if ("samsung".equals(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    private static void showTbsWebView(com.tencent.smtt.sdk.WebView webView) {
        webView.setVisibility(View.VISIBLE);
    }

    private static void showWebView(WebView webView) {
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only when isVivo is true and the view is not null. Showing waits 600 ms on a new
     * Handler, which binds to the calling thread's looper, so the caller must be on a looper
     * thread. Hiding is immediate and uses INVISIBLE, which keeps the view's layout space.
     */
    public static void showTbsWebViewDelayed(com.tencent.smtt.sdk.WebView webView, boolean isShow) {
        if (!isVivo()) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (isShow) {
            new android.os.Handler().postDelayed(() -> CommonUtils.showTbsWebView(webView), 600);
        } else {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Follows the same device and null rules as showTbsWebViewDelayed, for the platform WebView.
     */
    public static void showWebViewDelayed(WebView webView, boolean isShow) {
        if (!isVivo()) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (isShow) {
            new android.os.Handler().postDelayed(() -> CommonUtils.showWebView(webView), 600);
        } else {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same settings as configureWebSettings to the smtt SDK WebView type. JavaScript,
     * DOM storage, databases and file access are turned on, zoom is off, and text zoom is fixed at
     * 100 percent. The app cache limit 100 * 1024 * 1024 is 104,857,600 bytes.
     */
    public static void configureTbsWebSettings(com.tencent.smtt.sdk.WebView webView) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dbCache = StorageDirs.WEBVIEW_CACHE_DIR;
        webView.getSettings().setDatabasePath(dbCache);
        webView.getSettings().setAppCachePath(dbCache);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(100 * 1024 * 1024);
        webView.getSettings().setAllowFileAccess(true);
    }

    /**
     * The database path and the app cache path both point at StorageDirs.WEBVIEW_CACHE_DIR.
     */
    public static void configureWebSettings(WebView webView) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String dbCache = StorageDirs.WEBVIEW_CACHE_DIR;
        webView.getSettings().setDatabasePath(dbCache);
        webView.getSettings().setAppCachePath(dbCache);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(100 * 1024 * 1024);
        webView.getSettings().setAllowFileAccess(true);
    }

    /**
     * Returns the width in pixels of str at textSize pixels with the default typeface, truncated
     * toward zero.
     */
    public static int measureTextWidth(int textSize, String str) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        float width = paint.measureText(str);
        return (int) width;
    }

    /**
     * 判断是否安装qq
     */
    public static boolean hasQqInstalled(Context context) {
        // Walks the whole installed-package list for one fixed package name, and returns false
        // when the list is null.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mobileqq".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否安装微信
     */
    public static boolean hasWeChatInstalled(Context context) {
        // Uses the same scan as hasQqInstalled, with a different fixed package name.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reads the channel that the walle library stores in the APK. "newsapp" is the fallback when
     * none is found or it is empty.
     */
    public static String getChannel() {
        String channel = com.meituan.android.walle.WalleChannelReader.getChannel(App.getInstance());
        if (TextUtils.isEmpty(channel)) {
            channel = "newsapp";
        }
        return channel;
    }

    /**
     * Each of these channel checks calls getChannel again and compares the result exactly with a
     * fixed name.
     */
    public static boolean isHuaweiChannel() {
        String channel = getChannel();
        if ("huaweiunion".equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isOppoChannel() {
        String channel = getChannel();
        if ("oppounion".equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isVivoChannel() {
        String channel = getChannel();
        if ("vivo".equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isXiaomiChannel() {
        String channel = getChannel();
        if ("xiaomiunion".equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True from API 26 upward.
     */
    public static boolean isAndroidOreo() {
        //Android O
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True from API 24 upward, the same answer as isAtLeastNougat.
     */
    public static boolean isAndroidNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Returns 0 for a null activity or when ImmersionBar.hasNavigationBar is false.
     */
    public static int getNavigationBarHeight(Activity activity) {
        int height = 0;
        if (activity == null) {
            return 0;
        }
        return com.gyf.barlibrary.ImmersionBar.hasNavigationBar(activity) ? com.gyf.barlibrary.ImmersionBar.getNavigationBarHeight(activity) : height;
    }

    /**
     * Does nothing for a null context or an empty target. ACTION_DIAL only fills in the dialer and
     * needs no call permission. Without a dialer app, the ActivityNotFoundException is swallowed.
     */
    public static void dialPhone(Context context, final String target) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + target));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * Uri.fromParts encodes the number as the scheme-specific part, so a '#' stays in the number;
     * with Uri.parse it would start a fragment. On any failure, a long no_support_call toast is
     * tried, and a BadTokenException from showing it is ignored.
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                Toast.makeText(context, R.string.no_support_call, Toast.LENGTH_LONG).show();
            } catch (WindowManager.BadTokenException ignored) {
            }
        }
    }

    /**
     * The context must be an Activity, because of the cast; any other Context throws
     * ClassCastException. The view gets its transition name before the options are built, so the
     * shared element carries that name.
     */
    public static void startActivityWithTransition(Context context, Intent intent, View view, String transitionName) {
        view.setTransitionName(transitionName);
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view, transitionName).toBundle());
    }

    public static void startActivityWithTransitions(Context context, Intent intent, Pair<View, String>... sharedElements) {
        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, sharedElements).toBundle());
    }

    /**
     * DrawableCompat.wrap may return a different object, so the caller must use the returned
     * drawable for the tint to show.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public static String getResourceUri(Activity activity, int resId) {
        if (activity == null) {
            return "";
        }
        Resources resources = activity.getResources();
        if (resources == null) {
            return "";
        }
        return Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
                + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId)).toString();
    }

    /**
     * Widens the drawer's left drag edge by reflecting into DrawerLayout's private mLeftDragger
     * and that ViewDragHelper's mEdgeSize. The edge becomes the larger of its current value and
     * screen width times the percentage; for example, 1080 px at 0.3 gives 324 px. The edge never
     * shrinks, and any reflection failure is printed.
     */
    public static void setDrawerEdgeSize(Activity activity,
                                         DrawerLayout drawerLayout,
                                         float displayWidthPercentage) {
        if (activity == null || drawerLayout == null) {
            return;
        }
        try {
            // find ViewDragHelper and set it accessible
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // find edgesize and set is accessible
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // set new edgesize
            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (outMetrics.widthPixels * displayWidthPercentage)));

            // Applies the same max rule to mDefaultEdgeSize. If this field is missing, the
            // mEdgeSize change made above stays in place.
            Field defaultEdgeSizeField = leftDragger.getClass().getDeclaredField("mDefaultEdgeSize");
            defaultEdgeSizeField.setAccessible(true);
            int defaultEdgeSize = defaultEdgeSizeField.getInt(leftDragger);
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            defaultEdgeSizeField.setInt(leftDragger, Math.max(defaultEdgeSize, (int) (metrics.widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the builder last returned by buildSpanTag; each call replaces it.
     */
    static cn.iwgang.simplifyspan.SimplifySpanBuild spanBuilder = null;

    /**
     * Builds a rounded, bordered label in 0xFFFF6060 with 10 sp text, a 10 dp corner radius and 6
     * dp padding, then appends str. The label always gets a space on each side and is appended
     * even when label is empty. In that case str follows with no leading space; otherwise one
     * space separates them.
     */
    public static cn.iwgang.simplifyspan.SimplifySpanBuild buildSpanTag(String str, String label) {
        String name = " " + label + " ";
        spanBuilder = new cn.iwgang.simplifyspan.SimplifySpanBuild();
        spanBuilder.append(new cn.iwgang.simplifyspan.unit.SpecialLabelUnit(name, 0xFFFF6060, spToPx(10), 0)
                .showBorder(0xFFFF6060, 1f)
                .setLabelBgRadius(dpToPx(10))
                .setPadding(dpToPx(6))
                .setGravity(2));
        if (TextUtils.isEmpty(label)) {
            spanBuilder.append(str);
        } else {
            spanBuilder.append(" " + str);
        }
        return spanBuilder;
    }

    /**
     * Returns null, not an empty builder, for null or empty text. The StrokeTextStyle span covers
     * the whole text and is inclusive at both ends, so text later inserted at either edge picks up
     * the style too.
     */
    public static SpannableStringBuilder buildStrokeText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);
        builder.setSpan(new StrokeTextStyle(), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 将文字中首个数字到末个数字之间的部分着色，并在其两侧加空格
     */
    public static void highlightDigits(String text, int color, TextView textView, int extraLength) {
        // Returns without touching textView for empty text. Text with no digits is set on the view
        // as it is.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Matcher nonDigitMatcher = Pattern.compile("[^0-9]").matcher(text);
        String prefix = "";
        String digits = "" + nonDigitMatcher.replaceAll("").trim();
        if (digits.length() < 1) {
            textView.setText(text);
            return;
        }
        String lastDigit = String.valueOf(digits.charAt(digits.length() - 1));
        String firstDigit = String.valueOf(digits.charAt(0));
        // Both indexes come from indexOf, so each is the first place that digit character appears
        // anywhere in text.
        int lastIndex = text.indexOf(lastDigit);
        int firstIndex = text.indexOf(firstDigit);
        String middle = "";
        String suffix = "";
        // Splits text around the digits. Everything before firstIndex is the prefix, everything
        // past lastIndex + 1 is the suffix, and the middle runs from firstIndex through one
        // character after lastIndex.
        for (int i = 0; i < text.length(); i++) {
            if (i <= firstIndex - 1) {
                prefix = prefix + text.charAt(i);
            } else if (i > lastIndex + 1) {
                suffix = suffix + text.charAt(i);
            } else {
                middle = middle + text.charAt(i);
            }
        }
        // Worked case: "共12期" has firstIndex 1 and lastIndex 2, so prefix is "共", middle is "12期"
        // and suffix is empty, giving "共 12期 ". The span runs from 1 to 4 + extraLength, so
        // extraLength 0 colors " 12" and 1 also colors "期". An end past the result's length makes
        // setSpan throw.
        String result = prefix + " " + middle + " " + suffix;
        SpannableStringBuilder builder = new SpannableStringBuilder(result);
        builder.setSpan(new ForegroundColorSpan(color), firstIndex, (prefix + middle).length() + extraLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    /**
     * Times are in seconds. Returns true only when sale is positive and the current time lies
     * between beginTime and endTime, both ends included. Every call logs the three times with
     * Log.e.
     */
    public static boolean isSaleTicketActive(long beginTime, long endTime, int sale) {
        Log.e("getIsSaleTicketState", "startTime" + beginTime);
        Log.e("getIsSaleTicketState", "endTime" + endTime);
        Log.e("getIsSaleTicketState", "nowtime" + currentTimeMillis() / 1000);
        if (sale <= 0) {
            return false;
        }
        if (currentTimeMillis() / 1000 > endTime) {
            return false;
        } else if (currentTimeMillis() / 1000 < beginTime) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Checks only the extension, ignoring case; the content is not inspected.
     */
    public static boolean isGif(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.toLowerCase().endsWith(".gif");
    }

    /**
     * Negative values give 0.0. Other values go through ".#" with DecimalFormat's default
     * half-even rounding and are parsed back, so 0.43 gives 0.4. Any result of 0.9 or more returns
     * 1.0, so 0.86, 0.9 and 5.3 all become 1.0. If parsing the formatted text fails, 0.0 is
     * returned.
     */
    public static float roundToOneDecimal(float value) {
        float result = 0.0f;
        if (value < 0.0f) {
            return 0.0f;
        }
        try {
            result = Float.parseFloat(decimalFormat.format(value));
        } catch (Exception e) {
        }
        if (result >= 0.9f) {
            return 1.0f;
        }
        return result;
    }

    /**
     * Uses the same character mapping as toHalfWidthString, but null or empty input gives ""
     * instead of throwing.
     */
    public static String toHalfWidth(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * 将长度大于138的标题进行截取
     */
    public static String truncateTitle(final String str) {
        // Keeps the first 138 chars. Null or empty input gives "".
        if (TextUtils.isEmpty(str)) {
            return "";
        } else if (str.length() > 138) {
            return str.substring(0, 138);
        } else {
            return str;
        }
    }

    /**
     * Joins with '&' when url already contains '?', and with '?' otherwise. value is appended as
     * given, without encoding, so it must already be in key=value form: "a?x=1" plus "y=2" gives
     * "a?x=1&y=2". A null or empty url is returned unchanged.
     */
    public static String appendQueryParam(String url, String value) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += value;
        return url;
    }

    /**
     * With no '?', indexOf gives -1 and the whole string is treated as the query. Parameters are
     * scanned in order, the first one whose text contains key is taken, and "key=" is removed from
     * it. Returns "" when nothing matches. A null uriString throws.
     */
    public static String getQueryParam(String uriString, String key) {
        String query = uriString.substring(uriString.indexOf("?") + 1);
        String[] params = query.split("&");
        String targetStr = "";
        for (String param : params) {
            if (param.contains(key)) {
                targetStr = param.replace(key + "=", "");
                break;
            }
        }
        if (TextUtils.isEmpty(targetStr)) {
            return "";
        } else {
            return targetStr;
        }
    }

    /**
     * Returns null on any Gson exception, and also when Gson itself returns null for null or empty
     * input.
     */
    public static <T> T parseJsonOrNull(String jsonString,
                                        Class<T> cls) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, cls);
        } catch (Exception e) {

        }
        return t;
    }

    /**
     * An exception leaves the empty list in place, but null or empty input makes Gson return null,
     * so callers can get either one. Gson decodes JSON numbers in these maps as Double.
     */
    public static List<Map<String, Object>> parseJsonList(String jsonString) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            Gson gson = new Gson();
            list = gson.fromJson(jsonString, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Sets the clip with an empty label. Failures are printed and otherwise ignored.
     */
    public static void copyToClipboard(String string) {
        try {
            ClipboardManager clipboard = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("", string);
                clipboard.setPrimaryClip(clip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks App's activityTracker to finish each listed class. Nothing happens without an activity
     * or a tracker.
     */
    public static void finishActivitiesOfTypes(@androidx.annotation.Nullable final Activity activity,
                                               Class<?>... classes) {
        if (null == activity) {
            return;
        }
        // Casts the application context to App; any other Application class would throw
        // ClassCastException here.
        App application = ((App) activity.getApplicationContext());
        if (application == null) {
            return;
        }
        if (application.activityTracker != null) {
            for (Class<?> cls : classes) {
                application.activityTracker.finishActivity(cls);
            }
        }
    }

    /**
     * The text of an HTML fragment without its tags; "" for null.
     */
    public static String toPlainText(String html) {
        // The two-argument Html.fromHtml exists from API 24. Whitespace around the resulting text
        // is trimmed.
        return TextUtils.isEmpty(html) ? "" : android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * The device model; screens skip effects that misbehave on listed models.
     */
    public static String getCurrentPageTag() {
        return android.os.Build.MODEL;
    }

    /**
     * Returns its argument unchanged, typed as CharSequence.
     */
    public static CharSequence formatCountdownText(String formattedCountdown) {
        return formattedCountdown;
    }

}
