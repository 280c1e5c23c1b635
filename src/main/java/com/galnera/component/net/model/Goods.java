/*
 * One purchase entry with type, price and time strings, plus the bought article or column details.
 */
package com.galnera.component.net.model;

public class Goods extends BaseModel {
    public int type;
    public boolean is_buy_single;
    public String goods_type;
    public String goods_name;
    public String total_price;
    public String create_time;

    public ArticleInfo article_info;
    public VipColumn vip_column_info;

}
