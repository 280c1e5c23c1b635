/*
 * Shows one moment's detail page, made of a header (which may hold a video), a paged comment list
 * and a bottom action bar. onCreate reads the intent extras, wires a sync controller, builds the
 * list and then requests the detail. A successful response fills the header and bottom binders and
 * loads a first combined batch of hot and new comments, and later pages arrive through the
 * adapter's load-more callback. The request callbacks share the paging state held in mCurrentPage,
 * mAddNewTitle and mLoadMoreEnd. Event-bus and sync callbacks update the like, favorite, reward
 * and subscribe state on mMoment when the moment id matches.
 */
package com.galnera.ui.activity;

import com.galnera.common.ObjectType;
import com.galnera.pro.module.main.ProMainActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseScreenShotDetectorActivity;
import com.galnera.common.Toasts;
import com.galnera.component.ActivityManager;
import com.galnera.component.screenshot.IVideoScreenshot;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.MomentDetail;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.screenshot.ScreenshotResult;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.module.articledetail.ExcellentCommentFloatViewBinder;
import com.galnera.module.moment.controller.ISyncMomentListener;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.detail.MomentDetailBottomBinder;
import com.galnera.module.moment.detail.MomentDetailHeaderBinder;
import com.galnera.module.moment.info.MomentCommentModel;
import com.galnera.module.moment.info.MomentCommentZipInfo;
import com.galnera.module.moment.info.MomentDetailCommentInfo;
import com.galnera.module.moment.info.MomentDetailCommentTitle;
import com.galnera.module.moment.info.MomentSingleCommentInfo;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.ui.adapter.MomentDetailAdapterV2;
import com.galnera.utils.Global;
import com.galnera.utils.UserCache;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.NotificationsUtils;
import com.galnera.utils.Settings;
import com.galnera.utils.UMEvent;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.WrapLinearLayoutManager;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.player.OrientationEventListenerCore;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:24小时详情
 */
public class MomentDetailActivity extends BaseScreenShotDetectorActivity implements ISyncMomentListener, IVideoScreenshot {

    /**
     * Intent extra key for the flag that finish() checks before deciding whether to start the main
     * screen.
     */
    private static final String OFFLINE_MESSAGE = "offlineMessage";
    /**
     * Value of the "com.galnera.arg_type" extra (0x100 = 256), set through createIntent, that
     * makes the first detail response open the comment composer once.
     */
    public static final int SHOW_INPUT = 0x100;
    private boolean mOfflineMessage;
    /**
     * Makes initAnalytics run once per moment id, and onNewIntent sets it back to false so that a
     * newly shown moment reports again.
     */
    private boolean mFirstLoadAnalyticsNeed;


    /**
     * Adds no new-task flag or offline flag, so the activity must be started from an activity
     * context. The comment id later drives a one-time scroll to that comment.
     */
    public static void launchActivity(Context context, String momentId, String commentId) {
        Intent detaIntent = new Intent(context, MomentDetailActivity.class);
        detaIntent.putExtra("com.galnera.arg_id", momentId);
        detaIntent.putExtra("com.galnera.arg_comment__id", commentId);
        context.startActivity(detaIntent);
    }

    public static void launchActivity(Context context, String momentId) {
        // Passes no live id and newTask false, and the next overload adds offlineMessage false.
        launchActivity(context, momentId, null, false);
    }

    /**
     * Always starts in a new task, and that also sets the boolean extra that onCreate copies into
     * mFromPush.
     */
    public static void launchActivityNewTask(Context context, String momentId, String momentLiveId, boolean offlineMessage) {
        launchActivity(context, momentId, momentLiveId, true, offlineMessage);
    }

    public static void launchActivity(Context context, String momentId, String momentLiveId, final boolean newTask) {
        launchActivity(context, momentId, momentLiveId, newTask, false);
    }

    /**
     * The live id extra is written only when it is non-null, so onCreate's hasExtra check leaves
     * mMomentLiveId null otherwise. With newTask, "com.galnera.arg_boolean" is set to true
     * together with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchActivity(Context context, String momentId, String momentLiveId, final boolean newTask, boolean offlineMessage) {
        Intent detaIntent = new Intent(context, MomentDetailActivity.class);
        detaIntent.putExtra("com.galnera.arg_id", momentId);
        detaIntent.putExtra(OFFLINE_MESSAGE, offlineMessage);
        if (momentLiveId != null) {
            detaIntent.putExtra("com.galnera.arg_moment_live_id", momentLiveId);
        }
        if (newTask) {
            detaIntent.putExtra("com.galnera.arg_boolean", true);
            detaIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(detaIntent);
    }


    /**
     * These view fields are package-private so that the view binder can assign them, and they must
     * be bound before initViews dereferences them in onCreate.
     */
    RecyclerView mRecyclerView;
    HXRefreshLayout mRefreshLayout;
    MultiStateLayout mMultiStateLayout;
    LinearLayout mLlBottomAll;
    LinearLayout mBottomBar;
    RelativeLayout mRootView;

    private MomentDetailAdapterV2 mAdapter;
    /**
     * Holds the result of reqTopRankMember. It stays null until that request returns and is handed
     * to the excellent-comment float view.
     */
    private ArrayList<User> mTopRankMemberList;
    private ExcellentCommentFloatViewBinder mExcellentCommentFloatViewBinder;
    /**
     * Set in onScrolled. It is true after a scroll with a nonzero dy and false after a zero-dy
     * callback, and its negation goes to the adapter's loadMoreEnd.
     */
    private boolean mOverstepScreen;//整体接口有没有滑动过屏幕 控制精彩评论view的显示与消失
    private int mPosition = 0;//当前位置
    /**
     * Null until the first successful detail response, and most event and sync handlers return
     * early while it is null.
     */
    public MomentDetail mMoment;
    private MomentDetailHeaderBinder mHeaderBinder;
    private MomentDetailBottomBinder mBottomBinder;
    /**
     * Set to true only around the scroll to a target comment, so that the load-more listener
     * returns without requesting during that window.
     */
    private boolean mNoAllowLoadMore;
    /**
     * Sent with both comment requests and used for the one-time scroll in setMomentCommentData.
     */
    private String mCommentId;
    //评论
    private boolean mAddHotTitle;
    /**
     * Makes sure the "new" section title goes in only once. setMomentCommentData resets it
     * together with mAddHotTitle because it clears the adapter first.
     */
    private boolean mAddNewTitle;
    /**
     * Set by setLoadMoreEnd and cleared when a full comment reload starts. reqTopRankMember checks
     * it so that it can redraw the end-of-list footer.
     */
    private boolean mLoadMoreEnd;
    /**
     * The page counter is 0 before any load, and reqMoreComment(true) sets it to 1.
     * loadCommentData adds 1 after each non-empty batch, so after the first combined batch it is 2
     * and the next page request sends "2".
     */
    private int mCurrentPage = 0;
    /**
     * Makes the jump to mCommentId happen only on the first combined batch.
     */
    private boolean mFirstLoad;
    private boolean mFromPush;
    private long mVideoPosition = 0;
    //统计
    private String mOrigin;
    private String mMomentId;
    /**
     * Becomes true after the first header setData, so the auto-play statistic is reported at most
     * once per activity.
     */
    private boolean played = false;
    /**
     * True while the full-screen player opened from this page is in front. onPause and onResume
     * then leave the header video alone, and onResume clears the flag.
     */
    private boolean mIsGo24FullActivity;
    private String mMomentLiveId;
    /**
     * Defaults to -1. When it equals SHOW_INPUT, the first detail response opens the composer and
     * then resets it to -1.
     */
    private int mIntentType;

    /**
     * The first finishRefresh call only clears this flag, and later calls (pull-to-refresh) call
     * resetPageView.
     */
    private boolean mFirstLoadData = true;


    /**
     * Created lazily in setOrientationEventListener and disabled in onDestroy.
     */
    private OrientationEventListenerCore mOrientationEventListenerCore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every hasExtra guard keeps the field's default when the extra is absent.
        if (getIntent().hasExtra("com.galnera.arg_number")) {
            mVideoPosition = getIntent().getLongExtra("com.galnera.arg_number", 0);
        }

        if (getIntent().hasExtra("com.galnera.arg_boolean")) {
            mFromPush = getIntent().getBooleanExtra("com.galnera.arg_boolean", false);
        }

        if (getIntent().hasExtra(OFFLINE_MESSAGE)) {
            mOfflineMessage = getIntent().getBooleanExtra(OFFLINE_MESSAGE, false);
        }

        if (getIntent().hasExtra("com.galnera.arg_moment_live_id")) {
            mMomentLiveId = getIntent().getStringExtra("com.galnera.arg_moment_live_id");
        }

        // The controller must exist before initViews, because initRecyclerView gives it the
        // RecyclerView, the adapter and mMomentId, and it skips that wiring when the controller is
        // null.
        mSynCommentController = new MomentSyncController();
        mSynCommentController.setContext(this);
        // The same origin string goes to the controller, the adapter and the bottom binder. The
        // sync callbacks drop changes whose origin equals mOrigin, so this screen does not apply
        // its own actions a second time.
        mSynCommentController.setOrigin(String.valueOf(6017));
        registerEventRoute(mSynCommentController);
        mOrigin = String.valueOf(6017);
        // mMomentId is read before initViews so that the controller and the first detail request
        // both get the id.
        mMomentId = getIntent().getStringExtra("com.galnera.arg_id");
        mCommentId = getIntent().getStringExtra("com.galnera.arg_comment__id");
        initViews();

        // Reading the type after initViews works because the detail response is observed on the
        // main thread, which is busy with onCreate until it returns.
        mIntentType = getIntent().getIntExtra("com.galnera.arg_type", -1);
        setOrientationEventListener();
    }

    /**
     * Opens the full-screen player on rotation, but only when this activity is at the top of the
     * stack and the moment has a video that is not vertical. Only orientation values 2 and 3
     * trigger it. The header video is paused, and its current play time goes to the player.
     */
    private void setOrientationEventListener() {
        if (mOrientationEventListenerCore == null) {
            mOrientationEventListenerCore = OrientationEventListenerCore.newInstance();
        }
        mOrientationEventListenerCore.setListener(new OrientationEventListenerCore.IRotationDegreesScreenListener() {
            @Override
            public void call(int orientation) {
                // A rotation while another screen covers this one is ignored.
                if (!(ActivityManager.getInstance().getStackTopActivity() instanceof MomentDetailActivity)) {
                    return;
                }
                if (mMoment != null && mMoment.video != null) {
                    if (mMoment.video.isVertical()) {
                        return;
                    }

                    boolean isScreenChange = (orientation == 2 || orientation == 3);
                    if (!isScreenChange) return;

                    if (mHeaderBinder != null && mHeaderBinder.getVideoBinder() != null && mHeaderBinder.getVideoBinder().getVideoView() != null) {
                        mHeaderBinder.pause();
                        VideoInfo videoInfo = mMoment.transform();
                        if (videoInfo == null) {
                            return;
                        }
                        // The play time lets the player continue from the current position. The
                        // origin string lets onEvent's destroy branch tell this page's events
                        // apart from others.
                        videoInfo.playTime = mHeaderBinder.getPlayTime();
                        videoInfo.from = String.valueOf(6017);
                        VideoPlayer24FullActivity.startActivity(MomentDetailActivity.this, videoInfo, mHeaderBinder.getVideoBinder().getVideoView(), false);
                    }
                }
            }
        }).register(this);
    }

    /**
     * Requests object info for the moment. The response is not used, and the subscription is bound
     * to DESTROY so that it ends with the activity.
     */
    private void initAnalytics() {
        AnalyticsReporter.getInstance().requestObjectInfo(mMomentId, ObjectType.MOMENT)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Skips the resume when coming back from the full-screen player so that the header video
        // is not restarted under it.
        if (!mIsGo24FullActivity && mHeaderBinder != null) {
            mHeaderBinder.resume();
        }
        // Cleared after every resume so that the next onPause pauses the header again.
        mIsGo24FullActivity = false;
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (!mIsGo24FullActivity && mHeaderBinder != null) {
            mHeaderBinder.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts the page's video position on the event bus as it closes. isContinue is true only
        // for a nonzero play time: for example, playTime 0 gives false and playTime 3000 gives
        // true.
        if (mMoment != null && mHeaderBinder != null) {
            Event event = new Event("com.galnera.actions_video_max_screen_destroy");
            Bundle bundle = new Bundle();
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.id = mMoment.moment_id;
            videoInfo.playTime = mHeaderBinder.getPlayTime();
            videoInfo.isContinue = videoInfo.playTime != 0;
            videoInfo.from = String.valueOf(6017);
            bundle.putSerializable("com.galnera.arg_data", videoInfo);
            event.setBundle(bundle);
            EventBus.getDefault().post(event);
        }

        if (mSynCommentController != null) {
            // Balances the registerEventRoute call in onCreate.
            unregisterEventRoute(mSynCommentController);
        }

        if (mOrientationEventListenerCore != null) {
            mOrientationEventListenerCore.disable();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the moment id is read from the new intent, so mCommentId, mIntentType and the other
        // extras keep their earlier values.
        String momentId = intent.getStringExtra("com.galnera.arg_id");

        if (TextUtils.isEmpty(momentId)) {
            return;
        }

        // The same moment id returns here, so bringing the page forward for its own moment does
        // not reload it.
        if (momentId.equals(mMomentId)) {
            return;
        }

        mMomentId = momentId;
        mFirstLoadAnalyticsNeed = false;
        reqMomentDetailData();
    }

    @Override
    public void onPageViewEnd(long delayed) {
        super.onPageViewEnd(delayed);
        try {
            GalreNia galreNia = GalreNiaFactory.createPageViewLog(
                    getCurrentPageName(),
                    getPreviousPageName(),
                    Param.createPageViewingTimeParams(delayed));
            galreNia.objectType = ObjectType.MOMENT;
            galreNia.objectId = HaUtils.parseInt(mMomentId);
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Error and network-error views get a click-to-retry handler, and the empty view's image and
     * text are replaced every time the state changes to EMPTY.
     */
    private void initMultiStateLayout() {
        //emptyView点击事件
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry shows LOADING and requests again only when the network is
                            // available, and otherwise it stays on the network-error view.
                            if (NetworkChecker.isNetworkAvailable(MomentDetailActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqMomentDetailData();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });

        mMultiStateLayout.addOnStateChangedListener(state -> {
            // Both a failed request and an unsuccessful response set EMPTY, so each of them shows
            // the content-deleted text.
            if (state == MultiStateLayout.State.EMPTY) {
                View emptyView = mMultiStateLayout.getEmptyView();
                ImageView imageView = emptyView.findViewById(R.id.iv_empty);
                imageView.setImageResource(
                        ViewUtils.getResource(this, R.drawable.pro_ic_common_empty_dark));
                TextView tipsView = emptyView.findViewById(R.id.tv_empty);
                tipsView.setText(R.string.content_deleted);
            }
        });
    }

    /**
     * The list, adapter and binders are built before the first request so that the response
     * callback can fill them.
     */
    private void initViews() {
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        initMultiStateLayout();
        initRecyclerView();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a network, pull-to-refresh shows a toast and stops the spinner at once
                // instead of sending a request.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }

                reqMomentDetailData();
            }
        });
        // When the app starts offline it shows the network-error view, whose click handler
        // performs the retry.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqMomentDetailData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Passing SHOW_INPUT as the type makes the page open the comment composer after its first
     * detail response.
     */
    public static Intent createIntent(Activity context, String momentId, int type) {
        Intent intent = new Intent(context, MomentDetailActivity.class);
        intent.putExtra("com.galnera.arg_id", momentId);
        intent.putExtra("com.galnera.arg_type", type);
        return intent;
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }

        String action = event.getAction();
        int type = -1;

        switch (action) {
            case "com.galnera.Actions.actions_detail_24_notifydatasetchanged":
                type = 0;
                break;
            case "com.galnera.actions_video_open_max_screen":
                type = 1;
                break;
            case "com.galnera.actions_video_max_screen_destroy":
                type = 2;
                break;
            case "com.galnera.ACTIONS_MOMENT_VIDEO_AGREE":
                type = 3;
                break;
            case "com.galnera.actions_sync_single_largess_status":
                type = 4;
                break;
            default:
                break;
        }

        switch (type) {
            case 0:
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 1:
                // Recording this stops onPause from pausing the header while the full-screen
                // player takes over.
                mIsGo24FullActivity = true;
                break;
            case 2:
                // Events without a VideoInfo, or whose origin differs from this page's, return
                // here.
                VideoInfo videoInfo = (VideoInfo) event.getBundle().getSerializable("com.galnera.arg_data");
                if (videoInfo == null) {
                    return;
                }
                if (!String.valueOf(6017).equals(videoInfo.from)) {
                    return;
                }
                if (mMoment != null && mMoment.moment_id == videoInfo.id) {
                    VideoInfo dbVideo = mMoment.video;
                }
                break;
            case 3:
                // For the shown moment, agree_num moves by one in the direction of the current
                // is_agree, which this branch does not change, and the bottom bar is redrawn. For
                // example, is_agree true with agree_num 10 becomes 11.
                VideoInfo agreeVideoInfo = (VideoInfo) event.getBundle().getSerializable("com.galnera.arg_data");
                if (agreeVideoInfo == null) {
                    return;
                }
                if (mMoment != null && mMoment.moment_id == agreeVideoInfo.id) {
                    // When offline, a toast is shown and the count stays as it is.
                    if (!NetworkChecker.isNetworkAvailable(this)) {
                        Toasts.showShort(R.string.audio_palyer_net_error_tips_string);
                        return;
                    }

                    int agreeNum = mMoment.is_agree ? (mMoment.agree_num + 1) : (mMoment.agree_num - 1);
                    mMoment.agree_num = agreeNum;
                    mBottomBinder.iniBottomViews(mMoment);
                }
                break;
            case 4:
                // The id is compared as a string against moment_id. A match sets reward_status to
                // "0" and redraws the reward UI.
                String momentId = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(momentId)) {
                    return;
                }
                if (mMoment != null && String.valueOf(mMoment.moment_id).equals(momentId)) {
                    mMoment.reward_status = "0";
                    mBottomBinder.refreshLargessUi(mMoment);
                }
                break;
            default:
                break;
        }
    }

    private void reqMomentDetailData() {
        // The request runs on the io scheduler, its result is delivered on the main thread, and it
        // is unsubscribed at DESTROY. The success path fills the adapter, header and bottom bar,
        // shows CONTENT and starts the comment load.
        new MomentModel()
                .reqMomentDetailData(String.valueOf(mMomentId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentDetail>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentDetail>> response) {
                        if (response != null && response.body() != null && response.body().success) {
                            MomentDetail moment = response.body().data;
                            // The author id and delete permissions go to the adapter before
                            // setMoment. A moment without user_info skips this step but is still
                            // shown.
                            if (moment != null && moment.user_info != null) {
                                mAdapter.setAuthorId(moment.user_info.uid);
                                mAdapter.setIsAllowDeleteComment(moment.isAllowDeleteComment, moment.isShowDeleteReason);
                            }
                            // A successful response with null data returns here, which leaves the
                            // current state and refresh spinner untouched and skips the SHOW_INPUT
                            // check below.
                            if (moment == null) return;

                            mMoment = moment;
                            mAdapter.setMoment(mMoment);
                            mAdapter.setRecyclerView(mRecyclerView);
                            mBottomBinder.setData(mMoment);
                            if (mHeaderBinder != null && mHeaderBinder.getView() != null) {
                                mHeaderBinder.getView().setVisibility(View.VISIBLE);
                            }

                            // The auto-play statistic is reported only on wifi, with auto-play
                            // turned on, for a moment that has a video, and before the first load
                            // sets played.
                            if (NetworkChecker.isWifiNetwork(MomentDetailActivity.this) && Settings.getAutoVideoPlayerStatus()) {
                                if(!played && mMoment.video!=null){
                                    UMEvent.eventMap(App.getInstance(), "app_24hours", "小视频自动播放的数量(开关打开且在wifi环境)");
                                }
                            }

                            mHeaderBinder.setData(mMoment);
                            played = true;
                            mBottomBinder.iniBottomViews(mMoment);
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            mBottomBar.setVisibility(View.VISIBLE);

                            // When comments are closed the adapter's comments are cleared, so a
                            // refresh removes rows from an earlier load.
                            if (mMoment.isOpenComment()) {
                                reqMoreComment(true);
                            } else {
                                mAdapter.clearAllComment();
                            }
                            // This runs right after the comment request is started, not when it
                            // finishes.
                            finishRefresh();
                            if (!mFirstLoadAnalyticsNeed) {
                                mFirstLoadAnalyticsNeed = true;
                                initAnalytics();
                            }
                        } else {
                            // A response with success false, a null body or a null response shows
                            // the content-deleted EMPTY view.
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            mRefreshLayout.finishRefresh();
                        }

                        // Runs after both the success branch and the unsuccessful branch. The
                        // reset to -1 keeps later refreshes from opening the composer again.
                        if (mIntentType == SHOW_INPUT) {
                            resumeComment();
                            mIntentType = -1;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // INVISIBLE hides the bottom bar and keeps its space in the layout.
                        mBottomBar.setVisibility(View.INVISIBLE);
                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        mRefreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * The initial load only clears mFirstLoadData, and every later refresh also calls
     * resetPageView.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            if (mFirstLoadData) {
                mFirstLoadData = false;
            } else {
                resetPageView();
            }
        }
    }

    /**
     * needAll resets the paging and fetches the combined hot-and-new first batch, which replaces
     * the list. Otherwise it fetches page mCurrentPage and appends the result.
     */
    private void reqMoreComment(final boolean needAll) {
        if (needAll) {
            // The reset comes before the request so that a previous end state is cleared,
            // load-more is enabled again and the float view stays hidden until the end is reached
            // again.
            mLoadMoreEnd = false;
            mCurrentPage = 1;
            mAdapter.setEnableLoadMore(true);
            if (mExcellentCommentFloatViewBinder != null && mExcellentCommentFloatViewBinder.getView() != null) {
                mExcellentCommentFloatViewBinder.getView().setVisibility(View.GONE);
            }

            new MomentModel().reqMomentDetailCommentZip(String.valueOf(mMomentId), mCommentId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new SubscriberExtension<MomentCommentZipInfo>() {
                        @Override
                        public void onCall(MomentCommentZipInfo response) {
                            // A null combined result is treated as the end of the list.
                            if (response == null) {
                                setLoadMoreEnd();
                            } else {
                                setMomentCommentData(response);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Marks the adapter's load-more as failed. mCurrentPage is unchanged,
                            // so the retry asks for the same page again.
                            setLoadMoreFail();
                        }
                    });
        } else {
            new MomentModel()
                    .reqMomentDetailMoreComment(String.valueOf(mMomentId), mCommentId, "2", String.valueOf(mCurrentPage), String.valueOf(20))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(response -> {
                        // A null response, null body, success false or null data each count as the
                        // end of the list.
                        if (response == null || response.body() == null ||
                                !response.body().success ||
                                response.body().data == null) {
                            setLoadMoreEnd();
                        } else {
                            setMomentCommentPageData(response.body().data);
                        }
                    }, e -> {
                        setLoadMoreFail();
                    });
        }
    }


    /**
     * Flattens the batch into section title, then each comment followed by its replies. For
     * example, hot [A with replies a1, a2] and new [B] give [hot title, A, a1, a2, new title, B].
     * Empty hot and new lists end the list without clearing the existing rows.
     */
    private void setMomentCommentData(MomentCommentZipInfo zipInfo) {
        List<MomentDetailCommentInfo> hotList = zipInfo.getHotCommentList();
        List<MomentDetailCommentInfo> newList = zipInfo.getNewCommentList();

        if (ObjectUtils.isEmpty(hotList) && ObjectUtils.isEmpty(newList)) {
            setLoadMoreEnd();
            return;
        }

        if (mAdapter == null) {
            return;
        }

        // The adapter is cleared because this batch replaces the whole comment section, and so
        // both title flags start over as false.
        mAdapter.clearAllComment();

        mAddHotTitle = false;
        mAddNewTitle = false;

        List<BaseMultiItemModel> datalist = new ArrayList<>();

        if (!ObjectUtils.isEmpty(hotList)) {
            //热门
            if (!mAddHotTitle) {
                datalist.add(new MomentDetailCommentTitle(this, 1));
                mAddHotTitle = true;
            }

            for (int i = 0; i < hotList.size(); i++) {
                datalist.add(hotList.get(i));

                MomentCommentModel reply = hotList.get(i).reply;
                if (reply != null && ObjectUtils.isNotEmpty(reply.datalist)) {
                    datalist.addAll(reply.datalist);
                }
            }
        }

        // When only hot comments arrive, mAddNewTitle stays false, so the first later page adds
        // the "new" title.
        if (!ObjectUtils.isEmpty(newList)) {
            //最新
            if (!mAddNewTitle) {
                datalist.add(new MomentDetailCommentTitle(this, 2));
                mAddNewTitle = true;
            }

            for (int i = 0; i < newList.size(); i++) {
                datalist.add(newList.get(i));
                MomentCommentModel reply = newList.get(i).reply;
                if (reply != null && ObjectUtils.isNotEmpty(reply.datalist)) {
                    datalist.addAll(reply.datalist);
                }
            }
        }

        loadCommentData(datalist);

        //加载排名
        if (mCurrentPage == 2) {//一次性加载成功
            if (mAdapter.getCommentNumber() > 3) {
                reqTopRankMember();
            }
        }

        // Runs once per activity. getPositionOfCommentId is passed as is, and scrollRvToPosition
        // ignores a negative result.
        if (ObjectUtils.isNotEmpty(mCommentId) && !mFirstLoad) {//点击评论过来的 跳到评论的位置
            mFirstLoad = true;
            mNoAllowLoadMore = true;
            scrollRvToPosition(mAdapter.getPositionOfCommentId(mCommentId));
            mNoAllowLoadMore = false;
        }
    }

    /**
     * Stores the ranking list. When the end of the list has already been reached, setLoadMoreEnd
     * runs again so that the float view shows the new list. An error is only passed to the
     * superclass.
     */
    private void reqTopRankMember() {
        new CommentModel().reqTopRankMember().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArrayList<User>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArrayList<User>>> response) {
                        if (response != null && response.body() != null) {
                            mTopRankMemberList = response.body().data;

                            if (mLoadMoreEnd) {
                                setLoadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void scrollRvToPosition(int position) {
        if (mAdapter == null) {
            return;
        }

        if (position < 0) {
            return;
        }
        // Adapter positions include the header views, so for example comment index 4 with one
        // header becomes position 5.
        position += mAdapter.getHeaderLayoutCount();

        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            if (position >= 0) {
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Appends one page of new comments, each followed by its replies, and adds the "new" title
     * only if it is not already there. An empty page ends the list.
     */
    private void setMomentCommentPageData(MomentCommentModel comment) {
        if (mAdapter == null || comment == null) {
            return;
        }

        List<MomentDetailCommentInfo> commentList = comment.datalist;

        if (ObjectUtils.isEmpty(commentList)) {
            setLoadMoreEnd();
            return;
        }

        List<BaseMultiItemModel> datalist = new ArrayList<>();

        if (!mAddNewTitle) {
            datalist.add(new MomentDetailCommentTitle(this, 2));
            mAddNewTitle = true;
        }

        for (int i = 0; i < commentList.size(); i++) {
            datalist.add(commentList.get(i));

            MomentCommentModel reply = commentList.get(i).reply;
            if (reply != null && ObjectUtils.isNotEmpty(reply.datalist)) {
                datalist.addAll(reply.datalist);
            }
        }

        loadCommentData(datalist);
    }

    /**
     * The page counter goes up only here, so empty or failed pages do not move it. Top lines are
     * fixed before the rows are added so that the rows carry the flag when they are added.
     */
    private void loadCommentData(List<BaseMultiItemModel> datalist) {
        refreshCommentTopLine(datalist);
        mAdapter.addComment(datalist, false);
        mAdapter.loadMoreComplete();
        mCurrentPage++;
    }

    //更新顶部线
    private void refreshCommentTopLine(List<BaseMultiItemModel> datalist) {
        // A comment that directly follows a section title gets showTopLine false. Only pairs
        // inside this batch are checked, so a title at the last index is left alone. For example,
        // [title, A, B] clears the flag only on A.
        for (int i = 0; i < datalist.size(); i++) {
            BaseMultiItemModel item = datalist.get(i);
            if (item instanceof MomentDetailCommentTitle) {
                if (i + 1 < datalist.size()) {
                    BaseMultiItemModel model = datalist.get(i + 1);
                    if (model instanceof MomentDetailCommentInfo) {
                        ((MomentDetailCommentInfo) model).showTopLine = false;
                    }
                }
            }
        }
    }

    /**
     * Called when the list reaches its end. With more than three comments it shows the
     * excellent-comment float as the adapter footer, with the ranking list, and disables
     * load-more. Otherwise it shows the adapter's end view, and an exception falls back to that
     * same end view.
     */
    private void initExcellentCommentFloat() {
        try {
            if (mAdapter == null) {
                return;
            }
            int commentNumber = mAdapter.getCommentNumber();
            if (commentNumber > 3) {
                // The float view is created and set as footer only once, and later calls only show
                // it and refresh its data.
                if (mExcellentCommentFloatViewBinder == null) {
                    mExcellentCommentFloatViewBinder = new ExcellentCommentFloatViewBinder(6017);

                    View floatView = View.inflate(this, R.layout.layout_article_excellent_comment_float, null);
                    mExcellentCommentFloatViewBinder.attachView(floatView);
                    mAdapter.setFooterView(mExcellentCommentFloatViewBinder.getView());
                }
                mExcellentCommentFloatViewBinder.getView().setVisibility(View.VISIBLE);
                mExcellentCommentFloatViewBinder.setData(mTopRankMemberList);
                mAdapter.setEnableLoadMore(false);
            } else {
                mAdapter.loadMoreEnd(!mOverstepScreen);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mAdapter.loadMoreEnd(!mOverstepScreen);
        }
    }

    private void setLoadMoreEnd() {
        // The flag is set even when the adapter is null, so reqTopRankMember can still react to it
        // later.
        mLoadMoreEnd = true;
        if (mAdapter != null) {
            initExcellentCommentFloat();
        }
    }

    private void setLoadMoreFail() {
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
    }

    private void initRecyclerView() {

        // The layout manager's default layout params are match-parent width and wrap-content
        // height.
        LinearLayoutManager manager = new WrapLinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };

        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll with a nonzero dy sets the flag, and a callback with dy 0 clears it
                // again.
                if (dy == 0) {
                    mOverstepScreen = false;
                } else {
                    mOverstepScreen = true;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

        });

        mAdapter = new MomentDetailAdapterV2();
        // The controller, created in onCreate, receives the list, the adapter and the moment id
        // for its sync work.
        if (mSynCommentController != null) {
            mSynCommentController.setRecyclerView(mRecyclerView);
            mSynCommentController.setAdapter(mAdapter);
            mSynCommentController.setMomentId(mMomentId);
        }
        mAdapter.openLoadAnimation();
        //统计
        mAdapter.setOrigin(mOrigin);
        // Without a network, the listener shows a toast and marks the load as failed. The listener
        // passes needAll while mCurrentPage is still 1, which means the combined batch never
        // loaded, so load-more retries it instead of requesting a page.
        mAdapter.setOnLoadMoreListener(() -> {
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mAdapter.loadMoreFail();
                return;
            }
            if (mNoAllowLoadMore) {
                return;
            }

            reqMoreComment(mAdapter != null && mCurrentPage == 1);
        }, mRecyclerView);

        mRecyclerView.setAdapter(mAdapter);
        new RecyclerViewDivider.Builder(this)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.tranparnt)
                .setSize(5f)
                .build();

        // The header stays GONE until the first successful detail response makes it visible.
        View headerView = View.inflate(this, R.layout.moment_detail_header, null);
        mHeaderBinder = new MomentDetailHeaderBinder();
        mHeaderBinder.attachView(headerView);
        mBottomBinder = new MomentDetailBottomBinder();
        // The bottom binder works on mLlBottomAll, which is outside the list.
        mBottomBinder.attachView(mLlBottomAll);
        mBottomBinder.setOrigin(mOrigin);
        headerView.setVisibility(View.GONE);
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(new LoadMoreEndView());
        // With no item animator, rows change without animation.
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void finish() {
        // For an offline-message launch without a live id (null, empty or "0"), finish() starts
        // the main screen before closing. It passes 0 when no main activity instance exists and 1
        // when one does, and uses a fade-out exit animation.
        if (mOfflineMessage && (ObjectUtils.isEmpty(mMomentLiveId) || "0".equals(mMomentLiveId))) {
            if (ActivityManager.getInstance().getProMainActivityInstance() == null) {
                startActivity(ProMainActivity.createIntent(this, 0));
            } else {
                startActivity(ProMainActivity.createIntent(this, 1));
            }
            overridePendingTransition(0, R.anim.alpha_exit);
        }
        super.finish();
    }

    @Override
    public boolean finishAnimation() {
        // True only for launches that set the new-task boolean extra.
        return mFromPush;
    }


    /**
     * Does nothing until a moment has loaded, and otherwise opens the composer for this moment
     * with the page's origin.
     */
    private void resumeComment() {
        if (mMoment == null) {
            return;
        }

        SubmitCommentActivity.startCommentForObject(MomentDetailActivity.this, mMomentId, 0, String.valueOf(6017));
    }


    @Override
    public ScreenshotResult getScreenshotResult() {
        return new ScreenshotResult("https://m.news.example/moment.html");
    }

    /**
     * ids.get(go2Wap) makes an index outside the list throw, which is caught and returns "".
     * Otherwise it scans from the end and returns the current user's newest comment, or "" when
     * there is none.
     */
    private String getMessageComment(List<MomentSingleCommentInfo> ids, int go2Wap) {
        try {
            if (ids.get(go2Wap) != null) {
                int num = ids.size();
                for (int i = num - 1; i >= 0; i--) {
                    if (UserCache.currentUser.uid.equals(ids.get(i).user_info.uid)) {
                        return ids.get(i).content;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e("devlog", "传递分享数据获取失败~");
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 6667, a toast is shown only if notifications are now enabled.
        if (requestCode == 6667) {
            if (NotificationsUtils.isNotificationsEnabled(this)) {
                Toasts.showShort(R.string.subscribe_success);
            }
        }
    }

    /**
     * Created in onCreate, registered for events there and unregistered in onDestroy.
     */
    private MomentSyncController mSynCommentController;

    @Override
    public void syncMomentPraise(String key, boolean isAgree, String origin) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (mMoment == null || mBottomBinder == null) {
            return;
        }

        if (!key.equals(String.valueOf(mMoment.moment_id))) {
            return;
        }

        if (TextUtils.isEmpty(origin)) {
            return;
        }

        if (origin.equals(mOrigin)) {
            return;
        }

        mMoment.is_agree = isAgree;
        if (isAgree) {
            mMoment.agree_num++;
            mBottomBinder.showAgreeIcon();
        } else {
            mMoment.agree_num--;
            mBottomBinder.showDisAgreeIcon();
        }
        mBottomBinder.refreshAgreeUi(mMoment);
    }

    @Override
    public void syncMomentSubscribe(String key, boolean subscribe, String origin) {
        // Changes that come from this page are skipped. Everything else goes to the header,
        // including empty keys.
        if (!TextUtils.isEmpty(mOrigin) && mOrigin.equals(origin)) {
            return;
        }

        if (mHeaderBinder != null) {
            mHeaderBinder.refreshSubscribeStatus(key, subscribe, origin);
        }
    }

    @Override
    public void syncMomentFavorite(String key, boolean isFavorite, String origin) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (mMoment == null || mBottomBinder == null) {
            return;
        }

        if (!key.equals(String.valueOf(mMoment.moment_id))) {
            return;
        }

        if (TextUtils.isEmpty(origin)) {
            return;
        }

        if (origin.equals(mOrigin)) {
            return;
        }

        mMoment.is_favorite = isFavorite;
        if (isFavorite) {
            mMoment.favorite_num++;
        } else {
            mMoment.favorite_num--;
        }
        mBottomBinder.refreshFavorite(mMoment);
    }

    @Override
    public void syncLargessSwitchStatus() {
        // Passes mMoment as it is, which may be null before the first load.
        if (mBottomBinder != null) {
            mBottomBinder.refreshLargessUi(mMoment);
        }
    }

    @Override
    public void synVoteStatus(Event event) {
        if (mHeaderBinder != null) {
            mHeaderBinder.synVoteStatus(event);
        }
    }

    @Override
    public void notifyLargessSwitch(Event event) {
        final String key = event.getBundle().getString("com.galnera.largess_arg_content_id");
        final boolean open = event.getBundle().getBoolean("com.galnera.largess_arg_boolean");

        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (mMoment == null || mBottomBinder == null) {
            return;
        }

        if (!key.equals(String.valueOf(mMoment.moment_id))) {
            return;
        }

        mMoment.reward_status = open ? "1" : "0";

        mBottomBinder.refreshLargessUi(mMoment);
    }

    @Override
    public void onDarkModeChange(boolean isNightMode) {
        super.onDarkModeChange(isNightMode);
        initImmersionBar();
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public boolean isVideoShowing() {
        return false;
    }

    @Override
    public String getCurrentPageName() {
        // This page name is used by onPageViewEnd when building the page-view log.
        return "24_detail";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_moment_detail;
    }
}
