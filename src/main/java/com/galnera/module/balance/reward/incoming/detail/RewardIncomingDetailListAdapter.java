/*
 * Feeds RewardIncoming records into rows inflated from item_incoming_content, whose holders are
 * RewardIncomingDetailHolder instances; convert hands each record to the holder's bind.
 */
package com.galnera.module.balance.reward.incoming.detail;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.balance.reward.incoming.RewardIncoming;

public class RewardIncomingDetailListAdapter extends BaseQuickAdapter<RewardIncoming, RewardIncomingDetailHolder> {

    public RewardIncomingDetailListAdapter() {
        super(R.layout.item_incoming_content);
    }

    @Override
    protected void convert(RewardIncomingDetailHolder helper, RewardIncoming item) {
        helper.bind(item);
    }
}
