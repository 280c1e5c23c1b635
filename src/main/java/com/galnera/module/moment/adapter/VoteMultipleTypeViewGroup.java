/*
 * Wraps a two-column RecyclerView of image vote options and forwards its configuration to the vote
 * adapter. init runs from every constructor, so the grid and adapter exist before any setter is
 * called. The setters only store state on the adapter. They should therefore come before
 * setDataList, or they will only take effect when rows are next bound.
 */
package com.galnera.module.moment.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.module.moment.info.MomentVoteOptionEntity;
import com.galnera.utils.CommonUtils;
import com.galnera.widget.SpacesItemDecoration;
import com.galnera.widget.votegroup.OnSelectItemListener;

import java.util.List;

public class VoteMultipleTypeViewGroup extends FrameLayout {

    private RecyclerView              mRecyclerView;
    private VoteMultipleTypeAdapter   adapter;
    private String mOrigin;

    public VoteMultipleTypeViewGroup(Context context) {
        super(context);
        init();
    }

    public VoteMultipleTypeViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteMultipleTypeViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRecyclerView = new RecyclerView(getContext());
        // Two columns per row; the item decoration below is given the same span count.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new VoteMultipleTypeAdapter();
        // With nested scrolling off, the grid scrolls together with its scrolling parent instead
        // of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // Spacing of 7 dp, converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(CommonUtils.dipToPx(getContext(), 7),
                2));
        addView(mRecyclerView);
    }

    public void setDataList(List<MomentVoteOptionEntity> dataList, int totalVote) {
        // Always passes false for animate, so percentages from this path never count up.
        adapter.setDataList(dataList, totalVote);
    }


    /**
     * Forwarded without a redraw, so rows already on screen keep their look until they are bound
     * again.
     */
    public void setVoted(boolean voted) {
        adapter.setVoted(voted);
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        adapter.setOnSelectItemListener(listener);
    }

    public Integer[] getSelectedItems() {
        return adapter.getSelectedItems();
    }

    public void setVoteStatus(boolean voteEnd) {
        adapter.setVoteStatus(voteEnd);
    }

    public void setMaxMultipleChoiceNum(int maxMultipleChoiceNum) {
        adapter.setMaxMultipleChoiceNum(maxMultipleChoiceNum);
    }

    public void setPublishStatus(int publishStatus) {
        adapter.setPublishStatus(publishStatus);
    }

    public void setOrigin(String origin) {
        // The origin is also kept here, and the null check lets the setter run even before the
        // adapter has been created.
        this.mOrigin = origin;
        if (adapter != null) {
            adapter.setOrigin(mOrigin);
        }
    }

}
