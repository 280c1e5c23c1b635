/*
 * Lists the rank groups, and each row holds a four-column grid of that group's periods. Every bind
 * creates a new PeriodGridAdapter from the group's period list. That adapter gets the listener
 * this adapter holds at bind time, so a period click in any grid reaches the same selection
 * listener.
 */
package com.galnera.module.hole.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.hole.bean.RankEntity;
import com.galnera.module.hole.dialog.XiuStarRankPeriodDialog;

import java.util.ArrayList;

/**
 * 分期排行列表（1季，2季，。。。）
 */
public class PeriodListAdapter extends BaseQuickAdapter<RankEntity, PeriodListAdapter.ViewHolder> {

    /**
     * Copied into each grid adapter only when a row is bound. Grids bound before this is set keep
     * the old value, possibly null, until they are bound again.
     */
    public XiuStarRankPeriodDialog.SelectPeriodListener mSelectPeriodListener;

    public PeriodListAdapter(ArrayList<RankEntity> data) {
        super(R.layout.list_item_rank_page, data);
    }

    @Override
    protected void convert(ViewHolder helper, RankEntity item) {
        helper.bind(item);
    }

    public void setSelectPeriodListener(XiuStarRankPeriodDialog.SelectPeriodListener selectPeriodListener) {
        mSelectPeriodListener = selectPeriodListener;
    }

    public class ViewHolder extends BaseViewHolder implements IViewHolder<RankEntity> {

        RecyclerView mPeriodRvGrid;

        private Activity mActivity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mActivity = ContextCompactUtils.getActivityFromView(itemView);
            // Four columns, so a group with 6 periods fills one full row and two cells of a
            // second.
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);

            mPeriodRvGrid.setLayoutManager(layoutManager);
        }

        @Override
        public void bind(RankEntity item) {
            // A null group leaves the grid's previous adapter in place.
            if (item == null) {
                return;
            }

            // A new grid adapter is built on every bind, so the grid never shares state with
            // another group's periods.
            PeriodGridAdapter gridAdapter = new PeriodGridAdapter(item.mRankPeriods);
            gridAdapter.setSelectPeriodListener(mSelectPeriodListener);
            mPeriodRvGrid.setAdapter(gridAdapter);
        }
    }
}
