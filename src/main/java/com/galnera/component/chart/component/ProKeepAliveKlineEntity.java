/*
 * Extends the K-line point with a quote snapshot: code, day open, high, low and previous close,
 * limits, a 52-week range, market values, ratios and volume. Each is kept as a raw string and
 * turned into display text by its getter. Price-like values go through
 * ChartFormatUtils.formatPriceByMarket with the market parsed from marketType, amounts through
 * formatAmount, and ratios through formatTwoDecimals, some with "%" appended. The inherited close
 * and symbol fields are reused, so one deserialized object serves both the chart interfaces and
 * these text getters. A color getter picks a red, green or gray resource from the sign of the
 * quote change.
 */
package com.galnera.component.chart.component;

import android.text.TextUtils;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ColorUtils;

import java.math.BigDecimal;

/**
 * Extended quote snapshot layered on a K-line point, read from short or "d"-prefixed keys. Each
 * formatted getter follows one pattern: input for which ObjectUtils.isEmpty holds, or input that fails to parse or
 * format, yields "--" and never an exception.
 */
public class ProKeepAliveKlineEntity extends ProKLineEntity {

    /**
     * Read from the "c" key and returned raw by getC, with no "--" fallback.
     */
    @SerializedName("c")
    private String code;

    /**
     * Read from the "dtrade" key and returned by getExchange as a two-decimal value with "%"
     * appended.
     */
    @SerializedName("dtrade")
    private String exchange;

    /**
     * Its sign also drives getShowColorByQuoteChange.
     */
    @SerializedName("q")
    private String quote_change;

    @SerializedName("r")
    private String risingAndFallingPrices;

    @SerializedName("dopen")
    private String todayOpens;

    @SerializedName("sValue")
    private String circulatingMarketValue;

    @SerializedName("dtrans")
    private String amount;

    @SerializedName("damp")
    private String amp;

    @SerializedName("dhigh")
    private String highest;

    @SerializedName("dlow")
    private String minimum;

    @SerializedName("dlast")
    private String yesterdayHarvest;

    @SerializedName("highL")
    private String highLimit;

    @SerializedName("lowL")
    private String lowLimit;

    @SerializedName("h52")
    private String week52High;

    @SerializedName("l52")
    private String week52Low;

    @SerializedName("dturn")
    private String keepAliveVolume;

    @SerializedName("qrr")
    private String qrr;

    @SerializedName("mTtm")
    private String marketSurplusTtm;

    @SerializedName("mLyr")
    private String marketSurplusLyr;

    @SerializedName("mValue")
    private String marketValue;

    /**
     * The raw market identifier. Each getter that calls formatPriceByMarket passes it through
     * ProDetailUtils.parseMarket, and getKeepAliveVolume passes it unparsed to
     * formatVolumeWithUnit. getMarketType returns it untouched, even when null.
     */
    @SerializedName("mType")
    private String marketType;

    @SerializedName("pbRate")
    private String pbRate;

    public String getC() {
        return code;
    }

    /**
     * Formats the inherited close field, which Gson fills from "close" or "s", rather than a field
     * of this class. The market is parsed on every call, and an exception thrown by parseMarket or
     * by the formatter also lands in the catch.
     */
    public String getShare_price() {
        if (ObjectUtils.isEmpty(close)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(close), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 股票标的涨跌幅
     */
    public String getQuote_change() {
        if (ObjectUtils.isEmpty(quote_change)) {
            return "--";
        }
        try {
            // Returns the number with no "%" suffix, unlike getKeepAliveAmp and getExchange.
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(quote_change));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 股票标的涨跌额
     */
    public String getRisingAndFallingPrices() {
        if (ObjectUtils.isEmpty(risingAndFallingPrices)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(risingAndFallingPrices), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getTodayOpens() {
        if (ObjectUtils.isEmpty(todayOpens)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(todayOpens), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getLotSize() {
        return "";
    }

    public String getCirculatingMarketValue() {
        if (ObjectUtils.isEmpty(circulatingMarketValue)) {
            return "--";
        }
        try {
            // This getter, getAmount and getMarketValue use formatAmount instead of the
            // market-aware price formatter, so marketType has no effect on them.
            return ChartFormatUtils.formatAmount(Float.parseFloat(circulatingMarketValue));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getAmount() {
        if (ObjectUtils.isEmpty(amount)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatAmount(Float.parseFloat(amount));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getKeepAliveAmp() {
        if (ObjectUtils.isEmpty(amp)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(amp)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    public String getHighest() {
        if (ObjectUtils.isEmpty(highest)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(highest), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getMinimum() {
        if (ObjectUtils.isEmpty(minimum)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(minimum), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getYesterdayHarvest() {
        if (ObjectUtils.isEmpty(yesterdayHarvest)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(yesterdayHarvest), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getHighLimit() {
        if (ObjectUtils.isEmpty(highLimit)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(highLimit), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getLowLimit() {
        if (ObjectUtils.isEmpty(lowLimit)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(lowLimit), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getWeek52High() {
        if (ObjectUtils.isEmpty(week52High)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(week52High), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getWeek52Low() {
        if (ObjectUtils.isEmpty(week52Low)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(week52Low), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getKeepAliveVolume() {
        if (ObjectUtils.isEmpty(keepAliveVolume)) {
            return "--";
        }
        try {
            // Parsed as a double and wrapped in BigDecimal, keeping more precision than the float
            // path used by the other getters. The raw symbol and marketType fields are passed, so
            // a null symbol reaches the formatter as null, not as the "--" that getSymbol returns.
            return ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(Double.parseDouble(keepAliveVolume)), symbol, marketType);
        } catch (Exception e) {
            return "--";
        }
    }

    public String getExchange() {
        if (ObjectUtils.isEmpty(exchange)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(exchange)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    public String getVolumeRatio() {
        if (ObjectUtils.isEmpty(qrr)) {
            return "--";
        }
        try {
            // Formats the "qrr" value with no percent sign.
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(qrr));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getMarketSurplusTtm() {
        if (ObjectUtils.isEmpty(marketSurplusTtm)) {
            return "--";
        }
        try {
            // A negative value returns the literal 亏损 instead of a number: "-3.5" gives 亏损, while
            // "0" is formatted. The string is parsed twice, and "NaN" fails the < 0 test, so it
            // goes to the formatter.
            return Float.parseFloat(marketSurplusTtm) < 0 ? "亏损" : ChartFormatUtils.formatTwoDecimals(Float.parseFloat(marketSurplusTtm));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getMarketSurplusLyr() {
        if (ObjectUtils.isEmpty(marketSurplusLyr)) {
            return "--";
        }
        try {
            // Same rule as getMarketSurplusTtm, applied to the "mLyr" value.
            return Float.parseFloat(marketSurplusLyr) < 0 ? "亏损" : ChartFormatUtils.formatTwoDecimals(Float.parseFloat(marketSurplusLyr));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getMarketValue() {
        if (ObjectUtils.isEmpty(marketValue)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatAmount(Float.parseFloat(marketValue));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getMarketType() {
        return marketType;
    }

    /**
     * PB
     */
    public String getPbRate() {
        if (ObjectUtils.isEmpty(pbRate)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(pbRate));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Chooses a color from quote_change. Null, empty, zero or unparsable text gives the gray
     * resource, a positive value the red one and a negative value the green one, each resolved
     * through ColorUtils.resolveResId with the App instance. "NaN" parses but fails both the zero
     * test and the positive test, so it resolves to green.
     */
    @ColorRes
    public int getShowColorByQuoteChange() {
        try {
            // TextUtils.isEmpty covers null, so the parse below can fail only with
            // NumberFormatException, the one exception caught here.
            if (TextUtils.isEmpty(quote_change)) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
            }
            float quoteChange = Float.parseFloat(quote_change);
            if (quoteChange == 0) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
            }
            return quoteChange > 0 ? ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_red_f53452) : ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_green_34cf82_dark);
        } catch (NumberFormatException e) {
            // After the failure is printed, control falls through to the gray default below the
            // try.
            e.printStackTrace();
        }
        return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
    }

    /**
     * Unlike the other getters, the symbol is returned raw without formatting; only input for which
     * ObjectUtils.isEmpty holds becomes "--".
     */
    public String getSymbol() {
        if (ObjectUtils.isEmpty(symbol)) {
            return "--";
        }
        return symbol;
    }
}
