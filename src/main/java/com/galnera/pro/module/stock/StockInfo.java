/*
 * Gson model for one stock row: a company id, nested company info, price and change, and per-share
 * and ratio figures, all kept as strings. SerializedName maps the short JSON keys; the other
 * fields use their own names as keys under Gson's default naming.
 */
package com.galnera.pro.module.stock;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.choicev2.main.bean.Company;

import com.google.gson.annotations.SerializedName;

/**
 * 股票信息
 */
public class StockInfo extends BaseModel {

    /**
     * Read by the click handlers of both row view holders, which do nothing when it is null or
     * empty.
     */
    public String com_id;

    // 公司信息
    @SerializedName("company_info")
    public Company company;

    // 公司最新股价
    public String share_price;

    // 股票涨跌额
    public String quote_change;

    // 每股收益
    @SerializedName("mgsy")
    public String earnings_per_share;

    // 每股净资产
    @SerializedName("mgjzc")
    public String net_assets;

    // 每股现金含量
    @SerializedName("mgxjhl")
    public String cash_content;

    // 每股公积金
    @SerializedName("mgzbgj")
    public String capital_reserve_per_share;

    // 流动比率
    @SerializedName("ldb")
    public String flow_ratio;

    // 速动比率
    @SerializedName("sdb")
    public String quick_ratio;

    // ROE
    @SerializedName("jzcsyl")
    public String roe;

    // 净利率
    @SerializedName("jlrl")
    public String net_profit_rate;

    // 净利润增长率
    @SerializedName("jlrzzl")
    public String net_profit_growth_rate;

    // 资产负债率
    @SerializedName("zcfjl")
    public String assets_and_liabilities;

    // 股东权益比率
    @SerializedName("gdqyl")
    public String shareholders_equity_ratio;

}
