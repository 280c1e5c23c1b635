package com.galnera.module.choicev2.company.column;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import c.m0_2;

import com.chad.library.adapter.base.module.h_2;
import com.chad.library.adapter.base.module.l_2;
import com.chad.library.adapter.base.module.m_2;
import com.chad.library.adapter.base.r_2;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedAdapter;

/**
 * Passing 0 is harmless because M0 always inflates pro_list_item_article264, whatever the
 * viewType.
 */
public class CompanyColumnAdapter extends BaseAdvancedAdapter<FeedItem, CompanyColumnViewHolder> implements m_2 {

    public CompanyColumnAdapter() {
        super(0);
    }

    @Override
    protected void Q(@m0_2 CompanyColumnViewHolder holder, FeedItem feed) {
        super.Q(holder, feed);
        holder.setData(feed);
    }

    @m0_2
    @Override
    protected CompanyColumnViewHolder M0(ViewGroup parent, int viewType) {
        CompanyColumnViewHolder viewHolder = new CompanyColumnViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pro_list_item_article264, parent, false));
        return viewHolder;
    }

    @Override
    public h_2 g(r_2 adapter) {
        return l_2.a(this, adapter);
    }
}
