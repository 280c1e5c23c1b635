/*
 * Configures the shared autoplay checker for ExtraResponse.Article items, finding the player by
 * the id video_view. Eligibility follows the visibility of the player's parent when that parent is
 * a VideoItemParentLayout, so a hidden parent excludes a player that is itself VISIBLE.
 */
package com.galnera.component.videochecker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.Settings;

public class ExtraVideoChecker extends AbstractVideoChecker<ExtraResponse.Article> {

    public ExtraVideoChecker(RecyclerView recyclerView,
                             LinearLayoutManager layoutManager,
                             BaseQuickAdapter<ExtraResponse.Article, ?> adapter) {
        super(recyclerView, layoutManager, adapter);
    }

    @Override
    public int getVideoViewVisibility(StandardGSYVideoPlayer videoView) {
        if (videoView == null) {
            return View.GONE;
        }
        // 父布局为 VideoItemParentLayout 时以父布局的可见性为准
        if (videoView.getParent() instanceof VideoItemParentLayout) {
            // With the parent GONE and the player VISIBLE, this returns GONE and
            // canBePlayingInWindow rejects the item.
            return ((VideoItemParentLayout) videoView.getParent()).getVisibility();
        }
        return videoView.getVisibility();
    }

    @Override
    public boolean isCheckEnable() {
        // Requires both HXNetworkUtils.isWifiConnected() and Settings.getAutoVideoPlayerStatus()
        // to be true.
        return HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus();
    }

    @Override
    public int getVideoViewId() {
        return R.id.video_view;
    }
}
