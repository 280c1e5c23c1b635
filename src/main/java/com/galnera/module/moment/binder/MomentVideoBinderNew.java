/*
 * Binds one video moment in a list to a small inline player and opens a full-screen player when it
 * is tapped. onViewCreated binds the views, keeps the activity and the moment list fragment, and
 * sizes the player to 16:9 of the screen width minus margins. onDataBinding then stores the
 * moment, resizes the player in anchor-hall mode, and fills in the duration text and cover. It
 * also wires the tap handlers and calls either start or release, depending on Wi-Fi, the auto-play
 * setting and the item's tryPlaying flag. The from string, set through setFrom, switches sizing,
 * styling, background and tracking between normal and anchor-hall mode.
 */
package com.galnera.module.moment.binder;

import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.component.video.ArticleVideoModel;
import com.galnera.component.video.SimpleResponse;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.video.player.VideoItemParentLayout;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.moment.MomentListFragment;
import com.galnera.module.moment.container.MomentContainerFragment;
import com.galnera.module.moment.info.Moment;
import com.galnera.utils.HXNetworkUtils;
import com.galnera.utils.LogUtil;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.Utils;
import com.galnera.widget.player.VideoPlayer24Small;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * Registers itself as the root layout's window visibility listener in onViewCreated.
 */
public class MomentVideoBinderNew extends BaseMomentViewBinder<Moment> implements VideoItemParentLayout.WindowVisibilityListener {
    public static final String TAG = "MomentVideoBinderNew";
    VideoItemParentLayout mRootView;
    VideoPlayer24Small mVideoView;
    ViewGroup mVideoALl;
    View mMomentVideoBgView;
    private AppCompatActivity mActivity;
    private MomentListFragment mMomentListFragment;
    /**
     * Player height in pixels, set together with the width in onViewCreated or onDataBinding;
     * setCoverImage sizes the cover to this height, so it must be set before the cover is laid
     * out.
     */
    private int mVideoHeight = 0;
    private int mVideoWidth;
    private int mItemPosition;
    /**
     * True once a play has been reported for the current pass through progress 0; cleared as soon
     * as progress moves past 0.
     */
    private boolean mAlreadyReport;
    /**
     * Last currentPosition seen by the progress listener; reset to 0 when playback completes.
     */
    private long mPlayDuration;
    /**
     * Source string from setFrom; anchorHallMode compares it, and clickPlay hands it to the
     * full-screen player.
     */
    private String from;

    public Moment mItem;

    @Override
    protected void onViewCreated(View itemView) {
        ButterKnife.bind(this, itemView);
        // The item view's context must be an AppCompatActivity, or this cast throws; the activity
        // supplies the fragment manager, dp conversion, image loading and the full-screen launch.
        mActivity = (AppCompatActivity) itemView.getContext();
        mRootView.setWindowVisibilityListener(this);
        MomentContainerFragment fragment = (MomentContainerFragment) mActivity.getSupportFragmentManager().findFragmentByTag("MomentContainerFragment");
        if (fragment != null && fragment.mAdapter != null) {
            // Stays null when no container fragment with that tag, or no adapter, is found;
            // clickPlay passes whether it was found to the full-screen player.
            mMomentListFragment = fragment.mAdapter.getMomentListFragment();
        }
        // 按16:9的比例根据宽度设置视频高度
        mVideoWidth = (ScreenUtils.getScreenWidth() - Utils.dip2px(mActivity, 32.0f));
        ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
        params.width = mVideoWidth;
        // Example: a 1080 px wide screen at density 3 gives 1080 - 96 = 984 px wide and 984 / 16 *
        // 9 = 553.5, truncated to 553 px high.
        params.height = (int) (params.width / 16.0f * 9.0f);
        mVideoHeight = params.height;
    }

    @Override
    protected void onDataBinding(View itemView, Moment item) {
        mItem = item;
        if (anchorHallMode()) {
            // Anchor-hall mode subtracts 77 dp instead of 32 dp; at 1080 px and density 3 that is
            // 849 px wide and 477 px high.
            mVideoWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(77));
            ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
            params.width = mVideoWidth;
            params.height = (int) (params.width / 16.0f * 9.0f);
            mVideoHeight = params.height;
        }

        mRootView.setTag(mItem.moment_id);

        // Shows the duration label while nothing plays; onPrepared hides it again.
        setTimeText(true);
        // Runs after the resize above because setCoverImage reads mVideoHeight.
        setCoverImage();
        setListener();


        // setVisibility may have hidden the container earlier, so it is shown again on every bind.
        if (mVideoALl.getVisibility() != View.VISIBLE) {
            mVideoALl.setVisibility(View.VISIBLE);
        }


        // 1 表示播放中
        if (item.tryPlaying) {
            mItem.videoStatus = 1;
        } else {
            mItem.videoStatus = 2;
        }
        // Only Wi-Fi with auto-play switched on lets a tryPlaying item reach start; every other
        // case releases the player.
        if (HXNetworkUtils.isWifiConnected() && Settings.getAutoVideoPlayerStatus()) {
            if (mItem.videoStatus == 1) {
                LogUtil.i(TAG, "videoStatus-->>PLAYING-->>" + mItem.videoStatus + "--position-->>" + mItemPosition + "---content->>" + getDebugContent());
                start();
            } else {
                LogUtil.i(TAG, "videoStatus--else--release-->>--position-->>" + mItemPosition + "---content->>" + getDebugContent());
                release();
            }
        } else {
            release();
        }
        //统计
        if (item.tryPlaying) {
            UMEvent.eventMap(App.getInstance(), "app_24hours", "小视频自动播放的数量(开关打开且在wifi环境)");
        }
        if (item.again != 0) {
            item.again = 1;
            UMEvent.eventMap(App.getInstance(), "app_24hours", "用户重新播放小视频的数量");
        }

        // 调整视频背景的显示
        if (anchorHallMode()) {
            mMomentVideoBgView.setVisibility(View.GONE);
        } else {
            mMomentVideoBgView.setVisibility(View.VISIBLE);
        }
    }

    private void loadVideoView() {
        // The show type is a static setting of the player library, set before this player is
        // configured.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        mVideoView.setShowPauseCover(false);
        mVideoView.setNeedShowWifiTip(false);
        mVideoView.setUp(mItem.video.url, true, null, null, "");

        mVideoView.setDismissControlTime(2500);
        mVideoView.getTitleTextView().setVisibility(View.GONE);
        mVideoView.getBackButton().setVisibility(View.GONE);
        // Tag and position identify this item's player; for example, position 3 gives the tag
        // MomentVideoBinderNew3.
        mVideoView.setPlayTag(TAG + mItemPosition);
        mVideoView.setPlayPosition(mItemPosition);
        mVideoView.setAutoFullWithSize(false);
        mVideoView.setReleaseWhenLossAudio(false);
        mVideoView.setIsTouchWiget(false);
        //设置播放过程中的回调
        mVideoView.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                setTimeText(false);
                // Muting goes through the GSYVideoManager singleton rather than this view.
                GSYVideoManager.instance().setNeedMute(true);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                setTimeText(true);
                // Completion clears the recorded position to 0 before saving it.
                mPlayDuration = 0;
                savePlayDuration();
            }
        });

        // Each progress tick records the position, then arms or fires the play report: ticks with
        // progress 0, 5, 0 report at the first 0, clear the flag at 5 and report again at the
        // second 0.
        mVideoView.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            mPlayDuration = (long) currentPosition;
            savePlayDuration();
            if (progress > 0 && mAlreadyReport) {
                mAlreadyReport = false;
            }
            if (progress == 0 && !mAlreadyReport) {
                reportVideoPlayLog();
            }
        });
    }


    private void reportVideoPlayLog() {
        // Skips the request when a report has already been sent for this pass, or when the item,
        // its video, object_id or object_type is empty.
        if (mAlreadyReport
                || ObjectUtils.isEmpty(mItem)
                || ObjectUtils.isEmpty(mItem.video)
                || ObjectUtils.isEmpty(mItem.video.object_id)
                || ObjectUtils.isEmpty(mItem.video.object_type)
        ) {
            return;
        }
        // Set before the request goes out, so further ticks at progress 0 cannot send a second
        // report.
        mAlreadyReport = true;
        // The ids are sent as strings, and onCall ignores the response.
        ArticleVideoModel.newInstance()
                .trackVideoPlay(String.valueOf(mItem.video.object_id), String.valueOf(mItem.video.object_type))
                .subscribe(new SubscriberExtension<Response<HttpResponse<SimpleResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<SimpleResponse>> data) {

                    }
                });
    }

    private void savePlayDuration() {

    }


    private void setTimeText(boolean visiable) {
        // With no player this does nothing; otherwise true shows the moment's duration and false
        // hides the label.
        if (mVideoView == null) return;

        if (visiable) {
            TextView textView = mVideoView.getTextTime();
            textView.setVisibility(View.VISIBLE);
            // A null or empty duration sets an empty label, so no text from an earlier bind
            // remains.
            textView.setText(!TextUtils.isEmpty(mItem.video.duration) ? mItem.video.duration : "");

            if (anchorHallMode()) {
                textView.setPadding(ConvertUtils.dp2px(7), 0, ConvertUtils.dp2px(7), 0);
                textView.setBackgroundResource(R.drawable.shape_8_circle_channel_video_bg);
            } else {
                // Normal mode resets height, padding and background (resource 0 clears it),
                // undoing anchor-hall styling from an earlier bind.
                textView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                textView.setPadding(0, 0, 0, 0);
                textView.setBackgroundResource(0);
            }
        } else if (mVideoView.getTextTime().getVisibility() != View.GONE) {
            mVideoView.getTextTime().setVisibility(View.GONE);
        }
    }

    private void setCoverImage() {
        BitmapFactory.Options options;

        ImageView imageView = mVideoView.getCoverImage();

        if (imageView == null) return;

        Options imageOptions = new Options().placeholder(R.color.balack).error(R.color.balack).scaleType(0);

        try {
            // Unknown dimensions (0) are read from the cover file's header only, without decoding
            // pixels, and written back into the item so later binds skip this step.
            if (mItem.video.height == 0 || mItem.video.width == 0) {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(mItem.video.cover_path, options);
                mItem.video.height = options.outHeight;
                mItem.video.width = options.outWidth;
            }
            RelativeLayout.LayoutParams imageViewLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            float ratio = (float) mItem.video.height / (float) mItem.video.width;
            // Dividing the player height by h / w keeps the cover's aspect ratio: a 720 wide, 1280
            // high cover with mVideoHeight 553 gives a ratio of 1.778 and a width of 311 px,
            // centred in the parent.
            imageViewLayoutParams.width = (int) (mVideoHeight / ratio);
            imageViewLayoutParams.height = mVideoHeight;
            imageViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imageView.setLayoutParams(imageViewLayoutParams);

            ImageLoader.displayImage(mActivity, imageView, mItem.video.cover_path, imageOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        // Both the start button and a tap on the player open the full-screen player instead of
        // playing inline.
        if (mVideoView.getStartBtn() != null) {
            mVideoView.getStartBtn().setOnClickListener(v -> clickPlay());
        }

        mVideoView.setOnVideoPlayerClickListener(() -> clickPlay());

    }

    private void clickPlay() {
        VideoInfo videoInfo = mItem.transform();
        if (videoInfo == null) return;
        // A null VideoInfo from transform cancels the tap; otherwise the inline position is copied
        // so full-screen playback continues from there.
        videoInfo.playTime = mVideoView.getCurrentPositionWhenPlaying();

        videoInfo.from = from;

        // The last argument is true only when onViewCreated found a moment list fragment.
        VideoPlayer24FullActivity.startActivity(mActivity, videoInfo, mVideoView, mMomentListFragment != null);
        if (anchorHallMode()) {
            BaseUMTracker.track("moment_live", "视频直播-点击主播厅视频的次数");
        }
    }

    public void start() {
    }

    public void release() {
        // Nothing to release before the first onDataBinding sets mItem.
        if (mItem == null) return;

        LogUtil.i("24Hour", "videoStatus---->>视频释放!!!!--position-->>" + mItemPosition + ",content=" + getDebugContent());

        if (mVideoView != null) {
            mVideoView.release();
        }
    }

    public void setVisibility(int v) {
        // Hides or shows the whole video container; onDataBinding makes it visible again on the
        // next bind.
        mVideoALl.setVisibility(v);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    public VideoPlayer24Small getVideoView() {
        return mVideoView;
    }

    /**
     * 判断是主播厅
     */
    private boolean anchorHallMode() {
        // A null from compares unequal, so the binder stays in normal mode until setFrom supplies
        // the matching value.
        return String.valueOf(8021).equals(from);
    }


    @Override
    public void onVisibilityChanged(int vi, Object tag) {
    }

    private String getDebugContent() {
        return "";
    }
}
