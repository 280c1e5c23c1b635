/*
 * Forwards page-view and page-stay tracking to the fragment shown on top of the top activity, but
 * only when that activity is a BaseActivity and that fragment implements IDataPlatform2; otherwise
 * nothing happens. trackPv and startPs post their work on the main handler to run 100 ms later,
 * while trackPs runs at once. Any exception during lookup or tracking is printed and swallowed, so
 * callers never see a failure.
 */
package com.galnera.pro.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.component.ha.v2.IDataPlatform2;

public class TranslationPageTrack {


    private TranslationPageTrack() {
    }

    /**
     * Holds no state, so any instance behaves the same.
     */
    public static TranslationPageTrack newInstance() {
        return new TranslationPageTrack();
    }

    public void trackPv() {
        trackPvWithDelay();
    }

    /**
     * The top activity and fragment are looked up when the runnable runs, so the page tracked is
     * the one on top 100 ms after the call, not at call time.
     */
    private void trackPvWithDelay() {
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (!(activity instanceof BaseActivity)) {
                        return;
                    }

                    Fragment fragment = FragmentUtils.getTopShow(((BaseActivity) activity).getSupportFragmentManager());
                    if (!(fragment instanceof IDataPlatform2)) {
                        return;
                    }
                    ((IDataPlatform2) fragment).trackPageViewEvent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);

    }

    public void startPs() {
        trackPsWithDelay();
    }

    /**
     * Same delayed lookup as trackPvWithDelay, but starts page-stay tracking on the fragment
     * found.
     */
    private void trackPsWithDelay() {
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityUtils.getTopActivity();
                    if (!(activity instanceof BaseActivity)) {
                        return;
                    }

                    Fragment fragment = FragmentUtils.getTopShow(((BaseActivity) activity).getSupportFragmentManager());
                    if (!(fragment instanceof IDataPlatform2)) {
                        return;
                    }
                    ((IDataPlatform2) fragment).startPageStayTrack();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Stops page-stay tracking without delay, acting on the fragment on top at call time; a
     * fragment started by startPs is only stopped if it is still on top.
     */
    public void trackPs() {
        try {
            Activity activity = ActivityUtils.getTopActivity();
            if (!(activity instanceof BaseActivity)) {
                return;
            }

            Fragment fragment = FragmentUtils.getTopShow(((BaseActivity) activity).getSupportFragmentManager());
            if (!(fragment instanceof IDataPlatform2)) {
                return;
            }
            ((IDataPlatform2) fragment).stopPageStayEvent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
