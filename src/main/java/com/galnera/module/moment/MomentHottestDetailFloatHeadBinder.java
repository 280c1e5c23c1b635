/*
 * Fills the floating header of the topic detail page from a MomentHottestTopic, and keeps a
 * running vertical scroll offset from a RecyclerView. onViewCreated binds the view fields and
 * resolves the context, so it must run before onDataBinding. onDataBinding shows the header only
 * when the topic's header height exceeds the screen height, then sets the label, title, join count
 * and time. It also switches between a white theme for videos and a transparent background with
 * white text for everything else. attachRecyclerView is called separately to start tracking the
 * scroll offset.
 */
package com.galnera.module.moment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.ContextCompactUtils;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.utils.Utils;

/**
 * 话题详情页浮动头部 Binder
 */
public class MomentHottestDetailFloatHeadBinder extends ViewBinder<MomentHottestTopic> {
    private Context mContext;
    private int mScrollOffsetY;
    TextView mTvTopLab;
    TextView mTvTitle;
    TextView mTvTime;
    TextView mTvJoinPersonNumber;
    RelativeLayout mTitle;

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        try {
            // Prefers the activity behind the view's context; if that lookup throws, the view's
            // own context is used instead.
            mContext = ContextCompactUtils.getActivity(view.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = view.getContext();
        }
    }

    @Override
    protected void onDataBinding(View view, MomentHottestTopic item) {
        // Example: a header 2400 px tall on a 1920 px screen shows this view, while a header of
        // 1920 px or less hides it with GONE.
        if (item.getHeaderHeight() > ScreenUtils.getScreenHeight()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }

        // 参与人数布局
        if (item.join_num <= 0) {
            // A count of zero or less hides the text with INVISIBLE, so it still keeps its space
            // in the layout.
            mTvJoinPersonNumber.setVisibility(View.INVISIBLE);
        } else {
            mTvJoinPersonNumber.setText(mContext.getString(R.string.extra_title_join_num, item.join_num));
            mTvJoinPersonNumber.setVisibility(View.VISIBLE);
        }
        // 话题
        final String topic = "#" + item.tag;
        // The # prefix is built first but used only when tag is non-empty; an empty or null tag
        // shows blank text.
        mTvTopLab.setText(TextUtils.isEmpty(item.tag) ? "" : topic);
        // 标题
        mTvTitle.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        // 时间
        if (item.create_time > 0) {
            mTvTime.setText(Utils.getDateString(item.create_time));
            mTvTime.setVisibility(View.VISIBLE);
        } else {
            // A create_time of zero or less removes the time with GONE, so it takes no space.
            mTvTime.setVisibility(View.GONE);
        }
        if (item.isVideo()) {
            mTitle.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            mTvTopLab.setTextColor(ContextCompat.getColor(mContext,R.color.gray_909090));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black_303030));
            mTvTime.setTextColor(ContextCompat.getColor(mContext,R.color.color_c0c0c0));
            mTvJoinPersonNumber.setTextColor(ContextCompat.getColor(mContext,R.color.color_c0c0c0));
        }else {
            mTitle.setBackgroundColor(ContextCompat.getColor(mContext,R.color.tranparnt));
            mTvTopLab.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            mTvTime.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            mTvJoinPersonNumber.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy is positive when scrolling toward later items, so the sum grows as the list
                // moves down and shrinks when scrolling back.
                mScrollOffsetY += dy;
            }
        });
    }
}
