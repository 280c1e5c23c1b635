/*
 * Turns a playback time in milliseconds into the clock text the player shows.
 */
package com.galnera.component.audioplayer.utils;

import java.util.Locale;

/**
 * 音频播放工具
 */
public class AudioPlayerUtils {

    /**
     * 毫秒转播放时间，如 65000 为 "01:05"，满一小时为 "1:01:05"
     */
    public static String getRecordTimeStyle(long timeMs) {
        // Negative input shows as 00:00 and fractions of a second are cut, so 1999 becomes 00:01.
        long total = Math.max(0, timeMs) / 1000;
        long h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
