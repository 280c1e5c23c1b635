/*
 * Static helpers that supply values for log fields: a carrier code read from the SIM operator,
 * current and previous page names from BaseActivity and BaseFragment, lenient number parsing, the
 * user id, a login status label, the battery level and a merge of integer ranges. Lookups that
 * cannot resolve a page return null, and the parsers return 0 instead of throwing.
 */
package com.galnera.component.ha.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.bean.Range;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.UserManager;

/**
 * Provide some method to help building log.
 */
public class HaUtils {

    private static String getCarrierName(Context context) {
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no SIM operator is reported. A listed operator maps to one
        // of the three names; any other gives an empty string.
        String operator = manager.getSimOperator();
        if (TextUtils.isEmpty(operator)) {
            return "";
        }

        if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007")) {
            return "CMCC";
        } else if (operator.equals("46001")) {
            return "CUCC";
        } else if (operator.equals("46003")) {
            return "CTCC";
        }
        return "";
    }

    public static int getCarrierCode(@NonNull Context context) {
        String carrier = getCarrierName(context);
        // An empty name, meaning no operator or an unlisted one, gives 0; the three listed names
        // give 1, 2 and 3.
        if (ObjectUtils.isEmpty(carrier)) return 0;

        switch (carrier) {
            case "CMCC": return 1;
            case "CUCC": return 2;
            case "CTCC": return 3;
            default: return 0;
        }
    }

    /**
     * Get activity page name.
     */
    @androidx.annotation.Nullable
    public static String getActivityPage(@androidx.annotation.Nullable Context context) {
        return getActivityPageName(context);
    }

    /**
     * Get fragment page name.
     */
    @androidx.annotation.Nullable
    public static String getFragmentPage(@androidx.annotation.Nullable BaseFragment fragment) {
        // Despite the fragment argument, the result is the hosting activity's current page name,
        // through getFragmentPageName.
        return getFragmentPageName(fragment);
    }

    /**
     * Get page name at where the fragment is currently working.
     */
    @androidx.annotation.Nullable
    public static String getPageNameOf(Context context, Class<? extends BaseFragment> clazz) {
        // Resolves the activity behind the context first, so a wrapped context still works; a dead
        // activity or one that is not a BaseActivity gives null.
        Activity activity = ActivityUtils.getActivityByContext(context);

        if (!ActivityUtils.isActivityAlive(activity)) return null;

        if (!(activity instanceof BaseActivity)) return null;

        BaseActivity currentActivity = (BaseActivity) activity;

        // Without a fragment class the activity's own page name is returned; otherwise a fragment
        // of that class found by FragmentUtils answers, or null when none is found.
        if (clazz == null) {
            return currentActivity.getCurrentPageName();
        }

        BaseFragment fragment = FragmentUtils.findFragmentByClass(currentActivity.getSupportFragmentManager(), clazz);
        if (fragment == null) return null;

        return fragment.getCurrentPageName();
    }
    /**
     * Get previous page name at where the fragment is currently working.
     */
    @androidx.annotation.Nullable
    public static String getPrePageOf(Context context, Class<? extends BaseFragment> clazz) {
        Activity activity = ActivityUtils.getActivityByContext(context);

        if (!ActivityUtils.isActivityAlive(activity)) return null;

        if (!(activity instanceof BaseActivity)) return null;

        BaseActivity currentActivity = (BaseActivity) activity;

        if (clazz == null) {
            return currentActivity.getPreviousPageName();
        }

        // Same lookup as getPageNameOf, returning the previous page name instead.
        BaseFragment fragment = FragmentUtils.findFragmentByClass(currentActivity.getSupportFragmentManager(), clazz);
        if (fragment == null) return null;

        return fragment.getPreviousPageName();
    }

    @androidx.annotation.Nullable
    public static String getActivityPageName(@androidx.annotation.Nullable Context context) {
        // Only a context that is itself a BaseActivity works; a wrapper around one gives null.
        if (!(context instanceof BaseActivity)) return null;
        return ((BaseActivity) context).getCurrentPageName();
    }

    @androidx.annotation.Nullable
    public static String getFragmentPageName(@androidx.annotation.Nullable BaseFragment fragment) {
        if (fragment == null) return null;

        // Null also covers a detached fragment, whose getActivity() is null.
        if (!(fragment.getActivity() instanceof BaseActivity)) return null;

        return ((BaseActivity) fragment.getActivity()).getCurrentPageName();
    }

    @androidx.annotation.Nullable
    public static String getActivityPrePage(@androidx.annotation.Nullable Context context) {
        if (!(context instanceof BaseActivity)) return null;
        return ((BaseActivity) context).getPreviousPageName();
    }

    @androidx.annotation.Nullable
    public static String getFragmentPrePage(@androidx.annotation.Nullable BaseFragment fragment) {
        if (fragment == null) return null;

        if (!(fragment.getActivity() instanceof BaseActivity)) return null;

        return ((BaseActivity) fragment.getActivity()).getPreviousPageName();
    }
    /**
     * Convert a String value to int.
     *
     * @return Return 0 if exception occur.
     */
    public static int parseInt(@androidx.annotation.Nullable String value) {
        try {
            // Example: "42" gives 42, while null, "", "4a" or "3000000000" (beyond int range) give
            // 0.
            if (ObjectUtils.isEmpty(value)) return 0;
            return Integer.parseInt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Get current user id.
     *
     * @return Return 0 if exception occur.
     */
    public static int getUserId() {
        try {
            // A failure inside UserManager is also caught and gives 0, as does a non-numeric or
            // out-of-range uid.
            String userId = UserManager.getInstance().getUid();
            if (ObjectUtils.isEmpty(userId)) return 0;

            return Integer.parseInt(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Convert a String value to long.
     *
     * @return Return 0 if exception occur.
     */
    public static long parseLong(@androidx.annotation.Nullable String value) {
        try {
            // Same rules as parseInt, over the long range.
            if (ObjectUtils.isEmpty(value)) return 0l;
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }

    /**
     * 获取用户登录的状态
     */
    public static String getLoginStatus() {
        String loginStatus;
        // Returns one of three fixed labels: member, non-member or not logged in; membership is
        // only asked for a logged-in user.
        if (UserManager.getInstance().isLoggedIn()) {
            loginStatus  = UserManager.getInstance().isMember() ? "会员" : "非会员";
        } else {
            loginStatus = "未登录";
        }
        return loginStatus;
    }

    /**
     * Battery level in percent, 0 when unknown.
     */
    public static int getBatteryLevel(@NonNull Context context) {
        android.os.BatteryManager manager = (android.os.BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // A missing service gives 0, and Math.max turns any negative reading into 0.
        return manager == null ? 0 : Math.max(0, manager.getIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    /**
     * Merges overlapping or touching ranges (each taken with its bounds in order) into sorted,
     * disjoint ranges. The list passed in is sorted in place.
     */
    public static java.util.List<Range> merge(java.util.List<Range> ranges) {
        java.util.List<Range> merged = new java.util.ArrayList<>();
        // Sorting by each range's lower bound lets a single pass merge, since only the last merged
        // range can overlap the next one.
        java.util.Collections.sort(ranges, (a, b) -> Integer.compare(Math.min(a.start, a.end), Math.min(b.start, b.end)));
        for (Range range : ranges) {
            // Bounds are put in order, so a reversed range such as [5,2] counts as [2,5].
            int start = Math.min(range.start, range.end), end = Math.max(range.start, range.end);
            Range last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            // The +1 also joins ranges that merely touch: [1,3] and [4,6] become [1,6]. Example:
            // [1,3], [5,2], [8,9] give [1,5] and then [8,9].
            if (last != null && start <= last.end + 1) {
                last.end = Math.max(last.end, end);
            } else {
                // A new Range is added, so extending its end later never changes the caller's
                // objects.
                merged.add(new Range(start, end));
            }
        }
        return merged;
    }
}
