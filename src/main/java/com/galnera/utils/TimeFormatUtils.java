/*
 * Turns millisecond durations and second-based deadlines into clock strings, day counts and dates,
 * and compares dates by calendar day. Several formatters print an interval through two shared
 * SimpleDateFormat instances; since these format in the default time zone, the methods either
 * subtract the zone's raw offset first or print only minutes and seconds. Methods taking a
 * deadline treat it as Unix seconds and compare it with the current time, while the remaining
 * formatters build their strings from integer division.
 */
package com.galnera.utils;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.TimeUtils;

import org.apache.commons.lang3.time.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 *  Formats date and time values to display on user interface.
 */
public class TimeFormatUtils {

    /**
     * HH is hour of day, so values of a day or more wrap; callers subtract the raw offset before
     * formatting an interval.
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat hmsFormat = new SimpleDateFormat("HH:mm:ss");

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat msFormat = new SimpleDateFormat("mm:ss");

    /**
     * Formats given duration as mm:ss.
     */
    public static String formatMinutesSeconds(final long duration) {
        // Negative durations are treated as zero.
        final long formatted = duration < 0 ? 0L : duration;

        // Hours are dropped: 3,725,000 ms prints 02:05 when the default zone's offset is a whole
        // number of hours.
        return msFormat.format(formatted);
    }

    /**
     * Formats specified duration as HH:MM:SS, with days counted into the hours.
     */
    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "00:00:00";
        }

        // Days are split off and added back as hours, so 90,061,000 ms becomes 1 day, 1 h, 1 min,
        // 1 s and prints 25:01:01; leftover milliseconds are dropped.
        final long totalDays = TimeUnit.MILLISECONDS.toDays(duration);
        duration -= TimeUnit.DAYS.toMillis(totalDays);

        final long totalHours = TimeUnit.MILLISECONDS.toHours(duration);
        duration -= TimeUnit.HOURS.toMillis(totalHours);

        final long totalMinutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        duration -= TimeUnit.MINUTES.toMillis(totalMinutes);

        final long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(duration);

        final StringBuilder builder = new StringBuilder();

        final long useHours = totalDays * 24 + totalHours;

        if (useHours < 10) {
            builder.append("0");
        }
        builder.append(useHours);
        builder.append(":");

        if (totalMinutes < 10) {
            builder.append("0");
        }
        builder.append(totalMinutes);
        builder.append(":");

        if (totalSeconds < 10) {
            builder.append("0");
        }
        builder.append(totalSeconds);

        return builder.toString();
    }


    /**
     * 日期格式
     * 当年 08-17
     * 跨年 2016-08-18
     */
    public static String formatDate(final long duration) {

        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);

        Calendar cal2 = Calendar.getInstance();
        //指定时间的年份
        cal2.setTimeInMillis(duration);
        int oldYear = cal2.get(Calendar.YEAR);
        // Only the year is compared, in the default zone: a date in the current year prints as
        // MM-dd, any other year in full.
        if (oldYear == currentYear) {
            return TimeUtils.millis2String(duration, "MM-dd");
        } else {
            return TimeUtils.millis2String(duration, "yyyy-MM-dd");
        }
    }

    /**
     * 将当前时间到指定时间戳(秒)的剩余时间格式化为时分秒.
     */
    public static String formatCountdown(long duration) {

        // Negative remaining time is treated as zero.
        long currentTime = System.currentTimeMillis();
        // The deadline is in seconds. A remaining 3,661,000 ms prints 01:01:01; a day or more
        // wraps, so 25 hours shows as 01:00:00.
        long lastTime = duration * 1000;
        long needTime = lastTime - currentTime;
        final long formatted = needTime < 0 ? 0L : needTime;
        TimeZone timeZone = TimeZone.getDefault();
        /**
         * 偏移值
         */
        int rawOffset = timeZone.getRawOffset();
        return hmsFormat.format(formatted - rawOffset);
      
    }

    /**
     * Formats given duration as HH:mm:ss.
     */
    public static String formatTimeOfDay(final long duration) {

        // Negative durations are treated as zero.
        final long formatted = duration < 0 ? 0L : duration;
        TimeZone timeZone = TimeZone.getDefault();
        /**
         * 偏移值
         */
        int rawOffset = timeZone.getRawOffset();
        // Subtracting the raw offset makes the default-zone formatter show the interval itself, so
        // 3,661,000 ms prints 01:01:01.
        return hmsFormat.format(formatted - rawOffset);
    }

    /**
     * Formats given duration as
     * mm:ss      if less than one hour
     * HH:mm:ss   otherwise
     */
    public static String formatElapsed(final long duration) {
        // Negative durations are treated as zero.
        final long formatted = duration < 0 ? 0L : duration;
        //时间转基准值
        long needTime = formatted / (1000 * 3600);
        // Whole hours come from integer division; 3,725,000 ms gives 1, so the result is 01
        // followed by msFormat's 02:05, and hour counts above 9 print without padding.
        if (needTime < 1) {
            //小于1小时，显示mm:ss
            return msFormat.format(formatted);
        } else {
            //大于1小时，显示HH:mm:ss
            String time = "0" + needTime;
            if (String.valueOf(needTime).length() > 1) {
                time = needTime + "";
            }
            return time + ":" + msFormat.format(formatted);
        }


    }

    /**
     * Formats given duration as
     * HH:mm:ss    if less than 24 hours
     * H:mm:ss     if less than 48 hours
     * N天         if less than 23976 hours
     * 999天       otherwise
     */
    public static String formatLongDuration(final long duration) {

        //时间转基准值
        long needTime = duration / (1000 * 3600);
        // 23976 hours is 999 days. From 48 hours the day count equals hours / 24, so 50 h gives 2天
        // and 72 h gives 3天; 24 to 47 hours print the hour count followed by mm:ss.
        if (needTime >= 23976) {
            return 999 + "天";
        }
        if (needTime >= 48) {
            return (((int) needTime - 48) / 24) + 2 + "天";
        }

        //获取系统时区
        TimeZone timeZone = TimeZone.getDefault();
        //减去时区偏移
        final long formatted = duration - timeZone.getRawOffset();
        if (needTime >= 24) {
            return needTime + ":" + msFormat.format(formatted);
        } else {
            //时分秒
            return hmsFormat.format(formatted);
        }
    }

    /**
     * 获取当前时间到指定时间戳的毫秒
     */
    public static long remainingMillis(final long duration) {

        // Negative once the deadline, given in seconds, has passed.
        return duration * 1000L - System.currentTimeMillis();
    }

    /**
     * Checks if the given date is before the start of today.
     *
     * @param dateTime 日期字符串
     * @param format   日期格式
     * @return 日期早于今天开始时刻 true ; 否则 false
     */
    public static boolean isBeforeToday(String dateTime, String format) {
        Calendar calendar = Calendar.getInstance();
        // Zeroing the clock fields gives local midnight today; a parsed date strictly earlier than
        // that returns true.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date compareTo = calendar.getTime();
        Date formatResult = TimeUtils.string2Date(dateTime, format);
        return compareTo.compareTo(formatResult) > 0;
    }

    public static boolean isSameDay(long timeA, long timeB) {
        // Both instants are printed as local calendar dates, so times hours apart on the same day
        // still match.
        SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String timeStampA = s.format(new Date(timeA));
        String timeStampB = s.format(new Date(timeB));
        return timeStampA.equals(timeStampB);
    }

    public static boolean isExpired(long deadline) {
        final long timeLeft = deadline * 1000 - System.currentTimeMillis();
        return timeLeft < 0;
    }

    /**
     * 是否是昨天
     */
    public static boolean isYesterday(final String dateToCompare, String format) {
        // Yesterday is the current moment minus one calendar day; DateUtils.isSameDay then ignores
        // the time of day.
        Calendar calendar = Calendar.getInstance();    //日历类
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        Date yesterday = calendar.getTime();

        Date dateToCompareFormat = TimeUtils.string2Date(dateToCompare, format);

        boolean yesterdayResult = DateUtils.isSameDay(yesterday, dateToCompareFormat);

        return yesterdayResult;
    }

    /**
     * 毫秒转时间
     */
    public static String formatMillisClock(long timeMs) {

        // Only values strictly between 0 and 24 h are formatted. 3,725,000 ms gives 3725 s, hence
        // 01:02:05; under an hour only mm:ss is shown.
        if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }

        int totalSeconds = (int) (timeMs / 1000);

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            if (hours >= 10) {
                return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
            } else {
                return mFormatter.format("%s:%02d:%02d", "0" + hours, minutes, seconds).toString();
            }
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }

    }

    /***
     * 毫秒转换时钟 返回 分钟 秒
     */
    public static String formatMinuteClock(long currentTime) {
        long sumTime = 0;
        String resultTime = "";
        if (currentTime > 0) {
            sumTime = currentTime;
            long minus = (1000 * 60);
            // Minutes are not folded into hours: 3,725,000 ms gives 62:05, and 5,000 ms gives
            // 00:05.
            long minusTime_ = (currentTime / minus);
            long seconde_ = (currentTime - (minus * minusTime_)) / 1000;
            if (minusTime_ <= 0) {
                resultTime =     "00:"
                        + (String.valueOf(sumTime / 1000).length() > 1 ? (sumTime / 1000) : ("0" + sumTime / 1000));
            } else {
                resultTime =
                        (String.valueOf(minusTime_).length() > 1 ? minusTime_ : ("0" + minusTime_))+ ":"
                                +
                        (String.valueOf(seconde_).length() > 1 ? seconde_ : ("0" + seconde_));
            }
        } else {
            resultTime = "00:00";
        }
        return resultTime;
    }

    public static String formatMillis(long duration) {
        return formatDuration(duration);
    }

    public static String formatCountdownTime(long duration) {
        return formatCountdown(duration);
    }
}
