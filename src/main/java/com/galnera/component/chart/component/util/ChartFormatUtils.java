/*
 * Formats chart values and picks chart settings by market or K-line period: point counts per
 * trading day, time-axis label maps keyed by bar position, volume and amount strings scaled into 万
 * or 亿 units, prices with three decimals for HK and two elsewhere, and color resource ids chosen
 * by UserCache.isDarkMode. Every member is static, and formatTime reuses the shared
 * SimpleDateFormat fields on each call. Unit scaling runs through formatScaled, which picks
 * divisor and suffix from the value's size; formatAmount, formatVolumeWithUnit and
 * formatVolumeNumber only choose the input scale and the pattern. getFetchCount also decides
 * isMinuteKLine and isDayKLine.
 */
package com.galnera.component.chart.component.util;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.widget.TextView;

import app.stock.DayRange;
import app.stock.IndicatorType;
import app.stock.KlinePeriod;
import app.stock.Market;

import androidx.annotation.NonNull;
import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartFormatUtils {

    /**
     * Template for the K-line cache key; getKLineCacheKey appends the period code before
     * formatting, so %s takes the stock code.
     */
    public static final String kLineCacheFormat = "c/%s_";

    /**
     * Template that getInfoCacheKey fills with the stock code.
     */
    public static final String infoCacheFormat = "c/%s_info";

    /**
     * CN codes starting with this prefix keep their raw volume in formatVolumeWithUnit and
     * formatVolumeNumber, while other CN codes are divided by 100 first.
     */
    public static final String starBoardPrefix = "688";

    /**
     * Point count that getFetchCount returns for every period it does not map to 0.
     */
    public static final int maxPointCount = 500;

    /**
     * Shared formatters used by formatTime; no time zone or locale is set, so they use the device
     * defaults.
     */
    @SuppressLint("SimpleDateFormat")
    private static final DateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat dayMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    @SuppressLint("SimpleDateFormat")
    private static final DateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    /**
     * Suffix formatScaled appends after dividing by 10000.
     */
    private static final String wanUnit = "万";

    /**
     * Suffix formatScaled appends after dividing by 100000000.
     */
    private static final String yiUnit = "亿";

    /**
     * 获取一天的数量
     */
    public static int getOneDayCount(Market targetMarket) {
        // Markets other than CN, HK and US get 0 points per day.
        switch (targetMarket) {
            case CN:
                return DayRange.ONE_DAY.getCount();
            case HK:
                return DayRange.HK_ONE_DAY.getCount();
            case US:
                return DayRange.US_ONE_DAY.getCount();
            default:
                return 0;
        }
    }

    /**
     * 获取时间轴文本
     */
    public static SparseArray<String> getTimeAxisLabels(Market targetMarket, boolean isDST) {
        // Markets other than HK and US fall back to the CN labels.
        switch (targetMarket) {
            case CN:
                return getIntradayLabels();
            case HK:
                return getHkIntradayLabels();
            case US:
                return buildUsTimeLabels(isDST);
            default:
                return getIntradayLabels();
        }
    }

    /**
     * Returns 0 for the day ranges plus T_1D and T_5D, which isDayKLine treats as day K-lines, and
     * maxPointCount (500) for all other periods, which isMinuteKLine treats as minute K-lines.
     */
    public static int getFetchCount(KlinePeriod klinePeriod) {
        switch (klinePeriod) {
            case K_ONE_MONTH:
            case K_THREE_MONTH:
            case K_HALF_YEAR:
            case K_ONE_YEAR:
            case K_THREE_YEAR:
            case K_FIVE_YEAR:
            case K_ONE_YEAR_STR:
            case T_1D:
            case T_5D:
                return 0;
            default:
                return ChartFormatUtils.maxPointCount;
        }
    }

    public static IndicatorType getSavedIndicator() {
        try {
            // A null or unknown saved name makes valueOf throw, and the catch falls back to
            // VOLUME.
            final String type = GalneraSpCache.getLastChartSelectAttachIndex();
            return IndicatorType.valueOf(type);
        } catch (Exception e) {
            return IndicatorType.VOLUME;
        }
    }

    /**
     * 格式化成交额
     */
    public static String formatAmount(float value) {
        // For example 12345.6f is at least 10000 and below 1000000, so formatScaled divides it by
        // 10000, rounds half up to 1.23 and returns 1.23万.
        final BigDecimal bigDecimal = BigDecimal.valueOf(value);
        return formatTwoDecimalStr(bigDecimal);
    }

    /**
     * 格式化成交量
     */
    public static String formatVolumeWithUnit(BigDecimal value, String code, String market) {
        final Market targetMarket = ProDetailUtils.parseMarket(market);
        switch (targetMarket) {
            case CN:
                // Codes with this prefix print the raw value with the 股 suffix.
                if (code.startsWith(starBoardPrefix)) {
                    return formatTwoDecimalStr(value) + "股";
                } else {
                    // Other CN codes are divided by 100 at scale 3 first, e.g. 1234567 becomes
                    // 12345.670, which formatScaled turns into 1.23万 before 手 is added.
                    return formatTwoDecimalStr(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP)) + "手";
                }
            case HK:
            case US:
                return formatTwoDecimalStr(value) + "股";
            default:
                // Unknown markets take the same divide-by-100 path as ordinary CN codes.
                return formatTwoDecimalStr(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP)) + "手";
        }
    }

    /**
     * 格式化成交量
     */
    public static String formatVolumeNumber(BigDecimal value, String code, String market) {
        // Same scaling as formatVolumeWithUnit but with no suffix, and values of 1000000 and more
        // use the #0.0 pattern; e.g. 250000000 on a 688 code is divided by 100000000 and prints as
        // 2.5亿.
        final Market targetMarket = ProDetailUtils.parseMarket(market);
        switch (targetMarket) {
            case CN:
                if (code.startsWith(starBoardPrefix)) {
                    return formatScaled(value, "#0.0");
                } else {
                    return formatScaled(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP), "#0.0");
                }
            case HK:
                // HK and US keep the raw value and two decimals in the large bands.
                return formatTwoDecimalStr(value);
            case US:
                return formatTwoDecimalStr(value);
            default:
                return formatScaled(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP), "#0.0");
        }
    }

    /**
     * Keys are bar positions on the same 0 to 180 scale as the CN and HK maps; the DST flag moves
     * every label one hour earlier, and the entries at 90 and 150 keep a slot with empty text.
     */
    private static SparseArray<String> buildUsTimeLabels(boolean isDST) {
        SparseArray<String> labels = new SparseArray<>();
        if (isDST) {
            labels.put(0, "09:30");
            labels.put(90, "");
            labels.put(120, "12:45");
            labels.put(150, "");
            labels.put(180, "16:00");
        } else {
            labels.put(0, "10:30");
            labels.put(90, "");
            labels.put(120, "13:45");
            labels.put(150, "");
            labels.put(180, "17:00");
        }
        return labels;
    }

    /**
     * 获取交易时间数量
     */
    public static float getVisibleBars(KlinePeriod klinePeriod) {
        // Day ranges map to bar counts of 20 per month, e.g. K_ONE_YEAR to 240 and K_FIVE_YEAR to
        // 1200, minute periods to 200, and anything else to 0.
        switch (klinePeriod) {
            case K_ONE_MONTH:
                return 20.0F;
            case K_THREE_MONTH:
                return 60.0F;
            case K_HALF_YEAR:
                return 120.0F;
            case K_ONE_YEAR:
                return 240.0F;
            case K_THREE_YEAR:
                return 720.0F;
            case K_FIVE_YEAR:
                return 1200.0F;
            case K_10M:
            case K_15M:
            case K_30M:
            case K_60M:
            case K_1M:
            case K_5M:
                return 200.0F;
            default:
                return 0;
        }
    }

    /**
     * NaN and infinities print as 0. Below 10000 the value prints with two decimals and no unit,
     * below 100000000 it is divided by 10000 with 万, otherwise by 100000000 with 亿; e.g.
     * 123456789f prints as 1.23亿. Negative values always fall in the first band.
     */
    public static String formatNumberWithUnit(float result) {
        if (Float.isNaN(result) || Float.isInfinite(result)) {
            return "0";
        }
        BigDecimal x = BigDecimal.valueOf(result);
        if (x == null) {
            return "0";
        }
        if (x.compareTo(BigDecimal.valueOf(10000)) < 0) {
            // Rounding half up to two places, stripping zeros and reparsing as float, then
            // formatting with #0.00, pads back to two decimals, e.g. 12.5 prints as 12.50.
            String s = x.divide(BigDecimal.valueOf(1), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(Float.parseFloat(s));
        } else if (x.compareTo(BigDecimal.valueOf(100000000)) < 0) {
            String s = x.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(Float.parseFloat(s)) + "万";
        } else {
            String s = x.divide(BigDecimal.valueOf(100000000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(Float.parseFloat(s)) + "亿";
        }
    }

    /**
     * Markets other than CN, HK and US give 0.
     */
    public static int getFiveDayCount(Market market) {
        switch (market) {
            case CN:
                return DayRange.FIVE_DAY.getCount();
            case HK:
                return DayRange.HK_FIVE_DAY.getCount();
            case US:
                return DayRange.US_FIVE_DAY.getCount();
            default:
                return 0;
        }
    }

    /**
     * Builds the five-day axis: keys are 0 and the first five multiples of the market's five-day
     * DayRange count, six keys in all, and each key takes the MM-dd text of the next new date met
     * while scanning data in order. data must hold at least one entry because data.get(0) is read;
     * an unknown market gives no keys and an empty result.
     */
    public static SparseArray<String> buildDateLabels(Market market, List<ProKLineEntity> data) {
        List<Integer> labels = new ArrayList<>();
        switch (market) {
            case CN: {
                labels.add(0);
                DayRange index = DayRange.FIVE_DAY;
                labels.add(index.getCount());
                labels.add(index.getCount() * 2);
                labels.add(index.getCount() * 3);
                labels.add(index.getCount() * 4);
                labels.add(index.getCount() * 5);
                break;
            }
            case HK: {
                labels.add(0);
                DayRange target = DayRange.HK_FIVE_DAY;
                labels.add(target.getCount());
                labels.add(target.getCount() * 2);
                labels.add(target.getCount() * 3);
                labels.add(target.getCount() * 4);
                labels.add(target.getCount() * 5);
                break;
            }
            case US: {
                labels.add(0);
                DayRange k = DayRange.US_FIVE_DAY;
                labels.add(k.getCount());
                labels.add(k.getCount() * 2);
                labels.add(k.getCount() * 3);
                labels.add(k.getCount() * 4);
                labels.add(k.getCount() * 5);
                break;
            }
        }
        SparseArray<String> result = new SparseArray<>();
        for (int i = result.size(); i < labels.size(); i++) {
            final Integer key = labels.get(i);
            result.put(key, "");
        }
        // If ObjectUtils.isEmpty reports the first entry as empty, the keys are returned with
        // empty text only.
        final ProKLineEntity firstItem = data.get(0);
        if (ObjectUtils.isEmpty(firstItem)) {
            return result;
        }
        int currentIndex = 0;
        String lastData = null;
        for (int i = 0; i < data.size(); i++) {
            final String text = formatTime(data.get(i).getTimeStamp(), TimeFormatType.DAY_ONLY);
            // A label is placed only when the date text differs from the last placed one, so
            // entries on day A, day A, day B fill the first two keys with A and B; keys left over
            // after the last new date keep empty text.
            if (labels.size() > currentIndex && !text.equals(lastData)) {
                result.put(labels.get(currentIndex), text);
                currentIndex++;
                lastData = text;
            }
        }
        return result;
    }

    /**
     * 按价格与各控件标签中的价格比较，更新文字颜色
     */
    public static void updateTextColors(float closePrice, TextView view, @NonNull TextView... targetViews) {
        // Each target's tag holds its reference price: a higher close sets the rise color, a lower
        // one the fall color, and an equal one copies view's own text colors. Targets whose tag is
        // NaN or infinite are skipped.
        for (final TextView targetView : targetViews) {
            // The tag must be a Float, since the cast unboxes it.
            float preClosePrice = (float) targetView.getTag();
            if (ObjectUtils.isEmpty(targetView) || Float.isNaN(preClosePrice) || Float.isInfinite(preClosePrice)) {
                continue;
            }
            if (closePrice > preClosePrice) {
                ColorUtils.setTextColor(targetView, getRiseColor());
            } else if (closePrice == preClosePrice) {
                targetView.setTextColor(view.getTextColors());
            } else {
                ColorUtils.setTextColor(targetView, getFallColor());
            }
        }
    }

    @ColorRes
    public static int getRiseColor() {
        // This getter and getAxisTextColor are the only color getters here whose two branches name
        // different resources.
        return UserCache.isDarkMode ? R.color.pro_standard_green_34cf82_dark : R.color.pro_standard_green_34cf82_light;
    }

    @ColorRes
    public static int getGridColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_747b89_10 : R.color.pro_standard_747b89_10;
    }

    @ColorRes
    public static int getTextGrayColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_standard_gray_ffffff_dark;
    }

    /**
     * 跌的颜色
     */
    @ColorRes
    public static int getFallColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_red_f53452 : R.color.pro_standard_red_f53452;
    }

    /**
     * 按类型格式化时间
     */
    public static String formatTime(long time, TimeFormatType formatType) {
        // time is epoch milliseconds as taken by Date; a type not listed gives an empty string.
        String result;
        switch (formatType) {
            case DAY_FORMAT:
                result = dayFormat.format(new Date(time));
                break;
            case DAY_WITH_MINUTE_FORMAT:
                result = dayMinuteFormat.format(new Date(time));
                break;
            case DAY_ONLY:
                result = monthDayFormat.format(new Date(time));
                break;
            case HOUR_MINUTE:
                result = hourMinuteFormat.format(new Date(time));
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    /**
     * Applies #0.00 to the bands of formatScaled from 1000000 upward.
     */
    private static String formatTwoDecimalStr(BigDecimal result) {
        return formatScaled(result, "#0.00");
    }

    /**
     * Null prints 0. Below 10000 the value prints as a whole number, below 1000000 it is divided
     * by 10000 with two decimals and wanUnit, below 100000000 it is divided by 10000 again but
     * printed with largeUnitPattern, and otherwise divided by 100000000 with yiUnit; e.g. 5000000
     * with #0.0 prints as 500.0万.
     */
    private static String formatScaled(BigDecimal result, String largeUnitPattern) {
        if (result == null) {
            return "0";
        }
        if (result.compareTo(BigDecimal.valueOf(10000)) < 0) {
            // The value is first rounded half up to two places, then #0 rounds it again to a whole
            // number using DecimalFormat's default half-even mode.
            String s = result.divide(BigDecimal.valueOf(1), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat("#0");
            return df.format(Float.parseFloat(s));
        } else if (result.compareTo(BigDecimal.valueOf(1000000)) < 0) {
            String s = result.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(Float.parseFloat(s)) + wanUnit;
        } else if (result.compareTo(BigDecimal.valueOf(100000000)) < 0) {
            String s = result.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat(largeUnitPattern);
            return df.format(Float.parseFloat(s)) + wanUnit;
        } else {
            String s = result.divide(BigDecimal.valueOf(100000000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            DecimalFormat df = new DecimalFormat(largeUnitPattern);
            return df.format(Float.parseFloat(s)) + yiUnit;
        }
    }

    /**
     * For stock code A and period code B the key is c/A_B.
     */
    public static String getKLineCacheKey(KlinePeriod period, String code) {
        return String.format(kLineCacheFormat + period.getCode(), code);
    }

    public static String getInfoCacheKey(String code) {
        return String.format(infoCacheFormat, code);
    }

    /**
     * Uses the default locale's symbols and returns 0.00 if formatting throws.
     */
    public static String formatTwoDecimals(float prev) {
        try {
            return new DecimalFormat("#0.00").format(prev);
        } catch (Exception e) {
        }
        return "0.00";
    }

    /**
     * dec below 1 is raised to 1, so the pattern keeps at least one decimal; dec 3 builds #0.000.
     */
    public static String formatDecimals(float value, int dec) {
        StringBuffer pattern = new StringBuffer("#0.");
        if (dec <= 1) {
            dec = 1;
        }
        for (int i = 0; i < dec; i++) {
            pattern.append("0");
        }
        try {
            return new DecimalFormat(pattern.toString()).format(value);
        } catch (Exception e) {
        }
        return "0.00";
    }

    /**
     * 格式化一个浮点数为数字
     */
    public static float roundPrice(float prev, Market marketType) {
        // HK prices keep three decimals and other markets two. DecimalFormat rounds HALF_EVEN with
        // root-locale symbols. If parseFloat cannot read its output back, the method returns 0f.
        try {
            switch (marketType) {
                case HK:
                    // Root-locale symbols give a period decimal separator that Float.parseFloat
                    // can read; e.g. 1.23456f for HK becomes 1.235.
                    return Float.parseFloat(new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(prev));
                default:
                    return Float.parseFloat(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(prev));
            }
        } catch (Exception e) {
        }
        return 0f;
    }

    /**
     * 格式化一个浮点数到字符串
     */
    public static String formatPriceByMarket(float prev, Market marketType) {
        try {
            // new BigDecimal of a float keeps its exact binary value, so 1.005f is slightly below
            // 1.005 and prints as 1.00; unlike roundPrice, the default locale's symbols are used.
            BigDecimal value = new BigDecimal(prev);
            switch (marketType) {
                case HK:
                    return new DecimalFormat("#0.000").format(value).toString();
                default:
                    return new DecimalFormat("#0.00").format(value);
            }
        } catch (Exception e) {
        }
        return "0.00";
    }

    /**
     * Same market rule as formatPriceByMarket for a BigDecimal; a null value makes DecimalFormat
     * throw, which gives 0.00.
     */
    public static String formatPriceDecimal(BigDecimal value, Market marketType) {
        try {
            switch (marketType) {
                case HK:
                    return new DecimalFormat("#0.000").format(value).toString();
                default:
                    return new DecimalFormat("#0.00").format(value);
            }
        } catch (Exception e) {
        }
        return "0.00";
    }

    /**
     * Only positive values get a plus sign, so 0.001 prints as +0.00 while 0 prints as 0.00.
     */
    public static String formatSignedChange(float change) {
        try {
            if (change > 0) {
                return "+" + new DecimalFormat("#0.00").format(change);
            }
            return new DecimalFormat("#0.00").format(change);
        } catch (Exception e) {
        }
        return "0.00";
    }

    /**
     * CN axis on the 0 to 180 position scale shared with the HK and US maps; the 120 key holds two
     * times in one label.
     */
    private static SparseArray<String> getIntradayLabels() {
        SparseArray<String> labels = new SparseArray<>();
        labels.put(0, "09:30");
        labels.put(90, "");
        labels.put(120, "11:30/13:00");
        labels.put(150, "");
        labels.put(180, "15:00");
        return labels;
    }

    /**
     * HK axis on the same position scale, with two times in the 120 label and a different closing
     * label.
     */
    private static SparseArray<String> getHkIntradayLabels() {
        SparseArray<String> labels = new SparseArray<>();
        labels.put(0, "09:30");
        labels.put(90, "");
        labels.put(120, "12:00/13:00");
        labels.put(150, "");
        labels.put(180, "16:10");
        return labels;
    }

    @ColorRes
    public static int getNeutralColor() {
        return UserCache.isDarkMode ? R.color.pro_color_747b89 : R.color.pro_color_747b89;
    }

    @ColorRes
    public static int getYellowColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_yellow_ffbc42 : R.color.pro_standard_yellow_ffbc42;
    }

    @ColorRes
    public static int getBlueTenColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_blue_1f9ce4_10 : R.color.pro_standard_blue_1f9ce4_10;
    }

    @ColorRes
    public static int getBlueColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_blue_1f9ce4 : R.color.pro_standard_blue_1f9ce4;
    }

    @ColorRes
    public static int getWhiteGrayColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_standard_gray_ffffff_dark;
    }

    @ColorRes
    public static int getAxisTextColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_gray_a6ffffff_dark : R.color.pro_standard_747b89_60;
    }

    /**
     * True for every period that getFetchCount maps to maxPointCount.
     */
    public static boolean isMinuteKLine(KlinePeriod klinePeriod) {
        return getFetchCount(klinePeriod) != 0;
    }

    /**
     * True for the periods that getFetchCount maps to 0.
     */
    public static boolean isDayKLine(KlinePeriod klinePeriod) {
        return getFetchCount(klinePeriod) == 0;
    }

    /**
     * 格式化时间的类型
     */
    public enum TimeFormatType {
        /**
         * 分钟的时间
         */
        DAY_WITH_MINUTE_FORMAT,
        /**
         * 年月日
         */
        DAY_FORMAT,
        /**
         * 月日
         */
        DAY_ONLY,
        /**
         * 小时 分钟
         */
        HOUR_MINUTE,
    }
}
