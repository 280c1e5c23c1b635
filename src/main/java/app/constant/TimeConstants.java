/*
 * Collects durations in milliseconds as long constants, most built by multiplying a smaller unit,
 * plus a boxed zero and a set of negative integer error codes. The chain starts at
 * oneSecondMillis: one minute is 60 × 1,000 = 60,000, one hour is 3,600,000 and one day is
 * 86,400,000. Each product has a long operand, so the arithmetic runs in long rather than int.
 * fiveSecondsMillis and threeHundredMillis are plain literals, and zeroLong is Long.valueOf(0) for
 * code that needs a boxed value.
 */
package app.constant;

/**
 * Several names share one value. thirtyMinutesMillis, halfHourTimeoutMillis and
 * halfHourDelayMillis are all 1,800,000. fiveMinutesMillis and fiveMinuteDelayMillis are both
 * 300,000, and tenMinutesMillis and tenMinuteTimeoutMillis are both 600,000.
 */
public class TimeConstants {

    /** 无 */
    public static final int    zeroValue           = 0;
    /** 一秒 */
    public static final long   oneSecondMillis     = 1_000L;
    /** 一分钟 */
    public static final long   oneMinuteMillis     = 60 * oneSecondMillis;
    /** 一小时 */
    public static final long   oneHourMillis       = 60 * oneMinuteMillis;
    /** 一天 */
    public static final long   oneDayMillis        = 24 * oneHourMillis;
    /** 半天 */
    public static final long   halfDayMillis       = 12 * oneHourMillis;
    /** 十五分钟 */
    public static final long   fifteenMinutesMillis    = 15 * oneMinuteMillis;
    /** 三十分钟 */
    public static final long   thirtyMinutesMillis    = 30 * oneMinuteMillis;
    /** 四分钟 */
    public static final long   fourMinutesMillis    = 4 * oneMinuteMillis;
    /** 五分钟 */
    public static final long   fiveMinutesMillis    = 5 * oneMinuteMillis;
    /** 十分钟 */
    public static final long   tenMinutesMillis    = 10 * oneMinuteMillis;
    /** 半小时 */
    public static final long   halfHourTimeoutMillis = 30 * oneMinuteMillis;
    /** 两小时 */
    public static final long   twoHoursMillis = 2 * oneHourMillis;
    /** 半小时 */
    public static final long   halfHourDelayMillis = 30 * oneMinuteMillis;
    /** 五分钟 */
    public static final long   fiveMinuteDelayMillis = 5 * oneMinuteMillis;

    /** 十秒 */
    public static final long   tenSecondsMillis    = 10 * oneSecondMillis;
    /** 五秒 */
    public static final long fiveSecondsMillis     = 5_000;
    /** 三百毫秒 */
    public static final long threeHundredMillis     = 300;
    /** 十分钟 */
    public static final long   tenMinuteTimeoutMillis = 10 * oneMinuteMillis;

    // constants object

    /** 无 */
    public final static Long zeroLong = Long.valueOf(zeroValue);

    // error code
    public interface ErrorCodes {
        /**
         * The codes run from -1 down to -17, and the number in each name is the value negated.
         */
        int errorCode1 = -1;
        int errorCode2 = -2;
        int errorCode3 = -3;
        int errorCode4 = -4;
        int errorCode5 = -5;
        int errorCode6 = -6;
        int errorCode7 = -7;
        int errorCode8 = -8;
        int errorCode9 = -9;
        int errorCode10 = -10;
        int errorCode11 = -11;
        int errorCode12 = -12;
        int errorCode13 = -13;
        int errorCode14 = -14;
        int errorCode15 = -15;
        int errorCode16 = -16;
        int errorCode17 = -17;
    }
}
