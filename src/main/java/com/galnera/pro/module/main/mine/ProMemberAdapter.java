/*
 * Binds ProMember.Member items to ProMemberViewHolder rows, with the row layout chosen at
 * construction from whether the current user is a diamond VIP.
 */
package com.galnera.pro.module.main.mine;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.utils.UserManager;

public class ProMemberAdapter extends BaseAdvancedQuickAdapter<ProMember.Member, ProMemberViewHolder> {

    public ProMemberAdapter() {
        // The VIP status is read only here, so the layout stays fixed for the life of this
        // adapter.
        super(UserManager.getInstance().isDiamondVip()? R.layout.pro_list_item_member : R.layout.pro_list_item_member_without_diamond);
    }

    @Override
    protected void convert(ProMemberViewHolder holder, ProMember.Member member) {
        super.convert(holder, member);
        holder.setData(member);
    }

}
