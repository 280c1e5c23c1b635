/*
 * Configures the shared autoplay checker for a list of FeedItem entries whose player view has the
 * id video_view. The player's own visibility decides eligibility, and a null player is reported as
 * GONE so canBePlayingInWindow rejects it.
 */
package com.galnera.component.videochecker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.Settings;

public class ChannelVideoListVideoChecker extends AbstractVideoChecker<FeedItem> {

    public ChannelVideoListVideoChecker(RecyclerView recyclerView,
                                        LinearLayoutManager layoutManager,
                                        BaseQuickAdapter<FeedItem, ?> adapter) {
        super(recyclerView, layoutManager, adapter);
    }

    @Override
    public int getVideoViewVisibility(StandardGSYVideoPlayer videoView) {
        if (videoView == null) {
            return View.GONE;
        }
        return videoView.getVisibility();
    }

    @Override
    public boolean isCheckEnable() {
        // True only when both HXNetworkUtils.isWifiConnected() and
        // Settings.getAutoVideoPlayerStatus() return true; the second is not called when the first
        // is false.
        return HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus();
    }

    @Override
    public int getVideoViewId() {
        return R.id.video_view;
    }
}
