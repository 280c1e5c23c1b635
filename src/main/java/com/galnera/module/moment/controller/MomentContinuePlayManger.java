/*
 * Marks moments in the visible rows whose video is playing (videoStatus 1) to wait for continued
 * play, then asks the adapter to rebind those rows. It maps visible layout positions to data
 * indices by subtracting the adapter's header count, and adds the count back when notifying. Any
 * exception in pauseAllVisibleVideo is printed and goes no further.
 */
package com.galnera.module.moment.controller;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.galnera.component.videochecker.MomentListVideoChecker;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.info.Moment;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频block回到后台暂停
 */
public class MomentContinuePlayManger {


    private LinearLayoutManager mLinearLayoutManager;
    private MomentAdapter mAdapterList;
    private MomentListVideoChecker mVideoChecker;

    public MomentContinuePlayManger(LinearLayoutManager linearLayoutManager,
                                    MomentAdapter adapterList,
                                    MomentListVideoChecker videoChecker) {
        mLinearLayoutManager = linearLayoutManager;
        this.mAdapterList = adapterList;
        mVideoChecker = videoChecker;
    }

    /**
     * 暂停所有可视的
     */
    public void pauseAllVisibleVideo() {
        try {
            int headerLayoutCount = mAdapterList.getHeaderLayoutCount();
            // Example: with one header and rows 0 to 3 visible, the data range is -1 to 2, which
            // the next check turns into 0 to 2.
            int startPosition = mLinearLayoutManager.findFirstVisibleItemPosition() - headerLayoutCount;
            int endPosition = mLinearLayoutManager.findLastVisibleItemPosition() - headerLayoutCount;
            // A header is the first visible row, but data rows are visible too: start at data item 0.
            if (startPosition < 0 && endPosition >= 0) {
                startPosition = 0;
            }
            // Only header rows are visible. Only data item 0 is checked, and only when the
            // list sits at the very top.
            if (startPosition < 0) {
                //有header的滚首位
                if (mLinearLayoutManager.findFirstVisibleItemPosition() == 0 && mAdapterList.getData().get(0) instanceof Moment) {
                    Moment moment = mAdapterList.getData().get(0);
                    if (moment.videoStatus == 1) {
                        moment.initWaitContinuePlayStatus();
                        LogUtil.i("24Hour", "回到后台--RELEASE-->>--停止播放-->>--position-->>0");
                        // The adapter position of data item 0 equals the header count, so this
                        // rebinds that row.
                        mAdapterList.notifyItemChanged(headerLayoutCount);
                    }
                }
            } else {
                // Visible rows past the last data item would index out of range, so the end is
                // capped at the last data index.
                if (endPosition >= mAdapterList.getData().size()) {
                    endPosition = mAdapterList.getData().size() - 1;
                }
                // Positions are collected first and notified after the loop, each shifted back by
                // the header count.
                List<Integer> continuePlayPosition = new ArrayList<>();
                for (int position = startPosition; position <= endPosition; position++) {
                    if (mAdapterList.getData().get(position) instanceof Moment) {
                        Moment moment = mAdapterList.getData().get(position);
                        // Only entries with videoStatus 1 are changed; other moments in range are
                        // left as they are.
                        if (moment.videoStatus == 1) {
                            continuePlayPosition.add(position);
                            moment.initWaitContinuePlayStatus();
                            LogUtil.i("24Hour", "回到后台--RELEASE-->>--停止播放-->>--position-->>" + position);
                        }
                    }
                }
                if (continuePlayPosition.size() > 0) {
                    for (int i = 0; i < continuePlayPosition.size(); i++) {
                        mAdapterList.notifyItemChanged(continuePlayPosition.get(i) + headerLayoutCount);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startContinuePlay(String showType, long delay) {
    }

    private void checkVideo() {
        if (mVideoChecker != null && mVideoChecker.isCheckEnable()) {
            mVideoChecker.check();
        }
    }
}
