/*
 * A list adapter over String items that uses ProDeepHorizontalArticleViewHolder rows, with
 * mRecyclerView filled through its @Bind annotation by the matching ViewBinder. The constructor
 * passes layout resource 0 and null data to the base adapter, and convert adds nothing to the base
 * behaviour.
 */
package com.galnera.pro.module.main.deep;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.pro.module.main.deep.holder.ProDeepHorizontalArticleViewHolder;

public class ProDeepHorizontalArticleListAdapter extends BaseAdvancedQuickAdapter<String, ProDeepHorizontalArticleViewHolder> {

    @Bind(R.id.recycler_view)
    RecyclerView     mRecyclerView;

    public ProDeepHorizontalArticleListAdapter() {
        super(0, null);
    }

    @Override
    protected void convert(ProDeepHorizontalArticleViewHolder helper, String item) {
        super.convert(helper, item);

    }
}
