/*
 * Inflates item_member_card for each ProMember.Member and, after the base convert, passes the item
 * to MemberViewHolder.bind to fill the card.
 */
package com.galnera.module.choicev2.member.adapter;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.choicev2.member.holder.MemberViewHolder;
import com.galnera.pro.module.main.mine.ProMember;

public class MemberAdapter extends BaseAdvancedQuickAdapter<ProMember.Member, MemberViewHolder> {

    public MemberAdapter() {
        super(R.layout.item_member_card);
    }

    @Override
    protected void convert(MemberViewHolder helper, ProMember.Member item) {
        super.convert(helper, item);
        helper.bind(item);
    }
}
