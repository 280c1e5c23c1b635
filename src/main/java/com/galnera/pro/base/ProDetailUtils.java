/*
 * Static helpers for a stock detail screen. They turn numeric strings into BigDecimal values and
 * build ordered label/value lists for company and kline entities, choosing a builder by the market
 * string. They also pick color and drawable resource ids from the dark-mode flag or the sign of a
 * change value, and set up RecyclerView dividers and touch forwarding. Resource lookups go through
 * App.getInstance() and color choices read UserCache.isDarkMode, so both must be ready before
 * these helpers run; the class itself keeps no state between calls.
 */
package com.galnera.pro.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import app.stock.Market;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProDetailUtils {

    /**
     * Zero is tested with compareTo, which ignores scale, so "0", "0.00" and "-0.0" all count as
     * zero. Because parseBigDecimal maps null, empty and unparseable text to ZERO, a value like
     * "--" also reports true here.
     */
    public static boolean isZeroAmount(String text) {
        return parseBigDecimal(text).compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * Returns without change when the view is null or its context's activity is not alive. Call
     * this before adding a divider again: each addItemDecoration call stacks one more decoration,
     * so rebinding without clearing draws doubled lines.
     */
    public static void removeAllItemDecorations(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(recyclerView.getContext())) {
            return;
        }
        int count = recyclerView.getItemDecorationCount();
        // Remove from the end so the remaining indices stay valid
        for (int i = count - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }

    /**
     * Adds the dark divider shape with no end margin; equal to addDividerWithMargin(recyclerView,
     * R.drawable.pro_shape_divider_dark, 0).
     */
    public static void addDefaultDivider(RecyclerView recyclerView) {
        addDivider(recyclerView, R.drawable.pro_shape_divider_dark);
    }

    public static void addDivider(RecyclerView recyclerView, @DrawableRes int drawableRes) {
        addDividerWithMargin(recyclerView, drawableRes, 0);
    }

    /**
     * Adds one decoration per call and never removes earlier ones. endLimitDp is given in dp and
     * converted to pixels before it reaches the builder. The drawable id is passed through
     * ColorUtils.resolveResId with the view's context rather than used directly. Null views and
     * views whose activity is not alive are skipped.
     */
    public static void addDividerWithMargin(RecyclerView recyclerView, @DrawableRes int drawableRes, int endLimitDp) {
        if (recyclerView == null) {
            return;
        }
        Context context = recyclerView.getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        recyclerView.addItemDecoration(new RecyclerViewDivider.DividerBuilder(context)
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setEndLimit(ConvertUtils.dp2px(endLimitDp))
                .setDrawableRes(ColorUtils.resolveResId(context, drawableRes))
                .setDividerSize(1f)
                .build());
    }

    /**
     * Never throws on bad text. Null and empty strings return ZERO before parsing, and text the
     * BigDecimal constructor rejects, such as "1,000" or "--", returns ZERO through the catch.
     * Plain forms like "12.50" or "1E3" parse normally.
     */
    public static BigDecimal parseBigDecimal(String text) {
        try {
            if (TextUtils.isEmpty(text)) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal(text);
        } catch (NumberFormatException ignored) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The switch is on the exact, case-sensitive market string, so "us" falls to the CN builder,
     * unlike parseMarket, which upper-cases first. A null market type makes the String switch
     * throw NullPointerException. The entity itself must be non-null.
     */
    public static List<Pair<String, String>> getKlineDetailItems(ProKeepAliveKlineEntity keepAliveKlineEntity) {
        switch (keepAliveKlineEntity.getMarketType()) {
            case "US":
                return buildKlineUsDetailItems(keepAliveKlineEntity);
            case "HK":
                return buildKlineHkDetailItems(keepAliveKlineEntity);
            default:
                return buildKlineCnDetailItems(keepAliveKlineEntity);
        }
    }

    /**
     * Same dispatch as getKlineDetailItems, but it reads the public marketType field. It is
     * case-sensitive, any value other than "US" or "HK" gets the CN list, and null throws
     * NullPointerException from the switch.
     */
    public static List<Pair<String, String>> getCompanyDetailItems(Company company) {
        switch (company.marketType) {
            case "US":
                return buildUsDetailItems(company);
            case "HK":
                return buildHkDetailItems(company);
            default:
                return buildCnDetailItems(company);
        }
    }

    /**
     * Builds 15 pairs in a fixed order; the list keeps insertion order, so moving an add call
     * moves that label. getCompanyDetail() is called again for each pair and must be non-null.
     * Pair.create accepts null values, so a missing field yields a pair with a null second
     * element.
     */
    public static List<Pair<String, String>> buildCnDetailItems(Company company) {
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create("今开", company.getCompanyDetail().getTodayOpens()));
        items.add(Pair.create("最高", company.getCompanyDetail().getHighest()));
        items.add(Pair.create("成交量", company.getCompanyDetail().getVolume()));
        items.add(Pair.create("昨收", company.getCompanyDetail().getYesterdayHarvest()));
        items.add(Pair.create("最低", company.getCompanyDetail().getMinimum()));
        items.add(Pair.create("成交额", company.getCompanyDetail().getAmount()));
        items.add(Pair.create("涨停价", company.getCompanyDetail().getHighLimit()));
        items.add(Pair.create("市盈", company.getCompanyDetail().getMarketSurplusTtm()));
        items.add(Pair.create("总市值", company.getCompanyDetail().getMarketValue()));
        items.add(Pair.create("跌停价", company.getCompanyDetail().getLowLimit()));
        items.add(Pair.create("市盈(静)", company.getCompanyDetail().getMarketSurplusLyr()));
        items.add(Pair.create("流通市值", company.getCompanyDetail().getCirculatingMarketValue()));
        items.add(Pair.create("振幅", company.getCompanyDetail().getAmplitude()));
        items.add(Pair.create("市净率", company.getCompanyDetail().getPbRate()));
        items.add(Pair.create("换手", company.getCompanyDetail().getExchange()));
        return items;
    }

    /**
     * Builds 16 pairs: the US list's 15 entries in the same order, plus a lot-size pair at the
     * end. Unlike the CN list it carries 52-week high and low and volume ratio instead of price
     * limits and circulating value.
     */
    public static List<Pair<String, String>> buildHkDetailItems(Company company) {
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create("今开", company.getCompanyDetail().getTodayOpens()));
        items.add(Pair.create("最高", company.getCompanyDetail().getHighest()));
        items.add(Pair.create("成交量", company.getCompanyDetail().getVolume()));
        items.add(Pair.create("昨收", company.getCompanyDetail().getYesterdayHarvest()));
        items.add(Pair.create("最低", company.getCompanyDetail().getMinimum()));
        items.add(Pair.create("成交额", company.getCompanyDetail().getAmount()));
        items.add(Pair.create("换手", company.getCompanyDetail().getExchange()));
        items.add(Pair.create("市盈", company.getCompanyDetail().getMarketSurplusTtm()));
        items.add(Pair.create("52周高", company.getCompanyDetail().getWeek52High()));
        items.add(Pair.create("振幅", company.getCompanyDetail().getAmplitude()));
        items.add(Pair.create("市盈(静)", company.getCompanyDetail().getMarketSurplusLyr()));
        items.add(Pair.create("52周低", company.getCompanyDetail().getWeek52Low()));
        items.add(Pair.create("量比", company.getCompanyDetail().getVolumeRatio()));
        items.add(Pair.create("市净率", company.getCompanyDetail().getPbRate()));
        items.add(Pair.create("总市值", company.getCompanyDetail().getMarketValue()));
        items.add(Pair.create("每手股数", company.getCompanyDetail().getLotSize()));
        return items;
    }

    /**
     * Builds 15 pairs, identical in order to the HK list but without the lot-size entry.
     */
    public static List<Pair<String, String>> buildUsDetailItems(Company company) {
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create("今开", company.getCompanyDetail().getTodayOpens()));
        items.add(Pair.create("最高", company.getCompanyDetail().getHighest()));
        items.add(Pair.create("成交量", company.getCompanyDetail().getVolume()));
        items.add(Pair.create("昨收", company.getCompanyDetail().getYesterdayHarvest()));
        items.add(Pair.create("最低", company.getCompanyDetail().getMinimum()));
        items.add(Pair.create("成交额", company.getCompanyDetail().getAmount()));
        items.add(Pair.create("换手", company.getCompanyDetail().getExchange()));
        items.add(Pair.create("市盈", company.getCompanyDetail().getMarketSurplusTtm()));
        items.add(Pair.create("52周高", company.getCompanyDetail().getWeek52High()));
        items.add(Pair.create("振幅", company.getCompanyDetail().getAmplitude()));
        items.add(Pair.create("市盈(静)", company.getCompanyDetail().getMarketSurplusLyr()));
        items.add(Pair.create("52周低", company.getCompanyDetail().getWeek52Low()));
        items.add(Pair.create("量比", company.getCompanyDetail().getVolumeRatio()));
        items.add(Pair.create("市净率", company.getCompanyDetail().getPbRate()));
        items.add(Pair.create("总市值", company.getCompanyDetail().getMarketValue()));
        return items;
    }

    /**
     * Both the drawable and the color are loaded through the application context. A null drawable
     * returns null before any color lookup; otherwise the result is the tinted, mutated drawable
     * from tintDrawable.
     */
    public static Drawable getTintedDrawable(@DrawableRes int drawableRes, @ColorRes int colorRes) {
        Drawable drawable = ContextCompat.getDrawable(App.getInstance(), drawableRes);
        if (drawable == null) {
            return null;
        }
        return tintDrawable(drawable, ContextCompat.getColor(App.getInstance(), colorRes));
    }

    /**
     * Tints the given instance in place and returns that same instance; null passes through
     * untouched. It is made mutable first, so the tint stays out of the state that other drawables
     * of the same resource share.
     */
    public static Drawable tintDrawable(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setTint(color);
        }
        return drawable;
    }

    /**
     * Returns a color resource id, not a resolved color, chosen by the dark-mode flag.
     */
    @ColorRes
    public static int getDefaultTextColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_black_222429_40_dark : R.color.pro_standard_black_222429_40_light;
    }

    /** Image shown while a picture loads. */
    @DrawableRes
    public static int getPlaceholderImage() {
        // Returns the same drawable id as getErrorImage.
        return R.drawable.shape_f8f8f8_placeholder_8;
    }

    /** Image shown when a picture fails to load. */
    @DrawableRes
    public static int getErrorImage() {
        return R.drawable.shape_f8f8f8_placeholder_8;
    }

    /**
     * Null and empty text are replaced by the default_show string; any other text, including
     * whitespace, is returned as is.
     */
    public static String getDisplayText(String text) {
        return TextUtils.isEmpty(text) ? App.getInstance().getString(R.string.default_show) : text;
    }

    /**
     * Rounds to the nearest pixel: width 1080 gives 1080 * 9 / 16 = 607.5, which Math.round makes
     * 608. Compare calcScaledHeight, which truncates.
     */
    public static int getHeightFor16x9(int width) {
        return Math.round(width * 9f / 16f);
    }

    /**
     * Same 15-slot order as buildCnDetailItems, but volume and amplitude come from the keep-alive
     * getters and the TTM label reads "市盈TTM".
     */
    public static List<Pair<String, String>> buildKlineCnDetailItems(ProKeepAliveKlineEntity entity) {
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create("今开", entity.getTodayOpens()));
        items.add(Pair.create("最高", entity.getHighest()));
        items.add(Pair.create("成交量", entity.getKeepAliveVolume()));
        items.add(Pair.create("昨收", entity.getYesterdayHarvest()));
        items.add(Pair.create("最低", entity.getMinimum()));
        items.add(Pair.create("成交额", entity.getAmount()));
        items.add(Pair.create("涨停价", entity.getHighLimit()));
        items.add(Pair.create("市盈TTM", entity.getMarketSurplusTtm()));
        items.add(Pair.create("总市值", entity.getMarketValue()));
        items.add(Pair.create("跌停价", entity.getLowLimit()));
        items.add(Pair.create("市盈(静)", entity.getMarketSurplusLyr()));
        items.add(Pair.create("流通市值", entity.getCirculatingMarketValue()));
        items.add(Pair.create("振幅", entity.getKeepAliveAmp()));
        items.add(Pair.create("市净率", entity.getPbRate()));
        items.add(Pair.create("换手", entity.getExchange()));
        return items;
    }

    /**
     * Mirrors buildHkDetailItems with keep-alive volume and amplitude, 16 pairs ending with lot
     * size.
     */
    public static List<Pair<String, String>> buildKlineHkDetailItems(ProKeepAliveKlineEntity entity) {
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create("今开", entity.getTodayOpens()));
        items.add(Pair.create("最高", entity.getHighest()));
        items.add(Pair.create("成交量", entity.getKeepAliveVolume()));
        items.add(Pair.create("昨收", entity.getYesterdayHarvest()));
        items.add(Pair.create("最低", entity.getMinimum()));
        items.add(Pair.create("成交额", entity.getAmount()));
        items.add(Pair.create("换手", entity.getExchange()));
        items.add(Pair.create("市盈TTM", entity.getMarketSurplusTtm()));
        items.add(Pair.create("52周高", entity.getWeek52High()));
        items.add(Pair.create("振幅", entity.getKeepAliveAmp()));
        items.add(Pair.create("市盈(静)", entity.getMarketSurplusLyr()));
        items.add(Pair.create("52周低", entity.getWeek52Low()));
        items.add(Pair.create("量比", entity.getVolumeRatio()));
        items.add(Pair.create("市净率", entity.getPbRate()));
        items.add(Pair.create("总市值", entity.getMarketValue()));
        items.add(Pair.create("每手股数", entity.getLotSize()));
        return items;
    }

    /**
     * Mirrors buildUsDetailItems with keep-alive volume and amplitude, 15 pairs.
     */
    public static List<Pair<String, String>> buildKlineUsDetailItems(ProKeepAliveKlineEntity entity) {
        List<Pair<String, String>> items = new ArrayList<>();
        items.add(Pair.create("今开", entity.getTodayOpens()));
        items.add(Pair.create("最高", entity.getHighest()));
        items.add(Pair.create("成交量", entity.getKeepAliveVolume()));
        items.add(Pair.create("昨收", entity.getYesterdayHarvest()));
        items.add(Pair.create("最低", entity.getMinimum()));
        items.add(Pair.create("成交额", entity.getAmount()));
        items.add(Pair.create("换手", entity.getExchange()));
        items.add(Pair.create("市盈TTM", entity.getMarketSurplusTtm()));
        items.add(Pair.create("52周高", entity.getWeek52High()));
        // The US kline list reads amplitude from getKeepAliveAmp, as the CN and HK kline lists do.
        items.add(Pair.create("振幅", entity.getKeepAliveAmp()));
        items.add(Pair.create("市盈(静)", entity.getMarketSurplusLyr()));
        items.add(Pair.create("52周低", entity.getWeek52Low()));
        items.add(Pair.create("量比", entity.getVolumeRatio()));
        items.add(Pair.create("市净率", entity.getPbRate()));
        items.add(Pair.create("总市值", entity.getMarketValue()));
        return items;
    }

    /**
     * Null, empty, or text already equal to the default_show string all return that string. The
     * equality check keeps the placeholder from being wrapped in the change format a second time.
     * Any other value is inserted as the single argument of pro_optional_quote_change_format.
     */
    public static String formatChangeText(String value) {
        String defaultText = App.getInstance().getString(R.string.default_show);
        if (TextUtils.isEmpty(value)) {
            return defaultText;
        }
        if (TextUtils.equals(value, defaultText)) {
            return defaultText;
        }
        return App.getInstance().getString(R.string.pro_optional_quote_change_format, value);
    }

    /**
     * Returns a color resource id, not a resolved color, chosen by the dark-mode flag.
     */
    @ColorRes
    public static int getPanelBackgroundColor() {
        return UserCache.isDarkMode ? R.color.pro_standard_white_ffffff_05 : R.color.pro_standard_black_222429_40_light;
    }

    /**
     * Empty text, the default_show placeholder, zero, and text Float.parseFloat rejects all get
     * the gray id through ColorUtils.resolveResId. "0.00" parses to 0 and is gray, "+1.5" is
     * positive and red, "-0.3" is green, and "1.5%" throws and falls back to gray. The positive
     * branch returns the red id directly, while the other branches pass their id through
     * resolveResId.
     */
    @ColorRes
    public static int getChangeColor(String value) {
        try {
            String defaultText = App.getInstance().getString(R.string.default_show);
            if (TextUtils.isEmpty(value) || TextUtils.equals(value, defaultText)) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
            }
            float number = Float.parseFloat(value);
            if (number == 0) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
            }
            return number > 0 ? R.color.pro_standard_red_f53452 : ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_green_34cf82_dark);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
        }
    }

    /**
     * Pressed items are drawn at half opacity; unpressed items are fully opaque.
     */
    public static float getAlphaForState(boolean pressed) {
        return pressed ? 0.5f : 1f;
    }

    /**
     * Uses integer arithmetic, so the result truncates: on a 1080-pixel-wide screen, width 9 and
     * ofWidth 16 give 9720 / 16 = 607. The multiplication runs before the division to keep
     * precision, and ofWidth of zero throws ArithmeticException.
     */
    public static int calcScaledHeight(int width, int ofWidth) {
        return ScreenUtils.getScreenWidth() * width / ofWidth;
    }

    /**
     * Case-insensitive after toUpperCase: "us" gives US and "hk" gives HK. Null, empty, "SH" and
     * any unknown code all map to CN.
     */
    public static Market parseMarket(String marketType) {
        if (TextUtils.isEmpty(marketType)) {
            return Market.CN;
        }
        switch (marketType.toUpperCase()) {
            case "US":
                return Market.US;
            case "HK":
                return Market.HK;
            case "SH":
            default:
                return Market.CN;
        }
    }

    /**
     * Uses the same mapping as parseMarket but returns a color id. Null, empty and unknown codes
     * share the red id that CN-style markets get.
     */
    @ColorRes
    public static int getMarketColor(String marketType) {
        if (TextUtils.isEmpty(marketType)) {
            return R.color.pro_standard_red_af6969;
        }
        switch (marketType.toUpperCase()) {
            case "US":
                return R.color.pro_standard_blue_3d85ba;
            case "HK":
                return R.color.pro_standard_golden_d18659;
            default:
                return R.color.pro_standard_red_af6969;
        }
    }

    /**
     * Replaces any touch listener already set on the RecyclerView, since a view holds only one.
     * Returning false lets the RecyclerView handle the event as usual.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void bindMultiStateTouch(RecyclerView recyclerView, MultiStateLayout multiStateLayout) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (multiStateLayout == null) {
                    return false;
                }
                // Forward touches to the state layout only in states 3 and 4
                if (multiStateLayout.getState() == MultiStateLayout.State.ERROR || multiStateLayout.getState() == MultiStateLayout.State.NETWORK_ERROR) {
                    // Returns the state layout's dispatch result, so the event counts as consumed
                    // only when the layout handles it.
                    return multiStateLayout.dispatchTouchEvent(event);
                }
                return false;
            }
        });
    }

    /**
     * Returns false for empty input, a URL without a host, or any exception while parsing. The
     * host is lower-cased and must equal the base domain or end with a dot before it:
     * "news.site.example" matches, but "othersite.example" does not, because the dot is required.
     */
    public static boolean isAppHost(String url) {
        if (com.blankj.utilcode.util.ObjectUtils.isEmpty(url)) return false;
        try {
            String host = Uri.parse(url).getHost();
            if (com.blankj.utilcode.util.ObjectUtils.isEmpty(host)) return false;
            String normalizedHost = host.toLowerCase().toLowerCase();
            return normalizedHost.equals("site.example") || normalizedHost.endsWith(".site.example");
        } catch (Exception e) {
            return false;
        }
    }
}
