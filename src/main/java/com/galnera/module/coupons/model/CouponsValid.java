/*
 * Holds the list of Coupon objects in its datalist field.
 */
package com.galnera.module.coupons.model;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class CouponsValid extends BaseModel {
    public List<Coupon> datalist;
}
