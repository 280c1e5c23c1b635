/*
 * Lists received rewards using the item_reward_incoming row layout. convert passes each item to
 * its holder's bind to fill the row.
 */
package com.galnera.module.balance.reward.incoming;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class RewardIncomingListAdapter extends BaseQuickAdapter<RewardIncoming, RewardIncomingHolder> {

    public RewardIncomingListAdapter() {
        super(R.layout.item_reward_incoming);
    }

    @Override
    protected void convert(RewardIncomingHolder helper, RewardIncoming item) {
        helper.bind(item);
    }
}
