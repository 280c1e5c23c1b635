/*
 * Shows a titled vertical list of Dynamic items and opens a fixed web page when "see more" is
 * tapped, with taps debounced. setData clears the title and list for null or empty input;
 * otherwise it sets the title and replaces the adapter's list only when ListComparator reports
 * that it differs.
 */
package com.galnera.pro.module.main.deep.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.component.viewholder.BaseAdvancedViewHolder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.pro.module.main.deep.model.multiitem.ProDeepMultiItem;
import com.galnera.utils.viewclicks.ViewClickUtils;

import app.router.WebPageRouter;
import subscriber.ClickConsumer;
import listcompare.ListComparator;

public class ProDeepInvestResearchViewHolder extends BaseAdvancedViewHolder<ProDeepMultiItem<Dynamic>> {

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.tv_see_more)
    TextView mSeeMoreTv;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Reused across binds so its current list can be compared with each new one.
     */
    private final ProDeepInvestResearchAdapter adapter = new ProDeepInvestResearchAdapter();

    public ProDeepInvestResearchViewHolder(View itemView) {
        super(itemView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // The debounced stream calls accept once per accepted tap, which opens the page through
        // WebPageRouter with the holder's context.
        ViewClickUtils.debouncedClicks(mSeeMoreTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                WebPageRouter.openUrl(ProDeepInvestResearchViewHolder.this.getContext(), "https://pro.news.example/moment");
            }
        });
    }

    @Override
    public void setData(ProDeepMultiItem<Dynamic> data) {
        super.setData(data);
        // When this returns early, the title and list are cleared first.
        if (data == null || ObjectUtils.isEmpty(data.dataList)) {
            mTitleTv.setText(null);
            adapter.setNewData(null);
            return;
        }
        mTitleTv.setText(data.title);
        // Skipping setNewData for an identical list avoids resetting the adapter when the same
        // items are bound again.
        if (!new ListComparator<Dynamic>().isSameList(adapter.getData(), data.dataList)) {
            adapter.setNewData(data.dataList);
        }
    }
}
