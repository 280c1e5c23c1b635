/*
 * Manages resuming and pausing of videos in a RecyclerView feed by flipping flags on the FeedItem
 * objects and asking the adapter to rebind the changed rows. pauseAllVisibleVideo turns tryPlaying
 * into continuePlay for every visible row. A later continuePlayVideo turns continuePlay back into
 * tryPlaying for the rows the video checker accepts in the window, and clears it for the rest.
 * Both methods map layout positions to data indexes by subtracting the adapter's header count, and
 * add it back when notifying. When continuePlayVideo finds nothing to resume, it hands over to the
 * checker's own check.
 */
package com.galnera.module.newsv2.manger;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.videochecker.AbstractVideoChecker;
import com.galnera.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新文章页面 续播 暂停管理
 */

public class NewsV2ContinuePlayManger {

    private LinearLayoutManager mLinearLayoutManager;

    private BaseQuickAdapter mAdapter;

    private AbstractVideoChecker mVideoChecker;


    public NewsV2ContinuePlayManger(LinearLayoutManager linearLayoutManager, BaseQuickAdapter mAdapter, AbstractVideoChecker mVideoChecker) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.mAdapter = mAdapter;
        this.mVideoChecker = mVideoChecker;
    }


    /**
     * 检查可视范围内需要续播的视频，并刷新对应条目；没有需要续播的条目时交给 videoChecker 检查
     */
    public void continuePlayVideo(long delayTime) {
        try {
            int first = mLinearLayoutManager.findFirstVisibleItemPosition();
            int last = mLinearLayoutManager.findLastVisibleItemPosition();

            // Layout positions count header rows, so the header count is subtracted to get data
            // indexes; for example, with 2 headers and layout rows 3 to 7 visible, data items 1 to
            // 5 are visited.
            first = first - mAdapter.getHeaderLayoutCount();
            last = last - mAdapter.getHeaderLayoutCount();

            // A header still on screen, or no visible row at all (position -1), makes first
            // negative, so the pass ends without changing any item.
            if (first < 0) {
                return;
            }

            List<Integer> notifyList = new ArrayList<>();

            for (int i = first; i <= last && i < mAdapter.getData().size(); i++) {
                // Rows past the data, such as a footer, are not visited. Any other exception here,
                // including a failed cast, is caught below and ends the whole pass.
                FeedItem item = (FeedItem) mAdapter.getData().get(i);
                if (item.continuePlay) {

                    // findViewByPosition takes layout positions, so the header count is added
                    // back; a row with no laid-out view is skipped and keeps continuePlay for a
                    // later pass.
                    int index = i + mAdapter.getHeaderLayoutCount();
                    View view = mLinearLayoutManager.findViewByPosition(index);
                    if (view == null) {
                        continue;
                    }

                    // The item is queued for refresh whether or not it can play. Both branches
                    // clear continuePlay. Only a playable item sets tryPlaying and also has its
                    // stored position reset to 0.
                    notifyList.add(i);
                    boolean playEnable = mVideoChecker.canBePlayingInWindow(view);
                    if (playEnable) {
                        item.continuePlay = false;
                        item.setTryPlaying(true);
                        if (item.video != null) {
                            item.video.currentPlayPosition = 0;
                        }


                        LogUtil.i("newsVideo", "回到前台--PLAYING-->>--继续播放-->>--position-->>" + i);

                    } else {
                        item.continuePlay = false;
                        item.setTryPlaying(false);
                    }
                }
            }

            // The video checker is asked to pick what plays only when no row needed resuming;
            // otherwise just the queued rows are rebound at their layout positions.
            if (notifyList.size() <= 0) {
                checkVideo();
            } else {
                for (int j = 0; j < notifyList.size(); j++) {
                    int position = notifyList.get(j);
                    if (position >= 0 && position < mAdapter.getData().size()) {
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure ends the pass after printing; items already changed keep their new flags
            // without being rebound.
            e.printStackTrace();
        }
    }

    public void pauseAllVisibleVideo() {
        try {
            int first = mLinearLayoutManager.findFirstVisibleItemPosition();
            int last = mLinearLayoutManager.findLastVisibleItemPosition();

            first = first - mAdapter.getHeaderLayoutCount();
            last = last - mAdapter.getHeaderLayoutCount();

            if (first < 0) {
                return;
            }

            List<Integer> notifyList = new ArrayList<>();
            for (int i = first; i <= last && i < mAdapter.getData().size(); i++) {
                FeedItem item = (FeedItem) mAdapter.getData().get(i);
                // Rows that were trying to play get continuePlay set, which is what
                // continuePlayVideo looks for when it runs later.
                if (item.tryPlaying) {
                    notifyList.add(i);
                    item.continuePlay = true;
                    item.tryPlaying = false;

                    LogUtil.i("newsVideo", "暂停所有播放中的视频-->>--position-->>" + i);

                }
            }


            for (int j = 0; j < notifyList.size(); j++) {
                int position = notifyList.get(j);
                if (position >= 0 && position < mAdapter.getData().size()) {
                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkVideo() {
        // Nothing happens when no checker was given or it reports checking disabled.
        if (mVideoChecker != null && mVideoChecker.isCheckEnable()) {
            mVideoChecker.check();
        }
    }
}
