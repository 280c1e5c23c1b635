package com.galnera.component.ha.utils;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import c.m0_2;

import com.blankj.utilcode.util.a_2;
import com.blankj.utilcode.util.o0_2;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.UserManager;

/**
 * Provide some method to help building log.
 */
public class HaUtils {

    private static String getCarrierName(Context context) {
        final TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no SIM operator is reported. Every non-empty operator maps
        // to one of the three names.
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
        return "CMCC";
    }

    /**
     * Maps the carrier name to 1, 2 or 3, and to 0 when the name is empty. For example, operator
     * "46001" gives "CUCC", which gives 2.
     */
    public static int getCarrierCode(@m0_2 Context context) {
        String carrier = getCarrierName(context);
        if (o0_2.k(carrier)) return 0;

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
    @c.o0_2
    public static String getActivityPage(@c.o0_2 Context context) {
        return getActivityPageName(context);
    }

    /**
     * Get fragment page name.
     */
    @c.o0_2
    public static String getFragmentPage(@c.o0_2 BaseFragment fragment) {
        return getFragmentPageName(fragment);
    }

    /**
     * Get page name at where the fragment is currently working.
     */
    @c.o0_2
    public static String getPageNameOf(Context context, Class<? extends BaseFragment> clazz) {
        // Returns null unless the context yields an activity that passes the check and is a
        // BaseActivity.
        Activity activity = a_2.v(context);

        if (!a_2.N(activity)) return null;

        if (!(activity instanceof BaseActivity)) return null;

        BaseActivity currentActivity = (BaseActivity) activity;

        // A null clazz asks for the activity's own page. Otherwise it returns the page of the
        // matching fragment, or null if no such fragment is found.
        if (clazz == null) {
            return currentActivity.getCurrentPage();
        }

        BaseFragment fragment = FragmentUtils.findFragmentByClass(currentActivity.getSupportFragmentManager(), clazz);
        if (fragment == null) return null;

        return fragment.getCurrentPage();
    }
    /**
     * Get previous page name at where the fragment is currently working.
     */
    @c.o0_2
    public static String getPrePageOf(Context context, Class<? extends BaseFragment> clazz) {
        // Same lookup as getPageNameOf, but it returns the previous page.
        Activity activity = a_2.v(context);

        if (!a_2.N(activity)) return null;

        if (!(activity instanceof BaseActivity)) return null;

        BaseActivity currentActivity = (BaseActivity) activity;

        if (clazz == null) {
            return currentActivity.getPrePage();
        }

        BaseFragment fragment = FragmentUtils.findFragmentByClass(currentActivity.getSupportFragmentManager(), clazz);
        if (fragment == null) return null;

        return fragment.getPrePage();
    }

    @c.o0_2
    public static String getActivityPageName(@c.o0_2 Context context) {
        // A null context fails the instanceof test, so null returns null without throwing.
        if (!(context instanceof BaseActivity)) return null;
        return ((BaseActivity) context).getCurrentPage();
    }

    @c.o0_2
    public static String getFragmentPageName(@c.o0_2 BaseFragment fragment) {
        if (fragment == null) return null;

        // A detached fragment has a null getActivity(), which also returns null. The value is the
        // host activity's page, not one kept by the fragment.
        if (!(fragment.getActivity() instanceof BaseActivity)) return null;

        return ((BaseActivity) fragment.getActivity()).getCurrentPage();
    }

    @c.o0_2
    public static String getActivityPrePage(@c.o0_2 Context context) {
        if (!(context instanceof BaseActivity)) return null;
        return ((BaseActivity) context).getPrePage();
    }

    @c.o0_2
    public static String getFragmentPrePage(@c.o0_2 BaseFragment fragment) {
        if (fragment == null) return null;

        if (!(fragment.getActivity() instanceof BaseActivity)) return null;

        return ((BaseActivity) fragment.getActivity()).getPrePage();
    }
    /**
     * Convert a String value to int.
     *
     * @return Return 0 if exception occur.
     */
    public static int parseInt(@c.o0_2 String value) {
        // Null, empty, non-numeric or out-of-range input gives 0. For example, "12a" gives 0 and
        // "2147483648" gives 0.
        try {
            if (o0_2.k(value)) return 0;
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
        // Gives 0 when the uid is empty, not numeric, or beyond int range.
        try {
            String userId = UserManager.getInstance().getUid();
            if (o0_2.k(userId)) return 0;

            int uid = Integer.parseInt(userId);
            return uid;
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
    public static long parseLong(@c.o0_2 String value) {
        // Same rules as parseInt, but with the long range.
        try {
            if (o0_2.k(value)) return 0l;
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
        // Returns one of three fixed labels. Membership is only checked when the user is logged
        // in.
        String loginStatus;
        if (UserManager.getInstance().isLoggedIn()) {
            loginStatus  = UserManager.getInstance().isMember() ? "会员" : "非会员";
        } else {
            loginStatus = "未登录";
        }
        return loginStatus;
    }
}
