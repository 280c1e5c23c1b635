/*
 * Data holder for an order id, a user info string and an integer fee value.
 */
package com.galnera.module.choicev2.pay.entity;

import com.galnera.component.net.model.BaseModel;

/**
 * <小米联运>
 *
 */
public class MiPayEntity extends BaseModel {

    public String cpOrderId;
    public String cpUserInfo;
    public int feeValue;
}
