/*
 * Backs the two-column hottest-topic grid. Rows are inflated from one layout and filled by the
 * holder's bind. Two lookups read the loaded rows to build the next load-more request: the first
 * row flagged isTop, and the pageSort of the last row.
 */
package com.galnera.module.moment.hottest;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;

import java.util.ArrayList;
import java.util.List;

public class MomentHottestListAdapter extends BaseQuickAdapter<MomentHottestTopic, MomentHottestViewHolder> {

    public MomentHottestListAdapter() {
        super(new ArrayList<>());
    }

    @Override
    protected MomentHottestViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new MomentHottestViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_moment_hottest, parent, false));
    }

    @Override
    protected void convert(MomentHottestViewHolder helper, MomentHottestTopic item) {
        helper.bind(item);
    }

    /**
     * Scans in list order and returns the first flagged row. Returns null when no row is flagged
     * or the list is empty, and the repo then filters nothing.
     */
    public MomentHottestTopic getTopData() {
        List<MomentHottestTopic> mData = getData();
        for (MomentHottestTopic item : mData) {
            if (item.isTop)
                return item;
        }

        return null;
    }

    /**
     * An empty list gives 0, the same cursor a refresh sends for page one.
     */
    public int getPageSort() {
        List<MomentHottestTopic> mData = getData();
        if (mData.size() >= 1)
            return getData().get(getData().size() - 1).pageSort;

        return 0;
    }
}
