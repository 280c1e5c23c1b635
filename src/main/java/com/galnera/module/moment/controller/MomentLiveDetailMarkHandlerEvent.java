package com.galnera.module.moment.controller;

import android.app.Activity;
import android.os.Bundle;

import com.galnera.component.event.Event;
import com.galnera.component.event.route.AbstractEventRoute;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.moment.live.model.LiveInfo;

/**
 * Tracks (marks) what the user does to the moments of one tab of a live topic's detail page: a
 * praise or a comment made from this tab (its origin is 6102 for the newest tab, 6103 for the
 * hottest) counts once, under the topic's type (1 live, else discussion).
 */
public class MomentLiveDetailMarkHandlerEvent extends AbstractEventRoute {
    private final Activity mActivity;
    private int mLiveType;
    private LiveInfo mLiveInfo;

    public MomentLiveDetailMarkHandlerEvent(Activity activity) {
        mActivity = activity;
    }

    public void setLiveType(int liveType) {
        mLiveType = liveType;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        mLiveInfo = liveInfo;
    }

    @Override
    public void onEvent(Event event) {
        Bundle bundle = event.getBundle();
        if (mActivity == null || mLiveInfo == null || bundle == null || event.getAction() == null) {
            return;
        }
        String origin = String.valueOf(mLiveType == 1 ? 6103 : 6102);
        if ("com.galnera.actions_moment_praise".equals(event.getAction())) {
            if (bundle.getBoolean("com.galnera.arg_boolean") && origin.equals(bundle.getString("com.galnera.arg_origin"))) {
                track("点赞的数量");
            }
        } else if ("com.galnera.actions_moment_comment_success".equals(event.getAction())) {
            if (origin.equals(bundle.getString("com.galnera.arg_from"))) {
                track("评论的数量");
            }
        }
    }

    private void track(String what) {
        String page = mLiveInfo.type == 1 ? "直播详情页" : "同题详情页";
        BaseUMTracker.track("moment_live", page + (mLiveType == 1 ? "-最热" : "-最新") + "-" + what);
    }
}
