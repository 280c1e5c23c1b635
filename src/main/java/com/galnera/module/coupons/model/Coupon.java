/*
 * Models one coupon as sent by the server, with its state, type and value held as strings, and
 * turns them into display text, colors, drawables and prices. state_int drives the display
 * helpers: "1" reads as usable, "0" as used and "2" as expired, and most helpers treat unknown
 * codes like "1". The selected flag overrides state in several of them. discount_type picks the
 * price math: type "3" reads discount_value as a percentage to multiply by, and every other type
 * subtracts it as a whole amount. Parse failures are printed and fall back to the unchanged price
 * or an empty string.
 */
package com.galnera.module.coupons.model;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.ColorUtils;

import java.math.BigDecimal;

public class Coupon extends BaseModel implements MultiItemEntity {
    /**
     * 默认样式
     */
    public static final int COUPON_DEFAULT = 1;
    /**
     * 已使用与已过期的样式
     */
    public static final int COUPON_INVALID = 2;
    /**
     * Third value for style_type, next to the two documented styles; getItemType passes whichever
     * one is set straight to the adapter.
     */
    public static final int COUPON_WITHOUT = 3;

    /**
     * 优惠券类型 绝对值
     */
    public static final String TYPE_ABS = "1";
    /**
     * 优惠券类型 代金券
     */
    public static final String TYPE_VOUCHER = "2";
    /**
     * 优惠券类型 折扣券
     */
    public static final String TYPE_DISCOUNT = "3";

    public static final String LANDING_PAGE_LIST = "1";
    public static final String LANDING_PAGE_DETAIL = "2";

    /**
     * 不可用，因此优惠券只能针对专栏
     */
    public static final String ENTITY_COLUMN = "1";
    /**
     * 不可用，因此优惠券只能针对活动
     */
    public static final String ENTITY_EVENT = "2";
    /**
     * 都可用
     */
    public static final String ENTITY_BOTH = "3";
    public String coupon_id;
    public String name;
    public String description;
    public String state_int;
    public String limit_object_id;
    public String limit_object_type;
    public String limit_object_position;
    public String time_prompt_text;
    public String use_time_text;
    public String state_text;
    // 优惠券类型 1绝对值 2代金券 3折扣券
    public String discount_type;
    // 优惠券-可使用优惠券的商品id
    public String goods_id;
    /**
     * Numeric text whose meaning depends on discount_type. For TYPE_DISCOUNT it is a percentage,
     * so "85" prices at 85 percent and getFormatDiscountValue shows it as 8.5. For the other types
     * it is an amount taken off the price. Most methods read it with Integer.parseInt, so a
     * decimal such as "9.9" fails there, while getCouponPrice reads it with Float.valueOf.
     */
    public String discount_value;
    // 优惠券-所属优惠券组的id
    public String shop_coupon_group_id;
    /**
     * 点击状态
     */
    public boolean expandStatus;

    /**
     * 选中状态
     */
    public boolean selected;
    /**
     * 是否是空优惠券（订单无可用优惠券 ）
     */
    public boolean isEmptyForValidCoupons;

    /**
     * View type returned from getItemType, which a multi-item adapter uses to choose the row
     * layout.
     */
    public int style_type = COUPON_DEFAULT;


    @Override
    public int getItemType() {
        return style_type;
    }

    /**
     * Only state code "1" counts as valid, even though most display helpers draw unknown codes as
     * usable.
     */
    public boolean isValid() {
        return "1".equals(state_int);
    }

    /**
     * For TYPE_DISCOUNT the percentage is divided by 10 to get the figure shown; other types
     * return discount_value unchanged, null included.
     */
    public String getFormatDiscountValue() {
        if (TYPE_DISCOUNT.equals(discount_type)) {
            try {
                float value = Integer.parseInt(discount_value) / 10f;
                // Uses the whole-number format when the tenths digit is zero. "80" gives 8.0, 80 %
                // 10 is 0, so the integer 8 is formatted. "85" gives 8.5, 85 % 10 is 5, so the
                // float format is used.
                if (value * 10 % 10 == 0) {
                    return String.format(App.getInstance().getString(R.string.coupon_discount), (int)value);
                } else {
                    // 非整折
                    return String.format(App.getInstance().getString(R.string.coupon_discount_float), value);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Reached only when parsing failed, for example with a null or decimal discount_value.
            return "";
        } else {
            return discount_value;
        }
    }

    /**
     * 使用优惠券后的价格(两位小数)
     *
     * @param productPrice 价格
     */
    public float getDiscountPriceFloat(float productPrice) {
        // A zero price returns before any parsing, so discount_value is never read in that case.
        if (productPrice == 0) {
            return 0f;
        }
        if (TYPE_DISCOUNT.equals(discount_type)) {
            // 折扣券
            try {
                // Turns the percentage into a multiplier: "85" becomes 0.85, so a price of 200
                // gives 170.00.
                float discount = Integer.parseInt(discount_value) / 100f;
                final double discountPrice = discount * productPrice;
                // The ceiling is used only to test the sign; a negative product, as from a
                // negative percentage, is clamped to 0.
                if ((int) Math.ceil(discountPrice) < 0) {
                    // 不允许为负
                    return 0f;
                }
                // setScale(2, ROUND_HALF_EVEN) rounds the double product to cents, with ties going
                // to the even digit, before it is converted back to float.
                return new BigDecimal(discountPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN)
                        .floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return productPrice;
        } else {
            // 绝对值与代金券
            try {
                // Amount coupons subtract the whole-unit value: 100 minus "30" gives 70, and 20
                // minus "30" gives -10, which is clamped to 0 below.
                float discountPrice = productPrice - Integer.parseInt(discount_value);
                if (discountPrice < 0) {
                    // 不允许为负
                    return 0f;
                }
                return new BigDecimal(discountPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN)
                        .floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return productPrice;
        }
    }

    /**
     * 使用优惠券的最终价格
     */
    public int getDiscountPriceInt(int productPrice) {
        // Follows the same rules as getDiscountPriceFloat but works in whole units, and rounds
        // percentage results up instead of to cents.
        if (productPrice == 0) {
            return 0;
        }
        if (TYPE_DISCOUNT.equals(discount_type)) {
            // 折扣券
            try {
                float discount = Integer.parseInt(discount_value) / 100f;
                final double discountPrice = discount * productPrice;
                if ((int) Math.ceil(discountPrice) < 0) {
                    // 不允许为负
                    return 0;
                }
                // Rounds up to a whole unit: "85" on 99 gives about 84.15, which is returned as
                // 85.
                return (int) Math.ceil(discountPrice);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return productPrice;
        } else {
            // 绝对值与代金券
            try {
                int discountPrice = productPrice - Integer.parseInt(discount_value);
                if (discountPrice < 0) {
                    // 不允许为负
                    return 0;
                }
                return discountPrice;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return productPrice;
        }
    }

    public int getToBeExpiredTvVisibility() {

        // State "0" hides the expiry hint even when time_prompt_text is set; every other state,
        // "2" included, shows it whenever the text is non-empty.
        if ("0".equals(state_int)) {
            // 如果已使用则不显示距离过期还有多久了
            return View.GONE;
        }
        return ObjectUtils.isEmpty(time_prompt_text) ? View.GONE : View.VISIBLE;

    }

    /**
     * 获取优惠金额
     *
     * @param productPrice 价格
     */
    public float getCouponPrice(float productPrice) {
        if (productPrice == 0) {
            return 0f;
        }
        // Returns the amount saved, not the price paid.
        if (TYPE_DISCOUNT.equals(discount_type)) {
            try {
                float discount = Integer.parseInt(discount_value) / 100f;
                final double discountPrice = discount * productPrice;
                if ((int) Math.ceil(discountPrice) < 0) {
                    // 不允许为负
                    return 0f;
                }
                // True only when discount is above zero. With "85", 1 - 0.85 is 0.15, so a price
                // of 200 returns 30.00. A percentage of 0 returns the whole price.
                if (1 - discount < 1) {
                    final double discountedPrice = (1 - discount) * productPrice;
                    return new BigDecimal(discountedPrice).setScale(2, BigDecimal.ROUND_HALF_EVEN)
                            .floatValue();
                } else {
                    return productPrice;
                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return productPrice;
        } else {
            // 绝对值与代金券
            try {
                // The face value is returned as is and is not capped at productPrice;
                // Float.valueOf throws NullPointerException for null, which the multi-catch
                // handles.
                return Float.valueOf(discount_value);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return productPrice;
        }
    }

    public String getInvalidString(Context context) {
        // selected is checked before state, so a chosen coupon shows the chosen text whatever its
        // state.
        if (selected) {
            return context.getString(R.string.pro_chosen);
        }
        if ("1".equals(state_int)) {
            return context.getString(R.string.pro_to_use);
        } else if ("0".equals(state_int)) {
            return context.getString(R.string.pro_used);
        } else if ("2".equals(state_int)) {
            return context.getString(R.string.pro_expired);
        } else {
            return context.getString(R.string.pro_to_use);
        }
    }

    @ColorInt
    public int getInvalidTextColor(Context context) {
        if (selected) {
            return ColorUtils.getColor(context, R.color.pro_color_22_dark);
        }
        if ("1".equals(state_int)) {
            return ContextCompat.getColor(context, R.color.pro_standard_red_f53452);
        } else if ("0".equals(state_int)) {
            return ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark);
        } else if ("2".equals(state_int)) {
            return ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark);
        } else {
            return ContextCompat.getColor(context, R.color.pro_standard_red_f53452);
        }
    }

    @ColorInt
    public int getTextColor(Context context) {
        // Ignores selected, unlike getInvalidTextColor; only the state picks this color.
        if ("1".equals(state_int)) {
            return ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark);
        } else if ("0".equals(state_int)) {
            return ColorUtils.getColor(context, R.color.pro_standard_gray_e2e2e2_dark);
        } else if ("2".equals(state_int)) {
            return ColorUtils.getColor(context, R.color.pro_standard_gray_ffffff_dark);
        } else {
            return ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark);
        }
    }

    @DrawableRes
    public int getBackgroundResId(Context context) {
        if (selected) {
            return ColorUtils.resolveResId(context,R.drawable.pro_shape_bg_coupon_unused_selected_dark);
        }
        if ("1".equals(state_int)) {
            return R.drawable.pro_shape_bg_coupon_unused;
        } else if ("0".equals(state_int)) {
            return ColorUtils.resolveResId(context,R.drawable.pro_shape_bg_coupon_used_dark);
        } else if ("2".equals(state_int)) {
            return ColorUtils.resolveResId(context,R.drawable.pro_shape_bg_coupon_expired_dark);
        } else {
            return R.drawable.pro_shape_bg_coupon_unused;
        }
    }

    @DrawableRes
    public int getDiscountBackgroundResId(Context context) {
        // Only state "1" gets a type-specific background, percentage or amount. Any other code,
        // unknown ones included, gets the invalid drawable, unlike the text helpers.
        if ("1".equals(state_int)) {
            if(TYPE_DISCOUNT.equals(discount_type)){
                return ColorUtils.resolveResId(context,R.drawable.bg_coupon_discount);
            }else {
                return ColorUtils.resolveResId(context,R.drawable.bg_coupon_amount);
            }
        } else {
            return ColorUtils.resolveResId(context,R.drawable.bg_coupon_invalid);
        }
    }

    @DrawableRes
    public int getGoUseBackgroundResId(Context context) {
        // Depends on selected only, not on state_int.
        if (selected) {
            return ColorUtils.resolveResId(context,R.drawable.shape_btn_go_use_selected_dark);
        } else {
            return R.drawable.shape_btn_go_use;
        }
    }

    @ColorInt
    public int getGoUseTextColor(Context context) {
        if (selected) {
            return ColorUtils.getColor(context, R.color.pro_color_22_dark);
        } else {
            return ContextCompat.getColor(context, R.color.pro_standard_red_f53452);
        }
    }

    /**
     * Returns 0 when ObjectUtils.isEmpty holds for goods_id or it is not an integer, so 0 also means no
     * goods id.
     */
    public int getGoodsId() {
        if (ObjectUtils.isEmpty(goods_id)) {
            return 0;
        }
        try {
            return Integer.parseInt(goods_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
