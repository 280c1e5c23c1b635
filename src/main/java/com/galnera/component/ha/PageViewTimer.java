/*
 * Times how long a page stays open. A start call stores the current time under a key built from
 * the page object. The matching end call turns that time into elapsed milliseconds, hands it to an
 * optional callback, logs it and drops the entry. The Context pair and the BaseFragment pair share
 * one static map and one key scheme.
 */
package com.galnera.component.ha;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.base.BaseFragment;
import com.galnera.component.ha.utils.HaLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * The page staying time recorder, format -> page id: stay duration
 */
public class PageViewTimer {

    /**
     * Maps a page key to its start time in milliseconds. An entry lives from a start call until
     * the matching end call removes it.
     */
    private static Map<String, Long> startTimes = new HashMap<>();

    private static String buildKey(@NonNull Object pageView) {
        // Joins the simple class name and hashCode, e.g. "MainActivity_12345", so separate
        // instances get separate entries as long as their hashCode values differ.
        return pageView.getClass().getSimpleName() + "_" + pageView.hashCode();
    }

    public static void endPage(@NonNull Context pageView) {
        endPageWithCallback(pageView, null);
    }

    public static void endPageWithCallback(@NonNull Context pageView, @Nullable DurationCallback callback) {
        String pageKey = buildKey(pageView);

        if (startTimes.containsKey(pageKey)) {
            Long startTime = startTimes.get(pageKey);

            // A missing or zero start time means nothing is reported: the callback is not called,
            // and the entry, if there is one, stays. Example: a start at 1000 ms and an end at
            // 4500 ms give a cost of 3500, which reaches the callback before the entry is removed.
            if (startTime != null && startTime != 0L) {
                long cost = System.currentTimeMillis() - startTime;
                if (callback != null) {
                    callback.onDuration(cost);
                }
                startTimes.remove(pageKey);
                HaLogger.debug("HaPageViewer", "页面: " + pageKey + " 单次浏览时长: " + cost + "ms");
            }
        }
    }

    public static void endFragment(@NonNull BaseFragment pageView) {
        endFragmentWithCallback(pageView, null);
    }

    public static void endFragmentWithCallback(@NonNull BaseFragment pageView, @Nullable DurationCallback callback) {
        String pageKey = buildKey(pageView);

        if (startTimes.containsKey(pageKey)) {
            Long startTime = startTimes.get(pageKey);

            if (startTime != null && startTime != 0L) {
                long cost = System.currentTimeMillis() - startTime;
                if (callback != null) {
                    callback.onDuration(cost);
                }
                startTimes.remove(pageKey);
                HaLogger.debug("HaPageViewer", "页面: " + pageKey + " 单次浏览时长: " + cost + "ms");
            }
        }
    }

    public static void startPage(@NonNull Context pageView) {
        String pageKey = buildKey(pageView);
        // A second start before the end overwrites the earlier time, so only the latest start
        // counts.
        startTimes.put(pageKey, System.currentTimeMillis());
    }

    public static void startFragment(@NonNull BaseFragment pageView) {
        String pageKey = buildKey(pageView);
        startTimes.put(pageKey, System.currentTimeMillis());
    }

    public interface DurationCallback {

        void onDuration(long cost);

    }
}
