/*
 * JSON wrapper holding one page of reward payout rows in datalist.
 */
package com.galnera.module.balance.reward.pay;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class RewardPayResponse extends BaseModel {
    public List<RewardPay> datalist;
}
