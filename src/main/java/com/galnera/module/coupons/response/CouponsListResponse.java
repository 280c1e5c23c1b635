/*
 * Response body for a coupons list. It holds coupon groups split by whether they can be used, plus
 * a flat list of coupons.
 */
package com.galnera.module.coupons.response;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.coupons.model.Coupon;
import com.galnera.module.coupons.model.CouponsValid;

import java.util.List;

/**
 * 优惠券列表数据
 */

public class CouponsListResponse extends BaseModel {

    /**
     * 可用优惠券
     */
    public CouponsValid valid;
    /**
     * 不可用优惠券
     */
    public CouponsValid invalid;
    /**
     * A flat Coupon list kept beside the two grouped fields; nothing here links its contents to
     * them.
     */
    public List<Coupon> datalist;

}
