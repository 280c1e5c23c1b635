/*
 * Gson-mapped stock quote row that also works as a multi-type list item and as a selectable entry
 * whose selection can be rolled back. Quote fields arrive as strings, often under short alternate
 * JSON keys. Each display getter parses one of these strings and formats it through
 * ChartFormatUtils, using the market parsed from marketType for prices, and returns "--" when the
 * field is empty or cannot be parsed. The trading status checks read exchangestat from the nested
 * detail row when one is set, otherwise from this row. Identity for equals and hashCode is the
 * company id alone.
 */
package com.galnera.module.choicev2.main.bean;

import android.text.TextUtils;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.annotations.SerializedName;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.chart.component.util.ChartFormatUtils;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.company.Tag;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.utils.ColorUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

import app.stock.Market;

/**
 * Java serialization writes every non-transient field, so nested types such as FeedItem, Industry,
 * Tag, Ad and LockStatus must also be serializable for a row to be written.
 */
public class Company extends BaseMultiItemModel implements Transactional, Serializable {

    public String name;

    public String symbol;

    /**
     * Gson accepts company_id, c, com_id or id when reading and writes company_id; this id alone
     * drives equals and hashCode.
     */
    @SerializedName(alternate = {"c", "com_id", "id"}, value = "company_id")
    public String companyId;

    public String groupName;

    public boolean selected;

    /** Set on the last row a search list shows, which then hides its divider. */
    public transient boolean hintLine;

    @SerializedName(alternate = "q", value = "quote_change")
    public String quote_change;

    @SerializedName(alternate = "trans", value = "amount")
    public String amount;

    @SerializedName(alternate = "r", value = "rising_and_falling_prices")
    public String risingAndFallingPrices;

    public String price_range;

    /**
     * Raw market code: the price getters pass it to ProDetailUtils.parseMarket to pick the
     * formatting, and getDst uses it to limit the flag to US rows.
     */
    @SerializedName(alternate = "mType", value = "market_type")
    public String marketType;

    /**
     * Private like several ratio and valuation fields below, so callers see only the formatted
     * text from the matching getter.
     */
    @SerializedName(alternate = "turn", value = "volume")
    private String volume;

    @SerializedName(alternate = "open", value = "today_opens")
    public String todayOpens;

    @SerializedName(alternate = "last", value = "yesterday_harvest")
    public String yesterdayHarvest;

    @SerializedName(alternate = "s", value = "share_price")
    public String share_price;

    @SerializedName("volumeRatio")
    private String volumeRatio;

    @SerializedName(alternate = "low", value = "minimum")
    public String minimum;

    @SerializedName(alternate = "high", value = "highest")
    public String highest;

    @SerializedName("market_surplus")
    public String marketSurplus;

    @SerializedName(alternate = "mLyr", value = "market_surplus_lyr")
    private String marketSurplusLyr;

    @SerializedName(alternate = "mTtm", value = "market_surplus_ttm")
    private String marketSurplusTtm;

    @SerializedName(alternate = "sValue", value = "circulating_market_value")
    private String circulatingMarketValue;

    @SerializedName(alternate = "mValue", value = "market_value")
    public String marketValue;

    @SerializedName(alternate = "highL", value = "highLimit")
    private String highLimit;

    @SerializedName(alternate = "lowL", value = "lowLimit")
    private String lowLimit;

    @SerializedName("pbRate")
    private String pbRate;

    /**
     * Trading status text; getExchangestat turns null into an empty string, and the three status
     * checks compare it with fixed strings.
     */
    private String exchangestat;

    /**
     * getItemType chooses the row type from whether this article carries an aid and a title.
     */
    public FeedItem article;

    @SerializedName("week52High")
    private String week52High;

    @SerializedName("week52Low")
    private String week52Low;

    @SerializedName(alternate = "trade", value = "exchange")
    public String exchange;

    @SerializedName(alternate = "amp", value = "amplitude")
    public String amplitude;

    @SerializedName("opening_and_closing_time")
    public String openingAndClosingTime;

    public boolean is_hot;

    /**
     * 行业信息
     */
    public Industry industry;

    /**
     * 标签信息
     */
    public ArrayList<Tag> tagList;

    public Ad ad;

    /**
     * A nested row of the same type, set from JSON or through setCompanyDetail; when present, the
     * status checks read its exchangestat instead of this row's.
     */
    @SerializedName("company_detail_shares")
    private Company company_detail_shares;

    /**
     * Only the exact string "1" counts as true, and only for US rows; see getDst.
     */
    @SerializedName("dst")
    private String dst;

    @SerializedName("lotSize")
    private String lotSize;

    public int view_num;

    public int viewpoint_cnt;

    public int announcement_cnt;

    @SerializedName("columnlist_cnt")
    public int columnListCount;

    @SerializedName("valuelist_cnt")
    public int valueListCount;

    @SerializedName("dynamic_cnt")
    public int circleTrendCount;

    public int moment_update_num;

    @SerializedName("financial_view_url")
    public String financialViewUrl;

    /***
     *财务数据跳转H5地址
     */
    @SerializedName("financial_data_url")
    public String financialDataUrl;

    /***
     *基本资料跳转H5地址
     */
    @SerializedName("basicInfo_url")
    public String basicInfoUrl;

    /**
     * 是否已经解锁了
     */
    public boolean is_unlocked;

    public boolean firstItem;

    public LockStatus lock_status;

    /**
     * Read through isOpenKline, where only the value 1 counts as open.
     */
    private int is_open_kline;

    /**
     * Snapshot of selected, taken by beginTransaction and commit and restored by rollback.
     */
    boolean transIsSelected;

    /**
     * 是否选中
     */
    public boolean isChecked = true;

    /**
     * 1. 有专栏更新
     * 2. 没有专栏更新
     */
    public static final int TYPE_HAS_COLUMN_UPDATED = 1;
    /**
     * These are the two values getItemType returns, so a multi-type adapter can pick the layout
     * with or without the column update.
     */
    public static final int TYPE_NO_COLUMN_UPDATED = 2;

    /**
     * Call this before changing selected. For example, with selected false, beginTransaction, then
     * the user ticks it to true: rollback brings it back to false, while commit keeps true as the
     * new snapshot. With no prior call, rollback restores the last snapshot, which is false on a
     * fresh object.
     */
    @Override
    public void beginTransaction() {
        transIsSelected = selected;
    }

    @Override
    public void rollback() {
        selected = transIsSelected;
    }

    @Override
    public void commit() {
        transIsSelected = selected;
    }

    @Override
    public int getItemType() {
        // ObjectUtils.isEmpty treats null and empty strings as empty, so an article with a blank
        // aid or title still yields TYPE_NO_COLUMN_UPDATED (2).
        return !ObjectUtils.isEmpty(article) && !ObjectUtils.isEmpty(article.aid) && !ObjectUtils.isEmpty(article.title)
                ? TYPE_HAS_COLUMN_UPDATED
                : TYPE_NO_COLUMN_UPDATED;
    }

    public String getQuote_change() {
        // The getters below follow the same pattern. An empty field gives "--" before any parsing,
        // and any parse or format exception, for example on "abc", is caught and also gives "--".
        // Float.parseFloat trims whitespace, so " 1.5 " is accepted.
        if (ObjectUtils.isEmpty(quote_change)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(this.quote_change));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Signed change text with no percent sign; getFormatQuoteChange adds the sign through a string
     * resource.
     */
    public String getShowTextByQuoteChange() {
        if (ObjectUtils.isEmpty(quote_change)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatSignedChange(Float.parseFloat(quote_change));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getShowTextByQuoteChangeSince252() {
        if (ObjectUtils.isEmpty(quote_change)) {
            return "--";
        }
        try {
            // Same signed text as getShowTextByQuoteChange, with a literal % appended.
            return ChartFormatUtils.formatSignedChange(Float.parseFloat(quote_change)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    public String getFormatQuoteChange() {
        try {
            String showTextByQuoteChange = getShowTextByQuoteChange();
            // If the signed text equals the default_show resource, that resource is returned as it
            // is. Otherwise the signed text is built again and placed into value_percent_sign. Any
            // exception returns the raw quote_change, which may be null.
            return TextUtils.equals(showTextByQuoteChange, App.getInstance().getString(R.string.default_show))
                    ? App.getInstance().getString(R.string.default_show)
                    : App.getInstance().getString(R.string.value_percent_sign, getShowTextByQuoteChange());
        } catch (Exception e) {
            return quote_change;
        }
    }

    /**
     * Empty, zero (for example "0.00") or unparseable input gives the resolved gray, and positive
     * input gives the red resource id unresolved. Negative input, such as "-1.2", gives the
     * resolved green. Only NumberFormatException is caught, so other failures propagate.
     */
    @ColorRes
    public int getShowColorByQuoteChange() {
        try {
            if (TextUtils.isEmpty(quote_change)) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
            }
            float v = Float.parseFloat(this.quote_change);
            if (v == 0) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
            }
            return v > 0
                    ? R.color.pro_standard_red_f53452
                    : ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_green_34cf82_dark);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
        }
    }

    @ColorRes
    public int getShowColorByQuoteChangeSince252() {
        try {
            if (TextUtils.isEmpty(quote_change)) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_color_5_dark);
            }
            // A quote equal to the default_show resource is treated like an empty one and returns
            // before the parse.
            if (TextUtils.equals(App.getInstance().getString(R.string.default_show), quote_change)) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_color_5_dark);
            }
            float v = Float.parseFloat(this.quote_change);
            if (v == 0) {
                return ColorUtils.resolveResId(App.getInstance(), R.color.pro_color_5_dark);
            }
            return v > 0
                    ? R.color.pro_standard_red_f53452
                    : ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_green_34cf82_dark);
        } catch (NumberFormatException e) {
            // A parse failure here falls back to the gray e2e2e3 color, while the other neutral
            // branches use color_5.
            e.printStackTrace();
            return ColorUtils.resolveResId(App.getInstance(), R.color.pro_standard_gray_e2e2e3_dark);
        }
    }

    public String getRisingAndFallingPrices() {
        if (ObjectUtils.isEmpty(risingAndFallingPrices)) {
            return "--";
        }
        try {
            // Prices are formatted per market: marketType is parsed into a Market and passed with
            // the value. Every price getter below makes the same call.
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(risingAndFallingPrices), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getAmount() {
        if (ObjectUtils.isEmpty(amount)) {
            return "--";
        }
        try {
            // Large totals go through formatAmount instead of the two-decimal formatter; market
            // value and circulating value use it as well.
            return ChartFormatUtils.formatAmount(Float.parseFloat(amount));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getSymbol() {
        if (ObjectUtils.isEmpty(symbol)) {
            return "--";
        }
        return symbol;
    }

    public String getExchange() {
        if (ObjectUtils.isEmpty(exchange)) {
            return "--";
        }
        try {
            // Turnover is shown as two-decimal text with a literal % appended, and getAmplitude
            // follows the same rule.
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(exchange)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    public String getAmplitude() {
        if (ObjectUtils.isEmpty(amplitude)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(amplitude)) + "%";
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 昨日收获
     */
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

    /**
     * 52周最高
     */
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

    /**
     * 52周最低
     */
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

    /**
     * 涨停价
     */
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

    /**
     * 跌停价
     */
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

    /**
     * 市净率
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
     * 市盈率（静）
     */
    public String getMarketSurplusLyr() {
        if (ObjectUtils.isEmpty(marketSurplusLyr)) {
            return "--";
        }
        try {
            // A negative ratio, for example "-3.5", returns a fixed text label instead of a
            // number, while zero and positive values are formatted. getMarketSurplusTtm applies
            // the same rule.
            if (Float.parseFloat(marketSurplusLyr) < 0) {
                return "亏损";
            }
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(marketSurplusLyr));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 市盈率（TTM）
     */
    public String getMarketSurplusTtm() {
        if (ObjectUtils.isEmpty(marketSurplusTtm)) {
            return "--";
        }
        try {
            if (Float.parseFloat(marketSurplusTtm) < 0) {
                return "亏损";
            }
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(marketSurplusTtm));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 总市值
     */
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

    /**
     * 流通市值
     */
    public String getCirculatingMarketValue() {
        if (ObjectUtils.isEmpty(circulatingMarketValue)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatAmount(Float.parseFloat(circulatingMarketValue));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getLotSize() {
        if (ObjectUtils.isEmpty(lotSize)) {
            return "--";
        }
        try {
            // BigDecimal keeps the exact digits. "100.00" strips to 1E+2, which toPlainString
            // prints as 100, and "0.500" gives 0.5. Text that is not a decimal number throws and
            // yields "--".
            return new BigDecimal(lotSize).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 量比
     */
    public String getVolumeRatio() {
        if (ObjectUtils.isEmpty(volumeRatio)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatTwoDecimals(Float.parseFloat(volumeRatio));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 今开
     */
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

    /**
     * 最低
     */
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

    /**
     * 最高
     */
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

    /**
     * 成交量
     */
    public String getVolume() {
        if (ObjectUtils.isEmpty(volume)) {
            return "--";
        }
        try {
            // Parses as a double and wraps it with BigDecimal.valueOf instead of using a float
            // like the other getters. The formatter also receives symbol and marketType to choose
            // the unit.
            return ChartFormatUtils.formatVolumeWithUnit(BigDecimal.valueOf(Double.parseDouble(volume)), symbol, marketType);
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 股价
     */
    public String getShare_price() {
        if (ObjectUtils.isEmpty(share_price)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(share_price), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 交易状态
     */
    public String getExchangestat() {
        // Never returns null: a missing status reads as an empty string, which matches none of the
        // status checks.
        return exchangestat == null ? "" : exchangestat;
    }

    /**
     * Produces the same text as getShare_price.
     */
    public String getShowTextBySharePrice() {
        if (ObjectUtils.isEmpty(share_price)) {
            return "--";
        }
        try {
            return ChartFormatUtils.formatPriceByMarket(Float.parseFloat(share_price), ProDetailUtils.parseMarket(marketType));
        } catch (Exception e) {
            return "--";
        }
    }

    public String getShowTextByPriceRange() {
        if (ObjectUtils.isEmpty(price_range)) {
            return "--";
        }
        try {
            // price_range is shown as a signed change, like the quote change but without a percent
            // sign.
            return ChartFormatUtils.formatSignedChange(Float.parseFloat(price_range));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * 判断是否是：退市
     */
    public boolean isExitMarket() {
        // Status comes from the nested detail row when set, otherwise from this row. Only one
        // level is consulted, because the nested row's own getExchangestat is read rather than its
        // status checks. isUnlisted and isSuspended follow the same path with their own fixed
        // strings.
        Company companyDetail = getCompanyDetail();
        if (companyDetail != null) {
            return "\u9000\u5e02".equals(companyDetail.getExchangestat());
        } else {
            return "\u9000\u5e02".equals(getExchangestat());
        }
    }

    /**
     * 判断是否是：未上市
     */
    public boolean isUnlisted() {
        Company companyDetail = getCompanyDetail();
        if (companyDetail != null) {
            return "\u672a\u4e0a\u5e02".equals(companyDetail.getExchangestat());
        } else {
            return "\u672a\u4e0a\u5e02".equals(getExchangestat());
        }
    }

    /**
     * 判断是否是：停牌
     */
    public boolean isSuspended() {
        Company companyDetail = getCompanyDetail();
        if (companyDetail != null) {
            return "\u505c\u724c".equals(companyDetail.getExchangestat());
        } else {
            return "\u505c\u724c".equals(getExchangestat());
        }
    }

    public boolean isOpenKline() {
        return is_open_kline == 1;
    }

    public boolean getDst() {
        // Returns true only when marketType parses to Market.US and dst is exactly "1"; for any
        // other market it returns false whatever dst holds.
        if (!ProDetailUtils.parseMarket(marketType).equals(Market.US)) {
            return false;
        }
        return "1".equals(dst);
    }

    public Company getCompanyDetail() {
        return company_detail_shares;
    }

    public void setCompanyDetail(Company company_detail_shares) {
        this.company_detail_shares = company_detail_shares;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Because the classes are compared with getClass, a subclass instance never equals a plain
        // Company, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Company company = (Company) obj;
        // Only companyId is compared, so two rows with the same id but different quotes are equal,
        // and so are two rows with null ids. hashCode hashes that single field to stay consistent
        // with this.
        return Objects.equals(companyId, company.companyId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(companyId);
    }

    /**
     * Advertisement payload nested in a row, holding the image size, link, labels and mini program
     * identifiers as read from JSON.
     */
    public static class Ad extends BaseModel {
        /**
         * 图片地址
         */
        public String pic_path;
        public int width;
        public int height;
        /**
         * 跳转地址
         */
        public String url;
        /**
         * 顶部标签
         */
        public String label;
        public String ad_id;
        /**
         * 广告标题
         */
        public String title;
        public int article_type;
        public String ad_type;
        /**
         * 小程序-path
         */
        public String mini_program_path;
        /**
         * 小程序-id
         */
        public String mini_program_id;
        /**
         * 小程序-appid
         */
        public String mini_program_appid;

        public int object_type;

        public int show_type;
    }

}
