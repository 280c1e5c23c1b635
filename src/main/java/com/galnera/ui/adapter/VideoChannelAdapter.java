package com.galnera.ui.adapter;

import android.text.TextUtils;

import com.galnera.component.net.model.FeedItem;
import com.galnera.component.viewholder.BaseAdvancedQuickAdapter;
import com.galnera.module.news.holder.ChannelVideoViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * The video channel's list. Rows play while their item is tryPlaying; an item marked continuePlay
 * is the one to resume when the user comes back from the full-screen player or the article.
 * Positions taken and returned here are adapter positions (headers included).
 */
public class VideoChannelAdapter extends BaseAdvancedQuickAdapter<FeedItem, ChannelVideoViewHolder> {

    public VideoChannelAdapter() {
        super(ChannelVideoViewHolder.RES_ID);
    }

    @Override
    protected void convert(ChannelVideoViewHolder helper, FeedItem item) {
        super.convert(helper, item);
        helper.bindAdapter(this);
        helper.setItemPosition(helper.getAdapterPosition() - getHeaderLayoutCount());
        helper.bind(item);
    }

    /** Stops every playing row and marks it to be resumed later. */
    public void pauseAllPlayingVideoMarkPlayingVideo() {
        pause(true);
    }

    /** Stops every playing row without marking it. */
    public void pausePlayingVideo() {
        pause(false);
    }

    private void pause(boolean mark) {
        List<FeedItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            FeedItem item = data.get(i);
            if (item.tryPlaying) {
                item.tryPlaying = false;
                item.continuePlay = mark;
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    public void markShouldResumeVideo(FeedItem item) {
        if (item != null) {
            item.continuePlay = true;
        }
    }

    /** Resumes the marked row from progress (ms), whether or not auto-play is on. */
    public void continuePlayWithProgress(long progress) {
        List<FeedItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            FeedItem item = data.get(i);
            if (item.continuePlay) {
                item.continuePlay = false;
                item.tryPlaying = true;
                item.autoPlaySwitchCloseMaxScreenBackContinuePlay = true;
                if (item.video != null) {
                    item.video.currentPlayPosition = progress;
                }
                notifyItemChanged(i + getHeaderLayoutCount());
            }
        }
    }

    public void releaseAllVideo() {
        for (FeedItem item : getData()) {
            item.tryPlaying = false;
            item.continuePlay = false;
        }
        GSYVideoManager.releaseAllVideos();
    }

    /** @return the adapter position of the row showing that article, or -1 */
    public int getItemPositionOfArticleId(String articleId) {
        List<FeedItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (!TextUtils.isEmpty(articleId) && articleId.equals(data.get(i).aid)) {
                return i + getHeaderLayoutCount();
            }
        }
        return -1;
    }

    public void playVideoOfPosition(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0 || index >= getData().size()) {
            return;
        }
        FeedItem item = getData().get(index);
        item.tryPlaying = true;
        item.autoPlaySwitchCloseMaxScreenBackContinuePlay = true;
        notifyItemChanged(position);
    }
}
