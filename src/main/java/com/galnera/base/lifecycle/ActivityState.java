package com.galnera.base.lifecycle;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What the app knows of its activities: the newest one, how many are alive, whether one is in front, and
 * finishing them.
 */
public interface ActivityState {

    Activity currentActivity();

    int activityCount();

    boolean isFrontDesk();

    boolean isActivityDestroy(Activity activity);

    Activity findActivity(Class<?> activityClass);

    void finishCurrentActivity();

    void finishActivity(Class<?> activityClass);

    void finishAllActivity();

    ArrayList<Activity> getActivityList();
}
