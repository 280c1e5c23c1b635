/*
 * Paid column record as received from the network model. It offers predicates over its purchase
 * flags and can convert itself into a VipColumn. Purchase-state checks delegate to the nested
 * UserBuyStatus and return false when that object is absent. transform copies the shared fields
 * across and requires user_buy_status to be present.
 */
package com.galnera.module.choice.bean;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.common.Transformer2;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.VipColumn;
import com.galnera.module.choicev2.bean.UserBuyStatus;

/**
 * 付费栏目实体类
 */
public class PayColumn extends BaseModel implements Transformer2<VipColumn> {

    /**
     * These constants are the possible values of column_type, which getType returns unchanged.
     */
    public static final int TYPE_BLACK_CARD = 1; // 黑卡
    public static final int TYPE_TABLE = 2; // 表格
    public static final int TYPE_INVOCATION = 3; // 邀约
    public static final int TYPE_TABLE_ARTICLE = 4;
    public static final int TYPE_PAY_COLUMN = 5; // 付费栏目
    public static final int TYPE_MEMBER_TALK = 6; // 会员专享
    public static final int TYPE_GROUP_COLUMN = 7; // 团购栏目

    public int column_type;
    // 栏目id
    public String column_id;
    public String column_name;
    public String short_name;
    public String price;
    public String origin_price;
    public int origin_price_int;
    public String introduce;
    public String column_url;
    public boolean is_allow_read;
    public String share_title;
    public String share_desc;
    public String share_url;
    public String share_img;

    public int is_free;
    public int is_vip;
    public String pic;
    public String is_audio_column; // 2音频专栏
    public int status;
    public UserBuyStatus user_buy_status;
    public String goods_id;
    public String share_pic;
    public String expire_date;  // 到期时间
    public String vip_price;    // 会员价
    public String vip_privilege;    // 会员权益文案
    public String button_text;  // 购买按钮文案
    public String summary_text;
    public String learn_num_text;

    public boolean isPayColumn() {
        // Only is_free equal to 0 marks a paid column, and a freshly built object (is_free
        // defaults to 0) counts as paid.
        return is_free == 0;
    }

    public int getType() {
        return column_type;
    }

    public boolean isVip() {
        // Only the value 1 counts as VIP. Any other number is treated as non-VIP.
        return is_vip == 1;
    }

    public PayColumn() {
    }

    /**
     * This builds a minimal record from a name, a type and a goods id, leaving every other field
     * at its default.
     */
    public PayColumn(@NonNull String name, int type, @NonNull String goodsId) {
        this.column_name = name;
        this.column_type = type;
        this.goods_id = goodsId;
    }

    @Override
    public VipColumn transform() {
        VipColumn vipColumn = new VipColumn();
        vipColumn.id = column_id;
        vipColumn.name = column_name;
        vipColumn.short_name = short_name;
        // This reads user_buy_status directly, so transform needs it to be non-null, unlike the
        // null-guarded predicates below.
        vipColumn.status_int = user_buy_status.status_int;
        vipColumn.is_audio_column = is_audio_column;
        vipColumn.user_buy_status = user_buy_status;
        vipColumn.head_img = pic;
        vipColumn.status = status;
        vipColumn.price = price;
        vipColumn.origin_price = origin_price;
        vipColumn.goods_id = goods_id;
        return vipColumn;
    }

    // 栏目短名称
    public String getShortName() {
        // Falls back to the full name when the short name is null or empty.
        return ObjectUtils.isEmpty(short_name) ? column_name : short_name;
    }

    public boolean isNotPurchased() {
        return user_buy_status != null && user_buy_status.isNotPurchased();
    }

    public boolean isBrought() {
        return user_buy_status != null && user_buy_status.isBrought();
    }

    public boolean isSubscribed() {
        return user_buy_status != null && user_buy_status.isSubscribed();
    }

    public boolean isNotSubscribed() {
        return user_buy_status != null && user_buy_status.isNotSubscribed();
    }

    public boolean isOverdue() {
        return user_buy_status != null && user_buy_status.isOverdue();
    }

    public boolean isOffShelf() {
        // Only status 1 means off shelf.
        return 1 == status;
    }

    public boolean isAudioColumn() {
        // The comparison is written as a string-to-field check, so a null is_audio_column simply
        // yields false.
        return "2".equals(is_audio_column);
    }
}
