/*
 * Holds one coupon as public fields and derives both what a list row shows and what prices result
 * from applying it. state_int drives most display choices: "1" counts as valid, "0" and "2" get
 * their own colors and drawables, and other values mostly fall back to the "1" look. selected
 * overrides the state for the background, the button and the status text. When discount_type
 * equals TYPE_DISCOUNT, discount_value is the share of the price paid in hundredths; otherwise it
 * is an amount taken off. The price helpers parse discount_value on every call and hand back the
 * unchanged price when it does not parse.
 */
package com.galnera.module.coupons.multitype.model;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.model.BaseModel;
import com.galnera.utils.ViewUtils;

import java.math.BigDecimal;

public class Coupon extends BaseModel {

    public static final String ENTITY_COLUMN = "1";
    public static final String ENTITY_EVENT = "2";
    public static final String ENTITY_BOTH = "3";  // 全部

    public static final String TYPE_ABS = "1";
    public static final String TYPE_VOUCHER = "2";

    /**
     * In this class, only TYPE_DISCOUNT changes behaviour; TYPE_ABS, TYPE_VOUCHER and any other
     * discount_type are handled as a fixed amount off.
     */
    public static final String TYPE_DISCOUNT = "3";
    public static final String LANDING_PAGE_LIST = "1"; // 列表页
    public static final String LANDING_PAGE_DETAIL = "2"; // 详情页

    public String coupon_id;
    public String name;
    public String description;
    public String discount_value;
    public String discount_type; // 1: 绝对 2: 满减 3: 折扣
    public String state_text;
    /**
     * Kept as a string and compared with equals, so a null state matches no branch and gets each
     * method's fallback.
     */
    public String state_int;
    public String use_time_text;
    public boolean expandStatus;
    public String goods_id;
    public String limit_object_id;
    public String limit_object_position;
    public String limit_object_type;
    public String shop_coupon_group_id;

    // 用来标识 当前 coupon 被选中的状态
    public boolean selected;
    public String time_prompt_text; // 快过期时需要提示

    /**
     * Only the exact string "1" is valid. An unknown state is styled like "1" by the color
     * methods, yet it is not valid, so the holder hides the use button for it.
     */
    public boolean isValid() {
        return "1".equals(state_int);
    }

    public String getFormatDiscountValue() {
        if (Coupon.TYPE_DISCOUNT.equals(discount_type)) {
            try {
                // Tenths give the displayed rate: "80" becomes 8.0 and uses the integer format
                // with 8, while "85" becomes 8.5 and uses the float format.
                float discount = Integer.parseInt(discount_value) / 10F;
                if (discount * 10 % 10 == 0) {
                    return String.format(App.getInstance().getString(R.string.coupon_discount), (int) discount);
                } else {
                    return String.format(App.getInstance().getString(R.string.coupon_discount_float), discount);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A null or non-integer discount_value, such as "8.5", produces an empty string.
            return "";
        } else {
            // Amount types show the raw string, which may be null.
            return discount_value;
        }
    }

    /**
     * Unknown or null states fall back to the valid-state color.
     */
    public int getTextColor(Context context) {
        int color;
        if ("1".equals(state_int)) {
            color = ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark);
        } else if ("0".equals(state_int)) {
            color = ViewUtils.getColor(context, R.color.pro_standard_gray_e2e2e2_dark);
        } else if ("2".equals(state_int)) {
            color = ViewUtils.getColor(context, R.color.pro_standard_gray_747b89_dark);
        } else {
            color = ContextCompat.getColor(context, R.color.pro_standard_white_ffffff_dark);
        }
        return color;
    }

    /**
     * selected is checked first, so a selected coupon gets the selected background whatever its
     * state.
     */
    public int getBackgroundResId(Context context) {
        int resId;
        if (selected) {
            resId = ViewUtils.getResource(context, R.drawable.pro_shape_bg_coupon_unused_selected_dark);
        } else if ("1".equals(state_int)) {
            resId = R.drawable.pro_shape_bg_coupon_unused;
        } else if ("0".equals(state_int)) {
            resId = ViewUtils.getResource(context, R.drawable.pro_shape_bg_coupon_used_dark);
        } else if ("2".equals(state_int)) {
            resId = ViewUtils.getResource(context, R.drawable.pro_shape_bg_coupon_expired_dark);
        } else {
            resId = R.drawable.pro_shape_bg_coupon_unused;
        }
        return resId;
    }

    public int getGoUseTextColor(Context context) {
        int color;
        if (selected) {
            color = ViewUtils.getColor(context, R.color.pro_color_22_dark);
        } else {
            color = ContextCompat.getColor(context, R.color.pro_standard_red_f53452);
        }
        return color;
    }

    public int getGoUseBackgroundResId(Context context) {
        int resId;
        if (selected) {
            resId = ViewUtils.getResource(context, R.drawable.shape_btn_go_use_selected_dark);
        } else {
            resId = R.drawable.shape_btn_go_use;
        }
        return resId;
    }

    /**
     * Unlike the other state methods, any state but "1", including unknown ones, gets the invalid
     * drawable here. Only valid coupons tell discount from amount.
     */
    public int getDiscountBackgroundResId(Context context) {
        int resId;
        if ("1".equals(state_int)) {
            if (Coupon.TYPE_DISCOUNT.equals(discount_type)) {
                resId = ViewUtils.getResource(context, R.drawable.bg_coupon_discount);
            } else {
                resId = ViewUtils.getResource(context, R.drawable.bg_coupon_amount);
            }
        } else {
            resId = ViewUtils.getResource(context, R.drawable.bg_coupon_invalid);
        }
        return resId;
    }

    /**
     * The holder shows this text only for coupons that are not valid, so the "1" branch appears
     * there only if isValid and state_int disagree.
     */
    public String getInvalidString(Context context) {
        String invalidString;
        if (selected) {
            invalidString = context.getString(R.string.pro_chosen);
        } else if ("1".equals(state_int)) {
            invalidString = context.getString(R.string.pro_to_use);
        } else if ("0".equals(state_int)) {
            invalidString = context.getString(R.string.pro_used);
        } else if ("2".equals(state_int)) {
            invalidString = context.getString(R.string.pro_expired);
        } else {
            invalidString = context.getString(R.string.pro_to_use);
        }
        return invalidString;
    }

    public int getInvalidTextColor(Context context) {
        int color;
        if (selected) {
            color = ViewUtils.getColor(context, R.color.pro_color_22_dark);
        } else if ("1".equals(state_int)) {
            color = ContextCompat.getColor(context, R.color.pro_standard_red_f53452);
        } else if ("0".equals(state_int)) {
            color = ViewUtils.getColor(context, R.color.pro_standard_gray_747b89_dark);
        } else if ("2".equals(state_int)) {
            color = ViewUtils.getColor(context, R.color.pro_standard_gray_747b89_dark);
        } else {
            color = ContextCompat.getColor(context, R.color.pro_standard_red_f53452);
        }
        return color;
    }

    /**
     * Returns the price left to pay. Discount example: price 99 with "85" gives 99 × 0.85 = 84.15,
     * rounded up to 85. Amount example: price 30 with "50" gives -20, which clamps to 0.
     */
    public int getDiscountPriceInt(int price) {

        // A zero price returns before any parsing, so a bad discount_value goes unnoticed there.
        if (price == 0) {
            return 0;
        }

        int resultPrice = 0;
        if (Coupon.TYPE_DISCOUNT.equals(discount_type)) {
            try {
                float discount = Integer.parseInt(discount_value) / 100F;
                resultPrice = (int) Math.ceil(price * discount);
                // The result drops below zero only for a negative price or discount_value, and it
                // is clamped to 0.
                if (resultPrice < 0) return 0;
                return (int) Math.ceil(price * discount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Reached only when discount_value failed to parse; the full price is kept.
            return price;
        } else {
            try {
                resultPrice = price - Integer.parseInt(discount_value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return price;
            }
            if (resultPrice < 0) return 0;
            return resultPrice;
        }
    }

    /**
     * Float version of getDiscountPriceInt: the discounted result is rounded half-even to two
     * decimals instead of rounded up. Price 12.5 with "80" gives 10.0, and an amount of "20" off
     * 12.5 clamps to 0.
     */
    public float getDiscountPriceFloat(float price) {
        if (price == 0) {
            return 0;
        }
        if (Coupon.TYPE_DISCOUNT.equals(discount_type)) {
            try {
                float discount = Integer.parseInt(discount_value) / 100F;
                // resultPrice serves only the sign check; the value returned is the unrounded
                // product scaled to two decimals.
                int resultPrice = (int) Math.ceil(price * (Integer.parseInt(discount_value) / 100F));
                if (resultPrice < 0) return 0;
                double p = price * discount;
                return new BigDecimal(p).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return price;
        } else {
            try {
                float discount = price - Integer.parseInt(discount_value);
                if (discount < 0) return 0;
                return new BigDecimal(discount).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return price;
            }
        }
    }

    /**
     * Hidden for state "0" or a null or empty prompt; state "2" and unknown states still show a
     * non-empty prompt.
     */
    public int getToBeExpiredTvVisibility() {
        if ("0".equals(state_int)) {
            return View.GONE;
        }
        if (ObjectUtils.isEmpty(time_prompt_text)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * Returns how much the coupon takes off, not the price paid. Discount example: price 100 with
     * "85" keeps 1 - 0.85 = 0.15 and returns 15.0. Amount types return discount_value itself,
     * without clamping to price, so "20" gives 20.0 even for a price of 5.
     */
    public float getCouponPrice(float price) {
        if (price == 0) {
            return 0;
        }

        if (Coupon.TYPE_DISCOUNT.equals(discount_type)) {
            try {
                float discount = Integer.parseInt(discount_value) / 100F;
                int resultPrice = (int) Math.ceil(price * discount);
                if (resultPrice < 0) return 0;
                float result = 1 - discount;
                // result reaches 1 or more when discount_value is 0 or negative, and the whole
                // price is then returned.
                if (result >= 1) {
                    return price;
                } else {
                    return new BigDecimal(price * result).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return price;
        } else {
            try {
                // Float.valueOf accepts decimals, unlike the Integer.parseInt used elsewhere, so
                // "12.5" works here but falls back to price in the other helpers.
                return Float.valueOf(discount_value);
            } catch (NumberFormatException | NullPointerException e) {
                e.printStackTrace();
            }
            return price;
        }
    }

    /**
     * A null, empty or non-integer goods_id gives 0, so 0 also stands for an id that could not be
     * read.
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
