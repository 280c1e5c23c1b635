/*
 * Shows a list item for an article video with a cover image, tag and title overlay, and plays it
 * inline or opens it full screen. bind fills the texts and cover, sets listeners and chooses a
 * status from the item's tryPlaying flag; on Wi-Fi with auto-play turned on it then starts or
 * releases the player. start configures the player through loadVideoView, resumes from the
 * position saved on the item and begins playback, while progress callbacks keep that saved
 * position current. Tapping the player or its start button hands the video and current position to
 * the full-screen activity.
 */
package com.galnera.module.extrav3.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.common.CDNImageArguments;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.component.video.player.VideoPlayerFullActivity;
import com.galnera.component.viewholderv2.AbstractViewHolder;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.player.VideoPlayerExtra;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class VideoViewHolder extends AbstractViewHolder<ExtraResponse.Article> {

    public static final String TAG = "VideoViewHolder";

    public final static int       LAYOUT_RES_ID = R.layout.item_extra_video;
    /**
     * Status values written to item.videoStatus.
     */
    public static final int       PLAYING       = 1;
    public static final int       RELEASE       = 2;
    private              int      mVideoWidth;
    private              int      mVideoHeight;
    /**
     * Last reported playback position, copied into item.video_info.playPosition by
     * savePlayDuration.
     */
    private              long     mPlayDuration;
    private ExtraResponse.Article mItem;

    VideoItemParentLayout mRootView;
    VideoPlayerExtra      mVideoView;
    ConstraintLayout      mContentLayout;
    TextView              mLabelTv;
    TextView              mContentTv;


    public VideoViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void bind(ExtraResponse.Article item) {
        super.bind(item);
        mItem = item;
        //设置标签
        mLabelTv.setText(mItem.tag);
        mLabelTv.setVisibility(TextUtils.isEmpty(mItem.tag) ? View.GONE : View.VISIBLE);
        //设置内容
        mContentTv.setText(mItem.title);
        mContentTv.setVisibility(TextUtils.isEmpty(mItem.title) ? View.GONE : View.VISIBLE);
        setTimeText(true);

        setCoverImage();
        setListener();
        // tryPlaying decides the status, and a playing item hides the text overlay.
        if (mItem.tryPlaying) {
            //设置成播放状态
            mItem.videoStatus = PLAYING;
            // 刷新文案
            setContentVisibility(View.GONE);
        } else {
            mItem.videoStatus = RELEASE;
            // 刷新文案
            setContentVisibility(View.VISIBLE);
        }
        // Without Wi-Fi or the auto-play setting the player is neither started nor released here.
        // Since status became PLAYING exactly when tryPlaying was true, the first test reduces to
        // tryPlaying, and every other case releases.
        if (HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus()) {
            if (mItem.videoStatus == PLAYING && mItem.tryPlaying) {
                start();
            } else if (mItem.videoStatus == RELEASE) {
                release();
            } else {
                release();
            }
        }
    }


    /**
     * Called by start before each playback so the player uses the current item's full-HD link and
     * position.
     */
    private void loadVideoView() {

        //盒子内部缩放规则
        GSYVideoType.setShowType(0);
        mVideoView.setShowPauseCover(false);
        mVideoView.setNeedShowWifiTip(false);
        mVideoView.setUp(mItem.video_info.fhd_link, true, null, null, "");
        mVideoView.setDismissControlTime(2500);
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.GONE);
        // The play tag joins TAG and the list position, e.g. position 3 gives "VideoViewHolder3".
        mVideoView.setPlayTag(TAG + mItemPosition);
        mVideoView.setPlayPosition(mItemPosition);
        mVideoView.setAutoFullWithSize(false);
        mVideoView.setReleaseWhenLossAudio(false);
        mVideoView.setIsTouchWiget(false);

        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                setTimeText(false);
                // Muting goes through the shared player manager, so it applies to playback
                // globally, not only to this view.
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                //播放结束
                setTimeText(true);
                // Resetting to 0 makes the next start play from the top, because start only seeks
                // when playPosition is non-zero.
                mPlayDuration = 0;
                savePlayDuration();
            }
        });
        // Every progress update saves the position on the item, so a later bind and start resume
        // there.
        mVideoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) ->
        {
            mPlayDuration = currentPosition;
            savePlayDuration();
        });
    }


    private void setCoverImage() {
        ImageView imageView = mVideoView.getCoverImage();
        if (null == imageView) {
            return;
        }
        // Cover size is the screen width minus 32dp at 16:9, e.g. a 1080px screen at density 3
        // gives 984 by 553 pixels.
        int listScreenWidth = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(32);

        Options options = new Options()
                .error(ViewUtils.getPlaceholderRes())
                .placeholder(ViewUtils.getPlaceholderRes());

        ImageLoader.displayImage(mContext, imageView,
                CDNImageArguments.getUrlBySpec(mItem.video_info.cover, listScreenWidth, (int) (listScreenWidth * 9.0f / 16)), options);

    }


    private void setListener() {
        // 播放按钮监听
        if (mVideoView.getStartBtn() != null) {
            mVideoView.getStartBtn().setOnClickListener(view -> clickPlay());
        }
        // 播放器点击监听
        mVideoView.setOnVideoPlayerClickListener(this::clickPlay);
    }

    /**
     * 暂停与播放时后的文案显示处理
     */
    private void setContentVisibility(int visibility) {
        if (null != mContentLayout) {
            mContentLayout.setVisibility(visibility);
        }
    }

    /**
     * Builds a VideoBean from the item's video info plus the live position, so the full-screen
     * player continues where the list one is.
     */
    private void clickPlay() {
        if (mContext == null) {
            return;
        }
        VideoBean item = new VideoBean();
        item.sd_link = mItem.video_info.sd_link;
        item.hd_link = mItem.video_info.hd_link;
        item.fhd_link = mItem.video_info.fhd_link;
        item.sd_size = mItem.video_info.sd_size;
        item.duration = mItem.video_info.duration;
        item.currentPlayPosition = mVideoView.getCurrentPositionWhenPlaying(); // 当前播放时间
        item.title = "";
        item.pic_path = mItem.video_info.cover;
        mContext.startActivity(VideoPlayerFullActivity.getStartIntent(mContext, item, null)
                .putExtra("com.galnera.arg_boolean", true).putExtra("com.galnera.arg_number", mItemPosition));
        BaseUMTracker.track("event_detail", "在看点列表，点击全屏播放视频的次数");

    }

    /**
     * Order matters: the player is set up first, then told where to seek, then started; tryPlaying
     * is cleared so a rebind does not start it again.
     */
    public void start() {
        if (mItem == null) {
            return;
        }
        loadVideoView();
        // 看点列表播放保存播放时长
        if (mItem.video_info != null && mItem.video_info.playPosition != 0) {
            mVideoView.setSeekOnStart(mItem.video_info.playPosition);
        }
        mItem.videoStatus = PLAYING;
        mItem.tryPlaying = false;
        mVideoView.startPlayLogic();
        BaseUMTracker.track("event_detail", "在看点列表，自动播放视频的次数");
    }

    private void setTimeText(boolean isFormatTime) {
    }

    /**
     * 保存播放时长
     */
    private void savePlayDuration() {
        if (null != mItem && null != mItem.video_info) {
            mItem.video_info.playPosition = mPlayDuration;
        }
    }

    /**
     * Does nothing before an item has been bound.
     */
    public void release() {
        if (mItem == null) {
            return;
        }
        if (null != mVideoView) {
            mVideoView.release();
        }
    }

    /**
     * Returns 0 when there is no player view.
     */
    public int getCurrentProgress() {
        if (null == mVideoView) {
            return 0;
        }
        return mVideoView.getCurrentPositionWhenPlaying();
    }


}
