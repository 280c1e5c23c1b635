/*
 * Binds a hot-topic record into the media area of the detail screen, showing either a video player
 * or a cover image sized from the topic's header height. onViewCreated registers an orientation
 * listener, which onDestroy disables; the host forwards onResume, onPause and onStop to the
 * player. For video topics it configures the player, opens full-screen playback on click, and
 * reports a play whenever progress starts again from zero. setFromCache and setImageMaskView take
 * effect only if they are called before binding.
 */
package com.galnera.module.moment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ContextCompactUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.video.ArticleVideoModel;
import com.galnera.component.video.SimpleResponse;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.widget.player.OrientationEventListenerCore;
import com.galnera.widget.player.VideoPlayerSimple;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class MomentHottestDetailMediaBinder extends ViewBinder<MomentHottestTopic> implements OrientationEventListenerCore.IRotationDegreesScreenListener {

    VideoPlayerSimple mVideo;
    FrameLayout mFlVideoAll;
    RelativeLayout mHeadAll;
    FrameLayout mImageModeAll;
    ImageView mImageModeBg;

    private Context mContext;
    private OrientationEventListenerCore mOrientationEventListenerCore;
    private MomentHottestTopic mItem;
    /**
     * When set, video binding leaves the player unconfigured.
     */
    private boolean mIsFromCache;
    private ImageView imageMaskView;
    /**
     * True after a play report until progress moves past zero, so each playback run is reported
     * once.
     */
    private boolean mAlreadyReport;

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);
        try {
            mContext = ContextCompactUtils.getActivity(itemView.getContext());
        } catch (Exception e) {
            e.printStackTrace();
            mContext = itemView.getContext();
        }
        setOrientationEventListener();
    }

    public void setFromCache(boolean isFromCache) {
        mIsFromCache = isFromCache;
    }

    @Override
    protected void onDataBinding(View itemView, MomentHottestTopic item) {
        mItem = item;
        // In both branches, mHeadAll's height is the header height capped at the screen height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mHeadAll.getLayoutParams();
        mImageModeAll.setVisibility(item.isVideo() ? View.GONE : View.VISIBLE);
        mFlVideoAll.setVisibility(item.isVideo() ? View.VISIBLE : View.GONE);
        if (item.isVideo()) {
            // The mask is hidden for video topics and shown for image topics.
            if (imageMaskView != null) {
                imageMaskView.setVisibility(View.GONE);
            }
            if (item.getHeaderHeight() >= ScreenUtils.getScreenHeight()) {
                layoutParams.height = ScreenUtils.getScreenHeight();
            } else {
                layoutParams.height = item.getHeaderHeight();
            }
            mHeadAll.setLayoutParams(layoutParams);

            // A cached topic skips player setup, and an item whose transform returns null leaves
            // the player untouched.
            if (!mIsFromCache) {
                VideoInfo video = item.transform();
                if (video == null) {
                    return;
                }
                video.from = String.valueOf(6016);
                mVideo.setData(video);
                mVideo.check();
                // The click stores the current play time on both the video and the item, then
                // opens full-screen playback from it; this casts mContext to an activity.
                mVideo.setOnVideoPlayerClickListener(playTime -> {
                    video.playTime = playTime;
                    item.videoPosition = playTime;
                    VideoPlayer24FullActivity.startActivity((Activity) mContext, video, mVideo, false);
                });
                mVideo.setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Trace: the first callback at progress 0 sends a report, which sets the
                        // flag, and later 0 callbacks do nothing. Once progress exceeds 0 the flag
                        // clears, so a later return to 0, such as a replay, reports again.
                        if (progress > 0 && mAlreadyReport) {
                            mAlreadyReport = false;
                        }
                        if (progress == 0 && !mAlreadyReport) {
                            reportVideoPlayLog();
                        }
                    }
                });
            }
        } else {
            if (imageMaskView != null) {
                imageMaskView.setVisibility(View.VISIBLE);
            }
            if (item.getHeaderHeight() >= ScreenUtils.getScreenHeight()) {
                layoutParams.height = ScreenUtils.getScreenHeight();
            } else {
                layoutParams.height = mItem.getHeaderHeight();
            }
            mHeadAll.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) mImageModeBg.getLayoutParams();
            // Covers at least a screen tall also add the navigation bar height, for example 2000 +
            // 126 = 2126.
            if (mItem.getHeaderHeight() >= ScreenUtils.getScreenHeight()) {
                bgParams.height = ScreenUtils.getScreenHeight() + BarUtils.getNavBarHeight();
            } else {
                bgParams.height = mItem.getHeaderHeight();
            }
            mImageModeBg.setLayoutParams(bgParams);

            // The URL is built from the cover path with the screen width and the background height
            // just set.
            String url = CDNImageArguments.getUrlBySpec(item.getCoverPath(), ScreenUtils.getScreenWidth(), bgParams.height);
            Options options = new Options()
                    .dontAnimate()
                    .diskCacheStrategy(0);
            ImageLoader.displayImage(mContext, mImageModeBg, url, options);
        }

    }

    public VideoPlayerSimple getVideo() {
        return mVideo;
    }

    /**
     * These lifecycle calls are forwarded to the player; the null checks cover calls made before
     * ButterKnife has bound it.
     */
    public void onResume() {
        if (mVideo != null) {
            mVideo.resume();
        }
    }

    public void onPause() {
        if (mVideo != null) {
            mVideo.pause();
        }
    }

    public void onStop() {
        if (mVideo != null) {
            mVideo.stop();
        }
    }

    public void onDestroy() {
        if (mOrientationEventListenerCore != null) {
            mOrientationEventListenerCore.disable();
        }
    }

    @Override
    public void call(int landscapeDegree) {

    }

    public void setImageMaskView(ImageView overlayView) {
        imageMaskView = overlayView;
    }

    /**
     * An existing listener is reused, so repeated calls only register it again with this binder
     * and context.
     */
    private void setOrientationEventListener() {
        if (mOrientationEventListenerCore == null) {
            mOrientationEventListenerCore = OrientationEventListenerCore.newInstance();
        }
        mOrientationEventListenerCore
                .setListener(this)
                .register(getContext());
    }

    private void reportVideoPlayLog() {
        // Nothing is reported without an item, a video object id and type, and a bound player. The
        // flag is set before the request is sent, and the response is ignored.
        if (ObjectUtils.isEmpty(mItem) || ObjectUtils.isEmpty(mItem.getVideoObjectId()) || ObjectUtils.isEmpty(mItem.getVideoObjectType())
                || mVideo == null) {
            return;
        }
        mAlreadyReport = true;
        ArticleVideoModel.newInstance()
                .trackVideoPlay(mItem.getVideoObjectId(), mItem.getVideoObjectType())
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> responseResponse) {

                    }
                });
    }
}
