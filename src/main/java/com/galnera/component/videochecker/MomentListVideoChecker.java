/*
 * Configures the shared autoplay checker for Moment items, with the player at the id video_view.
 * Visibility is read from a VideoItemParentLayout parent when there is one, and from the player
 * otherwise.
 */
package com.galnera.component.videochecker;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.component.video.gsy.StandardGSYVideoPlayer;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.module.moment.info.Moment;

public class MomentListVideoChecker extends AbstractVideoChecker<Moment> {

    public MomentListVideoChecker(RecyclerView recyclerView,
                                  LinearLayoutManager layoutManager,
                                  BaseQuickAdapter<Moment, ?> adapter) {
        super(recyclerView, layoutManager, adapter);
    }

    @Override
    public int getVideoViewVisibility(StandardGSYVideoPlayer videoView) {
        if (videoView == null) {
            return View.GONE;
        }
        // 父布局为 VideoItemParentLayout 时以父布局的可见性为准
        if (videoView.getParent() instanceof VideoItemParentLayout) {
            // A parent that is INVISIBLE or GONE makes the player ineligible whatever the player's
            // own visibility is.
            return ((VideoItemParentLayout) videoView.getParent()).getVisibility();
        }
        return videoView.getVisibility();
    }

    @Override
    public int getVideoViewId() {
        return R.id.video_view;
    }

    @Override
    public boolean isCheckEnable() {
        // Always true, with no network or settings condition, unlike the channel, extra and news
        // checkers.
        return true;
    }
}
