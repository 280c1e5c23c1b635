/*
 * Tracks each created Activity and the resumed ones, and finds foreground and background switches
 * from a count of started but not stopped activities, once Android feeds it lifecycle events. The
 * first start after the count is 0 runs the open-time check, starts the cycle upload, notifies
 * custom callbacks and hot-start listeners, and fetches AB test config. The last stop saves the
 * time, stops the upload and tells callbacks the app is in the background. The activity list is
 * kept newest first, so the ActivityState queries and finish helpers treat index 0 as the current
 * activity.
 */
package com.galnera.base.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.HxAppOpenLogSubmitManager;
import com.galnera.base.lifecycle.hotstart.AppHotStartMonitor;
import com.galnera.component.abtest.tester.ABTestTriggerMachine;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.lifecycle.LifecycleCustomCallbacks;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录APP的前后台、Activity的数量
 * 这里不要记录Fragment
 */

public class ActivityLifecycleCallbacksImpl implements Application.ActivityLifecycleCallbacks, ActivityState {

    private final String TAG = "ActivityLifecycle";

    /**
     * Created and not yet destroyed activities; onActivityCreated inserts at index 0, so the
     * newest is first.
     */
    private ArrayList<Activity> mActivities = new ArrayList<>();
    /**
     * Activities between resume and pause, kept free of duplicates so a repeated resume is stored
     * once.
     */
    private ArrayList<Activity> mResumeActivities = new ArrayList<>();
    /**
     * Started minus stopped activities; the moves from 0 to 1 and from 1 to 0 mark foreground and
     * background.
     */
    private int mActivityAmount = 0;
    private boolean mForeground;


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivityCreated");
        mActivities.add(0, activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivityStarted");
        // Only a start while nothing else is started counts as entering the foreground. Going from
        // A to B starts B before A stops, so the count goes 1, 2, 1 and never reaches 0. The count
        // also starts at 0, so the very first launch takes this branch too.
        if (mActivityAmount == 0) {
            // APP后台切换到前台
            mForeground = true;
            //打开APP时加入cycle
            HaAgent.startCycleUpload(HxAppOpenLogSubmitManager.getInstance().checkBoot());
            // The custom callback list stays null until the first addLifecycleCustomCallback,
            // hence the emptiness check.
            if (ObjectUtils.isNotEmpty(mLifecycleCustomCallbacks)) {
                for (LifecycleCustomCallbacks callbacks : mLifecycleCustomCallbacks) {
                    callbacks.onDesk();
                }
            }

            AppHotStartMonitor.getInstance().callIfHotStart();
            // AB测试规则获取
            ABTestTriggerMachine.getConfig();
        }
        // Incremented after the check, so the check sees the count from before this start.
        ++mActivityAmount;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivityResumed");
        if (!mResumeActivities.contains(activity)) {
            mResumeActivities.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivityPaused");
        mResumeActivities.remove(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivityStopped");
        // Mirrors onActivityStarted: reaching 0 means no activity is started. The saveTime here is
        // what checkBoot later measures against.
        --mActivityAmount;
        if (mActivityAmount == 0) {
            //APP 前台切换到后台
            mForeground = false;
            //记录APP的退出时间
            HxAppOpenLogSubmitManager.getInstance().saveTime();
            //退出APP时清除
            HaAgent.stopCycleUpload();
            if (ObjectUtils.isNotEmpty(mLifecycleCustomCallbacks)) {
                for (LifecycleCustomCallbacks callbacks : mLifecycleCustomCallbacks) {
                    callbacks.onBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivitySaveInstanceState");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        LogUtil.i(TAG, activity.getClass().getSimpleName() + " - onActivityDestroyed");
        mActivities.remove(activity);
    }

    @Override
    public Activity currentActivity() {
        // Index 0 is the newest activity still alive, not necessarily the resumed one; null when
        // none exist.
        return mActivities.size() > 0 ? mActivities.get(0) : null;
    }

    @Override
    public int activityCount() {
        return mActivities.size();
    }

    @Override
    public boolean isFrontDesk() {
        // True while at least one activity is resumed, a narrower test than the started count used
        // for the switches.
        return mResumeActivities.size() > 0;
    }

    @Override
    public boolean isActivityDestroy(Activity activity) {
        // An activity counts as destroyed if it is absent from the list, which is also true for
        // one this tracker never saw created.
        boolean isActivityDestroy = !mActivities.contains(activity);
        if (isActivityDestroy) {
            LogUtil.i(TAG, activity.getClass().getSimpleName() + " - isActivityDestroy == true");
        } else {
            LogUtil.i(TAG, activity.getClass().getSimpleName() + " - isActivityDestroy == false");
        }
        return isActivityDestroy;
    }

    @Override
    public Activity findActivity(Class<?> activityClass) {
        if (isActivitiesNoEmpty()) {
            // Searches newest first with an exact class match, so subclasses don't match and the
            // newest instance wins.
            for (Activity activity : mActivities) {
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }

    @Override
    public void finishCurrentActivity() {
        if (isActivitiesNoEmpty()) {
            mActivities.get(0).finish();
        }
    }

    @Override
    public void finishActivity(Class<?> activityClass) {
        // Finishes only the newest activity of exactly this class.
        if (isActivitiesNoEmpty()) {
            for (Activity activity : mActivities) {
                if (activity.getClass().equals(activityClass)) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    @Override
    public void finishAllActivity() {
        if (isActivitiesNoEmpty()) {
            // finish() only asks for closing; removal from the list comes later in
            // onActivityDestroyed, so this loop does not change the list it walks.
            for (Activity activity : mActivities) {
                activity.finish();
            }
        }
    }

    @Override
    public ArrayList<Activity> getActivityList() {
        // Returns the internal list itself, so changes by callers alter the tracking.
        return mActivities;
    }

    private boolean isActivitiesNoEmpty() {
        return mActivities != null && !mActivities.isEmpty();
    }

    private List<LifecycleCustomCallbacks> mLifecycleCustomCallbacks;

    public void addLifecycleCustomCallback(LifecycleCustomCallbacks callbacks) {
        if (mLifecycleCustomCallbacks == null) {
            mLifecycleCustomCallbacks = new ArrayList<>();
        }
        // Duplicates are not checked, so a callback added twice is notified twice.
        mLifecycleCustomCallbacks.add(callbacks);
    }

    public void removeLifecycleCustomCallback(LifecycleCustomCallbacks callbacks) {
        if (mLifecycleCustomCallbacks != null && callbacks != null) {
            mLifecycleCustomCallbacks.remove(callbacks);
        }
    }
}
