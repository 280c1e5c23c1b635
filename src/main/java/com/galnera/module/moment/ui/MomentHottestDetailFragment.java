/*
 * Shows one hottest-topic detail page as a list: a media header that may hold an inline video, a
 * text header, a line header, then pages of moments loaded on scroll. onViewCreated reads the
 * topic id, builds the adapter and headers, then issues one zipped request whose topic part drives
 * the header binders and whose list part fills the adapter. Later pages go through reqMomentList,
 * which uses mCurrentPage and the last item's pageSort as a cursor. Video playback is started or
 * stopped from lifecycle callbacks, scroll position, touch forwarding and full-screen player
 * events, all gated on topicIsVideo.
 */
package com.galnera.module.moment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.cache.HttpCacheManager;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.video.player.VideoInfo;
import com.galnera.component.video.player.VideoPlayer24FullActivity;
import com.galnera.module.moment.MomentHottestDetailFloatHeadBinder;
import com.galnera.module.moment.MomentHottestDetailHeadBinder;
import com.galnera.module.moment.MomentHottestDetailMediaBinder;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.binder.MomentHottestDetailLineBinder;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.module.moment.hottest.bean.MomentTopicDetailZip;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.umeng.ShareGrowingIO;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.bottomsheet.sharev2.OnClickSharePlatformListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MomentHottestDetailFragment extends BaseFragment {

    /**
     * The nine view fields below are filled by the generated view binder, so they stay
     * package-private and are null until binding has run.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;
    View mOverlayView;
    ImageView mImageMask;
    TextView mTvBarTitle;
    RelativeLayout mTitleAll;
    ImageView mBack;
    ImageView mShare;
    RelativeLayout mRelHead;

    private MomentHottestDetailHeadBinder mHeadBinder;
    private MomentHottestDetailFloatHeadBinder mFloatHead;
    private MomentHottestDetailLineBinder mLineBinder;
    private MomentHottestDetailMediaBinder mMediaBinder;
    /**
     * Topic detail from the last head response; the share action reads its share_url, tag, title
     * and id.
     */
    private MomentHottestTopic mMomentResponse;
    private MomentAdapter mAdapter;
    private MomentSyncController mSynCommentController;
    /**
     * Set from the topic detail; while false, onResume, onPause and the scroll listener leave the
     * video alone.
     */
    private boolean topicIsVideo;
    private String mId;
    private String mOrigin;
    private int mScrollOffsetY = 0;
    /**
     * Page to request next; starts at 1 and increments once per non-cache list response, including
     * empty ones.
     */
    private int mCurrentPage = 1;
    /**
     * Kept by the scroll listener; the touch forwarding to the video only happens while the list
     * is not scrolling.
     */
    private boolean mScrollStateIdle = true;
    private boolean mNeedCheckNet = true; // 是否需要重新走网络逻辑，主要是用于用户点击跳转到全屏播放页面需要重新走网络逻辑
    private boolean mFrom24Full; // 是否从24小时全屏页来的
    /**
     * True after the scroll listener has restarted the video, so it is not restarted on every
     * later onScrolled call; cleared when scrolling past the video stops it.
     */
    private boolean mScrollPlayFlag;
    /**
     * Sum of all vertical scroll deltas since setup, i.e. how far the list has moved from its top,
     * in pixels.
     */
    private int mScrollHeight;
    private AbstractOnExposureListener mOnExposureListener;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_moment_hottest_detail;
    }

    public static MomentHottestDetailFragment newInstance(Bundle args) {
        MomentHottestDetailFragment fragment = new MomentHottestDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments must carry an Intent under the arg_intent key holding the topic id and origin
     * as string extras; without arguments or that Intent the host activity is closed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() == null) {
            finish();
            return;
        }
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        if (intent != null) {
            mId = intent.getStringExtra("com.galnera.arg_id");
            mOrigin = intent.getStringExtra("com.galnera.arg_origin");
            // setupViews must run before initHead, because initHead adds its header views only
            // when mAdapter already exists.
            setupViews();
            initHead();
            initMultiStateLayout();
            // Without a connection, no request is made and the network-error view is shown;
            // initMultiStateLayout has already made that view retry on click.
            if (NetworkUtils.isConnected()) {
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                reqData();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
            // ParseUtils.parseInt turns the string id into the numeric id the page-view report
            // needs.
            trackVideoLivePv(ParseUtils.parseInt(mId));
        } else {
            finish();
        }
    }

    private void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Restarts the inline video when returning to the page, but only for video topics and only
     * while the media header is at the top of the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!topicIsVideo) {
            return;
        }
        // Set by the open-full-screen event; this skips one resume so the destroy event, which
        // carries the full-screen play time, restarts the video instead.
        if (mFrom24Full) {
            mFrom24Full = false;
            return;
        }
        if (mMediaBinder != null && isContinuePlay() && mMediaBinder.getVideo() != null) {
            // 从播放器记录的播放时间继续播放
            mMediaBinder.getVideo().start(mMediaBinder.getVideo().mPlayDuration, mNeedCheckNet);
        }
    }

    /**
     * 判断滚动条是否需要自动播放
     */
    private boolean isContinuePlay() {
        if (mRecyclerView == null) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = manager.findFirstVisibleItemPosition();
        if (position <= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!topicIsVideo) {
            return;
        }
        if (mMediaBinder != null) {
            mMediaBinder.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this topic's id to the HTTP cache manager when the page goes away.
        HttpCacheManager.getInstance().syncTimelineDetailResponse(mId);
        if (mSynCommentController != null) {
            // Undoes the registerEventRoute done in setupViews.
            unregisterEventRoute(mSynCommentController);
        }
        if (mMediaBinder != null) {
            mMediaBinder.onDestroy();
        }
    }

    /**
     * @param endSkipCount 底部不需要显示divider的数量
     */
    private void initRecyclerViewDivider(int endSkipCount) {
        RecyclerViewDivider.Builder builder = new RecyclerViewDivider.Builder(getContext());
        builder.setEndSkipCount(endSkipCount);
        RecyclerViewDivider itemDecoration = builder
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(ViewUtils.getDividerColorRes())
                .setStartSkipCount(1)
                .setSize(5f)
                .build();
        if (null != mRecyclerView) {
            mRecyclerView.addItemDecoration(itemDecoration);
        }
    }

    private void setupViews() {
        // The sync controller is registered for events and given the adapter and list, so moment
        // changes reported elsewhere can be applied to the items shown here.
        mSynCommentController = new MomentSyncController();
        registerEventRoute(mSynCommentController);
        if (getActivity() != null) {
            ((MomentHottestDetailActivity) getActivity()).setBarBg(mTitleAll);
        }
        initRecyclerViewDivider(1);
        // The same numeric origin value is given to the sync controller, tagged onto VideoInfo for
        // the full-screen player, and checked again in onEvent.
        mAdapter = new MomentAdapter(String.valueOf(6016));
        // 先初始化Bundle，然后再给Adapter赋值
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_object_id", mId);
        mAdapter.setBundle(bundle);
        mAdapter.setLoadMoreView(new LoadMoreEndView());
        // Binding the listener to mRecyclerView lets the adapter call reqMomentList when the list
        // nears its end; each call asks for mCurrentPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqMomentList();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        if (mSynCommentController != null) {
            mSynCommentController.setAdapter(mAdapter);
            mSynCommentController.setRecyclerView(mRecyclerView);
            // 设置来源
            mSynCommentController.setOrigin(String.valueOf(6016));
        }
        mTitleAll.setBackgroundResource(R.color.tranparnt);
        // An empty listener still makes the title bar clickable, so taps on it are consumed
        // instead of reaching the list or video below.
        mTitleAll.setOnClickListener(v -> {
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.i("newState---------------hottest_detail", "newState=" + newState);
                mScrollStateIdle = newState == RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollHeight += dy;
                if (!topicIsVideo) {
                    return;
                }
                if (mMediaBinder != null && mMediaBinder.getVideo() != null && getActivity() != null) {
                    int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
                    // The video counts as scrolled away once the scroll passes its height minus
                    // the status bar and a 47dp bar; e.g. a 600px video, 60px status bar and 47dp
                    // at 3x density (141px) give a 399px limit.
                    boolean isScrollToEnd = mScrollHeight > (mMediaBinder.getVideo().getHeight() - statusBarHeight - ConvertUtils.dp2px(47));
                    if (isScrollToEnd) {
                        mMediaBinder.onStop();
                        mScrollPlayFlag = false;
                    } else {
                        // Restarts playback from the recorded position only once per return into
                        // range, and only if the player is not already playing.
                        if (!mScrollPlayFlag && !mMediaBinder.getVideo().isInPlayingState()) {
                            mMediaBinder.getVideo().start(
                                    mMediaBinder.getVideo().mPlayDuration,
                                    mNeedCheckNet);
                            mScrollPlayFlag = true;
                        }
                    }
                }

            }
        });

        // Installed after the adapter is set so the exposure listener watches the list that holds
        // the data.
        initExposureComponent();
    }

    private void initHead() {
        mFloatHead = new MomentHottestDetailFloatHeadBinder();
        mMediaBinder = new MomentHottestDetailMediaBinder();
        // The media binder uses the fixed mRelHead view rather than an adapter header.
        mMediaBinder.attachView(mRelHead);

        // Both inflated headers are added to the adapter in this order, so the text header sits
        // above the line header, below any earlier headers.
        View headTopView = View.inflate(getContext(), R.layout.binder_moment_hottest_detail, null);
        mHeadBinder = new MomentHottestDetailHeadBinder();
        mHeadBinder.attachView(headTopView);
        // The head binder is given the share and back icons and the bar title.
        mHeadBinder.setTitleViews(mShare, mBack);
        mHeadBinder.setBarTitle(mTvBarTitle);
        View headBootView = View.inflate(getContext(), R.layout.binder_moment_hottest_detail_head_boot, null);
        mLineBinder = new MomentHottestDetailLineBinder();
        mLineBinder.attachView(headBootView);

        if (mAdapter != null) {
            mAdapter.addHeaderView(headTopView);
            mAdapter.addHeaderView(headBootView);
        }

        // Touches are passed to the video only while the header has moved up less than the media
        // header height minus 63dp and the status bar; e.g. a 900px header, 189px (63dp at 3x) and
        // 60px give 651px.
        int headOffset = ConvertUtils.dp2px(63);
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (mScrollStateIdle && getActivity() != null && mAdapter != null && mAdapter.getHeaderLayout() != null
                    && mMediaBinder.getData() != null && Math.abs(mAdapter.getHeaderLayout().getTop()) < mMediaBinder.getData().getHeaderHeight() - headOffset - ImmersionBar.getStatusBarHeight(getActivity())) {
                if (mMediaBinder != null && mMediaBinder.getVideo() != null) {
                    mMediaBinder.getVideo().dispatchTouchEvent(event);
                }
            }
            // Returning false leaves the touch with the RecyclerView, so scrolling still works
            // while the video also receives the event.
            return false;
        });
    }


    /**
     * 获取timeline 最后一条分割线
     *
     * @return pagesort
     */
    private long getLastDateLine() {
        if (mAdapter == null) {
            return 0;
        }
        long pagesort = 0L;
        int size = mAdapter.getData().size();
        if (size >= 1) {
            Moment moment = mAdapter.getData().get(size - 1);
            if (moment != null) {
                pagesort = moment.pageSort;
            }
        }
        return pagesort;
    }

    private void reqMomentList() {
        // The request runs on an IO thread, results come back on the main thread, and the
        // subscription ends when the fragment's view is destroyed, so callbacks do not touch
        // released views.
        new MomentModel()
                .reqMomentTopicMomentList(mId, mCurrentPage, getLastDateLine())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MomentResponse>> response) {
                        handleMomentListData(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Marks the load-more as failed so the adapter can offer another try.
                        if (mAdapter != null) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    private void reqData() {
        // One call returns both the topic detail and its first moment page, so the header and list
        // are filled from the same response.
        new MomentModel()
                .reqTopicDetailData(mId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<MomentTopicDetailZip>() {

                    @Override
                    public void onNext(MomentTopicDetailZip momentTopicDetailZip) {
                        if (momentTopicDetailZip == null) {
                            // A null result shows the empty state; the list and header are left
                            // untouched.
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        Response<HttpResponse<MomentHottestTopic>> topicResponse = momentTopicDetailZip.getTopicDetail();
                        Response<HttpResponse<MomentResponse>> listResponse = momentTopicDetailZip.getTopicMomentList();
                        handleHeadData(topicResponse);
                        handleMomentListData(listResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Any failure shows the network-error view, whose click retries through
                        // reqData.
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (mMultiStateLayout != null && getActivity() != null && !getActivity().isFinishing()) {
                            // Waits 600 ms before switching to content, then schedules an exposure
                            // report; the activity is checked again after the delay because it may
                            // have finished meanwhile.
                            mMultiStateLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                        manualDoExposure();
                                    }
                                }
                            }, 600);
                        }
                    }
                });
    }


    private void handleMomentListData(Response<HttpResponse<MomentResponse>> response) {
        if (response == null) {
            return;
        }
        // Cached responses are skipped entirely, so they neither advance mCurrentPage nor add
        // items; only a network response changes the list.
        if (response.isFromCache()) {
            return;
        }
        // The page counter advances before the data check, so an empty page still moves it
        // forward.
        mCurrentPage++;
        if (response.body().data.datalist == null || response.body().data.datalist.size() <= 0) {
            // An empty or missing list ends paging, so the load-more listener stops firing.
            mAdapter.loadMoreEnd(false);
        } else {
            // The topic carried by the list response is given to the line header before the
            // moments are appended.
            mLineBinder.setData(response.body().data.topic);
            mAdapter.addData(response.body().data.datalist);
            mAdapter.loadMoreComplete();
        }
    }


    private void handleHeadData(Response<HttpResponse<MomentHottestTopic>> response) {
        if (response == null) {
            return;
        }

        // Stored before the null check, so a response with no data clears any earlier topic and
        // share then only dismisses its dialog.
        mMomentResponse = response.body().data;
        if (response.body().data == null) {
            return;
        }
        // 是否是视频
        topicIsVideo = response.body().data.isVideo();
        // Views and the list are wired into the binders first, then each binder receives the data.
        mHeadBinder.setTitleView(mTitleAll);
        mHeadBinder.setOverlayView(mOverlayView);
        mHeadBinder.setImageMaskView(mImageMask);
        mHeadBinder.attachRecyclerView(mRelHead, mRecyclerView);
        mFloatHead.attachRecyclerView(mRecyclerView);
        // The media binder is told whether the topic came from cache before it receives the topic.
        mMediaBinder.setFromCache(response.isFromCache());
        mHeadBinder.setData(response.body().data);
        mMediaBinder.setImageMaskView(mImageMask);
        mMediaBinder.setData(response.body().data);
        if (mMediaBinder.getVideo() != null) {
            // Only present when the media binder created a video player for this topic.
            mMediaBinder.getVideo().setOnPlayBtnClickListener(playTime -> {
                // 转化成视频信息
                VideoInfo videoInfo = response.body().data.transform();
                if (videoInfo == null) {
                    return;
                }
                // The current position is stored on both the VideoInfo and the topic, so the
                // full-screen player starts there and the topic remembers it.
                videoInfo.playTime = playTime;
                response.body().data.videoPosition = playTime;
                videoInfo.from = String.valueOf(6016);
                VideoPlayer24FullActivity.startActivity(getActivity(), videoInfo, mMediaBinder.getVideo(), false);
                // After the full-screen player opens, every later start call passes false for the
                // network check.
                mNeedCheckNet = false;
            });
        }
        mFloatHead.setData(response.body().data);
    }

    public void onClick(View v) {
        int i = v.getId();
        // Clicks are told apart by view id; only the share and back icons are routed here by the
        // view binder.
        if (i == R.id.img_share) {
            trackOnClickTopShare(mId);
            ShareBottomDialog shareBottomDialog = new ShareBottomDialog(getActivity());
            shareBottomDialog.setOnClickSharePlatformListener(new OnClickSharePlatformListener() {
                @Override
                public void onPlatformShare(ShareBottomDialog dialog, SHARE_MEDIA channel) {
                    // Sharing needs a loaded topic with a non-empty share_url; otherwise the
                    // dialog just closes.
                    if (mHeadBinder != null && mMomentResponse != null && !TextUtils.isEmpty(mMomentResponse.share_url)) {
                        // The share link comes from share_url through CDNImageArguments, while the
                        // image comes from the head binder's data.
                        String shareUrl = CDNImageArguments.getShareThumbUrl(mMomentResponse.share_url);
                        ShareHelper sc = new ShareHelper(getActivity());
                        sc.setTitle(getString(R.string.moment_hottest_topic) + mMomentResponse.tag);
                        sc.setContent(mMomentResponse.title);
                        sc.setImageUrl(mHeadBinder.getData().getShareImageUrl());
                        sc.setPlatform(channel);
                        sc.setLink(shareUrl);
                        sc.setShareTracker(new ShareGrowingIO(6035, mMomentResponse.id, mMomentResponse.title));
                        sc.shareLink();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            shareBottomDialog.show();
        } else if (i == R.id.iv_moment_hottest_detail_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private void trackOnClickTopShare(String contentId) {
        // Any failure while building or sending the click log is printed and swallowed, so the
        // share dialog still opens.
        try {
            GalreNia log = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this), HaUtils.getFragmentPrePage(this), Param.createClickParams("\u9876\u90e8\u70b9\u51fb\u5206\u4eab"));
            // referId is the numeric form of the topic id passed in.
            log.referId = HaUtils.parseInt(contentId);
            log.refer = 16;
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMultiStateLayout() {
        // Only the error and network-error views get a click handler, which checks the network
        // again and reloads or stays on the error view.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                switch (state) {
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    reqData();
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored before the switch, which would fail on a null
        // string.
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.actions_video_max_screen_destroy":
                // Fired when the full-screen player closes; it restarts the inline video at the
                // position reached there.
                final VideoInfo destroyVideoInfo = (VideoInfo) event.getBundle().getSerializable("com.galnera.arg_data");
                if (destroyVideoInfo == null) {
                    return;
                }
                // Events whose VideoInfo has a positive id, or whose origin differs from this
                // page's, are ignored.
                if (destroyVideoInfo.id > 0) {
                    return;
                }
                if (!String.valueOf(6016).equals(destroyVideoInfo.from)) {
                    return;
                }
                // The video only resumes if the media header is at the top of the list.
                if (!isContinuePlay()) {
                    return;
                }
                if (mMediaBinder != null && mMediaBinder.getVideo() != null) {
                    mMediaBinder.getVideo().start(destroyVideoInfo.playTime, mNeedCheckNet);
                }
                break;
            case "com.galnera.actions_video_open_max_screen":
                // Fired when a full-screen player opens; it sets mFrom24Full so the next onResume
                // does not start the video itself.
                final VideoInfo openVideoInfo = (VideoInfo) event.getBundle().getSerializable("com.galnera.arg_data");
                if (openVideoInfo == null) {
                    return;
                }
                if (openVideoInfo.id > 0) {
                    return;
                }
                mFrom24Full = true;
                break;
        }
    }

    /**
     * Asks the analytics reporter for this id as a topic; the request ends with the view and its
     * response is not used.
     */
    private void trackVideoLivePv(int contentId) {
        AnalyticsReporter galneraAnalytics = AnalyticsReporter.getInstance();
        galneraAnalytics.requestObjectInfo(String.valueOf(contentId), ObjectType.TOPIC)
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<BaseModel>> response) {

                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isNight) {
        super.onDarkModeChange(isNight);
    }

    /**
     * 初始化曝光组件
     */
    private void initExposureComponent() {
        // Items count as exposed only while the fragment is visible to the user.
        mOnExposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                if (!getUserVisibleHint()) {
                    return;
                }
                trackOnExposureItem(position);
            }
        };
        // Added as a scroll listener, so exposure is checked as the list moves.
        mRecyclerView.addOnScrollListener(mOnExposureListener);
    }

    /**
     * Reports exposure once without any scrolling, 600 ms after the call, so items visible when
     * content first appears are counted; it stops if the activity is gone, and errors are printed
     * and swallowed.
     */
    private void manualDoExposure() {
        if (this.mOnExposureListener != null && mRecyclerView != null) {
            mRecyclerView.postDelayed(() -> {
                try {
                    if (!ActivityUtils.isActivityAlive(getActivity())) {
                        return;
                    }
                    if (this.mOnExposureListener == null) {
                        return;
                    }
                    mOnExposureListener.reportExposure(mRecyclerView, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, 600);
        }
    }

    private void trackOnExposureItem(int position) {
    }
}
