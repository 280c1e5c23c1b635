/*
 * Supplies WithdrawRecord items to the list using the item_withdraw_record row layout and
 * WithdrawRecordHolder rows; convert passes each item to the holder's bind.
 */
package com.galnera.module.balance.record;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;

public class WithdrawRecordListAdapter extends BaseQuickAdapter<WithdrawRecord, WithdrawRecordHolder> {

    public WithdrawRecordListAdapter() {
        super(R.layout.item_withdraw_record);
    }

    @Override
    protected void convert(WithdrawRecordHolder helper, WithdrawRecord item) {
        helper.bind(item);
    }
}
