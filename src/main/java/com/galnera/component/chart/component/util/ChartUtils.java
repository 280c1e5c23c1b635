/*
 * Gathers static helpers for the stock chart screens: colour resource ids picked by
 * Global.DARK_MODE, visible-count and page-size rules per KlinePeriod, x-axis label maps keyed by
 * point index, volume and amount text scaled into 万 and 亿 units, price text rounded per market,
 * subscription topic strings and the persisted attached-index choice. Volume text passes from
 * getStockVolumeString or its no-suffix variant, which convert lots by market and stock code, into
 * formatVolume for unit scaling. The date formatters are static fields shared by every caller; no
 * other state is kept.
 */
package com.galnera.component.chart.component.util;

import android.util.SparseArray;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.chart.component.ProKLineEntity;
import com.galnera.component.chart.component.enumerate.AttachIndex;
import com.galnera.component.chart.component.enumerate.ChartPoint;
import app.stock.KlinePeriod;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.pro.base.ProUtils;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChartUtils {

    /**
     * 亿 stands for 10^8 and 万 for 10^4; the formatters divide by those amounts before appending
     * them.
     */
    private static final String UNIT_STRING_YI = "亿";

    private static final String UNIT_STRING_WAN = "万";

    /**
     * Each formatter uses the device's default locale and time zone, so one timestamp can print
     * differently across devices.
     */
    private static final DateFormat DAY_FORMAT_TO_CHART = new SimpleDateFormat("yyyy-MM-dd");

    private static final DateFormat MINUTE_FORMAT_TO_CHART = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static final DateFormat MINUTE_FORMAT = new SimpleDateFormat("HH:mm");

    private static final DateFormat DAY_ONLY_FORMAT = new SimpleDateFormat("MM-dd");

    /**
     * Entry count requested per page for periods that getPageSize treats as paged.
     */
    public static final int LOAD_PAGE_SIZE = 500;

    /**
     * CN stock codes with this prefix show volume in shares (股) instead of lots of 100 (手).
     */
    public static final String CN_OTHER_START_NUMBER = "688";

    /**
     * Each getter returns a colour resource id, not a resolved colour; only getDecreasingColor and
     * getLimitLineColor name different resources for the two themes.
     */
    public static int getXYLabelTextColor() {
        return Global.DARK_MODE ? R.color.pro_color_747b89 : R.color
            .pro_color_747b89;
    }

    public static int getIncreasingColor() {
        return Global.DARK_MODE ? R.color.pro_standard_red_f53452 : R.color
            .pro_standard_red_f53452;
    }

    public static int getDecreasingColor() {
        return Global.DARK_MODE ? R.color.pro_standard_green_34cf82_dark : R.color
            .pro_standard_green_34cf82_light;
    }

    public static int getNeutralColor() {
        return Global.DARK_MODE ? R.color.pro_standard_gray_ffffff_dark : R.color
            .pro_standard_gray_ffffff_dark;
    }

    public static int getGridLineColor() {
        return Global.DARK_MODE ? R.color.pro_standard_747b89_10 : R.color
            .pro_standard_747b89_10;
    }

    public static int getLimitLineColor() {
        return Global.DARK_MODE ? R.color.pro_standard_gray_a6ffffff_dark : R.color
            .pro_standard_747b89_60;
    }

    public static int getHighlightLineColor() {
        return Global.DARK_MODE ? R.color.pro_standard_gray_ffffff_dark : R.color
            .pro_standard_gray_ffffff_dark;
    }


    public static int getMinutePriceLineColor() {
        return Global.DARK_MODE ? R.color.pro_standard_blue_1f9ce4 : R.color.pro_standard_blue_1f9ce4;
    }

    public static int getMinuteAvgPriceLineColor() {
        return Global.DARK_MODE ? R.color.pro_standard_yellow_ffbc42 : R.color.pro_standard_yellow_ffbc42;
    }

    public static int getMinuteFillBottomColor() {
        return Global.DARK_MODE ? R.color.pro_standard_blue_1f9ce4_10 : R.color.pro_standard_blue_1f9ce4_10;
    }

    /**
     * Compares the current price with the Float stored as each view's tag: above the tag gives the
     * decreasing colour, below it the increasing colour, equal copies defaultTextView's colours.
     * With currentMonthPrice 10 and a tag of 12, the view gets the increasing colour.
     */
    public static void setEchoViewTextColor(float currentMonthPrice, TextView defaultTextView, TextView... textViews) {
        for (TextView textView : textViews) {
            if (ObjectUtils.isEmpty(textView) || textView.getTag() == null) {
                continue;
            }
            // The tag must be a Float; any other tag type makes this cast throw
            // ClassCastException.
            float tagValue = (float) textView.getTag();
            // NaN and infinite tags are skipped, so those views keep their current colour.
            if (Float.isNaN(tagValue)
                    || Float.isInfinite(tagValue)) {
                continue;
            }
            if (currentMonthPrice > tagValue) {
                ViewUtils.setTextColor(textView, getDecreasingColor());
            } else if (currentMonthPrice == tagValue) {
                // defaultTextView is read only on an exact match, so it may be null when no tag
                // equals the price.
                textView.setTextColor(defaultTextView.getTextColors());
            } else {
                ViewUtils.setTextColor(textView, getIncreasingColor());
            }
        }
    }

    /**
     * Minute periods allow 200 visible entries, the range periods their own counts, and any period
     * not listed gets 0.
     */
    public static float getMaxVisibleCount(KlinePeriod xTab) {
        float max = 0f;
        switch (xTab) {
            case K_1M:
            case K_5M:
            case K_10M:
            case K_15M:
            case K_30M:
            case K_60M:
                max = 200f;
                break;
            case K_ONE_MONTH:
                max = 20f;
                break;
            case K_THREE_MONTH:
                max = 60f;
                break;
            case K_HALF_YEAR:
                max = 120f;
                break;
            case K_ONE_YEAR:
                max = 240f;
                break;
            case K_THREE_YEAR:
                max = 720f;
                break;
            case K_FIVE_YEAR:
                max = 1200f;
                break;
        }
        return max;
    }

    /**
     * value is epoch milliseconds; all four DateType constants have a case, so the empty default
     * is not reached for them.
     */
    public static String chartDateFormat(long value, DateType type) {
        String format = "";
        switch (type) {
            case DAY_FORMAT:
                format = DAY_FORMAT_TO_CHART.format(new Date(value));
                break;
            case DAY_WITH_MINUTE_FORMAT:
                format = MINUTE_FORMAT_TO_CHART.format(new Date(value));
                break;
            case DAY_ONLY:
                format = DAY_ONLY_FORMAT.format(new Date(value));
                break;
            case HOUR_MINUTE:
                format = MINUTE_FORMAT.format(new Date(value));
                break;
        }
        return format;
    }

    /**
     * 获取美股、A股、港股一天中的X轴的label
     */
    public static SparseArray<String> getOneDayXLabels(Stock stock, boolean isDaylightTime) {
        // Keys are x-axis point indices shared by all three layouts; the empty strings at 90 and
        // 150 keep grid positions without text, and any Stock other than HK or US gets the CN
        // layout.
        SparseArray<String> items;
        switch (stock) {
            case CN:
                items = getAOneDayXLabels();
                break;
            case HK:
                items = getHKOneDayXLabels();
                break;
            case US:
                items = getUSOneDayXLabels(isDaylightTime);
                break;
            default:
                items = getAOneDayXLabels();
        }
        return items;
    }

    private static SparseArray<String> getAOneDayXLabels() {
        SparseArray<String> items = new SparseArray<>();
        items.put(0, "09:30");
        items.put(90, "");
        items.put(120, "11:30/13:00");
        items.put(150, "");
        items.put(180, "15:00");
        return items;
    }

    private static SparseArray<String> getHKOneDayXLabels() {
        SparseArray<String> items = new SparseArray<>();
        items.put(0, "09:30");
        items.put(90, "");
        items.put(120, "12:00/13:00");
        items.put(150, "");
        items.put(180, "16:10");
        return items;
    }

    /**
     * The standard-time labels run one hour later than the daylight-time labels at every key.
     */
    private static SparseArray<String> getUSOneDayXLabels(boolean isDaylightTime) {
        SparseArray<String> items = new SparseArray<>();
        if (isDaylightTime) {
            items.put(0, "09:30");
            items.put(90, "");
            items.put(120, "12:45");
            items.put(150, "");
            items.put(180, "16:00");
        } else {
            items.put(0, "10:30");
            items.put(90, "");
            items.put(120, "13:45");
            items.put(150, "");
            items.put(180, "17:00");
        }
        return items;
    }

    /**
     * 获取五日的x轴
     */
    public static SparseArray<String> getFiveDayXLabel(Stock stock, List<ProKLineEntity> entities) {
        // Boundaries are 0 and the first five multiples of the market's per-day point count n; for
        // a Stock other than CN, HK or US the list stays empty and an empty array is returned.
        List<Integer> indexs = new ArrayList<>();
        switch (stock) {
            case CN:
                indexs.add(0);
                indexs.add(ChartPoint.FIVE_DAY.getPointCount());
                indexs.add(ChartPoint.FIVE_DAY.getPointCount() * 2);
                indexs.add(ChartPoint.FIVE_DAY.getPointCount() * 3);
                indexs.add(ChartPoint.FIVE_DAY.getPointCount() * 4);
                indexs.add(ChartPoint.FIVE_DAY.getPointCount() * 5);
                break;
            case HK:
                indexs.add(0);
                indexs.add(ChartPoint.HK_FIVE_DAY.getPointCount());
                indexs.add(ChartPoint.HK_FIVE_DAY.getPointCount() * 2);
                indexs.add(ChartPoint.HK_FIVE_DAY.getPointCount() * 3);
                indexs.add(ChartPoint.HK_FIVE_DAY.getPointCount() * 4);
                indexs.add(ChartPoint.HK_FIVE_DAY.getPointCount() * 5);
                break;
            case US:
                indexs.add(0);
                indexs.add(ChartPoint.US_FIVE_DAY.getPointCount());
                indexs.add(ChartPoint.US_FIVE_DAY.getPointCount() * 2);
                indexs.add(ChartPoint.US_FIVE_DAY.getPointCount() * 3);
                indexs.add(ChartPoint.US_FIVE_DAY.getPointCount() * 4);
                indexs.add(ChartPoint.US_FIVE_DAY.getPointCount() * 5);
                break;
        }

        SparseArray<String> labels = new SparseArray<>();
        // labels is still empty, so this prefills every boundary with a blank label, keeping the
        // axis positions when there are no entries.
        for (int i = labels.size(); i < indexs.size(); i++) {
            labels.put(indexs.get(i), "");
        }

        // Empty entries, or an empty first entry, leave only the blank boundaries.
        if (ObjectUtils.isEmpty(entities) || ObjectUtils.isEmpty(entities.get(0))) {
            return labels;
        }
        int j = 0;
        String preLabel = null;
        // Each change of MM-dd label claims the next boundary: days A, A, B, B, C put A at 0, B at
        // n and C at 2n, leaving 3n to 5n blank. A label goes at the boundary index, not at its
        // entry's index.
        for (int i = 0; i < entities.size(); i++) {
            ProKLineEntity entity = entities.get(i);
            String currentLabel = ChartUtils.chartDateFormat(entity.getTimeStamp(), ChartUtils.DateType.DAY_ONLY);
            // Only the previous label is compared, so a day that reappears after another takes a
            // new boundary; once all six are filled the rest are skipped.
            if (indexs.size() <= j || currentLabel.equals(preLabel)) {
                continue;
            }
            labels.put(indexs.get(j), currentLabel);
            j++;
            preLabel = currentLabel;
        }
        return labels;
    }

    /**
     * 获取当天交易日的点数
     */
    public static int getOneDayPointCount(Stock stock) {
        // A Stock other than CN, HK or US yields 0 here and in getFiveDayPointCount.
        int count = 0;
        switch (stock) {
            case CN:
                count = ChartPoint.ONE_DAY.getPointCount();
                break;
            case HK:
                count = ChartPoint.HK_ONE_DAY.getPointCount();
                break;
            case US:
                count = ChartPoint.US_ONE_DAY.getPointCount();
                break;
        }
        return count;
    }

    public static int getFiveDayPointCount(Stock stock) {
        int count = 0;
        switch (stock) {
            case CN:
                count = ChartPoint.FIVE_DAY.getPointCount();
                break;
            case HK:
                count = ChartPoint.HK_FIVE_DAY.getPointCount();
                break;
            case US:
                count = ChartPoint.US_FIVE_DAY.getPointCount();
                break;
        }
        return count;
    }

    public static String getStockVolumeString(BigDecimal value, String stockCode, String marketCode) {
        // CN codes starting with 688 show shares; other CN codes and unknown markets show lots,
        // dividing by 100 to three decimals half-up. 12345 shares gives 123.450, which
        // formatVolume prints as 123手. The lot paths divide before formatVolume's null check, so
        // value must be non-null there, and stockCode must be non-null for CN.
        Stock type = ProUtils.getStockMarketType(marketCode);
        switch (type) {
            case CN:
                String result;
                if (stockCode.startsWith(CN_OTHER_START_NUMBER)) {
                    result = formatVolume(value) + "股";
                } else {
                    result = formatVolume(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP)) + "手";
                }
                return result;
            case HK:
            case US:
                return formatVolume(value) + "股";
            default:
                return formatVolume(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP)) + "手";
        }
    }

    public static String getStockVolumeStringNoSuffix(BigDecimal value, String stockCode, String marketCode) {
        // Same conversion without the unit word; the CN and default branches pass "#0.0", so
        // values of a million or more show one decimal before 万 or 亿, while HK and US keep two.
        Stock type = ProUtils.getStockMarketType(marketCode);
        switch (type) {
            case CN:
                String result;
                if (stockCode.startsWith(CN_OTHER_START_NUMBER)) {
                    result = formatVolume(value, "#0.0");
                } else {
                    result = formatVolume(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP), "#0.0");
                }
                return result;
            case HK:
            case US:
                return formatVolume(value);
            default:
                return formatVolume(value.divide(BigDecimal.valueOf(100), 3, BigDecimal.ROUND_HALF_UP), "#0.0");
        }
    }

    private static String formatVolume(BigDecimal value) {
        return formatVolume(value, "#0.00");
    }

    private static String formatVolume(BigDecimal value, String pattern) {
        // Tiers by magnitude: below 10,000 a whole number; below 1,000,000 divided by 10,000 with
        // "#0.00" plus 万; below 10^8 the same division with pattern; above that divided by 10^8
        // with pattern plus 亿. 2,345,678 with "#0.0" rounds to 234.57 and prints as 234.6万. Every
        // negative value falls in the first tier, so -50000 prints as -50000.
        if (value == null) {
            return "0";
        }
        String finalString;
        if (value.compareTo(BigDecimal.valueOf(10000L)) < 0) {
            finalString = value.divide(BigDecimal.valueOf(1), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            // The half-up rounding above is followed by DecimalFormat's default half-even
            // rounding, so 123.5 prints as 124 and 124.5 also as 124.
            return new DecimalFormat("#0").format(Float.parseFloat(finalString));
        } else if (value.compareTo(BigDecimal.valueOf(1000000L)) < 0) {
            finalString = value.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            return new DecimalFormat("#0.00").format(Float.parseFloat(finalString)) + UNIT_STRING_WAN;
        } else if (value.compareTo(BigDecimal.valueOf(100000000L)) < 0) {
            finalString = value.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            return new DecimalFormat(pattern).format(Float.parseFloat(finalString)) + UNIT_STRING_WAN;
        }
        finalString = value.divide(BigDecimal.valueOf(100000000L), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        return new DecimalFormat(pattern).format(Float.parseFloat(finalString)) + UNIT_STRING_YI;
    }

    public static String formatBarChartValue(float value) {
        // Same tiers as formatVolume minus the 1,000,000 step, always two decimals: 56789 becomes
        // 5.68万 and 150000000 becomes 1.50亿; values under 10,000, negatives included, print with
        // two decimals and no unit.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "0";
        }
        // BigDecimal.valueOf widens the float to double, so the float's binary error carries over
        // until the two-decimal rounding.
        BigDecimal decimal = BigDecimal.valueOf(value);
        if (decimal == null) {
            return "0";
        }
        String finalString;
        if (decimal.compareTo(BigDecimal.valueOf(10000L)) < 0) {
            finalString = decimal.divide(BigDecimal.valueOf(1), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            return new DecimalFormat("#0.00").format(Float.parseFloat(finalString));
        } else if (decimal.compareTo(BigDecimal.valueOf(100000000L)) < 0) {
            finalString = decimal.divide(BigDecimal.valueOf(10000), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
            return new DecimalFormat("#0.00").format(Float.parseFloat(finalString)) + UNIT_STRING_WAN;
        }
        finalString = decimal.divide(BigDecimal.valueOf(100000000L), 2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        return new DecimalFormat("#0.00").format(Float.parseFloat(finalString)) + UNIT_STRING_YI;
    }

    public static String getStockMarketValueString(float value) {
        // Goes through formatVolume's tiers with the "#0.00" pattern.
        return formatVolume(BigDecimal.valueOf(value));
    }

    public static float formatPriceByStockTypeToFloat(float price, Stock type) {
        try {
            // US symbols keep '.' as the separator so Float.parseFloat can read the text back; HK
            // keeps three decimals, others two, and any exception, such as a null type, gives 0f.
            switch (type) {
                case HK:
                    return Float.parseFloat(new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.US)).format(price));
                default:
                    return Float.parseFloat(new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(price));
            }
        } catch (Exception e) {
            return 0f;
        }
    }

    public static String formatPriceByStockTypeToString(float price, Stock type) {
        try {
            // new BigDecimal(float) keeps the exact binary value, so 1.005f, stored just below
            // 1.005, prints as 1.00; NaN or infinity throws here and yields "0.00". The
            // default-locale format may use a separator other than '.'.
            BigDecimal value = new BigDecimal(price);
            switch (type) {
                case HK:
                    return new DecimalFormat("#0.000").format(value);
                default:
                    return new DecimalFormat("#0.00").format(value);
            }
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatPriceByStockTypeToString(BigDecimal value, Stock type) {
        try {
            switch (type) {
                case HK:
                    return new DecimalFormat("#0.000").format(value);
                default:
                    return new DecimalFormat("#0.00").format(value);
            }
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatPriceToString(float price) {
        try {
            // The sign test uses the raw value, not the rounded one, so 0.004 prints as +0.00
            // while zero prints as 0.00.
            if (price > 0) {
                return "+" + new DecimalFormat("#0.00").format(price);
            }
            return new DecimalFormat("#0.00").format(price);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatNormalToString(float value) {
        try {
            return new DecimalFormat("#0.00").format(value);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatNormalToString(float value, int precision) {
        StringBuffer buffer = new StringBuffer("#0.");
        // Precision is at least 1, so 0 or a negative value gives "#0.0" and 3 gives "#0.000"; the
        // fallback always has two decimals.
        if (precision <= 1) {
            precision = 1;
        }
        for (int i = 0; i < precision; i++) {
            buffer.append("0");
        }
        try {
            return new DecimalFormat(buffer.toString()).format(value);
        } catch (Exception e) {
            return "0.00";
        }
    }


    public static boolean isShowYearTimeLine(KlinePeriod tab) {
        // Page size 0 marks a period that is not paged; isCanLoadChart returns the exact opposite.
        return getPageSize(tab) == 0;
    }

    public static boolean isCanLoadChart(KlinePeriod tab) {
        return getPageSize(tab) != 0;
    }

    public static int getPageSize(KlinePeriod tab) {
        int requestCount;
        // T_1D, T_5D and the fixed-range K periods request 0; every other period requests
        // LOAD_PAGE_SIZE.
        switch (tab) {
            case T_1D:
            case T_5D:
            case K_ONE_MONTH:
            case K_THREE_MONTH:
            case K_HALF_YEAR:
            case K_ONE_YEAR:
            case K_THREE_YEAR:
            case K_FIVE_YEAR:
            case K_ONE_YEAR_STR:
                requestCount = 0;
                break;
            default:
                requestCount = LOAD_PAGE_SIZE;
        }
        return requestCount;
    }

    public static final String KLINE_SUBSCRIBE_ADDRESS = "c/%s_";

    public static final String KLINE_SUBSCRIBE_STOCK_INFO = "c/%s_info";

    public static String getKeepAliveAddress(KlinePeriod tab, String stockCode) {
        // The period code is appended to the pattern before formatting, so stock X with code y
        // gives c/X_y; a '%' in the code would be read as a format specifier.
        return String.format(KLINE_SUBSCRIBE_ADDRESS + tab.getCode(), stockCode);
    }

    public static String getKeepAliveStockInfo(String stockCode) {
        return String.format(KLINE_SUBSCRIBE_STOCK_INFO, stockCode);
    }

    public static AttachIndex getShowAttachIndex() {
        AttachIndex attachIndex;
        try {
            // The stored value must be an AttachIndex constant name; an unknown name or null
            // throws and falls back to VOLUME.
            attachIndex = AttachIndex.valueOf(PersistenceUtils.getLastChartSelectAttachIndex());
        } catch (Exception e) {
            attachIndex = AttachIndex.VOLUME;
        }
        return attachIndex;
    }

    /**
     * Select chartDateFormat's patterns in order: yyyy-MM-dd HH:mm, yyyy-MM-dd, MM-dd and HH:mm.
     */
    public enum DateType {
        DAY_WITH_MINUTE_FORMAT,
        DAY_FORMAT,
        DAY_ONLY,
        HOUR_MINUTE
    }

}
