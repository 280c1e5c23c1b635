package com.galnera.module.coupons.multitype.model;

import com.galnera.component.net.model.BaseModel;

/**
 * The row that offers to show the invalid coupons; it notes when no valid coupon exists.
 */
public class RoundSearchInvalidCoupon extends BaseModel {
    public boolean isEmptyForValidCoupons;
}
