/*
 * Shows one selectable period per grid cell. Each ViewHolder styles its cell from the period's
 * selected, doing and auditing flags, and keeps that item for its click handler. A click reads the
 * adapter's listener at the moment of the click and passes it the bound period. Clicks are
 * throttled, and clicks on periods under audit are dropped.
 */
package com.galnera.module.hole.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.viewholder.IViewHolder;
import com.galnera.module.hole.bean.RankPeriod;
import com.galnera.module.hole.dialog.XiuStarRankPeriodDialog;
import com.galnera.utils.ViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 期数排行榜
 */
public class PeriodGridAdapter extends BaseQuickAdapter<RankPeriod, PeriodGridAdapter.ViewHolder> {

    /**
     * Public and reassignable; the holders read it when a click arrives, not when they are
     * created.
     */
    public XiuStarRankPeriodDialog.SelectPeriodListener mSelectPeriodListener;

    /**
     * Every cell is inflated from the same grid item layout.
     */
    public PeriodGridAdapter(ArrayList<RankPeriod> data) {
        super(R.layout.list_item_rank_grid, data);
    }

    @Override
    protected void convert(ViewHolder helper, RankPeriod item) {
        helper.bind(item);
    }

    public void setSelectPeriodListener(XiuStarRankPeriodDialog.SelectPeriodListener selectPeriodListener) {
        mSelectPeriodListener = selectPeriodListener;
    }

    /**
     * An inner class so the click handler can reach the enclosing adapter's current listener.
     */
    public class ViewHolder extends BaseViewHolder implements IViewHolder<RankPeriod> {

        LinearLayout mPeriodLayout;
        TextView mPeriodTitle;
        TextView mPeriodDate;
        TextView mLabel;

        private Activity mActivity;
        private RankPeriod mItem;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs the generated binder, which fills the four view fields before the holder uses
            // them.
            ButterKnife.bind(this, itemView);
            // If no Activity can be found, bind returns right away, and the cell keeps whatever it
            // showed before.
            mActivity = ContextCompactUtils.getActivityFromView(itemView);
            // throttleFirst passes the first click and drops the rest for one second: taps at 0.0
            // s, 0.4 s and 1.2 s reach the handler at 0.0 s and 1.2 s.
            RxView.clicks(itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubscriberExtension<Void>() {
                        @Override
                        public void onCall(Void aVoid) {
                            // Clicks on a period under audit are ignored. A click before any bind
                            // still reaches the listener, with a null period.
                            if (mItem == null || !mItem.is_auditing) {
                                if (mSelectPeriodListener != null) {
                                    mSelectPeriodListener.rankPeriod(mItem);
                                }
                            }
                        }
                    });
        }

        @Override
        public void bind(RankPeriod item) {
            // On an early return, mItem keeps its previous period, so a later click reports the
            // old period.
            if (item == null || mActivity == null) {
                return;
            }
            // Kept for the click handler.
            mItem = item;
            // Selected cells get the red background and one text colour for both lines. Others get
            // the gray background and two different text colours.
            if (item.isSelect) {
                mPeriodLayout.setBackgroundResource(ViewUtils.getResource(mActivity, R.drawable.bg_corners_26_red));
                mPeriodTitle.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_assist_text_22));
                mPeriodDate.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_assist_text_22));
            } else {
                mPeriodLayout.setBackgroundResource(ViewUtils.getResource(mActivity, R.drawable.bg_corners_26_gray));
                mPeriodTitle.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_assist_text_8));
                mPeriodDate.setTextColor(ViewUtils.getColor(mActivity, R.color.dn_assist_text_3));
            }

            mPeriodTitle.setText(item.period_num);
            mPeriodDate.setText(item.rank_date);

            // The label shows when the period is doing or auditing. If both are true, the auditing
            // text and background win.
            mLabel.setVisibility(item.is_doing || item.is_auditing ? View.VISIBLE : View.GONE);
            if (item.is_auditing) {
                mLabel.setText(R.string.xiu_star_period_reviewing);
                ViewUtils.setBackgroundResource(mLabel, R.drawable.bg_bg_3_corners_10);
            } else if (item.is_doing) {
                mLabel.setText(R.string.xiu_star_period_ing);
                ViewUtils.setBackgroundResource(mLabel, R.drawable.bg_red_corners_10);
            } else {
                // Text and background are cleared as well as the label being hidden, so a recycled
                // cell shows no leftover label.
                mLabel.setText(null);
                mLabel.setBackgroundResource(0);
            }
        }
    }
}
