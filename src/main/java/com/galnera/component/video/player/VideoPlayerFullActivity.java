/*
 * Plays one video full screen and returns to the caller with the playback state. onCreate reads
 * the VideoBean extra, locks or frees the orientation from the video's width and height, and
 * configures the player. setupVideoControls then starts playback and loads the article behind the
 * video; that response fills articleContent and shareHelper, which the praise, favorite and share
 * clicks depend on. The back button, a drag dismiss, the player's close button and an orientation
 * change all close through finishWithResult, which puts position and play state into the result
 * and, in extra-list mode, posts a close event. Margins and padding for notch and navigation bar
 * are recomputed on each configuration change.
 */
package com.galnera.component.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.model.VideoBean;
import com.galnera.component.video.VideoApi;
import com.galnera.component.video.VideoInfo2;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.PreferenceStore;
import com.galnera.utils.ShareUtilsVideo;
import com.galnera.utils.TrackingUtils;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.DragDismissView;
import com.galnera.widget.player.OrientationHelper2;
import com.galnera.widget.player.VideoPlayerNormal;
import com.lzy.okgo.model.Response;

import app.route.EventMessage;
import app.player.PlayerListener;
import subscriber.HttpSubscriber;

/**
 * Full-screen player for one VideoBean, passed in the "com.galnera.arg_data" extra. It hands
 * position and play state back through setResult when closed. When opened with the
 * "com.galnera.arg_boolean" extra set to true (the extra-list mode), it also reports back through
 * EventBus. In that mode the article is never loaded, so praise, favorite and share do nothing.
 */
public class VideoPlayerFullActivity extends BaseActivity implements OrientationHelper2.OrientationListener {

    /**
     * Root layout: onCreate paints it black, the drag view uses it as its dismiss layout, and
     * adjustBottomLayout finds layout_bottom inside it.
     */
    @Bind(R.id.root_view)
    FrameLayout                mRootView;
    /**
     * Drag-to-dismiss is switched per orientation: off in landscape, on in portrait except on API
     * level O, and in onCreate, for landscape-shaped videos, on only when opened from home_list.
     */
    @Bind(R.id.drag_dis_miss_view)
    DragDismissView            mDismissView;
    @Bind(R.id.video_view)
    VideoPlayerNormal mVideoView;

    /**
     * Created and started only when the incoming video has autoJmp set; onDestroy stops it if
     * present.
     */
    private OrientationHelper2 orientationUtils;
    /**
     * Deserialized from the intent. This activity sets autoJmp and currentPlayPosition on it and
     * hands the same object back in the result and in the close event.
     */
    private VideoBean          video;
    /**
     * onClick disables it while a praise request runs, and either outcome of togglePraise enables
     * it again.
     */
    @Bind(R.id.image_dianzan)
    ImageView                  mPraise;
    @Bind(R.id.image_shoucang)
    ImageView                  mCollection;
    // 视频结束share
    @Bind(R.id.share_video_full)
    RelativeLayout             videoFullCompletionShare;
    @Bind(R.id.share_full_thum)
    ImageView                  videoFullCompletionBg;
    @Bind(R.id.share_full_title)
    TextView                   mShareTitle;
    @Bind(R.id.ll_title_right)
    LinearLayout               mTitleRight;
    @Bind(R.id.layout_close)
    LinearLayout               mCloseLayout;
    @Bind(R.id.iv_close)
    ImageView                  mCloseIv;
    @Bind(R.id.full_share_close)
    ImageView                  mFullCloseIv;
    @Bind(R.id.image_share)
    ImageView                  mImageShareIv;

    /**
     * Must exist before setupVideoControls runs, because loadArticleContent and toggleFavorite
     * call it.
     */
    private VideoApi           videoApi;
    /**
     * Set only by showCompletionShare in extra-list mode, just before closing, so the close event
     * can report that the screen ended on completion.
     */
    private boolean            isCompletionPending;
    /**
     * Read from arg_boolean in onCreate, after the orientation setup.
     */
    private boolean            fromExtraList;
    /**
     * The isPause value the caller passed in. The result's arg_flag is true only when the video
     * came in paused and is still paused here: in paused and left paused gives true, in playing
     * and paused here gives false.
     */
    private boolean            wasPaused;
    /**
     * Stays null until loadArticleContent succeeds, which never happens in extra-list mode; the
     * praise and favorite branches return early while it is null.
     */
    private ArticleContent     articleContent = null;
    /**
     * Built by showShareDialog after the article loads; until then every share button returns
     * without doing anything.
     */
    private ShareUtilsVideo        shareHelper;
    /**
     * Handed to the player only inside onCreate, so a value set later through setTrackListener
     * does not reach the player of a running screen.
     */
    private PlayerListener trackListener;

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * The extra-list flag ("com.galnera.arg_boolean") and position ("com.galnera.arg_number") are not
     * set here, so callers needing that mode must add them.
     */
    public static Intent getStartIntent(Context context, VideoBean videoBean, String action) {
        Intent intent = new Intent(context, VideoPlayerFullActivity.class);
        intent.putExtra("com.galnera.arg_data", videoBean);
        intent.putExtra("com.galnera.arg_origin", action);
        return intent;
    }

    /**
     * When startPlayIfAllowed returns false, the close layout is shown with its own finish
     * handler, and the player's top container and mTitleRight are hidden. The article request is
     * made in both cases.
     */
    private void setupVideoControls() {

        if (!mVideoView.startPlayIfAllowed()) {
            mCloseLayout.setVisibility(View.VISIBLE);
            mCloseLayout.setOnClickListener(view -> onCloseClicked(view));
            ViewUtils2.setVisibilityAll(View.GONE, mVideoView.getTopContainer(), mTitleRight);
        }

        loadArticleContent();
    }

    /**
     * Builds the result only when both video and the player exist; otherwise the activity still
     * finishes, with no result set. autoJmp is cleared on the returned bean, and the player's
     * current position is copied into it.
     */
    private void finishWithResult() {
        if (video != null && mVideoView != null) {
            video.autoJmp = false;
            video.currentPlayPosition = mVideoView.mCurrentPosition;
            Intent intent = new Intent();
            intent.putExtra("com.galnera.arg_data", video);
            intent.putExtra("com.galnera.arg_flag", mVideoView.isInPauseState() && wasPaused);
            intent.putExtra("com.galnera.arg_boolean", mVideoView.isPlaying());
            intent.putExtra("com.galnera.arg_video_status", mVideoView.getVideoStatus());
            setResult(Activity.RESULT_OK, intent);
        }
        // Runs before finish, so the close event carries the position just stored and the
        // isCompletionPending flag.
        sendCloseAction();
        finish();
    }

    /**
     * Leaves the icon as it is when no user is logged in. It is called after a favorite toggle
     * succeeds, so articleContent is set by then.
     */
    private void updateCollectionIcon() {
        if (mCollection == null) return;
        if (UserManager.getInstance().isLoggedIn()) {
            mCollection.setImageResource(articleContent.is_favorite ?
                                         R.drawable.icon_shoucang_ok : R.drawable.icon_shoucang_white);
        }
    }

    /**
     * In extra-list mode this finishes instead of showing the overlay. isCompletionPending makes
     * the close event carry "com.galnera.arg_boolean" = true. The share button routes here too, so
     * tapping it in that mode closes the screen.
     */
    public void showCompletionShare() {
        if (fromExtraList) {
            isCompletionPending = true;
            finishWithResult();
        } else {
            videoFullCompletionShare.setVisibility(View.VISIBLE);
            videoFullCompletionBg.setVisibility(View.VISIBLE);
            mShareTitle.setText(video.title);
            if (articleContent != null) {
                ImageLoader.displayBlurred(this,
                                           videoFullCompletionBg,
                                           articleContent.pic_path);
            }
        }
    }

    /**
     * Returns at once in extra-list mode. Otherwise the request is retried up to three times on
     * error, delivered on the main thread and dropped when the activity is destroyed. A body with
     * success false changes nothing, so the icons keep their layout state and shareHelper stays
     * null.
     */
    private void loadArticleContent() {
        if (fromExtraList) return;
        videoApi.getArticleContent(video.aid)
                .retry(3L)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ArticleContent>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArticleContent>> responseR) {
                        if (responseR.body().success) {
                            articleContent = responseR.body().data;
                            updateActionIcons();
                            showShareDialog(VideoPlayerFullActivity.this,
                                            articleContent.getShareTitle(),
                                            articleContent.getShareUrl(),
                                            articleContent.getShareDesc(),
                                            articleContent.getShareImg());
                        }
                    }
                });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_player_full;
    }

    /**
     * Hides the status bar and makes it transparent, then sets the bottom controls' padding for
     * the navigation bar.
     */
    @Override
    protected void initStatusBar() {
        statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.hideBar(com.gyf.barlibrary.BarHide.FLAG_HIDE_STATUS_BAR)
        .transparentBar().init();

        adjustBottomLayout();
    }

    /**
     * Posts the margin pass to the top container's queue so it runs after onCreate has finished
     * instead of during it; without a top container nothing is scheduled.
     */
    private void adjustTopMarginLater() {
        final View topContainer = mVideoView.getTopContainer();
        if (topContainer == null) return;
        topContainer.post(() -> adjustTopMargins());
    }

    private void adjustTopMargins() {
        if (mVideoView == null) return;
        View topContainer = mVideoView.getTopContainer();
        if (ImmersionBar.hasNotchScreen(this)) {
            // Margins are only changed while this activity is the one the
            // ActivityUtils.isActivityAlive check accepts, and only when
            // ImmersionBar.hasNotchScreen holds. Otherwise the previous margins stay.
            if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) return;
            // Example: in portrait with a status bar 60 px tall, the top container, the full close
            // icon and the close layout get a 60 px top margin, and mTitleRight gets 60 px plus 4
            // dp; in landscape the first three get 0 and mTitleRight only 4 dp.
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            int statusHeight = ImmersionBar.getStatusBarHeight(this);
            ((RelativeLayout.LayoutParams) topContainer.getLayoutParams()).topMargin = isPortrait ? statusHeight : 0;
            ((FrameLayout.LayoutParams) mTitleRight.getLayoutParams()).topMargin = (isPortrait ? statusHeight : 0) + ConvertUtils.dp2px(4.0F);
            ((RelativeLayout.LayoutParams) mFullCloseIv.getLayoutParams()).topMargin = isPortrait ? statusHeight : 0;
            ((FrameLayout.LayoutParams) mCloseLayout.getLayoutParams()).topMargin = isPortrait ? statusHeight : 0;
            topContainer.requestLayout();
        }
    }

    /**
     * While the view is dragged, mTitleRight and the player's back button, top bar and bottom bar
     * are hidden. A completed dismiss hides them, marks the player's bottom container invisible
     * and closes through onBackPressed, so the caller still gets the result. A cancelled drag
     * makes only mTitleRight visible again.
     */
    private void initDragDismiss() {
        mDismissView.setDismissLayout(mRootView);
        mDismissView.setOnDismissListener(new DragDismissView.DismissListener() {
            @Override
            public void onAlphaChanged(int alpha) {
                if (mVideoView == null)
                    return;
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mTitleRight,
                                            mVideoView.getBackButton(), mVideoView.getTopContainer(),
                                            mVideoView.getBottomContainer());
            }

            @Override
            public void onDismiss(boolean byFling) {
                if (mVideoView == null)
                    return;
                mVideoView.setBottomContainerInvisible(true);
                ViewUtils2.setVisibilityAll(View.INVISIBLE, mTitleRight,
                                            mVideoView.getBackButton(), mVideoView.getTopContainer(),
                                            mVideoView.getBottomContainer());
                onBackPressed();
            }

            @Override
            public void onCancel() {
                ViewUtils2.setVisibilityAll(View.VISIBLE, mTitleRight);
            }
        });
    }

    private void adjustBottomLayout() {
        if (mRootView == null)
            return;
        Configuration configuration = getResources().getConfiguration();
        // Expects layout_bottom under the root with RelativeLayout params; its height is forced to
        // wrap content on every call.
        View bottomLayout = mRootView.findViewById(
                                Integer.valueOf(R.id.layout_bottom));
        RelativeLayout.LayoutParams layoutParams =
            (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // With a navigation bar, the padding goes on the right when
        // ImmersionBar.isNavigationAtBottom is false in landscape, and at the bottom when
        // ImmersionBar.isNavigationAtBottom is true in portrait. The other two combinations keep
        // the earlier padding. Without a bar, padding is reset to zero.
        if (ImmersionBar.hasNavigationBar(this)) {
            int navHeight = ImmersionBar.getNavigationBarHeight(this);
            if (!ImmersionBar.isNavigationAtBottom(this)
                && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.bottomMargin = 0;
                bottomLayout.setPadding(0, 0, navHeight, 0);
            } else if (ImmersionBar.isNavigationAtBottom(this)
                       && configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.bottomMargin = 0;
                bottomLayout.setPadding(0, 0, 0, navHeight);
            }
        } else {
            layoutParams.bottomMargin = 0;
            bottomLayout.setPadding(0, 0, 0, 0);
        }
        // Reapplies the params so the margin and height changes take effect.
        bottomLayout.setLayoutParams(layoutParams);
    }

    /**
     * The drag view is turned off in landscape and, in portrait, on for every API level except O.
     * Both layout passes then recompute margins and padding for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mDismissView.setEnabled(false);
        } else if (newConfig.orientation
                   == Configuration.ORIENTATION_PORTRAIT) {
            mDismissView.setEnabled(Build.VERSION.SDK_INT != Build.VERSION_CODES.O);
        }
        adjustBottomLayout();
        adjustTopMargins();
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        // mRootView is used right after super.onCreate, so the views must be bound by then. Drag
        // and margin setup run before the null-video check, so a missing extra still runs them and
        // then finishes with no result.
        super.onCreate(savedInstanceState);
        mRootView.setBackgroundColor(Color.BLACK);
        initDragDismiss();
        adjustTopMarginLater();
        video = (VideoBean) getIntent().getSerializableExtra("com.galnera.arg_data");
        if (video == null) {
            finish();
            return;
        }
        wasPaused = video.isPause;
        if (video.autoJmp) {
            initOrientationHelper();
        }
        //根据视频的高宽自动选择方向
        boolean isVertical = video.height > video.width;
        // currentOrientation is read before any lock is requested. Example: a 1080 by 1920 video
        // has its height above its width and is locked to portrait; a square or wider one goes to
        // the origin checks below.
        int currentOrientation = getResources().getConfiguration().orientation;
        if (isVertical) { //如果视频是竖屏的
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            boolean fromList = TextUtils.equals(getIntent().getStringExtra("com.galnera.arg_origin"),
                                                "home_list");
            boolean fromArticle = TextUtils.equals(getIntent().getStringExtra("com.galnera.arg_origin"),
                                                   "article_detail");

            // Example: opened from home_list in portrait on API level 30, drag dismiss is on; from
            // article_detail, in landscape or on API level O, it is off.
            mDismissView.setEnabled(fromList && currentOrientation == Configuration.ORIENTATION_PORTRAIT
                                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.O);
            // In this branch only the article_detail origin asks for a landscape lock; home_list
            // and any other origin leave the orientation as it is.
            if (fromArticle) {
                if (currentOrientation != 0) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }

        fromExtraList = getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        if (fromExtraList) {
            mTitleRight.setVisibility(View.GONE);
            // Defaults to -1 when the caller sent no position; the value goes unchanged into the
            // go_max event.
            int currentNumber = getIntent().getIntExtra("com.galnera.arg_number", -1);
            //通知列表变大
            EventMessage message = new EventMessage("com.galnera.actions_video_extra_go_max");
            Bundle bundle = new Bundle();
            bundle.putInt("com.galnera.arg_number", currentNumber);
            message.setBundle(bundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(message);
        }
        // The bean reaches the player only after the orientation is settled; the close button
        // routes back into finishWithResult and the first-play hook into reportVideoPlay.
        mVideoView.setFullScreen(true);
        mVideoView.setShowBack(true);
        mVideoView.setShowTitle(true);
        mVideoView.setData(video);
        mVideoView.setOnCloseClickListener(() -> finishWithResult());
        mVideoView.setVideoPlayStartListener(() -> reportVideoPlay());
        mVideoView.setVideoTrackListener(trackListener);
        // Created before setupVideoControls, whose article request uses it.
        videoApi = new VideoApi();
        // The right margin is set to the navigation bar height only when the share icon has
        // LinearLayout params; with any other params the icon is left alone.
        if (mImageShareIv != null && mImageShareIv.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mImageShareIv.getLayoutParams();
            // If BarUtils.getNavBarHeight() throws, the existing margin is kept, and the params are still applied.
            try {
                lp.rightMargin = BarUtils.getNavBarHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mImageShareIv.setLayoutParams(lp);
        }
        setupVideoControls();
    }

    /**
     * The player is restarted before super.onDestroy; the orientation helper exists only when
     * autoJmp was set at start.
     */
    @Override
    protected void onDestroy() {
        if (mVideoView != null) {
            mVideoView.restartPlayer();
        }
        super.onDestroy();
        if (orientationUtils != null) {
            orientationUtils.stop();
        }
        if (video != null) {
            video.autoJmp = false;
        }
    }

    private void initOrientationHelper() {
        if (orientationUtils == null) {
            orientationUtils = OrientationHelper2.create();
        }
        orientationUtils.setListener(this).start(this);
    }

    /**
     * Replaces the default finish, so back presses also carry the result.
     */
    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pauseVideo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes on every return to the foreground except when the player reports status 2.
        if (mVideoView != null && mVideoView.getVideoStatus() != 2) {
            mVideoView.resumeVideo();
        }
    }

    @Override
    public void onScreenOrientationChange(int orientation) {
        // Ignored once the activity is no longer alive and for portrait-shaped videos. Otherwise
        // the screen closes only when autoJmp was set and the helper reports orientation 1.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) return;
        if (video != null) {
            if (video.height > video.width) return;
            // 横竖屏方向改变，自动切换
            if (video.autoJmp && orientation == 1) {
                finishWithResult();
            }
        }
    }

    /**
     * All twelve clicks wired by the binder land here and are told apart by view id; any other id
     * falls to the empty default.
     */
    @OnClick({R.id.image_shoucang, R.id.full_share_close, R.id.share_weixin, R.id.share_timeline,
              R.id.share_qq, R.id.share_weibo, R.id.alipay_friend, R.id.alipay_life,
              R.id.net4g_button, R.id.error_button, R.id.image_dianzan, R.id.image_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.full_share_close:
                // After the video has finished, closing the overlay closes the screen; before that
                // it only hides the overlay and resumes playback.
                if (video.playCompletion) {
                    finishWithResult();
                    return;
                }
                videoFullCompletionShare.setVisibility(View.GONE);
                videoFullCompletionBg.setVisibility(View.GONE);
                mVideoView.resumeVideo();
                break;
            case R.id.image_share:
                // Pauses before showCompletionShare, which in extra-list mode closes at once with
                // the paused player's state.
                if (mVideoView != null) {
                    mVideoView.pauseVideo();
                }
                showCompletionShare();
                break;
            case R.id.image_dianzan:
                if (articleContent == null) return;
                // Stays disabled until togglePraise's response or error arrives, so the request is
                // not sent twice.
                mPraise.setEnabled(false);
                togglePraise();
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏-点赞");
                break;
            case R.id.image_shoucang:
                // Login is checked before the article, so a logged-out user sees the login toast
                // even before the article has loaded.
                if (!LoginUtils.checkLogin(this)) {
                    ToastHelper.showShortRes(R.string.login_favorite);
                    return;
                }
                if (articleContent == null) return;
                toggleFavorite();
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏-收藏");
                break;
            case R.id.share_weixin:
                // Every share branch needs shareHelper, which exists only after the article has
                // loaded; the two buttons below call shareZFB with 0 and 1.
                if (shareHelper == null) return;
                shareHelper.shareWeChatFriends();
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享微信分享");
                break;
            case R.id.share_timeline:
                if (shareHelper == null) return;
                shareHelper.shareWeChatTimeline();
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享微信朋友圈分享");
                break;
            case R.id.share_qq:
                if (shareHelper == null) return;
                shareHelper.shareQQ();
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享QQ分享");
                break;
            case R.id.share_weibo:
                if (shareHelper == null) return;
                shareHelper.shareWeibo();
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享微博分享");
                break;
            case R.id.alipay_friend:
                if (shareHelper == null) return;
                shareHelper.shareZFB(0);
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享支付宝分享");
                break;
            case R.id.alipay_life:
                if (shareHelper == null) return;
                shareHelper.shareZFB(1);
                TrackingUtils.logEvent(App.getInstance(), "app_video", "横屏分享支付宝生活圈分享");
                break;
            case R.id.error_button:
            case R.id.net4g_button:
                // Both buttons hide the close layout shown by setupVideoControls and restart from
                // the player's data.
                if (mCloseLayout.getVisibility() != View.GONE) {
                    mCloseLayout.setVisibility(View.GONE);
                }
                restartVideo();
                break;
            default:
                break;
        }
    }

    private void restartVideo() {
        if (mVideoView != null) {
            mVideoView.resumePlayFromData();
        }
    }

    /**
     * Sends the current is_agree. Only on success does it flip the flag locally, update the icon,
     * re-enable the button and post a sync event with the new value. Example: is_agree false is
     * sent, the response arrives, is_agree becomes true and the event carries true.
     */
    private void togglePraise() {
        new ArticleRepository()
        .agreeArticle(articleContent.aid, articleContent.is_agree)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .compose(
            bindUntilEvent(
                com.trello.rxlifecycle.android.ActivityEvent.DESTROY))
        .subscribe(new HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> responseR) {
                articleContent.is_agree = !articleContent.is_agree;
                if (mPraise != null) {
                    mPraise.setImageResource(articleContent.is_agree ?
                                             R.drawable.icon_parise_true : R.drawable.icon_parise_false_white);
                    mPraise.setEnabled(true);
                }
                Bundle bundle = new Bundle();
                bundle.putString("com.galnera.arg_id", articleContent.aid);
                bundle.putBoolean("com.galnera.arg_boolean", articleContent.is_agree);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.action.syncpraiseinvideo", bundle));
            }

            // Leaves is_agree unchanged and only re-enables the button, so the tap can be
            // repeated.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                ToastHelper.showShortText(e.getMessage());
                if (mPraise != null) {
                    mPraise.setEnabled(true);
                }
            }
        });
    }

    /**
     * Unlike praise, the request carries the negated is_favorite. The local flag flips only on
     * success, and the new value is then posted for sync and stored through PreferenceStore as 1
     * or 0.
     */
    private void toggleFavorite() {
        videoApi.getCommunalEntity(articleContent.aid, ObjectType.ARTICLE, !articleContent.is_favorite)
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeOn(rx.schedulers.Schedulers.io())
        .subscribe(new HttpSubscriber<Response<HttpResponse<CommunalEntity>>>() {
            @Override
            public void onNext(Response<HttpResponse<CommunalEntity>> responseR) {
                articleContent.is_favorite = !articleContent.is_favorite;
                updateCollectionIcon();
                Bundle bundle = new Bundle();
                bundle.putString("com.galnera.arg_id", articleContent.aid);
                bundle.putBoolean("com.galnera.arg_boolean", articleContent.is_favorite);
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("com.galnera.action.synccollectioninvideo", bundle));
                PreferenceStore.updateFavorite(VideoPlayerFullActivity.this,
                                               articleContent.aid,
                                               articleContent.is_favorite ? 1 : 0);
            }

            // On failure the flag and the icon stay as they were, and the error message is shown.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                ToastHelper.showShortText(e.getMessage());
            }
        });
    }

    /**
     * The praise icon is set for every user. The favorite icon state and the stored like and
     * favorite values are written only for a logged-in user, and an agreenum that
     * CommonUtils.isEmptyObject treats as empty is stored as a like count of 0.
     */
    private void updateActionIcons() {
        if (mPraise == null || mCollection == null) return;
        mPraise.setImageResource(articleContent.is_agree ?
                                 R.drawable.icon_parise_true : R.drawable.icon_parise_false_white);
        if (UserManager.getInstance().isLoggedIn()) {
            if (articleContent == null) return;
            mCollection.setImageResource(articleContent.is_favorite ? R.drawable.icon_shoucang_ok
                                         : R.drawable.icon_shoucang_white);
            int likeNum = !CommonUtils.isEmptyObject(articleContent.agreenum) ? articleContent.agreenum : 0;
            PreferenceStore.updateLikeState(this, articleContent.aid, articleContent.is_agree ? 1 : 0, likeNum);
            PreferenceStore.updateFavorite(this, articleContent.aid, articleContent.is_favorite ? 1 : 0);
        } else {
            mCollection.setImageResource(R.drawable.icon_shoucang_white);
        }

    }

    /**
     * Builds the share parameters rather than showing anything; the picture URL gets a fixed query
     * suffix, and the description is converted to plain text first.
     */
    public void showShareDialog(Activity activity, String title, String url, String content, String pic) {
        shareHelper = new ShareUtilsVideo(activity).toShareParams(title, url, "doc", pic + "?imageView2/1/w/320/h/180",
                                           CommonUtils.toPlainText(content), 1);
    }

    /**
     * Plain finish: no result is set and no close event is posted.
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Needs the video with both object_id and object_type. The player is marked as reported before
     * the request is sent, and the response is ignored.
     */
    private void reportVideoPlay() {
        if (ObjectUtils.isEmpty(video)
                || ObjectUtils.isEmpty(video.object_id)
                || ObjectUtils.isEmpty(video.object_type))
            return;
        if (mVideoView == null) return;
        mVideoView.setAlreadyReport(true);
        VideoApi.create()
        .getVideoInfo(video.object_id, video.object_type)
        .subscribeOn(rx.schedulers.Schedulers.io())
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new HttpSubscriber<Response<HttpResponse<VideoInfo2>>>() {
            @Override
            public void onNext(Response<HttpResponse<VideoInfo2>> responseR) {
            }
        });
    }

    /**
     * Every finish, including the early one in onCreate and onCloseClicked, uses the fade
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    /**
     * Posts only in extra-list mode. The bean carries the latest position, and arg_boolean is
     * added only when the close came from showCompletionShare; otherwise it is absent.
     */
    private void sendCloseAction() {
        if (video == null || mVideoView == null) {
            return;
        }
        if (fromExtraList) {
            video.currentPlayPosition = mVideoView.mCurrentPosition;
            EventMessage message = new EventMessage("com.galnera.actions_video_extra_close");
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.galnera.arg_data", video);
            if (isCompletionPending) {
                bundle.putBoolean("com.galnera.arg_boolean", true);
            }
            message.setBundle(bundle);
            org.greenrobot.eventbus.EventBus.getDefault().post(message);
        }
    }

    public void setTrackListener(PlayerListener trackListener) {
        this.trackListener = trackListener;
    }
}
