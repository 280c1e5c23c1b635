/*
 * JSON wrapper holding one page of reward-income rows in datalist.
 */
package com.galnera.module.balance.reward.incoming;

import com.galnera.component.net.model.BaseModel;

import java.util.List;

public class RewardIncomingResponse extends BaseModel {
    public List<RewardIncoming> datalist;
}
