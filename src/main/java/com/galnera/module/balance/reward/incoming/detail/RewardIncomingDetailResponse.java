/*
 * Carries one page of income records; the activity treats a null or empty datalist as no more
 * data.
 */
package com.galnera.module.balance.reward.incoming.detail;

import com.galnera.component.net.model.BaseModel;
import com.galnera.module.balance.reward.incoming.RewardIncoming;

import java.util.List;

public class RewardIncomingDetailResponse extends BaseModel {
    public List<RewardIncoming> datalist;
}
