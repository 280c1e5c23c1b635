/*
 * Calls the tracking hooks of the top shown fragment. refresh pauses tracking at once.
 * refreshDelayed resumes it and reloadDelayed restarts it after a 100 ms post to the app main
 * handler. In the delayed paths, the activity and fragment are looked up inside run(), so they
 * target whatever is showing when the delay ends, not when the method was called. The object has
 * no fields, and each call repeats the full lookup.
 */
package com.galnera.pro.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.v2.StayTimeTracker;

/**
 * Sends tracking calls to the fragment FragmentUtils.getTopShow returns for the activity from
 * ActivityUtils.getTopActivity. It acts only if that activity is a BaseActivity and that fragment a
 * StayTimeTracker. Exceptions are printed and swallowed.
 */
public class DelayedFragmentDispatcher {

    private DelayedFragmentDispatcher() {

    }

    public static DelayedFragmentDispatcher create() {
        return new DelayedFragmentDispatcher();
    }

    private void postRefreshDelayed() {
        // The delay is 100 milliseconds on the main handler. Nothing is resolved until the
        // runnable actually runs.
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

                    if (!(activity instanceof BaseActivity)) {
                        return;
                    }

                    // A null result from getTopShow fails the instanceof check below and ends the
                    // call quietly.
                    Fragment hostingFragment = FragmentUtils.getTopShow(
                            ((BaseActivity) activity).getSupportFragmentManager()
                    );

                    if (!(hostingFragment instanceof StayTimeTracker)) {
                        return;
                    }

                    ((StayTimeTracker) hostingFragment).resumeTracking();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Same lookup as postRefreshDelayed, but the fragment found is told to restart tracking
     * instead of resume.
     */
    private void postReloadDelayed() {
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

                    if (!(activity instanceof BaseActivity)) {
                        return;
                    }

                    Fragment hostingFragment = FragmentUtils.getTopShow(
                            ((BaseActivity) activity).getSupportFragmentManager()
                    );

                    if (!(hostingFragment instanceof StayTimeTracker)) {
                        return;
                    }

                    ((StayTimeTracker) hostingFragment).restartTracking();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Public entry that resumes tracking on the top fragment after the 100 ms delay.
     */
    public void refreshDelayed() {
        postRefreshDelayed();
    }

    /**
     * Runs immediately on the calling thread, unlike the two delayed methods, and pauses tracking.
     */
    public void refresh() {
        try {
            Activity activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();

            if (!(activity instanceof BaseActivity)) {
                return;
            }

            Fragment hostingFragment = FragmentUtils.getTopShow(
                    ((BaseActivity) activity).getSupportFragmentManager()
            );

            if (!(hostingFragment instanceof StayTimeTracker)) {
                return;
            }

            ((StayTimeTracker) hostingFragment).pauseTracking();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry that restarts tracking on the top fragment after the same 100 ms delay.
     */
    public void reloadDelayed() {
        postReloadDelayed();
    }
}
