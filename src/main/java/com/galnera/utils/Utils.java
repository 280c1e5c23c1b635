/*
 * Static helpers shared across the app: unit conversion from display metrics, Gson parsing that
 * mostly turns failures into null or empty results, relative and fixed time text, link
 * classification, screen launches for push messages, WebView setup, a persistent device
 * identifier, badge-style number text, and assorted system queries. Helpers with no Context
 * parameter reach the application through App.getInstance() or App.getMainHandler(), so the App
 * singleton must exist before they run. A few static fields carry state between calls:
 * lastClickTime for click debouncing, a lazily cached AudioManager, the most recent notice dialog,
 * and scratch builders and matchers that later calls overwrite. The device identifier is looked up
 * in order: consent checks in PrivacyPolicyManager, an in-memory field, MMKV storage, then fresh
 * generation, and it stays fixed once stored.
 */
package com.galnera.utils;

import android.app.Activity;
import android.app.ActivityManager;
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
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.util.Pair;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.common.Toasts;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.RecentReading;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.component.privacy.identifier.SecureStringIdentifierProvider;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.module.coupons.CouponsListActivity;
import com.galnera.module.feedback.FeedbackActivity;
import com.galnera.module.messagebox.MessageBoxActivity;
import com.galnera.module.user.NotificationSettingsUtils;
import com.galnera.pro.module.dynamic.ProDynamicVerticalPageActivity;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.deep.audiocolumn.ProColumnArticleListActivity;
import com.galnera.pro.widget.ProCommonDialog;
import com.galnera.ui.activity.ActivationCodeActivity;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.ColumnIntroduceActivity;
import com.galnera.widget.AlertDialog;
import com.galnera.widget.StrokeTextStyle;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.mmkv.MMKV;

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

public class Utils {

    /**
     * Millisecond spans used by the isInSame... checks; the largest, WEEK_MILLI, is 604,800,000,
     * which still fits in an int.
     */
    private static final int MINUTE_MILLI = 60 * 1000;
    private static final int HOUR_MILLI = MINUTE_MILLI * 60;
    private static final int DAY_MILLI = HOUR_MILLI * 24;
    private static final int WEEK_MILLI = DAY_MILLI * 7;
    /**
     * Time of the last click that isFastClick accepted. It is one value for the whole process, so
     * a quick tap on one control can suppress a tap on another.
     */
    private static long lastClickTime;
    /**
     * Elapsed-time threshold in getDateString below which the "just now" string is returned:
     * 10,000 ms.
     */
    private static final long SECOND_GAP = 10000;
    /**
     * The ".#" pattern rounds to one decimal and drops a leading zero, so 0.47 formats as ".5";
     * Float.parseFloat reads that back as 0.5.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat(".#");
    /**
     * 24-hour clock pattern, shared by every call to getNowTimeFormat.
     */
    private static SimpleDateFormat dataFormatUtils = new SimpleDateFormat("HH:mm:ss");
    private static Toast toast;
    /**
     * Holds the dialog most recently built by showDialogToNotice; that dialog's button listeners
     * dismiss through this field rather than through their own dialog argument.
     */
    public static AlertDialog mNoticeDialog;
    private static AlertDialog mqiangweiDialog;
    /**
     * The 62 letters and digits that getRandomString draws from.
     */
    private static final String RANDOM_STRING = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static void runOnUIThread(Runnable runnable) {
        // Handler.post always queues, so the runnable runs on a later pass of the main looper even
        // when the caller is already on the main thread.
        App.getMainHandler().post(runnable);
    }

    @Deprecated
    public static void showToast(int resId) {
        Toasts.showShort(resId);
    }

    /**
     * Parses JSON into clazz with a fresh Gson; any parse exception makes it return null, so
     * callers must null-check the result.
     */
    public static <T> T getData(String result, Class<T> clazz) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(result, clazz);
        } catch (Exception ex) {
            return null;
        }
    }

    public static void showToastCustom(String content) {
        Toasts.show(content, 0);
    }

    public static void showToastCustom(String content, boolean isBottom) {
        Toasts.show(content, 0);
    }

    @Deprecated
    public static void showToast(String string) {
        Toasts.showShort(string);
    }

    // 单位换算
    public static int sp2px(float spValue) {
        // scaledDensity includes the user's font-size setting, so sp sizes grow with it while
        // dip2px does not.
        final float fontScale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10sp at a
        // scaledDensity of 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (spValue * fontScale + 0.5f);
    }

    // 单位换算
    public static int dip2px(float dipValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // 3dp at density 2.625 gives 7.875 + 0.5 = 8.375, so 8. For negative input the cast
        // truncates toward zero: -1dp at density 2.0 gives -1.5, so -1.
        return (int) (dipValue * scale + 0.5f);
    }

    // 单位换算
    public static int px2dip(float pxValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        // 100px at density 3.0 gives 33.33 + 0.5, so 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Unlike dip2px(float), this truncates without rounding: 3dp at density 2.625 gives 7.875, so
     * 7, one pixel less than the other overload.
     */
    public static int dip2px(Context context, float dip) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        return (int) px;
    }

    /**
     * Treats a null activity, or an App without an activityTracker, as destroyed so callers skip
     * UI work. The cast assumes the application context is App; any other type throws
     * ClassCastException.
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        App application = (App) activity.getApplicationContext();
        if (application != null && application.activityTracker != null) {
            return application.activityTracker.isActivityDestroy(activity);
        } else {
            return true;
        }
    }

    /**
     * Passes each class to App's activityTracker. A null activity, a missing tracker or an empty
     * class list does nothing.
     */
    public static void finishActivity(Activity activity, Class<?>... classes) {
        if (activity == null) {
            return;
        }

        App application = (App) activity.getApplicationContext();

        if (application != null && application.activityTracker != null) {
            for (Class<?> clazz : classes) {
                application.activityTracker.finishActivity(clazz);
            }
        }
    }

    public static String toHexString(byte[] byteArray) {
        final StringBuilder hexString = new StringBuilder();
        for (final byte b : byteArray) {
            // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff" rather than
            // "ffffffff".
            final String hex = Integer.toHexString(b & 0xff);
            // Pads single-digit values so each byte is exactly two characters: 0x0a becomes "0a",
            // and a 16-byte digest becomes 32 characters.
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString().toLowerCase();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the input encoded with the platform default
     * charset. If MD5 is unavailable it returns the input unchanged; null input throws
     * NullPointerException.
     */
    public static String getEncryptedPassword(String passwork) {
        try {
            MessageDigest integritAlgorithm = MessageDigest.getInstance("MD5");
            byte[] bb = integritAlgorithm.digest(passwork.getBytes());
            return toHexString(bb);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return passwork;
        }
    }

    /**
     * Opens the dialer with the number filled in but does not place the call. NEW_TASK lets a
     * non-Activity context start it. If no app can handle ACTION_DIAL, a long toast is shown
     * instead, and a BadTokenException from that toast is swallowed.
     */
    public static void makeCall(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return;

        try {
            // Uri.fromParts encodes the number as the scheme-specific part, so characters such as
            // '#' stay part of the number.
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

    public static void closeKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                view.getWindowToken(), 0);
    }

    /**
     * Chooses the default zoom from the screen density: low gets CLOSE, medium gets MEDIUM, and
     * every other density keeps FAR. The xhigh, xxhigh and xxxhigh buckets also set the initial
     * scale to 100, 98 and 90 percent. A density outside the listed buckets, such as 420 dpi, gets
     * FAR and no initial scale.
     */
    public static void setSanxingWebSettings(Context context, WebView mWebView) {
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.FAR;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                mWebView.getSettings().setDefaultZoom(zoomDensity);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                mWebView.getSettings().setDefaultZoom(zoomDensity);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                mWebView.setInitialScale(100);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                mWebView.setInitialScale(98);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                mWebView.setInitialScale(90);
                break;
        }
        // Applied after the switch, so the chosen zoom density is set on every path.
        mWebView.getSettings().setDefaultZoom(zoomDensity);
    }

    /**
     * Fixed page setup: zoom off, text zoom pinned at 100 so the system font size does not rescale
     * page text, narrow-column layout, JavaScript and DOM storage on, and database plus app cache
     * stored under StorageDirs.WEBVIEW_CACHE_DIR.
     */
    public static void setDefaultWebSettings(final WebView webView) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
            // subresources such as images.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // 排队渲染
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = StorageDirs.WEBVIEW_CACHE_DIR;
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setAppCachePath(databasePath);
        webView.getSettings().setAppCacheEnabled(true);
        // 1024 * 1024 * 100 = 104,857,600 bytes, so 100 MiB.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 100);

        webView.getSettings().setAllowFileAccess(true);
    }

    /**
     * Mirrors setDefaultWebSettings for the com.tencent.smtt WebView type. The one difference is
     * that mixed content mode receives the literal 0 instead of a named constant.
     */
    public static void setX5DefaultWebSettings(final com.tencent.smtt.sdk.WebView webView) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // 排队渲染
        webView.getSettings().setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setDatabaseEnabled(true);
        String databasePath = StorageDirs.WEBVIEW_CACHE_DIR;
        webView.getSettings().setDatabasePath(databasePath);

        webView.getSettings().setAppCachePath(databasePath);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 100);

        webView.getSettings().setAllowFileAccess(true);
    }

    /**
     * timeStamp is in seconds and is scaled to milliseconds before comparison. Tiers are chosen
     * from elapsed time alone, not calendar boundaries, and each count is floored. Example: 90
     * minutes ago gives a gap of 5,400,000 ms, which fails the 10 s and minute checks, passes the
     * hour-span check as false, passes the day check, and yields 5,400,000 / 3,600,000 = 1 in the
     * hour string.
     */
    public static String getDateString(long timeStamp) {
        Context context = App.getInstance();
        long now = System.currentTimeMillis();
        long gap = now - timeStamp * 1000;

        // A future timestamp gives a negative gap, which is below SECOND_GAP and so also returns
        // the "just now" string.
        if (gap < SECOND_GAP) {
            return context.getString(R.string.just_now);
        } else if (isInSameMinute(timeStamp * 1000, now)) {
            return (gap / 1000) + "秒前";
        } else if (isInSameHour(timeStamp * 1000, now)) {
            return gap / 60 / 1000 + "分钟前";
        } else if (isInSameDAY(timeStamp * 1000, now)) {
            return gap / 60 / 60 / 1000 + "小时前";
        } else if (isInSameWeek(timeStamp * 1000, now)) {
            return gap / 24 / 60 / 60 / 1000 + "天前";
        } else {
            // Older than a week: above 180 whole days, for example 200, the year is included;
            // between 7 and 180 days only month and day are shown.
            long day = gap / 24 / 60 / 60 / 1000;
            if (day > 180) {
                return String.valueOf(DateFormat.format("yyyy-MM-dd", new Date(timeStamp * 1000)));
            } else {
                return String.valueOf(DateFormat.format("MM-dd", new Date(timeStamp * 1000)));
            }
        }
    }

    public static String getDateStringRight(long timeStamp) {

        // "hh" is the 12-hour clock with no AM/PM marker, so 14:05 and 02:05 print the same. Input
        // is seconds, formatted in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd hh:mm");
        Date date = new Date(timeStamp * 1000);
        return sdf.format(date);
    }

    /**
     * Same seconds-based input as getDateStringRight but with year and a 24-hour clock.
     */
    public static String getDateStringYear(long timeStamp) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(timeStamp * 1000);
        return sdf.format(date);
    }

    /**
     * True only when the host ends with the expected suffix, the path has at least two segments,
     * and the first segment is exactly "article": "/article/123" passes, "/article" alone does
     * not. A null host throws inside the try, so it returns false.
     */
    public static boolean isGalneraArticleUrl(final Uri uri) {
        try {
            if (uri.getHost().endsWith(".portal.example")) {
                final List<String> segments = uri.getPathSegments();
                final int size = segments.size();
                if (size >= 2) {
                    return segments.get(0).contentEquals("article");
                }
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * Same test as isGalneraArticleUrl.
     */
    public static boolean galneraUrlIntent(final Uri uri) {
        try {
            if (uri.getHost().endsWith(".portal.example")) {
                final List<String> segments = uri.getPathSegments();
                final int size = segments.size();
                if (size >= 2) {
                    return segments.get(0).contentEquals("article");
                }
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    public static boolean isHuoDong(final Uri uri) {
        try {
            String host = uri.getHost();
            String linkUrl = uri.toString();
            // The path check is a substring test on the whole URI string, so a match inside the
            // query or fragment also counts.
            if (host.endsWith(".portal.example") && linkUrl.contains("/active/content")) {
                return true;
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    public static boolean isTable(final Uri uri) {
        try {
            String host = uri.getHost();
            String linkUrl = uri.toString();
            // Same substring rule as isHuoDong, with a different path fragment.
            if (host.endsWith(".portal.example") && linkUrl.contains("/table/content")) {
                return true;
            }
        } catch (Exception ignore) {

        }
        return false;
    }

    /**
     * 通知栏跳转
     *
     * @param context
     * @param articleID
     * @param commentId
     * @param offlineMessage
     */
    public static void pushToArticleDetail(Context context, String articleID, String commentId, boolean offlineMessage) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(Constants.PUSH_ID_KEY, articleID);
        intent.putExtra("com.galnera.arg_push_offline_message", offlineMessage);
        intent.putExtra(Constants.PUSH_COMMENT_ID_KEY, commentId);
        intent.putExtra("com.galnera.arg_from", 8019);
        // NEW_TASK is required because push handling may pass an application or service context
        // rather than an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 消息盒子跳转
     *
     * @param context
     * @param index
     */
    public static void pushToMessage(Context context, int index) {
        // Opens the message box only when LoginUtils.checkLogin returns true; otherwise this
        // method starts nothing.
        if (LoginUtils.checkLogin(context)) {
            Intent intent = new Intent(context, MessageBoxActivity.class);
            intent.putExtra("com.galnera.arg_index", index);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void pushToFeedback(Context context) {
        Intent feedbackIntent = new Intent(context, FeedbackActivity.class);
        feedbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(feedbackIntent);
    }

    public static void pushToVipIntroduceActivity(Context context) {
        MemberCenterActivity.launchActivity(context, 0, null, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void pushToCompanyDetailActivity(Context context, String dynamicId) {
        Intent intent = new Intent(context, ProDynamicVerticalPageActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("extra_dynamic_id", dynamicId);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void pushToPyColumnIntroduce(Context context, String deep_id) {
        Intent intent = ColumnIntroduceActivity.createIntent(context, deep_id, 0, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void pushToPyColumnArticleList(Context context, String deep_id) {
        ProColumnArticleListActivity.startWithFlags(context, Intent.FLAG_ACTIVITY_NEW_TASK, deep_id, context.getString(R.string.deep_case));
    }

    public static void pushToMyCouponActivity(Context context) {
        if (LoginUtils.checkLogin(context)) {
            // The main screen is launched at index 3 with clear-top before the coupon list is
            // started, so the list opens on top of it.
            ProMainActivity.launchActivityClearTop(context, 3);
            CouponsListActivity.launchActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /**
     * The screens opened from push messages (each as a new task, since the context may be no activity).
     */
    public static void pushToActivity(Context context, String hid) {
        Intent intent = new Intent(context, com.galnera.ui.activity.DetailHuoDongActivity.class);
        intent.putExtra("hid", hid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void pushToRoundTableDetail(Context context, String eventId) {
        com.galnera.module.choicev2.event.ui.EventDetailActivity.launchActivityNewTask(context, eventId);
    }

    public static void pushToMyRoundTable(Context context) {
        if (LoginUtils.checkLogin(context)) {
            // Only reopens the main screen at index 3; no separate round-table list is started.
            ProMainActivity.launchActivityClearTop(context, 3);
        }
    }

    public static void pushToPayColumnArticleListActivity(Context context, int type) {
        Intent intent = com.galnera.ui.activity.PayColumnArticleListActivity.createIntent(context, null, type, null);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void pushToChannelActivity(Context context, String channelId) {
        Intent intent = new Intent(context, com.galnera.ui.activity.ChannelActivity.class);
        intent.putExtra("channel_id", channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void pushToCollectionActivity(Context context, String corpusId) {
        com.galnera.module.article.ui.CorpusDetailActivity.launchActivity(context, corpusId, 0, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void pushToColumnActivity(Context context, String columnId) {
        pushToPyColumnIntroduce(context, columnId);
    }

    /**
     * Same destination as pushToMyWalletActivity, including its login check.
     */
    public static void pushToMyCashActivity(Context context) {
        pushToMyWalletActivity(context);
    }

    public static void pushToMyWalletActivity(Context context) {
        if (LoginUtils.checkLogin(context)) {
            com.galnera.ui.activity.MyWalletActivity.launchActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public static void pushToExtraActivity(Context context, String extraId) {
        com.galnera.module.extra.bean.ExtraTitle extraTitle = new com.galnera.module.extra.bean.ExtraTitle();
        extraTitle.event_id = extraId;
        com.galnera.module.extrav3.ExtraActivity.launchActivity(context, extraTitle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void pushToTimelineActivity(Context context, String timelineId) {
        com.galnera.module.article.ui.TimelineDetailActivity.launchActivity(context, timelineId, 0, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Moment topics have no screen of their own here: the moments tab opens.
     */
    public static void pushToHottestTopicDetailActivity(Context context, String topicId) {
        ProMainActivity.launchActivityClearTop(context, 1);
    }

    public static void pushToColumnListActivity(Context context) {
        com.galnera.module.choicev2.column.ColumnListActivity.launchActivity(context, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void pushToLiveDetailActivity(Context context, String liveId, boolean offlineMessage) {
        // The live id arrives as a string and is converted with ParseUtils.parseInt before launch.
        com.galnera.module.moment.live.MomentLiveActivity.launchActivity(context, ParseUtils.parseInt(liveId), Intent.FLAG_ACTIVITY_NEW_TASK, offlineMessage);
    }

    public static void pushToActivationCodeActivity(Context context) {
        if (LoginUtils.checkLogin(context)) {
            ProMainActivity.launchActivityClearTop(context, 3);
            // Same order as pushToMyCouponActivity: main screen at index 3 first, then the
            // activation-code screen with -1 as its first argument.
            ActivationCodeActivity.startWithFlags(context, -1, Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    /****
     * SDK 版本大于21<br>
     * 在判断的包裹下实现界面间共享元素动画跳转
     *
     * @param context        上下文
     * @param intent
     * @param shareView      共享view
     * @param transitionName 共享名称
     */
    public static void makeSceneTransitionAnimation(Context context, Intent intent, View shareView, String transitionName) {
        // On API 21 and above the context is cast to Activity, so a non-Activity context throws
        // ClassCastException there; older systems just start the intent without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The target screen must give its shared view the same transition name for the element
            // to animate between them.
            shareView.setTransitionName(transitionName);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                    shareView,
                    transitionName);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Same version split as makeSceneTransitionAnimation, but each Pair already carries its view
     * and transition name, so no name is set here.
     */
    public static void makeSceneTransitionAnimationPair(Context context, Intent intent, Pair<View, String>... shareViews) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context,
                    shareViews);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 设置剪切板信息
     *
     * @param text 剪切板文案
     */
    public static void doCopy(String text) {
        try {
            ClipboardManager cm = (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                // The clip label is empty; only the text matters. Failures from the clipboard
                // service are printed and ignored.
                cm.setPrimaryClip(ClipData.newPlainText("", text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文字截取
     *
     * @param shareDesc
     * @return
     */
    public static String subString(String shareDesc) {
        String newString;
        if (TextUtils.isEmpty(shareDesc)) {
            return "";
        }
        // Caps share text at 138 chars: a 200-char description keeps its first 138; shorter text
        // is returned as is, and null or empty gives "".
        if (shareDesc != null && shareDesc.length() > 138) {
            newString = shareDesc.substring(0, 138);
        } else {
            newString = shareDesc;
        }
        return newString;
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     *
     * @param s
     * @return
     */
    public static String subZeroAndDot(String s) {
        // Runs only when a '.' appears after the first character, so "100" keeps its zeros and
        // ".50" is unchanged.
        if (s.indexOf(".") > 0) {
            // The lazy quantifier is anchored at the end, so every trailing zero still goes:
            // "12.500" becomes "12.5", and "12.000" becomes "12." before the next line removes the
            // dot.
            s = s.replaceAll("0+?$", "");// 去掉多余的0
            s = s.replaceAll("[.]$", "");// 如最后一位是.则去掉
        }
        return s;
    }


    /**
     * 格式化数字
     *
     * @param see_nubs
     * @return
     */
    public static String getSeeNumToStr(int see_nubs) {
        if (see_nubs >= 10000) {
            return "1万+";
        } else if (see_nubs >= 20000) {
            return "2万+";
        } else if (see_nubs >= 30000) {
            return "3万+";
        } else if (see_nubs >= 40000) {
            return "4万+";
        } else if (see_nubs >= 50000) {
            return "5万+";
        } else if (see_nubs >= 60000) {
            return "6万+";
        } else if (see_nubs >= 70000) {
            return "7万+";
        } else if (see_nubs >= 80000) {
            return "8万+";
        }
        return Integer.toString(see_nubs);

    }

    /**
     * 根据包管理机制获取版本名
     *
     * @param mContext
     * @return
     */
    public static String getVersionName(Context mContext) {
        // Any failure, such as an unknown package, returns "" instead of throwing.
        try {
            String packName = mContext.getPackageName();
            String version = mContext.getPackageManager()
                    .getPackageInfo(packName, 0).versionName;
            int code = mContext.getPackageManager()
                    .getPackageInfo(packName, 0).versionCode;
            return getRealVersionName(version);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps everything before the first '-': "name-suffix" gives "name", and a version without '-'
     * is returned unchanged; empty or null gives "".
     */
    private static String getRealVersionName(String version) {
        if (TextUtils.isEmpty(version)) {
            return "";
        }
        if (!version.contains("-")) {
            return version;
        }
        String[] vs = version.split("-");
        return vs[0];
    }

    /**
     * 获取包名类名
     *
     * @param mContext
     * @return
     */
    public static String pkName(Context mContext) {
        return mContext.getPackageName();
    }

    /**
     * 将json格式转换成list
     *
     * @param list
     * @return
     */
    public static List<Map<String, Object>> listKeyMaps(String list) {
        // Parses a JSON array of objects into maps; on an exception the empty list created above
        // is returned. Gson reads JSON numbers into Object slots as Double, so 3 comes back as
        // 3.0.
        List<Map<String, Object>> retList = new ArrayList<Map<String, Object>>();
        try {
            retList = new Gson().fromJson(list, new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (Exception e) {
        }
        return retList;
    }

    /**
     * 将json格式转换成bean
     *
     * @param user
     * @return
     */
    public static <T> T getPerson(String user, final Class<T> cls) {
        // Same as getData: a parse exception yields null.
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(user, cls);
        } catch (Exception e) {
        }
        return t;
    }

    /**
     * 隐藏键盘
     *
     * @param editTextx
     */
    public static void HidInput(EditText editTextx, Activity context) {
        // 得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the EditText's window token, so it hides the keyboard only for the window that view
        // belongs to.
        imm.hideSoftInputFromWindow(editTextx.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     *
     * @param editText
     * @param activity
     */
    public static void showKeyboard(final EditText editText, Activity activity) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the current keyboard state instead of forcing it open, so a
        // keyboard that is already showing can be hidden by this call.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 数组去重
     *
     * @param array
     * @return
     */
    public static String[] array_unique(String[] array) { //数组去重
        // Keeps the first occurrence of each string in input order: ["a","b","a"] gives ["a","b"].
        // LinkedList.contains is a linear scan, so cost grows with the square of the length.
        List<String> list = new LinkedList<String>();
        for (int i = 0; i < array.length; i++) {
            if (!list.contains(array[i])) {
                list.add(array[i]);
            }
        }
        String[] arrays = (String[]) list.toArray(new String[list.size()]);

        return arrays;
    }

    /**
     * 去掉list<string>中重复的string
     *
     * @param list
     */
    public static List<String> removeDuplicateWithOrder(List<String> list) {
        // HashSet.add returns false for a repeat, so only first occurrences reach newList. The
        // passed list is cleared and refilled in place and then returned, so it must be mutable.
        Set<String> sets = new HashSet<String>();//set 是放不进重复对象的
        ArrayList<String> newList = new ArrayList<String>();
        for (String element : list) {
            if (sets.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
        return list;
    }

    /**
     * Start and end times are in seconds and both bounds are inclusive: start 100, end 200, now
     * 150 s gives true. A non-positive isOver returns false before the time window is checked.
     */
    public static boolean getIsSaleTicketState(long startTime, long endTime, int isOver) {
        Log.e("getIsSaleTicketState", "startTime" + startTime);
        Log.e("getIsSaleTicketState", "endTime" + endTime);
        Log.e("getIsSaleTicketState", "nowtime" + getNowTime() / 1000);

        long nowtime = getNowTime();
        if (isOver <= 0) {
            return false;
        }
        return (nowtime / 1000 <= endTime)
                && (nowtime / 1000 >= startTime);

    }

    public static long getNowTime() {
        Date date = new Date();
        return date.getTime();
    }

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        // Reference comparison: it catches the interned literal, and any other empty string is
        // caught by the length check below.
        if (obj == "") return true;
        // Integer, Long and Double values all print as text that Double.parseDouble accepts,
        // including "NaN" and "Infinity", so numbers are never reported empty.
        if (obj instanceof Integer || obj instanceof Long || obj instanceof Double) {
            try {
                Double.parseDouble("" + obj);
            } catch (Exception e) {
                return true;
            }

        } else if (obj instanceof String) {
            // Empty strings and the literal text "null" count as empty; other non-null types
            // outside these branches are never empty.
            if (((String) obj).length() <= 0) return true;
            if ("null".equals(obj)) return true;
        } else if (obj instanceof Map) {
            if (((Map) obj).size() == 0) return true;
        } else if (obj instanceof Collection) {
            if (((Collection) obj).size() == 0) return true;
        }

        return false;
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // The bitmap is recycled after compression has already written its bytes into output, so
        // the result is intact; the caller must not draw the bitmap afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Performs a blocking HTTP request on the calling thread, which Android rejects on the main
     * thread. Only a 200 response opens the stream.
     */
    public static byte[] getHtmlByteArray(final String URL) {
        final URL myFileUrL;
        InputStream in = null;
        try {
            myFileUrL = new URL(URL);
            HttpURLConnection conn = (HttpURLConnection) myFileUrL
                    .openConnection();
            if (conn.getResponseCode() == 200) {
                in = conn.getInputStream();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When the request failed or the status was not 200, in is still null; inputStreamToByte
        // then fails inside its try and returns null.
        return inputStreamToByte(in);
    }

    /**
     * Reads one byte per read() call until end of stream and returns the collected bytes; any
     * exception, including a null stream, yields null.
     */
    public static byte[] inputStreamToByte(InputStream is) {
        try {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            int ch;
            while ((ch = is.read()) != -1) {
                bytestream.write(ch);
            }
            byte imgdata[] = bytestream.toByteArray();
            bytestream.close();
            return imgdata;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For each index i it walks j from the end down to i + 1 and removes later items sharing i's
     * aid. Walking backwards means a removal never shifts an index not yet visited. Example aids
     * [A,B,A,A]: i = 0 removes positions 3 and 2, leaving [A,B]. The first occurrence is kept, the
     * list is changed in place, and items with an empty aid are never removed.
     */
    public static List<FeedItem> removeDuplicate(List<FeedItem> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (isEmpty(list.get(j).aid) || isEmpty(list.get(i).aid)) {
                    continue;
                }
                if (list.get(j).aid.equals(list.get(i).aid)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }


    public static List<RecentReading> removeReadrepate(List<RecentReading> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                // Unlike removeDuplicate, null entries are skipped rather than dereferenced;
                // otherwise the same in-place, first-occurrence-wins rule applies.
                if (list.get(i) == null || list.get(j) == null) {
                    continue;
                }
                if (isEmpty(list.get(j).aid) || isEmpty(list.get(i).aid)) {
                    continue;
                }
                if (list.get(j).aid.equals(list.get(i).aid)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 读取大图片
     */
    public static BitmapDrawable readBigBitMap(Context context, int resId) {
        // Decodes a large raw resource cheaply. RGB_565 uses two bytes per pixel, and a sample
        // size of 10 is rounded down by the decoder to the power of two 8, so a 4000×3000 image
        // decodes to 500×375.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        //获取资源图片
        opt.inSampleSize = 10;
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static boolean isGif(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Lower-cases first, so ".GIF" also matches; a query after the extension, as in
        // "a.gif?x=1", does not.
        url = url.toLowerCase();
        return url.endsWith(".gif");
    }

    // 验证手机号码
    static final String regex = "^13/d{9}||15[8,9]/d{8}$";

    public static boolean checkPhone(String strPattern) {
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strPattern);
        if (m.matches())
            return true;
        else
            return false;
    }

    /**
     * Negative input returns 0. Otherwise it rounds to one decimal and treats 0.9 or more as 1:
     * 0.47 becomes 0.5, while 0.88 rounds to 0.9 and returns 1. If parsing fails, 0 is returned.
     */
    public static float formatFloatPoint(float number) {
        if (number < 0) return 0;
        float formatNumber = 0;
        try {
            formatNumber = Float.parseFloat(decimalFormat.format(number));
        } catch (Exception e) {

        }
        if (formatNumber >= 0.9f) {
            return 1;
        }
        return formatNumber;
    }

    public static <T> boolean isListEmpty(List<T> list) {
        if (list == null || list.size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 快速点击判断  默认600ms
     *
     * @return
     */
    public synchronized static boolean isFastClick(long... intervalMillis) {
        // The first vararg, if any, replaces the 600 ms default window.
        long interval = (long) (intervalMillis != null && intervalMillis.length > 0 ? intervalMillis[0] : 600);
        long time = System.currentTimeMillis();
        // If the clock has gone back past the stored time, the click passes but lastClickTime is
        // left as is, so each later click also passes until the clock moves beyond it again.
        if (time < lastClickTime) {
            return false;
        }
        // Rejected clicks do not update lastClickTime, so the window is measured from the last
        // accepted click: taps at 0, 400 and 700 ms with the default window are accepted,
        // rejected, then accepted, since 700 minus 0 is at least 600.
        long timeD = time - lastClickTime;
        if (timeD < interval) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 返回当前格式化时间
     */
    public static String getNowTimeFormat() {
        // Formats the current time with the shared HH:mm:ss formatter and returns "" on any
        // exception.
        String timeF = "";
        try {
            Date date = new Date();
            timeF = dataFormatUtils.format(date);
        } catch (Exception e) {
        }
        return timeF;
    }


    /**
     * 获取assert文件
     *
     * @param context
     * @param fileName
     * @return 文件为空时返回 null
     * @throws IOException
     */
    public static String getStringFromAssert(Context context, String fileName) throws IOException {
        // Throws IOException if the asset cannot be opened. Bytes are read one at a time and
        // decoded as UTF-8.
        InputStream in = context.getResources().getAssets().open(fileName);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        String result = null;
        int i = -1;
        while ((i = in.read()) != -1) {
            stream.write(i);
        }
        byte[] bytes = stream.toByteArray();
        stream.close();
        in.close();
        // An empty asset yields null rather than "", so callers must check for null.
        if (bytes.length > 0) {
            result = new String(bytes, "UTF-8");
        }
        return result;
    }


    /**
     * 返回当前系统屏幕亮度
     *
     * @return
     */
    public static int getSystemBrightness() {
        // Reads the system-wide brightness setting, whose platform range is 0 to 255; a missing
        // setting returns 0.
        int systemBrightness = 0;
        try {
            ContentResolver contentResolver = App.getInstance().getContentResolver();
            systemBrightness = Settings.System.getInt(contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 判断当前屏幕亮度是否为手动模式
     * SCREEN_BRIGHTNESS_MODE_AUTOMATIC=1 为自动调节屏幕亮度
     * SCREEN_BRIGHTNESS_MODE_MANUAL=0 为手动调节屏幕亮度
     *
     * @return
     */
    public static boolean isManualBrightness() {
        // Returns false when the mode setting is missing, as well as when it is automatic.
        boolean mode = false;
        try {
            mode = Settings.System.getInt(App.getInstance().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * 调节系统亮度
     *
     * @param activity
     * @param value
     */
    public static void changeAppBrightness(Activity activity, float value) {
        // Changes only this activity's window brightness; the system setting is left untouched.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Maps the 0–255 scale onto the window's 0–1 range: 128 becomes about 0.502.
        lp.screenBrightness = value / 255f;
        activity.getWindow().setAttributes(lp);
    }


    /**
     * Filled from the first Activity passed to getAudioManager and reused for every later call,
     * whatever activity is passed.
     */
    static AudioManager audioManager = null;

    private static AudioManager getAudioManager(Activity context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public static int getMaxVoice(Activity activity) {
        return getAudioManager(activity).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getVolumeVoice(Activity activity) {
        return getAudioManager(activity).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * index should lie between 0 and getMaxVoice(activity); flags of 0 change the music volume
     * without showing the system volume panel.
     */
    public static void setVoice(Activity activity, int index) {
        AudioManager audioManager = getAudioManager(activity);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    /**
     * Builds a store-app view intent for this package; it is not started here, and the caller has
     * to handle the case where no store app can resolve it.
     */
    public static Intent getIntent(Context activity) {
        final String appPackageName = activity.getPackageName(); // getPackageName() from Context or Activity object
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    /**
     * Opens any URL with ACTION_VIEW in a new task; a null url throws, and so does an intent that
     * no installed app can handle.
     */
    public static void start(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * Scans every installed package for an exact package-name match; a differently named build of
     * the same app does not match.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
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

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager(); // 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0); // 获取所有已安装程序的包信息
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
     * Width in pixels of text drawn with a default Paint whose text size is fontSize pixels,
     * truncated to an int.
     */
    public static int getTextSizee(int fontSize, String text) {
        int size = 0;
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        size = (int) paint.measureText(text);
        return size;
    }


    /**
     * Scratch state for cheackString; each call replaces it.
     */
    static StringBuilder resultBuilder = null;
    static Pattern pattern = null;
    static Matcher matcher = null;

    /**
     * Keeps only ASCII digits, ASCII letters and characters in U+4E00–U+9FA5, and stops once count
     * of them have been kept: "a-1中!" with count 2 gives "a1". A count of 0 returns "", and a
     * negative count never stops early, so the whole filtered string comes back.
     */
    public static String cheackString(String name, int count) {
        resultBuilder = new StringBuilder();
        resultBuilder.setLength(0);/*每次进来时将其改为0,在对其进行操作*/
        for (int j = 0; j < name.length(); j++) {
            if (resultBuilder.length() == count) {
                return resultBuilder.toString();
            }
            char temp = name.charAt(j);
            pattern = Pattern.compile("[0-9]*");
            matcher = pattern.matcher(String.valueOf(temp));
            // Each pattern is tested against a single character, so "[0-9]*" here matches exactly
            // one digit.
            if (matcher.matches()) {/*判断是否为数字*/
                resultBuilder.append(temp);
            }
            pattern = Pattern.compile("[a-zA-Z]");
            matcher = pattern.matcher(String.valueOf(temp));
            if (matcher.matches()) {/*判断是否为英文字母*/
                resultBuilder.append(temp);
            }
            pattern = Pattern.compile("[\u4E00-\u9FA5]");
            matcher = pattern.matcher(String.valueOf(temp));
            if (matcher.matches()) {/*判断是否是中文*/
                resultBuilder.append(temp);
            }
        }
        return resultBuilder.toString();
    }

    /**
     * Reads the channel written into the APK by the Walle library; when none is present a fixed
     * default name is returned.
     */
    public static String getSource() {
        String channel = WalleChannelReader.getChannel(App.getInstance());
        if (TextUtils.isEmpty(channel)) {
            return "galnera";
        }
        return channel;
    }

    /**
     * This and the following channel checks compare getSource() with one exact, case-sensitive
     * string.
     */
    public static boolean isVivoSource() {
        return "vivo".equals(getSource());
    }

    public static boolean isXiaomiUnionSource() {
        // 小米渠道
        if ("xiaomiunion".equals(getSource())) {
            return true;
        }
        return false;
    }

    /**
     * 华为渠道
     */
    public static boolean isHuaWeiSource() {
        if ("huaweiunion".equals(getSource())) {
            return true;
        }
        return false;
    }


    public static boolean isOppoSource() {
        // oppo渠道
        if ("oppounion".equals(getSource())) {
            return true;
        }
        return false;
    }

    /**
     * No identifier is produced or stored until the privacy flow has finished and been agreed to;
     * until then callers get "".
     */
    public static String getUUid() {
        if (PrivacyPolicyManager.getWaitingForSigned()) {
            // 返回开始不开始签署隐私协议，没有id，暂时只有这样了
            return "";
        }
        if (!PrivacyPolicyManager.isAgreedPolicy()) {
            // 不同意隐私协议，没有id，暂时只有这样了
            return "";
        }
        // The lookup order is in-memory field, then MMKV key "udid", then generation; a generated
        // id is committed to MMKV so it stays the same across launches until app data is cleared.
        if (ObjectUtils.isNotEmpty(Constants.sUDID)) {
            return Constants.sUDID;
        }
        String uuid = MMKV.defaultMMKV().getString("udid", "");
        if (ObjectUtils.isNotEmpty(uuid)) {
            // set for memory cache
            Constants.sUDID = uuid;
        } else {
            // uuid一旦产生就不会改变了
            uuid = getUDIDInternal();
            MMKV.defaultMMKV().putString("udid", uuid).commit();
            //set for memory cache
            Constants.sUDID = uuid;
        }
        return uuid;
    }

    /**
     * Hashes three parts into a fixed-format id: the build serial, a digit string derived from
     * build fields, and the ANDROID_ID read through SecureStringIdentifierProvider. The result is
     * 32 uppercase hex characters.
     */
    private static String getUDIDInternal() {
        String serial = null;
        // Each digit is one build field's length mod 10: a field of 16 characters contributes 6.
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + "1" + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
                + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)  + (Build.USER.length() % 10); // 13 位
        String androidId = SecureStringIdentifierProvider.get(Settings.Secure.ANDROID_ID);
        try {
            // The serial is read by reflection, and any failure falls back to the literal "serial"
            // instead of throwing.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            serial = "serial";
        }
        String id = serial + m_szDevIDShort + androidId;
        MessageDigest localMessageDigest = null;
        try {
            localMessageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        localMessageDigest.update(id.getBytes(), 0, id.length());
        byte[] signature = localMessageDigest.digest();
        String result = new String();
        for (int i = 0; i < signature.length; i++) {
            // Values up to 0xF get a leading zero, so 0x0f prints as "0f" and every byte adds two
            // characters before upper-casing.
            int hex = signature[i] & 0xFF;
            if (hex <= 0xF) {
                result += "0";
            }
            result += Integer.toHexString(hex);
        }
        return result.toUpperCase();
    }

    /**
     * Returns the raw, unhashed digit string. It differs from the string in getUDIDInternal only
     * in the third digit, which here is CPU_ABI's length mod 10 where getUDIDInternal uses the
     * literal 1.
     */
    public static String getOldUUid() {
        return "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10); // 13 位
    }


    /**
     * 分享所有相关url追加字段
     *
     * @param url
     * @param appendStr
     * @return
     */
    public static String UrlJoinShare(String url, String appendStr) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Chooses the joiner from whether a query already exists: "p?a=1" with "s=2" gives
        // "p?a=1&s=2", and "p" gives "p?s=2". An empty url is returned unchanged.
        if (url.contains("?")) {
            return (url += "&" + appendStr);
        } else {
            return (url += "?" + appendStr);
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 通知显示的数字,最大是999
     *
     * @param count
     * @return
     */
    public static String affectNumConvert(int count) {
        // Delegates to agree999: 1000 gives "999+", and zero or negative gives "".
        return agree999(count);
    }

    /**
     * 满了999返回999+
     * 小于0 返回 0
     *
     * @param count
     * @return
     */
    public static String agree999Def0(int count) {
        if (count > 999) {
            return "999+";
        }
        if (count <= 0) {
            return "0";
        }
        return String.valueOf(count);
    }

    /**
     * 满了99返回99+
     * 返回一个处理好的字符串
     * 小于0时 返回"" 大于99时 返回“99+”
     *
     * @param count
     * @return
     */
    private static String agree99(int count) {
        if (count > 99) {
            return "99+";
        }
        if (count <= 0) {
            return "";
        }
        return String.valueOf(count);
    }

    /**
     * 满了999返回999+
     * 返回一个处理好的字符串
     * 小于0时 返回"" 大于999时 返回“999+”
     *
     * @param count
     * @return
     */
    private static String agree999(int count) {
        if (count > 999) {
            return "999+";
        }
        if (count <= 0) {
            return "";
        }
        return String.valueOf(count);
    }

    /**
     * 满了9999返回9999+
     * 小于0 返回 0
     *
     * @param count
     * @return
     */
    public static String format9999(int count) {
        // Boundaries: 9999 stays "9999", 10000 becomes "9999+".
        if (count > 9999) {
            return "9999+";
        }
        if (count <= 0) {
            return "0";
        }
        return String.valueOf(count);
    }


    /**
     * Writes bdInfo as UTF-8 to hxCache/<prefix>.txt under external storage when it is mounted,
     * otherwise under the download cache directory. getCacheToBean reads back the same path.
     */
    public static void saveFile(String bdInfo, String fileNamePrefix) {
        String savePath = "";
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "hxCache/" + fileNamePrefix + ".txt"; //获取跟目录
        } else {
            savePath = Environment.getDownloadCacheDirectory().toString() + File.separator + "hxCache/" + fileNamePrefix + ".txt";
        }
        LogUtil.i("filedemo", "filePath=" + savePath);
        try {
            File file = new File(savePath);
            // Creates the parent folders before the file, since createNewFile fails when its
            // directory does not exist.
            if (!file.exists()) {
                //首先创建文件目录
                File parentFile = new File(file.getParent());
                parentFile.mkdirs();
                //再创建文件
                file.createNewFile();
            }
            // FileOutputStream without append truncates, so each save replaces the previous
            // content; failures are printed and ignored.
            OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            char[] value = bdInfo.toCharArray();
            fw.write(value);
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwritten with a new Gson on every toBean call.
     */
    static Gson gson;

    /**
     * json转bean
     *
     * @param bdinfo
     * @param cls
     * @param <T>
     * @return
     */
    public static <T> T toBean(String bdinfo, Class cls) {
        // Unlike getData, parse errors are not caught and reach the caller; the cast to T is
        // unchecked.
        gson = new Gson();
        return (T) gson.fromJson(bdinfo, cls);
    }

    public static String getCacheToBean(String fileNamePrefix) {
        StringBuffer sb = new StringBuffer();
        String savePath = "";
        String storageState = Environment.getExternalStorageState();
        // Builds the same path as saveFile, so a value saved under one prefix is read back under
        // the same prefix.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().toString() + File.separator + "hxCache/" + fileNamePrefix + ".txt"; //获取跟目录
        } else {
            savePath = Environment.getDownloadCacheDirectory().toString() + File.separator + "hxCache/" + fileNamePrefix + ".txt";
        }
        try {
            File file = new File(savePath);
            // A missing file throws FileNotFoundException, an IOException, and the method then
            // returns "".
            InputStream instream = new FileInputStream(savePath);
            if (instream != null) {
                InputStreamReader inputreader = new InputStreamReader(instream, "UTF-8");
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while ((line = buffreader.readLine()) != null) {
                    // Lines are joined without separators, so a file holding "a" and "b" on two
                    // lines returns "ab".
                    sb.append(line);
                    System.out.println(line);
                }
                buffreader.close();
                inputreader.close();
                instream.close();

            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Colours the digit run of str, padded with spaces, and sets it on the TextView. urate extends
     * the coloured span by that many characters.
     */
    public static void setTVColor(String str, int color, TextView text, int urate) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String regEx = "[^0-9]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Collects the digits only; text without digits is shown unstyled.
        String string = "" + m.replaceAll("").trim();
        if (string.length() < 1) {
            text.setText(str);
            return;
        }
        int length = string.length();
        String c = String.valueOf(string.charAt(length - 1));
        String c1 = String.valueOf(string.charAt(0));
        // f is the first index of the last digit character and s the first index of the first
        // digit.
        int f = str.indexOf(c);
        int s = str.indexOf(c1);
        String start = "";
        String end = "";
        String end_t = "";
        // Splits str into a prefix before s, a middle from s to f + 1, which includes one
        // character after the last digit, and a remaining tail.
        for (int i = 0; i < str.length(); i++) {
            Character char1 = str.charAt(i);
            if (i <= s - 1) {
                start += char1;
            } else if (i > f + 1) {
                end += char1;
            } else {
                end_t += char1;
            }
        }
        // Example "x12y": s = 1, f = 2, so the prefix is "x", the middle "12y" and the tail "",
        // giving "x 12y ".
        str = start + " " + end_t + " " + end;
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        // The span runs from s to the prefix plus middle length plus urate: for "x 12y " with
        // urate 0 that is [1,4), covering " 12".
        builder.setSpan(redSpan, s, (start + end_t).length() + urate, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setText(builder);
    }

    public static String getUrlValueByName(String url, String name) {
        int start = url.indexOf("?");
        // Without '?' indexOf returns -1, so the whole URL is split as if it were the query.
        String str = url.substring(start + 1);
        String[] split = str.split("&");
        for (String s : split) {
            // The first pair that contains name anywhere is chosen, and every "name=" inside it is
            // removed: "p?a=1&id=7" with "id" gives "7"; no match gives "".
            if (s.contains(name)) {
                return s.replace(name + "=", "");
            }
        }
        return "";
    }

    /**
     * 提示到通知
     */
    public static void showDialogToNotice(Activity context, String title, String desc, DialogInterface.OnDismissListener l) {
        // Shows nothing for a null, finishing or destroyed activity, because showing a dialog on
        // one fails.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            // 避免dialog显示为错误
            return;
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(desc).setNegativeButton(context.getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        mNoticeDialog.dismiss();
                    }
                }).setPositiveButton(context.getString(R.string.notify_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                mNoticeDialog.dismiss();
                final NotificationSettingsUtils notificationSettingsUtils = new NotificationSettingsUtils();
                // After dismissing, opens the notification settings via
                // NotificationSettingsUtils.jmp.
                notificationSettingsUtils.jmp(context);
            }
        });
        mNoticeDialog = builder.create();
        // Both buttons dismiss the dialog, so the caller's listener l runs whichever button is
        // pressed.
        mNoticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                if (l != null) {
                    l.onDismiss(dialog);
                }
            }
        });
        // The dialog can close only through its two buttons; back presses and outside touches are
        // ignored.
        mNoticeDialog.setCanceledOnTouchOutside(false);
        mNoticeDialog.setCancelable(false);
        mNoticeDialog.show();
    }

    /**
     * 提示到设置
     */
    public static void showDialogToSetting(final Activity context, String title, String message) {
        // Cancellable dialog whose positive button opens this app's system details page, where
        // permissions can be changed.
        new ProCommonDialog.Builder(context)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitleText(title)
                .setMessage(message)
                .setPositiveButton(R.string.notify_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProCommonDialog.dismissCurrentDialog();
                        Intent i = new Intent();
                        // The package: URI built from App.getInstance() points the details page at
                        // this app.
                        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        i.setData(Uri.fromParts("package", App.getInstance().getPackageName(), null));
                        context.startActivity(i);
                    }
                })
                .setNegativeTextRes(R.string.cancel)
                .create()
                .showDialog();
    }

    /**
     * 去系统设置去打开权限
     *
     * @param fromCode
     */
    public static void requestPermission(int fromCode, Activity activity) {
        // Opens the general application settings list, not this app's page; the result comes back
        // to onActivityResult with fromCode as the request code.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
        activity.startActivityForResult(intent, fromCode);
    }

    /**
     * 全角转半角
     *
     * @param input String.
     * @return 半角字符串.
     */
    public static String ToSBC(String input) {
        if (TextUtils.isEmpty(input))
            return "";
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The ideographic space U+3000 becomes an ordinary space.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uff00' && c[i] < '\uff5f') {
                // Full-width forms U+FF01–U+FF5E sit 0xFEE0 (65248) above ASCII, so subtracting
                // maps them onto '!' to '~': 'Ａ' (U+FF21) becomes 'A' (U+0041).
                c[i] = (char) (c[i] - 65248);

            }
        }
        String returnString = new String(c);

        return returnString;
    }

    /**
     * Same mapping as ToSBC written with decimal values (12288 is U+3000; 65280 and 65375 bound
     * U+FF01–U+FF5E), but without the empty check, so null input throws NullPointerException.
     */
    public static String fullToHalf(String QJstr) {
        char[] c = QJstr.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static Drawable changeDrawableColor(Drawable drawable, ColorStateList colorStateList) {
        // Tint is applied to the wrapped drawable returned here, so callers must use the return
        // value in place of the original.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colorStateList);
        return wrappedDrawable;
    }

    /**
     * Overwritten on every setupContent call.
     */
    static SimplifySpanBuild spannableContent = null;

    public static SimplifySpanBuild setupContent(String text, String label) {
        String labelString = " " + label + " ";
        spannableContent = new SimplifySpanBuild();
        // The label is drawn as a bordered tag with rounded background and padding in an opaque
        // colour; this unit is appended whether or not label is empty.
        spannableContent.append(new SpecialLabelUnit(labelString, 0xFFFF6060, Utils.sp2px(10), 0)
                .showBorder(0xFFFF6060, 1.0f)
                .setLabelBgRadius(Utils.dip2px(10))
                .setPadding(Utils.dip2px(6))
                .setGravity(2));
        // Only the space placed before the body text depends on whether a label was given.
        if (TextUtils.isEmpty(label)) {
            spannableContent.append(text);
        } else {
            spannableContent.append(" " + text);
        }

        return spannableContent;
    }

    /**
     * 字符串转整数
     *
     * @param str
     */
    public static Integer stringToInt(String str) {
        // Unparsable input, including null, a space in " 5" or "12a", yields 0, so the returned
        // Integer is never null.
        int m = 0;
        try {
            m = Integer.parseInt(str);
        } catch (NumberFormatException e) {

        }
        return m;
    }

    /**
     * 计算字符串的 MD5
     *
     * @param plainText
     * @return to MD5 am32 code
     */
    public static String md5(String plainText) {
        // Encodes as UTF-8 explicitly, unlike getEncryptedPassword, and returns 32 lowercase hex
        // characters; a missing algorithm or charset becomes a RuntimeException.
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder md5code = new StringBuilder(secretBytes.length * 2);
        for (byte aByte : secretBytes) {
            int b = 0xFF & aByte;
            // Pads bytes below 0x10 so each one yields exactly two characters.
            if (b < 0x10) md5code.append("0");
            md5code.append(Integer.toHexString(b));
        }
        return md5code.toString();
    }

    /**
     * 判断摄像头是否支持Led闪光模式
     *
     * @param pm
     * @return true  支持<br>false 不支持
     */
    public static boolean isSupportCameraLedFlash(PackageManager pm) {
        // True only when the system feature list contains the camera-flash feature; a null manager
        // or null list gives false.
        if (pm != null) {
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            if (features != null) {
                for (FeatureInfo f : features) {
                    if (f != null && PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) //判断设备是否支持闪光灯
                        return true;
                }
            }
        }
        return false;
    }

    public static int getScreenBrightness(Activity activity) {

        int nowBrightnessValue = 0;

        ContentResolver resolver = activity.getContentResolver();

        try {
            // Same reading as getSystemBrightness but through the activity's resolver, and any
            // exception, not only a missing setting, leaves 0.
            nowBrightnessValue = android.provider.Settings.System.getInt(resolver, android.provider.Settings.System.SCREEN_BRIGHTNESS);

        } catch (Exception e) {

            e.printStackTrace();

        }

        return nowBrightnessValue;

    }


    public static void callServicePhone(Context context, String phoneStr) {

        if (context == null)
            return;
        if (TextUtils.isEmpty(phoneStr))
            return;

        // Unlike makeCall, the number is parsed as URI text rather than encoded, so characters
        // such as '#' are read as URI syntax, and a failure to find a dialer is not caught.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneStr));

        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(i);
    }


    // 是否开启额外的图片模糊效果
    public static boolean isOpenExtraBlurImage() {
        // Extra blur is enabled from API 26 up; the two checks that follow enable their effects
        // from API 24 up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    // 是否开启洞热模糊效果
    public static boolean isOpenHoleBlurImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否打开直播背景模糊渲染效果
     *
     * @return
     */
    public static boolean isOpenLiveBlurImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    /**
     * 光标移动到结尾
     */
    public static void moveEditLightToEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        // Placing the selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }


    public static SpannableStringBuilder setMediumBoldSpanText(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(str);
        // INCLUSIVE_INCLUSIVE makes text typed at either edge take on the stroke style too.
        ssb.setSpan(new StrokeTextStyle(), 0, ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

    /**
     * 判断 long值 的长度  因为api端都是用10位时间单位的数值
     *
     * @param nLong
     * @return 位数有问题就转化成10位数
     */
    public static long coverTimeLength13to10(long nLong) {
        long newLong = nLong;
        // Only 13-character values are treated as milliseconds; every other length is returned
        // unchanged. A 12-digit negative value also has 13 characters because of its minus sign.
        if (String.valueOf(nLong).length() == 13) {
            // Integer division by 1000 drops the last three digits, and the zero-padded format
            // then parsed back yields the same number.
            newLong = Long.parseLong(String.format("%010d", nLong / 1000));
        }
        return newLong;

    }

    /**
     * 将R.java 中的资源id转化成Uri 对象 转字符串
     * Returns a URI for the given resource identifier.
     *
     * @return A Uri pointing to the given resource.
     */
    public static String resTranslateUri(Activity activity, int id) {
        if (activity == null) {
            return "";
        }
        Resources res = activity.getResources();
        if (res == null) {
            return "";
        }
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + res.getResourcePackageName(id)
                + '/' + res.getResourceTypeName(id) + '/' + res.getResourceEntryName(id)).toString();
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {
        //获取当前进程号
        int pid = android.os.Process.myPid();
        // 获取进程管理器
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        // 遍历运行中的进程,如果找到和当前进程号相同的, 则返回该进程名
        for (ActivityManager.RunningAppProcessInfo processInfo : am.getRunningAppProcesses()) {
            // Matches this process's pid against the running processes; null is returned when the
            // service is absent or no entry matches.
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static String getFileProviderName(Context context) {
        if (context == null) {
            return "";
        }
        // The result must equal the authority declared for the FileProvider, or
        // FileProvider.getUriForFile cannot find it.
        return context.getPackageName() + ".fileprovider";
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // 0 when ImmersionBar reports no navigation bar, as well as for a null activity.
        if (ImmersionBar.hasNavigationBar(activity)) {
            return ImmersionBar.getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    public static String getOsString() {
        return Build.MANUFACTURER;
    }

    /**
     * This and isViVoOs compare Build.MANUFACTURER with one exact, case-sensitive string.
     */
    public static boolean isSamsungOs() {
        return "samsung".equals(getOsString());
    }

    public static boolean isViVoOs() {
        return "vivo".equals(getOsString());
    }

    /**
     * 设置VIVO手机 webview显隐
     *
     * @param webView
     * @param visibility
     */
    public static void setViVoWebVisibility(final WebView webView, boolean visibility) {
        // Does nothing unless isViVoOs is true and webView is non-null.
        if (!isViVoOs()) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (visibility) {
            // new Handler() binds to the calling thread's looper, so this must run on a looper
            // thread. A hide issued within the 600 ms does not cancel the pending show.
            new Handler().postDelayed(() -> webView.setVisibility(View.VISIBLE), 600);
        } else {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置VIVO手机 x5webview显隐
     *
     * @param webView
     * @param visibility
     */
    public static void setX5ViVoWebVisibility(final com.tencent.smtt.sdk.WebView webView, boolean visibility) {
        if (!isViVoOs()) {
            return;
        }
        if (webView == null) {
            return;
        }
        if (visibility) {
            // Same delayed show and immediate hide as setViVoWebVisibility, for the
            // com.tencent.smtt WebView type.
            new Handler().postDelayed(() -> webView.setVisibility(View.VISIBLE), 600);
        } else {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 一位数前面补0
     *
     * @param s
     * @return
     */
    public static String getStringPeriod(int s) {
        String string = "" + s;
        // Pads one-character results: 5 becomes "05", 12 stays "12", and -5 stays "-5" because it
        // is already two characters.
        if (String.valueOf(s).length() == 1) {
            string = "0" + s;
        }
        return string;
    }

    public static String getRandomString(int length) {
        String str = RANDOM_STRING;
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each position is drawn independently and uniformly from the 62 characters with
            // java.util.Random.
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 使用此方法到话,解密的时候应该截去头六位
     *
     * @param strTemp
     * @return
     */
    public static String base64EncodeAddSalt(String strTemp) {
        String salt = getRandomString(6);
        byte[] encode = EncodeUtils.base64Encode(strTemp);
        String encodeStr = new String(encode);
        // The six random characters are drawn from letters and digits that also occur in Base64
        // output, so a decoder must drop exactly six characters rather than look for a boundary. A
        // 3-byte input encodes to 4 characters, giving 10 in total.
        return salt + encodeStr;
    }

    /**
     * 通过反射 修改DrawerLayout 响应手势侧滑的边缘像素值 单位像素
     *
     * @param activity
     * @param drawerLayout
     * @param displayWidthPercentage 屏幕百分比
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Widens the left drawer's swipe-start zone by changing private fields through reflection;
        // values are only ever raised, to the larger of the current size and the screen width
        // times displayWidthPercentage.
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField =
                    drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);
            // 设置新的边缘大小
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Example: on a 1080-pixel-wide screen with 0.3 the zone becomes max(current, 324)
            // pixels.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (dm.widthPixels * displayWidthPercentage)));

            // If this field is absent, the exception is printed after mEdgeSize has already been
            // changed, so only the first field is widened.
            Field minEdgeSize = leftDragger.getClass().getDeclaredField("mDefaultEdgeSize");
            minEdgeSize.setAccessible(true);
            int minEdgeSizeVlue = minEdgeSize.getInt(leftDragger);
            // 设置新的边缘大小
            DisplayMetrics dm1 = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm1);
            minEdgeSize.setInt(leftDragger, Math.max(minEdgeSizeVlue, (int) (dm1.widthPixels * displayWidthPercentage)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These four checks compare elapsed milliseconds with a fixed span, not calendar boundaries:
     * 23:59 and 00:01 on the next day are two minutes apart and count as the same day. A time
     * earlier than timeStamp gives a negative gap and returns true.
     */
    public static boolean isInSameDAY(long timeStamp, long time) {
        long gap = time - timeStamp;

        return gap < DAY_MILLI;
    }

    public static boolean isInSameHour(long timeStamp, long time) {
        long gap = time - timeStamp;

        return gap < HOUR_MILLI;
    }

    /**
     * getDateString uses this to pick the seconds tier: gaps from 10,000 up to 59,999 ms.
     */
    public static boolean isInSameMinute(long timestamp, long time) {
        long gap = time - timestamp;

        return gap < MINUTE_MILLI;
    }

    /**
     * getDateString shows day counts while the gap is under 604,800,000 ms, that is, under seven
     * days.
     */
    public static boolean isInSameWeek(long timestamp, long time) {
        long gap = time - timestamp;

        return gap < WEEK_MILLI;
    }

    public static void printMethodConsumingTime(String TAG, String methodDesc, long sMills, long endMills) {
    }
}
