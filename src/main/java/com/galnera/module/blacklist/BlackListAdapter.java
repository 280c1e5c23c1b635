/*
 * Adapter for block list rows: each convert binds the user to a BlackListViewHolder and hands it
 * this adapter, so the holder can refresh or remove its own row.
 */
package com.galnera.module.blacklist;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.net.model.User;

public class BlackListAdapter extends BaseQuickAdapter<User, BlackListViewHolder> {

    BlackListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BlackListViewHolder helper, User item) {
        helper.bind(item);
        helper.bindAdapter(this);
    }
}
