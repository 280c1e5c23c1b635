/*
 * Integer codes for the member-only and live-only coupon limit styles.
 */
package com.galnera.module.coupons;

import com.galnera.component.net.model.BaseModel;

public class LimitType extends BaseModel {

    /**
     * 会员限定样式
     */
    public static final int MEMBER = 6;

    /**
     * 直播限定样式
     */
    public static final int LIVE = 7;

}
