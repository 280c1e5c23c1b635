/*
 * Gson-mapped record for one goods or SKU item. Its price, id and currency-unit getters each
 * branch on itemType, a field with no SerializedName that is set through setItemType. SKU items
 * use skuPrice, the vip column id and the xiu currency string. Goods items use goodsPrice, the
 * parsed activityId and the yuan string. The member discount money is subtracted from whichever
 * price is chosen, and vipColumnType decides between single and multi image display.
 */
package com.galnera.module.choicev2.pay.entity;

import com.galnera.R;
import com.galnera.component.net.model.BaseModel;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.utils.NumberParser;

import com.google.gson.annotations.SerializedName;

public class HxChoiceGoodsEntity extends BaseModel {

    /**
     * Defaults to 0, which matches neither ItemType constant, so the getters below take their
     * fallback branches until setItemType is called.
     */
    @ItemType
    private int itemType;

    @SerializedName("vip_column_id")
    public int vipColumnId;

    @SerializedName("vip_column_type")
    public int vipColumnType;

    @SerializedName("vip_discount")
    public int vipDiscount;

    @SerializedName("vip_discount_text")
    public String vipDiscountText;

    @SerializedName("coupon_count")
    public int couponCount;

    @SerializedName("activity_id")
    public String activityId;

    @SerializedName("sku_id")
    public int skuId;

    @SerializedName("vip_service_url")
    public String vipServiceUrl;

    @SerializedName("goods_id")
    public int goodsId;

    /**
     * goodsPrice and skuPrice are private and are read only through the type-dependent getters
     * below.
     */
    @SerializedName("goods_price")
    private float goodsPrice;

    @SerializedName("sku_price")
    private float skuPrice;

    @SerializedName("vip_discount_money")
    public float vipDiscountMoney;

    @SerializedName("goods_name")
    public String goodsName;

    @SerializedName("recommend_coupon")
    public Coupon recommendCoupon;

    @SerializedName("guide_url")
    public String guideUrl;

    @SerializedName("guide_text")
    public String guideText;

    @SerializedName("goods_pic_path")
    public String goodsPicPath;

    /**
     * These constants are grouped in a plain annotation type, and nothing here checks that
     * setItemType receives one of them.
     */
    public @interface ItemType {
        int ITEM_TYPE_SKU = 1;
        int ITEM_TYPE_GOODS = 2;
    }

    public @interface GoodsImageShowType {
        int TYPE_SINGLE = 1;
        int TYPE_MULTI = 2;
    }

    public void setItemType(@ItemType int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * With no type set, skuPrice wins unless it is zero or negative. For example, skuPrice 0 and
     * goodsPrice 9.9 give 9.9.
     */
    public float getGoodsOriginPrice() {
        if (getItemType() == ItemType.ITEM_TYPE_SKU) {
            return skuPrice;
        } else if (getItemType() == ItemType.ITEM_TYPE_GOODS) {
            return goodsPrice;
        } else {
            return skuPrice <= 0 ? goodsPrice : skuPrice;
        }
    }

    /**
     * 原价减去会员优惠后的价格
     */
    public float getVipDiscountPrice() {
        // For example, an SKU item with skuPrice 30 and vipDiscountMoney 5 gives 25.
        return getGoodsOriginPrice() - vipDiscountMoney;
    }

    /**
     * 按商品类型获取会员优惠后的价格
     */
    public float getVipDiscountedPrice() {
        // Unlike getVipDiscountPrice, an untyped item gets its origin price back here with no
        // discount subtracted.
        if (getItemType() == ItemType.ITEM_TYPE_SKU) {
            return skuPrice - vipDiscountMoney;
        } else if (getItemType() == ItemType.ITEM_TYPE_GOODS) {
            return goodsPrice - vipDiscountMoney;
        } else {
            return getGoodsOriginPrice();
        }
    }

    /**
     * A positive discount is shown as a minus-prefixed float string, so 5 becomes "-5.0".
     * Otherwise guideText is returned as it stands.
     */
    public String getVipDiscountLeftText() {
        if (vipDiscountMoney > 0) {
            return "-" + String.valueOf(vipDiscountMoney);
        } else {
            return guideText;
        }
    }

    public int getVipColumnId() {
        return vipColumnId;
    }

    /**
     * Any type other than SKU, including an unset type, uses the parsed activityId.
     */
    public int getObjectId() {
        if (getItemType() == ItemType.ITEM_TYPE_SKU) {
            return getVipColumnId();
        } else {
            return getActivityId();
        }
    }

    /**
     * activityId arrives as a string and is converted to an int on every call.
     */
    public int getActivityId() {
        return NumberParser.parseInt(activityId);
    }

    /**
     * Only goods items get the yuan string. SKU items and untyped items both use the xiu currency
     * string.
     */
    public int getGoodsPriceUnit() {
        if (getItemType() == ItemType.ITEM_TYPE_SKU) {
            return R.string.xiu_currency;
        } else if (getItemType() == ItemType.ITEM_TYPE_GOODS) {
            return R.string.yuan;
        } else {
            return R.string.xiu_currency;
        }
    }

    public boolean vipDiscountMoneyValid() {
        return vipDiscountMoney > 0;
    }

    /**
     * vipColumnType 为 1 或 7 时返回多图展示，其余为单图展示
     */
    public @GoodsImageShowType
    int getGoodsImageShowType() {
        if (vipColumnType == 1 || vipColumnType == 7) {
            return GoodsImageShowType.TYPE_MULTI;
        }
        return GoodsImageShowType.TYPE_SINGLE;
    }
}
