/*
 * Shows a load-more row as either a progress bar or a tappable label. bind picks one from the
 * item's loading flag. A tap notifies the listener set through setOnClickOrderLoadMoreListener,
 * switches to the progress bar at once and records an analytics event.
 */
package com.galnera.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnera.component.viewholder.BaseViewHolder;
import com.galnera.module.choice.bean.ChoiceLoadMore;
import com.galnera.module.choice.listener.OnClickOrderLoadMoreListener;
import com.galnera.utils.UMEvent;

public class ChoiceLoadMoreViewHolder extends BaseViewHolder<ChoiceLoadMore> {

    TextView mLoadMoreTv;
    ProgressBar mProgressBar;

    private Context mContext;
    private OnClickOrderLoadMoreListener mOnClickOrderLoadMoreListener;

    public ChoiceLoadMoreViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bind(ChoiceLoadMore item) {
        // Exactly one of the two views is visible after every bind.
        if (item.isLoading()) {
            mProgressBar.setVisibility(View.VISIBLE);
            mLoadMoreTv.setVisibility(View.GONE);
        } else {
            mProgressBar.setVisibility(View.GONE);
            mLoadMoreTv.setVisibility(View.VISIBLE);
        }
    }

    void onClickLoadMore() {
        if (mOnClickOrderLoadMoreListener != null) {
            mOnClickOrderLoadMoreListener.onLoadMore();
        }
        // The switch to the spinner happens even when no listener is set, and then the spinner
        // stays until the next bind resets it from the item.
        mProgressBar.setVisibility(View.VISIBLE);
        mLoadMoreTv.setVisibility(View.GONE);
        // 统计点击加载更多的数量
        UMEvent.eventMap(mContext, "app_choice_order_login", "点击加载更多的数量");
    }

    public void setOnClickOrderLoadMoreListener(OnClickOrderLoadMoreListener loadMoreListener) {
        mOnClickOrderLoadMoreListener = loadMoreListener;
    }
}
