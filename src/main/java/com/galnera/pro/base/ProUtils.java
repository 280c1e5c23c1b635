/*
 * Stateless static helpers that turn raw quote strings and market codes into display values,
 * colors and drawables for the stock screens, and that set up RecyclerView dividers and touch
 * handling. Resources and colors come from the App singleton's context, so results do not follow
 * an activity theme, and two methods also read the global Global.DARK_MODE flag when called. The
 * company-detail builders turn a Company or a ProKeepAliveKlineEntity into ordered label/value
 * pairs chosen by market code, with one builder per market. Nothing is cached between calls.
 */
package com.galnera.pro.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.chart.component.ProKeepAliveKlineEntity;
import com.galnera.component.chart.component.enumerate.Stock;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.utils.Global;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProUtils {

    //region 股票代码相关

    /**
     * 获取证券市场标识的背景颜色
     *
     * @param stockMarketType 市场标识信息
     * @return 标识颜色
     */
    public static int getStockMarketTypeBgColor(String stockMarketType) {
        // Null and empty input fall into the same red resource as unknown codes, so the caller
        // always gets a usable resource id.
        if (TextUtils.isEmpty(stockMarketType)) {
            return R.color.pro_standard_red_af6969;
        }
        // Upper-casing makes the match case-insensitive, so "us" and "Us" both reach the blue
        // case; the value returned is a color resource id, not a resolved color.
        stockMarketType = stockMarketType.toUpperCase();
        switch (stockMarketType) {
            case "US":
                return R.color.pro_standard_blue_3d85ba;
            case "HK":
                return R.color.pro_standard_golden_d18659;
            default:
                return R.color.pro_standard_red_af6969;
        }
    }

    /**
     * 获取涨跌文字颜色
     *
     * @param stockData 行情数据
     * @return 涨为红色, 跌为绿色, 零、空或无法解析时为灰色
     */
    public static int getQuoteChangeTextColor(String stockData) {
        try {
            // The localized placeholder string is compared by value, so a field that already shows
            // the placeholder is treated like an empty one and gets the gray color.
            String placeholder = App.getInstance().getString(R.string.default_show);
            if (TextUtils.isEmpty(stockData) || TextUtils.equals(stockData, placeholder)) {
                return ViewUtils.getColorRes(App.getInstance(),
                        R.color.pro_standard_gray_e2e2e3_dark);
            } else {
                // Float.parseFloat throws NumberFormatException on text such as "abc" or "--"; the
                // catch below swallows it and control falls through to the gray return at the end.
                // For example "1.5" gives change > 0, "-0.2" gives the green branch, and "0.00"
                // parses to 0 and gives gray.
                float change = Float.parseFloat(stockData);
                if (change == 0) {
                    return ViewUtils.getColorRes(App.getInstance(),
                            R.color.pro_standard_gray_e2e2e3_dark);
                } else if (change > 0) {
                    return R.color.pro_standard_red_f53452;
                } else {
                    return ViewUtils.getColorRes(App.getInstance(),
                            R.color.pro_standard_green_34cf82_dark);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ViewUtils.getColorRes(App.getInstance(),
                R.color.pro_standard_gray_e2e2e3_dark);
    }

    /**
     * 百分比格式数据
     *
     * @param originData 原始数字
     * @return 格式化后的百分比, 为空或为默认占位时返回默认占位
     */
    public static String getPercentStockData(String originData) {
        // The placeholder is looked up first so that both the empty check and the equality check
        // below compare against the same localized text.
        String placeholder = App.getInstance().getString(R.string.default_show);
        if (TextUtils.isEmpty(originData)) {
            return placeholder;
        }
        // Returning the placeholder unchanged keeps it from being wrapped by the percent format
        // string a second time.
        if (TextUtils.equals(originData, placeholder)) {
            return placeholder;
        }
        // The raw string is passed as the format argument without parsing, so any non-empty text,
        // numeric or not, is inserted as is.
        return App.getInstance().getString(R.string.pro_optional_quote_change_format, originData);
    }

    /**
     * 获取最新价格, 为空的时候展示默认
     *
     * @param originLatestPriceStr 原始数据
     * @return 为空的时候返回默认
     */
    public static String getFormatLatestPrice(String originLatestPriceStr) {
        // Only null or empty input is replaced; any other text, including whitespace or the
        // placeholder itself, is returned untouched.
        String defaultStr = App.getInstance().getString(R.string.default_show);
        if (TextUtils.isEmpty(originLatestPriceStr)) {
            return defaultStr;
        }
        return originLatestPriceStr;
    }
    //endregion

    //region 设置Drawable的颜色

    /**
     * 设置Drawable的颜色, 上色
     *
     * @param sourceDrawable 原始drawable
     * @param toColorRes     颜色
     * @return 上色后的Drawable
     */
    public static Drawable getDrawableByColor(Drawable sourceDrawable, int toColorRes) {
        // setTint takes a color value, not a resource id. tintDrawable makes the instance mutable
        // and tints it in place; null input returns null.
        return ProDetailUtils.tintDrawable(sourceDrawable, toColorRes);
    }

    /**
     * Both lookups go through the application context, so night-mode or activity theme attributes
     * are not applied. If the drawable resource cannot be loaded this returns null before any
     * color is resolved.
     */
    public static Drawable getDrawableByColor(int drawableRes, int toColorRes) {
        Drawable sourceDrawable = ContextCompat.getDrawable(App.getInstance(), drawableRes);
        if (sourceDrawable == null) {
            return null;
        }
        // The resource id is turned into an ARGB value here because the single-drawable overload
        // expects an actual color, not a resource id.
        int realColor = ContextCompat.getColor(App.getInstance(), toColorRes);
        return getDrawableByColor(sourceDrawable, realColor);
    }
    //endregion

    //region 处理RecyclerView的分割线, 分割线需要有圆角

    /**
     * 去除RecyclerView的所有ItemDecoration
     *
     * @param recyclerView RecyclerView
     */
    public static void removeItemDecoration(RecyclerView recyclerView) {
        // A null list is ignored so callers can invoke this during teardown without checking
        // first.
        if (recyclerView == null) {
            return;
        }
        // When the context's activity is finishing or destroyed, the decorations are left in place
        // and nothing is removed.
        if (!ActivityUtils.isActivityAlive(recyclerView.getContext())) {
            return;
        }
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        // 从后往前删除, 避免删除后下标越界
        for (int i = itemDecorationCount - 1; i >= 0; i--) {
            recyclerView.removeItemDecorationAt(i);
        }
    }

    /**
     * Uses the dark divider drawable with no corner rounding; it delegates through the
     * two-argument overload to the full version.
     */
    public static void addItemDecoration(RecyclerView recyclerView) {
        addItemDecoration(recyclerView, R.drawable.pro_shape_divider_dark);
    }

    public static void addItemDecoration(RecyclerView recyclerView, int dividerDrawableRes) {
        // A corner size of 0 dp means square divider ends.
        addItemDecoration(recyclerView, dividerDrawableRes, 0);
    }

    /**
     * 添加分割线
     *
     * @param recyclerView        列表
     * @param dividerDrawableRes  分割线Drawable
     * @param cornerDpValue       分割线圆角DP值
     */
    public static void addItemDecoration(RecyclerView recyclerView, int dividerDrawableRes, int cornerDpValue) {
        // Like removeItemDecoration, this does nothing for a null list or a dead activity, so the
        // same guard order applies on add and remove.
        if (recyclerView == null) {
            return;
        }
        Context context = recyclerView.getContext();
        if (!ActivityUtils.isActivityAlive(context)) {
            return;
        }
        // Each call appends a new divider and does not check for existing ones, so calling it
        // twice gives doubled dividers unless removeItemDecoration runs first. The corner size
        // goes from dp to pixels through ConvertUtils, for example 4 dp on a density of 3 gives 12
        // px, and the divider size is fixed at 1.
        recyclerView.addItemDecoration(
                new RecyclerViewDivider.Builder(context)
                        .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                        .setCornerSize(ConvertUtils.dp2px(cornerDpValue))
                        .setDrawableRes(ViewUtils.getResource(context, dividerDrawableRes))
                        .setSize(1f)
                        .build()
        );
    }
    //endregion

    //region 市场类型

    /**
     * 判断market_type, 返回具体的分类
     *
     * @param marketType 市场标识信息
     * @return 市场类型
     */
    public static Stock getStockMarketType(String marketType) {
        // Empty input maps to Stock.CN, the same as the "SH" case and any unknown code.
        if (TextUtils.isEmpty(marketType)) {
            return Stock.CN;
        }
        // Upper-casing makes "hk" and "HK" both map to Stock.HK, unlike getCompanyDetailTitleList,
        // which matches codes case-sensitively.
        marketType = marketType.toUpperCase();
        switch (marketType) {
            case "SH":
                return Stock.CN;
            case "HK":
                return Stock.HK;
            case "US":
                return Stock.US;
            default:
                return Stock.CN;
        }
    }
    //endregion

    //region Uri工具类

    /**
     * 是否是自有域名
     *
     * @param imageUrl 地址
     * @return 域名是否以自有域名结尾
     */
    public static boolean isSelfHost(String imageUrl) {
        // Null or empty URLs return false before Uri.parse is reached.
        if (ObjectUtils.isEmpty(imageUrl)) {
            return false;
        }
        try {
            // Uri.parse does not validate, so text without a scheme such as
            // "selfhost.example/a.png" has a null host and returns false at the next check.
            Uri uri = Uri.parse(imageUrl);
            String host = uri.getHost();
            if (ObjectUtils.isEmpty(host)) {
                return false;
            }
            // The suffix test is on the whole host, so "img.selfhost.example" matches, and so does
            // any host whose text simply ends with these characters.
            return host.toLowerCase().toLowerCase().endsWith("selfhost.example");
        } catch (Exception e) {
        }
        // Reached only when parsing or host access throws; the exception is ignored and the URL is
        // treated as not matching.
        return false;
    }
    //endregion

    //region 状态拦截

    /**
     * 拦截 Touch 事件
     * MultiStateLayout 处于状态 3 或 4 时, 分发给 MultiStateLayout
     *
     * @param recyclerView     RecyclerView
     * @param multiStateLayout MultiStateLayout
     */
    public static void interceptOnTouchEvent(RecyclerView recyclerView, MultiStateLayout multiStateLayout) {
        // This replaces any touch listener already set on the list. The list must be non-null,
        // while a null layout is checked at touch time instead.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the RecyclerView handle the event itself as usual.
                if (multiStateLayout == null) {
                    return false;
                }
                // The state is read on every event, so forwarding starts and stops as the layout
                // moves into and out of the ERROR and NETWORK_ERROR states, without re-registering
                // the listener.
                boolean isDispatchState = multiStateLayout.getState() == MultiStateLayout.State.ERROR || multiStateLayout.getState() == MultiStateLayout.State.NETWORK_ERROR;
                if (isDispatchState) {
                    // The layout's dispatch result becomes this listener's result, so the
                    // RecyclerView skips its own handling only when the layout actually consumed
                    // the event.
                    return multiStateLayout.dispatchTouchEvent(event);
                }
                return false;
            }
        });
    }
    //endregion

    //region 获取 高度

    /**
     * 按 9 / 16 的宽高比例计算高度
     */
    public static int getHeightWithCommonWidthHeightRatio(int width) {
        // Float math with rounding avoids integer truncation: a width of 1080 gives 607.5, which
        // rounds to 608, and a width of 0 gives 0.
        return Math.round(width * 9f / 16f);
    }

    public static int getRealWidthAccordingDesignWidth(int designRealWidth, int designWidth) {
        // Multiplying before dividing keeps precision in integer math: a 1080 px screen with
        // designRealWidth 375 and designWidth 750 gives 1080 * 375 / 750 = 540. A designWidth of 0
        // throws ArithmeticException, and the result is truncated, not rounded.
        return ScreenUtils.getScreenWidth() * designRealWidth / designWidth;
    }
    //endregion

    //region 默认占位图

    public static int getErrorRes() {
        // The dark-mode flag is read on each call, so callers that cache the returned id will not
        // follow a later mode change.
        return Global.DARK_MODE ? R.color.pro_standard_black_222429_40_dark : R.color.pro_standard_black_222429_40_light;
    }

    public static int getPlaceholderRes() {
        // In light mode this returns the same resource as getErrorRes, so the placeholder and the
        // error image look the same there.
        return Global.DARK_MODE ? R.color.pro_standard_white_ffffff_05 : R.color.pro_standard_black_222429_40_light;
    }
    //endregion

    public static boolean isZero(String value) {
        // Inherits convertBigDecimal's rules, so null, empty and non-digit text all count as zero
        // here.
        return convertBigDecimal(value).compareTo(BigDecimal.ZERO) == 0;
    }

    public static BigDecimal convertBigDecimal(String value) {
        try {
            // Empty input is mapped to ZERO without calling the constructor.
            if (TextUtils.isEmpty(value)) {
                return BigDecimal.ZERO;
            }
            // Only strings made entirely of digits are parsed; "007" becomes 7 and "0" becomes 0,
            // while anything with a sign, decimal point or space returns ZERO.
            if (TextUtils.isDigitsOnly(value)) {
                return new BigDecimal(value);
            }
            return BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            // Kept as a fallback so that no parse exception reaches callers, who always get a
            // non-null value.
            return BigDecimal.ZERO;
        }
    }

    /**
     * The market type must be non-null, because a switch on a null String throws
     * NullPointerException. Matching is case-sensitive, so lowercase codes fall through to the
     * A-share list by default.
     */
    public static List<Pair<String, String>> getCompanyDetailTitleList(ProKeepAliveKlineEntity company) {
        String marketType = company.getMarketType();
        switch (marketType) {
            case "SH":
                return getKlineCompanyDetailTitleListForA(company);
            case "HK":
                return getKlineCompanyDetailTitleListForHK(company);
            case "US":
                return getKlineCompanyDetailTitleListForUS(company);
            default:
                return getKlineCompanyDetailTitleListForA(company);
        }
    }

    /**
     * Same dispatch as the kline overload but it reads the public marketType field, with the same
     * null and case rules.
     */
    public static List<Pair<String, String>> getCompanyDetailTitleList(Company company) {
        String marketType = company.marketType;
        switch (marketType) {
            case "SH":
                return getCompanyDetailTitleListForA(company);
            case "HK":
                return getCompanyDetailTitleListForHK(company);
            case "US":
                return getCompanyDetailTitleListForUS(company);
            default:
                return getCompanyDetailTitleListForA(company);
        }
    }

    /**
     * Each label is paired with the raw string from the company detail, with no formatting or
     * placeholder replacement. The insertion order is the list order, so reordering these lines
     * changes the sequence callers receive. getCompanyDetail() is called once per entry and must
     * not return null.
     */
    public static List<Pair<String, String>> getCompanyDetailTitleListForA(Company company) {
        List<Pair<String, String>> titleList = new ArrayList<>();
        titleList.add(Pair.create("今开", company.getCompanyDetail().getTodayOpens()));
        titleList.add(Pair.create("最高", company.getCompanyDetail().getHighest()));
        titleList.add(Pair.create("成交量", company.getCompanyDetail().getVolume()));
        titleList.add(Pair.create("昨收", company.getCompanyDetail().getYesterdayHarvest()));
        titleList.add(Pair.create("最低", company.getCompanyDetail().getMinimum()));
        titleList.add(Pair.create("成交额", company.getCompanyDetail().getAmount()));
        titleList.add(Pair.create("涨停价", company.getCompanyDetail().getHighLimit()));
        titleList.add(Pair.create("市盈", company.getCompanyDetail().getMarketSurplusTtm()));
        titleList.add(Pair.create("总市值", company.getCompanyDetail().getMarketValue()));
        titleList.add(Pair.create("跌停价", company.getCompanyDetail().getLowLimit()));
        titleList.add(Pair.create("市盈(静)", company.getCompanyDetail().getMarketSurplusLyr()));
        titleList.add(Pair.create("流通市值", company.getCompanyDetail().getCirculatingMarketValue()));
        titleList.add(Pair.create("振幅", company.getCompanyDetail().getAmplitude()));
        titleList.add(Pair.create("市净率", company.getCompanyDetail().getPbRate()));
        titleList.add(Pair.create("换手", company.getCompanyDetail().getExchange()));
        return titleList;
    }

    /**
     * Unlike the A-share list, this puts turnover before P/E, adds 52-week high/low, volume ratio
     * and lot size, and leaves out the price limits and circulating value, giving 16 entries in
     * all.
     */
    public static List<Pair<String, String>> getCompanyDetailTitleListForHK(Company company) {
        List<Pair<String, String>> titleList = new ArrayList<>();
        titleList.add(Pair.create("今开", company.getCompanyDetail().getTodayOpens()));
        titleList.add(Pair.create("最高", company.getCompanyDetail().getHighest()));
        titleList.add(Pair.create("成交量", company.getCompanyDetail().getVolume()));
        titleList.add(Pair.create("昨收", company.getCompanyDetail().getYesterdayHarvest()));
        titleList.add(Pair.create("最低", company.getCompanyDetail().getMinimum()));
        titleList.add(Pair.create("成交额", company.getCompanyDetail().getAmount()));
        titleList.add(Pair.create("换手", company.getCompanyDetail().getExchange()));
        titleList.add(Pair.create("市盈", company.getCompanyDetail().getMarketSurplusTtm()));
        titleList.add(Pair.create("52周高", company.getCompanyDetail().getWeek52High()));
        titleList.add(Pair.create("振幅", company.getCompanyDetail().getAmplitude()));
        titleList.add(Pair.create("市盈(静)", company.getCompanyDetail().getMarketSurplusLyr()));
        titleList.add(Pair.create("52周低", company.getCompanyDetail().getWeek52Low()));
        titleList.add(Pair.create("量比", company.getCompanyDetail().getVolumeRatio()));
        titleList.add(Pair.create("市净率", company.getCompanyDetail().getPbRate()));
        titleList.add(Pair.create("总市值", company.getCompanyDetail().getMarketValue()));
        titleList.add(Pair.create("每手股数", company.getCompanyDetail().getLotSize()));
        return titleList;
    }

    /**
     * Matches the HK sequence except that the lot-size entry is left out, giving 15 entries.
     */
    public static List<Pair<String, String>> getCompanyDetailTitleListForUS(Company company) {
        List<Pair<String, String>> titleList = new ArrayList<>();
        titleList.add(Pair.create("今开", company.getCompanyDetail().getTodayOpens()));
        titleList.add(Pair.create("最高", company.getCompanyDetail().getHighest()));
        titleList.add(Pair.create("成交量", company.getCompanyDetail().getVolume()));
        titleList.add(Pair.create("昨收", company.getCompanyDetail().getYesterdayHarvest()));
        titleList.add(Pair.create("最低", company.getCompanyDetail().getMinimum()));
        titleList.add(Pair.create("成交额", company.getCompanyDetail().getAmount()));
        titleList.add(Pair.create("换手", company.getCompanyDetail().getExchange()));
        titleList.add(Pair.create("市盈", company.getCompanyDetail().getMarketSurplusTtm()));
        titleList.add(Pair.create("52周高", company.getCompanyDetail().getWeek52High()));
        titleList.add(Pair.create("振幅", company.getCompanyDetail().getAmplitude()));
        titleList.add(Pair.create("市盈(静)", company.getCompanyDetail().getMarketSurplusLyr()));
        titleList.add(Pair.create("52周低", company.getCompanyDetail().getWeek52Low()));
        titleList.add(Pair.create("量比", company.getCompanyDetail().getVolumeRatio()));
        titleList.add(Pair.create("市净率", company.getCompanyDetail().getPbRate()));
        titleList.add(Pair.create("总市值", company.getCompanyDetail().getMarketValue()));
        return titleList;
    }

    /**
     * Mirrors the Company-based A-share order, but reads from the keep-alive entity, using its
     * keep-alive volume and amplitude getters and the "市盈TTM" label.
     */
    public static List<Pair<String, String>> getKlineCompanyDetailTitleListForA(ProKeepAliveKlineEntity company) {
        List<Pair<String, String>> titleList = new ArrayList<>();
        titleList.add(Pair.create("今开", company.getTodayOpens()));
        titleList.add(Pair.create("最高", company.getHighest()));
        titleList.add(Pair.create("成交量", company.getKeepAliveVolume()));
        titleList.add(Pair.create("昨收", company.getYesterdayHarvest()));
        titleList.add(Pair.create("最低", company.getMinimum()));
        titleList.add(Pair.create("成交额", company.getAmount()));
        titleList.add(Pair.create("涨停价", company.getHighLimit()));
        titleList.add(Pair.create("市盈TTM", company.getMarketSurplusTtm()));
        titleList.add(Pair.create("总市值", company.getMarketValue()));
        titleList.add(Pair.create("跌停价", company.getLowLimit()));
        titleList.add(Pair.create("市盈(静)", company.getMarketSurplusLyr()));
        titleList.add(Pair.create("流通市值", company.getCirculatingMarketValue()));
        titleList.add(Pair.create("振幅", company.getKeepAliveAmp()));
        titleList.add(Pair.create("市净率", company.getPbRate()));
        titleList.add(Pair.create("换手", company.getExchange()));
        return titleList;
    }

    /**
     * Same 16-entry order as the Company-based HK list, with the keep-alive volume and amplitude
     * values and the TTM label.
     */
    public static List<Pair<String, String>> getKlineCompanyDetailTitleListForHK(ProKeepAliveKlineEntity company) {
        List<Pair<String, String>> titleList = new ArrayList<>();
        titleList.add(Pair.create("今开", company.getTodayOpens()));
        titleList.add(Pair.create("最高", company.getHighest()));
        titleList.add(Pair.create("成交量", company.getKeepAliveVolume()));
        titleList.add(Pair.create("昨收", company.getYesterdayHarvest()));
        titleList.add(Pair.create("最低", company.getMinimum()));
        titleList.add(Pair.create("成交额", company.getAmount()));
        titleList.add(Pair.create("换手", company.getExchange()));
        titleList.add(Pair.create("市盈TTM", company.getMarketSurplusTtm()));
        titleList.add(Pair.create("52周高", company.getWeek52High()));
        titleList.add(Pair.create("振幅", company.getKeepAliveAmp()));
        titleList.add(Pair.create("市盈(静)", company.getMarketSurplusLyr()));
        titleList.add(Pair.create("52周低", company.getWeek52Low()));
        titleList.add(Pair.create("量比", company.getVolumeRatio()));
        titleList.add(Pair.create("市净率", company.getPbRate()));
        titleList.add(Pair.create("总市值", company.getMarketValue()));
        titleList.add(Pair.create("每手股数", company.getLotSize()));
        return titleList;
    }

    /**
     * Same 15-entry order as the Company-based US list, drawn from the keep-alive entity.
     */
    public static List<Pair<String, String>> getKlineCompanyDetailTitleListForUS(ProKeepAliveKlineEntity company) {
        List<Pair<String, String>> titleList = new ArrayList<>();
        titleList.add(Pair.create("今开", company.getTodayOpens()));
        titleList.add(Pair.create("最高", company.getHighest()));
        titleList.add(Pair.create("成交量", company.getKeepAliveVolume()));
        titleList.add(Pair.create("昨收", company.getYesterdayHarvest()));
        titleList.add(Pair.create("最低", company.getMinimum()));
        titleList.add(Pair.create("成交额", company.getAmount()));
        titleList.add(Pair.create("换手", company.getExchange()));
        titleList.add(Pair.create("市盈TTM", company.getMarketSurplusTtm()));
        titleList.add(Pair.create("52周高", company.getWeek52High()));
        titleList.add(Pair.create("振幅", company.getKeepAliveAmp()));
        titleList.add(Pair.create("市盈(静)", company.getMarketSurplusLyr()));
        titleList.add(Pair.create("52周低", company.getWeek52Low()));
        titleList.add(Pair.create("量比", company.getVolumeRatio()));
        titleList.add(Pair.create("市净率", company.getPbRate()));
        titleList.add(Pair.create("总市值", company.getMarketValue()));
        return titleList;
    }

    /**
     * Read items are drawn at half opacity and unread items at full opacity.
     */
    public static float getReadItemViewAlphaValue(boolean isRead) {
        return isRead ? 0.5f : 1f;
    }
}
