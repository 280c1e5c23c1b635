/*
 * Hosts a vote-option list: a FrameLayout wrapping a vertical RecyclerView whose VoteGroupAdapter
 * holds all selection and result state. Each setter forwards its value to the adapter. setDataList
 * and setMaxMultipleChoiceNum also refresh every row, while the other setters only change what the
 * next bind draws, so call them before setDataList.
 */
package com.galnera.widget.votegroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.component.net.model.VoteOption;

import java.util.List;

/**
 * 投票组件
 */
public class VoteGroup extends FrameLayout {
    private RecyclerView mRecyclerView;
    private VoteGroupAdapter mVoteGroupAdapter;
    private List<VoteOption> mDataList;

    /**
     * The default of 1 makes the group single-choice until setMaxMultipleChoiceNum is called; init
     * pushes this value to the adapter.
     */
    private int mMaxMultipleChoiceNum = 1;

    //item是否可点击
    private boolean mItemClickable = true;

    private String mOrigin;

    public VoteGroup(Context context) {
        this(context, null);
    }

    public VoteGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoteGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRecyclerView = new RecyclerView(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // mDataList is still null here, so the adapter starts with zero rows, and voted starts
        // false so no percentages are shown.
        mVoteGroupAdapter = new VoteGroupAdapter(getContext(), mDataList, false);
        mVoteGroupAdapter.setMaxMultipleChoiceNum(mMaxMultipleChoiceNum);
        mRecyclerView.setAdapter(mVoteGroupAdapter);
        // With nested scrolling off, the list does not take part in nested scroll handling with an
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView);

    }

    public void setItemClickable(boolean clickable) {
        mItemClickable = clickable;
        mVoteGroupAdapter.setItemClickable(mItemClickable);
    }

    /**
     * 设置最大多选数
     */
    public void setMaxMultipleChoiceNum(int maxMultipleChoiceNum) {
        mMaxMultipleChoiceNum = maxMultipleChoiceNum;
        mVoteGroupAdapter.setMaxMultipleChoiceNum(maxMultipleChoiceNum);
        mVoteGroupAdapter.notifyDataSetChanged();
    }

    public void setDataList(List<VoteOption> dataList, int total) {
        setDataList(dataList, false, total);
    }

    public void setVoted(boolean voted) {
        mVoteGroupAdapter.setVoted(voted);
    }

    /**
     * The adapter stamps animate and total onto each option before the refresh, so with animate
     * true the bound rows grow their result bars from the minimum width.
     */
    public void setDataList(List<VoteOption> dataList, boolean animate, int total) {
        mDataList = dataList;
        mVoteGroupAdapter.setDataList(dataList, animate, total);
        mVoteGroupAdapter.notifyDataSetChanged();
    }

    public void setItemBackground(@DrawableRes int resId) {
        mVoteGroupAdapter.setItemBackground(resId);
    }

    public void setOnSelectItemListener(OnSelectItemListener selectItemListener) {
        mVoteGroupAdapter.setOnSelectItemListener(selectItemListener);
    }

    public void setSingleModeEnable(boolean singleModeEnable) {
        mVoteGroupAdapter.setSingleModeEnable(singleModeEnable);
    }

    /**
     * Returns the indices of selected options in list order, e.g. [0, 2] when the first and third
     * are chosen.
     */
    public Integer[] getSelectedItems() {
        return mVoteGroupAdapter.getSelectedItems();
    }

    public void setOrigin(String origin) {
        this.mOrigin = origin;
        if (mVoteGroupAdapter != null) {
            mVoteGroupAdapter.setOrigin(origin);
        }
    }
}
