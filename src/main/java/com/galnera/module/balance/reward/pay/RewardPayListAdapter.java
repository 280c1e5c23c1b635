/*
 * Inflates item_reward_pay for each row and passes every RewardPay to its holder's bind, so all
 * display and click logic stays in RewardPayHolder.
 */
package com.galnera.module.balance.reward.pay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class RewardPayListAdapter extends BaseQuickAdapter<RewardPay, RewardPayHolder> {

    public RewardPayListAdapter() {
        super(R.layout.item_reward_pay);
    }

    @Override
    protected void convert(RewardPayHolder helper, RewardPay item) {
        helper.bind(item);
    }
}
