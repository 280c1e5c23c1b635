/*
 * Drives the splash ad screen. create wires the skip area to the jump listener, then fills a
 * full-size container by adStyle. GIF gets a web view, IMG an ImageView, and MP4 a
 * BCOpenAdPlayerView that plays a locally cached video and is also stored in
 * BCPlayerInstance.mPlayerView. It then starts a once-per-second countdown on mHandler that
 * decrements mCountDown and updates the label. stop releases the shared player, tears down the web
 * view and container, and clears both player references; the player's end, removal and similar
 * callbacks all call it.
 */
package cn.zenvabex.bc.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenvabex.bc.api.BCApi;
import cn.zenvabex.bc.manager.VideoCacheManager;
import cn.zenvabex.bc.player.utils.BCPlayerInstance;
import cn.zenvabex.bc.player.widget.BCOpenAdPlayerView;
import cn.zenvabex.bc.player.widget.BCPlayerAbstractVideoView;
import cn.zenvabex.bc.utils.ImageUtils;
import cn.zenvabex.bc.utils.StringUtils;
import cn.zenvabex.bc.utils.Utils;
import cn.zenvabex.bc.widget.CustomerWebView;

/**
 * 开屏View
 */
public class BCOpenView extends BCView {
    /**
     * The what code of the countdown tick message that is posted to mHandler.
     */
    private final static int HANDLER_COUNT_DOWN = 1;

    private RelativeLayout mContainerLayout;
    private ImageView mIconIv;
    private TextView mCountDownTv;
    private TextView mJumpTv;
    private ImageView mAdCornerMarker;
    private OnJumpListener mJumpListener;

    /**
     * Seconds left. Starts at 5 and is replaced by mData.second when that value is positive.
     */
    private int mCountDown = 5;
    private CustomerWebView mWebView;
    private BCOpenAdPlayerView mPlayerView;
    /**
     * Set through setIsHotOpen; create reads it, so it must be set before create runs.
     */
    private boolean mIsHotOpen = false;

    public BCOpenView(Context context) {
        super(context);
    }

    public BCOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayout() {
        return Utils.getLayoutId(mContext, "bc_layout_open_view");
    }

    public void create() {
        super.create();

        mContainerLayout = (RelativeLayout) mRootView.findViewById(Utils.getId(mContext, "layout_container"));
        mCountDownTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_count_down"));
        mJumpTv = (TextView) mRootView.findViewById(Utils.getId(mContext, "tv_jump"));
        mAdCornerMarker = (ImageView) mRootView.findViewById(Utils.getId(mContext, "ad_corner_marker"));
        // The skip area stays clickable even when the labels inside it are hidden below, as long
        // as a jump listener is set.
        mRootView.findViewById(Utils.getId(mContext, "layout_count_down")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mJumpListener != null) {
                    mJumpListener.onJump();
                }
            }
        });

        // With no data or no style, the labels and the corner marker are hidden and no countdown
        // starts.
        if (mData == null || StringUtils.getInstance().isNullOrEmpty(mData.adStyle)) {
            mJumpTv.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.GONE);
            mAdCornerMarker.setVisibility(View.GONE);
            return;
        }

        // Missing content returns with the labels still visible and no countdown started.
        if (mData.content == null) {
            return;
        }

        // On a hot open an MP4 ad shows no labels. The MP4 branch below also builds nothing, so
        // the container stays empty while the countdown still runs.
        if (mIsHotOpen && mData.adStyle != null && mData.adStyle.equals("MP4")) {
            mJumpTv.setVisibility(View.GONE);
            mCountDownTv.setVisibility(View.GONE);
            mAdCornerMarker.setVisibility(View.GONE);
        }

        final String adStyle = mData.adStyle;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        String theme = mData.splashTheme;
        // Cleared before adding, so repeated create calls leave a single ad child.
        mContainerLayout.removeAllViews();
        if (adStyle.equals("GIF")) {
            mWebView = new CustomerWebView(mContext);
            String url = BCApi.getInstance(mContext).getImageUrl(mData);
            // For an empty URL or empty HTML, the web view gets no content but is still added with
            // the GIF background. Taps only reach the custom click listener; without one they do
            // nothing.
            if (!StringUtils.getInstance().isNullOrEmpty(url)) {
                String html = Utils.getGifHtml(mContext, url, true);
                if (!StringUtils.getInstance().isNullOrEmpty(html)) {
                    mWebView.setData(html, new CustomerWebView.OnWebViewClickListener() {
                        @Override
                        public void onClick() {
                            if (mCustomerClickListener != null) {
                                mCustomerClickListener.onCustomerClick(mData);
                            }
                        }
                    });
                }
            }
            mWebView.setGifWebViewBg();
            mContainerLayout.addView(mWebView, lp);
        } else if (adStyle.equals("IMG")) {
            mIconIv = new ImageView(mContext);
            mIconIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String url = BCApi.getInstance(mContext).getImageUrl(mData);
            ImageUtils.show(mContext, url, mHandler, mIconIv);
            mContainerLayout.addView(mIconIv, lp);
        } else if (adStyle.equals("MP4")) {
            if (!mIsHotOpen) {
                VideoCacheManager videoCacheManager = new VideoCacheManager();
                videoCacheManager.setContext(mContext);
                // Plays only from the local path the cache manager returns for this media URL. An
                // empty path hides the labels and returns before the countdown starts.
                String url = BCApi.getInstance(mContext).getMediaUrl(mData);
                videoCacheManager.setMediaPath(url);
                String videoPath = videoCacheManager.getLocalPath();
                if (StringUtils.getInstance().isNullOrEmpty(videoPath)) {
                    mJumpTv.setVisibility(View.GONE);
                    mCountDownTv.setVisibility(View.GONE);
                    mAdCornerMarker.setVisibility(View.GONE);
                    return;
                }
                // Also stored in the static BCPlayerInstance field, so other views can detach or
                // release this player; stop clears both references.
                BCPlayerInstance.mPlayerView = mPlayerView = new BCOpenAdPlayerView(mContext);
                mPlayerView.setIsContinue(false);
                mPlayerView.create();
                mPlayerView.setData(mData);
                mPlayerView.setVideoSource(videoPath);
                mPlayerView.setShareListener(mShareListener);
                // Every end-of-life event (destroy, removal, completion, reload and entering home)
                // tears the splash down through stop. The prepared, zoom and network callbacks do
                // nothing.
                mPlayerView.setListener(new BCPlayerAbstractVideoView.BCPlayerAbstractVideoListener() {
                    @Override
                    public void onPrepared() {

                    }

                    @Override
                    public void onDestroy() {
                        stop();
                    }

                    @Override
                    public void onRemoveFromSuperView() {
                        stop();
                    }

                    @Override
                    public void onComplete() {
                        stop();
                    }

                    @Override
                    public void onReload() {
                        stop();
                    }

                    @Override
                    public void onEnterHome() {
                        stop();
                    }

                    @Override
                    public void onZoomIn() {

                    }

                    @Override
                    public void onZoomOut() {

                    }

                    @Override
                    public void onNetChanged(String network) {

                    }
                });
                // A tap on the video surface goes to handlerClick(true).
                mPlayerView.setOnSurfaceClickListener(new BCOpenAdPlayerView.OnSurfaceClickListener() {
                    @Override
                    public void onClick() {
                        handlerClick(true);
                    }
                });
                mContainerLayout.addView(mPlayerView, lp);
            }
        }

        // A zero or negative second keeps the current value of mCountDown.
        if (mData != null && mData.second > 0) {
            mCountDown = mData.second;
        }
        mCountDownTv.setText(mCountDown + "");
        // Pending ticks are removed first, so a repeated create does not run two countdowns at
        // once.
        mHandler.removeMessages(HANDLER_COUNT_DOWN);
        mHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
    }

    /**
     * A Handler built without a looper binds to the creating thread's looper, so ticks run on the
     * thread that built the view. With second = 3, the label shows 3, then 2 after one second,
     * then 1. The next tick makes mCountDown 0 and posts nothing more, so 1 stays on screen.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_COUNT_DOWN:
                    mCountDown--;
                    if (mCountDown > 0) {
                        mCountDownTv.setText(mCountDown + "");
                        mHandler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN, 1000);
                    }
                    break;
            }
        }
    };

    public void setJumpListener(OnJumpListener jumpListener) {
        this.mJumpListener = jumpListener;
    }

    public void setIsHotOpen(boolean isHotOpen) {
        this.mIsHotOpen = isHotOpen;
    }

    /**
     * super.stop runs first. The release and teardown sit in a try, so an exception there still
     * lets the player references below be cleared.
     */
    public void stop() {
        super.stop();
        try {
            BCPlayerInstance.release();
            if (mWebView != null) {
                mWebView.destroy();
            }
            // If stop runs before create, mContainerLayout is null; the resulting exception is
            // caught and printed.
            mContainerLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mPlayerView != null) {
            mPlayerView = null;
        }
        // Cleared whichever view set it, not only when it holds this view's player.
        if (BCPlayerInstance.mPlayerView != null) {
            BCPlayerInstance.mPlayerView = null;
        }
    }

    public interface OnJumpListener {
        void onJump();
    }
}
