/*
 * Holds one ticket type. Its numeric values arrive as strings, and getInventory and getMinBuyCount
 * parse them through ParseUtils.
 */
package com.galnera.component.net.model;

import com.galnera.utils.ParseUtils;

public class Ticket extends BaseModel {

    public static final int SINGLE_RESTRICTION_NUMBER = 40;//一次性授权购买的最大数量

    public String id;
    public String goods_id;
    public String hid;
    public String app_save_money;
    public String name;
    public String desc;
    public String inventory;
    public String qr_info;
    public String qr_url;
    public String is_sale;
    public String can_sale;
    public String sale_count;
    public String num;
    public String price;
    public String original_price;
    public String cover;
    public String min_buy_count;//票限制购买的下限
    public long start_dateline;
    public long end_dateline;

    /**
     * 用于选中判断
     */
    public boolean select;

    /**
     *  用于扫码页面，是否签到
     *  0--未签到
     *  1--已签到
     */
    public int is_check;

    public int getMinBuyCount() {
        return ParseUtils.parseInt(min_buy_count);
    }

    /**
     * 库存不大于40才可以选
     *
     * @return
     */
    public boolean allowBuy() {
        // For example, an inventory of "40" allows buying and "41" does not.
        return getInventory() <= SINGLE_RESTRICTION_NUMBER;
    }

    public int getInventory() {
        return ParseUtils.parseInt(inventory);
    }

    public boolean select() {
        return select;
    }

    public boolean canSale() {
        // Only the exact string "1" can be sold; null or any other value gives false.
        if ("1".equals(can_sale)) {
            return true;
        }
        return false;
    }
}
