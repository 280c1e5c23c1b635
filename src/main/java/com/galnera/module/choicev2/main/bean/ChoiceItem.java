package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.FeedItem;
import com.galnera.module.choicev2.bean.UserBuyStatus;

import java.util.List;

/**
 * One entry of the Choice lists (columns, articles, events, subscribed dynamics): a feed item with
 * the column, price and event fields, filled straight from the server response. Subclasses give the
 * list item type and the module it maps to.
 */
public class ChoiceItem extends FeedItem {

    public String vip_label;
    public String price_vip;
    public String price_unit;
    public int vip_price_int;
    public int origin_price_int;
    public List<String> tagList;
    public String[] tag_list;
    public String goods_id;
    public int period_type;
    public String period_name;
    public String share_img;
    public String share_desc;
    public String sku_id;
    public String sku_unit;
    public int status;
    public UserBuyStatus user_buy_status;
    public Company company_info;

    public String city;
    public String time_text;
    public String remind_time;
    public int state_int;
    public String vip_privilege;
    public String vipDiscountText;

    public int itemType;
    // Filled from aid by the lists that need it; Gson reads "object_id" into FeedItem.aid.
    public transient int object_id;
    /**
     * -1 until a position is assigned.
     */
    public int itemPosition = -1;

    @Override
    public int getItemType() {
        return itemType;
    }

    public boolean isFree() {
        return "1".equals(is_free);
    }

    public boolean isOffShelf() {
        return status == 1;
    }
}
