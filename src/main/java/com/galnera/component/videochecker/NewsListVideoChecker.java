/*
 * Configures the shared autoplay checker for FeedItem news lists, with the player at the id
 * video_view. Visibility is taken from a VideoItemParentLayout parent when there is one, and from
 * the player otherwise.
 */
package com.galnera.component.videochecker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.utils.HXNetworkUtils;

public class NewsListVideoChecker extends AbstractVideoChecker<FeedItem> {

    public NewsListVideoChecker(RecyclerView recyclerView,
                                LinearLayoutManager layoutManager,
                                BaseQuickAdapter<FeedItem, ?> adapter) {
        super(recyclerView, layoutManager, adapter);
    }

    @Override
    public int getVideoViewVisibility(StandardGSYVideoPlayer videoView) {
        if (videoView == null) {
            return View.GONE;
        }
        // 父布局为 VideoItemParentLayout 时以父布局的可见性为准
        if (videoView.getParent() instanceof VideoItemParentLayout) {
            // The parent's visibility wins, so a GONE parent excludes even a VISIBLE player.
            return ((VideoItemParentLayout) videoView.getParent()).getVisibility();
        }
        return videoView.getVisibility();
    }

    @Override
    public boolean isCheckEnable() {
        // Depends only on HXNetworkUtils.isWifiConnected(); unlike the channel and extra checkers,
        // no settings flag is consulted.
        return HXNetworkUtils.isWifiConnected();
    }

    @Override
    public int getVideoViewId() {
        return R.id.video_view;
    }
}
