/*
 * Shows the detail page of one timeline event. The page fetches the event info, fills
 * TimelineDetailAdapter with a header, an optional progress block, optional votes and a chat
 * entity, and then pages in comments. onViewCreated reads the ids, builds the views and binders,
 * shows LOADING and calls reqData. On success reqData calls handle and then reqComment(true) for
 * the first comment page; later pages come from the adapter's load-more callback through
 * reqComment(false). mCurrentPage, mLoadMoreEnd and mTopRankMemberList are shared by the comment
 * requests and reqTopRankMember, so the excellent-comment float check can run again when the rank
 * list arrives after paging ended. EventBus events keep the list and the comment count in step.
 */
package com.galnera.module.article.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.CDNImageArguments;
import com.galnera.common.ObjectType;
import com.galnera.component.ISceneTransition;
import com.galnera.component.analytics.AnalyticsReporter;
import com.galnera.component.comment.CommentEventBusInfo;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.comment.CommentRemoveEventBusInfo;
import com.galnera.component.comment.CommentShareParams;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.sharecard.SharePreviewActivity;
import com.galnera.lib.base.imageloader.ImageLoader;
import com.galnera.lib.base.imageloader.Options;
import com.galnera.module.article.CommentZipInfo;
import com.galnera.module.article.EventProgressDataController;
import com.galnera.module.article.TimelineDetailAdapter;
import com.galnera.module.article.TimelineVoteTitle;
import com.galnera.module.article.binder.TimelineBottomBarViewBinder;
import com.galnera.module.article.binder.TimelineDetailHeadBinder;
import com.galnera.module.article.info.EventProgressInfo;
import com.galnera.module.article.info.Timeline;
import com.galnera.module.article.info.TimelineChatEntity;
import com.galnera.module.article.info.TimelineDetailInfo;
import com.galnera.module.article.info.TimelineDetailShareEntity;
import com.galnera.module.article.model.TimelineModel;
import com.galnera.module.article.ui.anim.TimelineFloatV2AnimViewBinder;
import com.galnera.module.extra.bean.ExtraVote;
import com.galnera.utils.CacheUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.TimelineDetailLoadingCommentLoadMoreView;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TimelineDetailFragment extends BaseFragment implements ISceneTransition {
    /**
     * These views are assigned by the generated ViewBinder's bind and reset to null by its unbind;
     * they are package-private so that binder can write them.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;
    LinearLayout mBottomBarLayout;
    ImageView mBg;
    ImageView mMask;
    ImageView mFloatImageView;

    private TimelineDetailAdapter mAdapter;
    private String mTimeLineId;
    private String mCommentId;

    /**
     * Stays 1 until the first comment refresh returns comments. Each page that adds comments
     * increments it, and the load-more listener ignores requests while it is still 1, so paging
     * starts only after the first page.
     */
    private int mCurrentPage = 1;
    /**
     * Sent as the object type of the first comment request and stamped on shared comment cards;
     * paging requests pass ObjectType.TIME_LINE directly.
     */
    private int mObjectType = ObjectType.TIME_LINE;

    /**
     * The loaded event, set in handle. It is read when posting follow-state and shared-element
     * events on destroy and when building share params after a comment is added.
     */
    private Timeline mExtraTitle;
    private TimelineBottomBarViewBinder mBottomBarViewBinder;

    private TimelineDetailHeadBinder mHeadBinder;
    /**
     * Set once checkScrollComment has tried to jump to mCommentId, so the jump is attempted at
     * most once.
     */
    private boolean mFirstLoad;
    /**
     * True once a comment request found no further comments. It lets reqTopRankMember rerun the
     * float check if its result arrives after paging ended.
     */
    private boolean mLoadMoreEnd;
    /**
     * Blocks load-more while checkScrollComment jumps to the target comment; a Runnable posted to
     * the RecyclerView clears it again.
     */
    private boolean mNoAllowLoadMore;
    private ArrayList<User> mTopRankMemberList;
    /**
     * Inflated lazily and then reused, so adding and removing the footer act on the same view
     * instance.
     */
    private View mLoadingCommentFooterView;
    /**
     * Cache key made of "timeline_detail" plus the user's uid; the value cached under it is the
     * key itself.
     */
    private String firstCommentSuccessShowShareDialog;

    /**
     * Created in handle only when event_list is non-empty and null otherwise; the share click
     * checks for null.
     */
    private EventProgressDataController mEventProgressDataController;
    /**
     * Null until the first successful detail response; the share click and the comment-share event
     * return early while it is null.
     */
    private TimelineDetailInfo mTimelineDetailInfo;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_time_line_detail;
    }

    /**
     * Order matters here. initIntent must set mTimeLineId before reqData, initViews creates the
     * adapter and binders the callbacks use, and the retry listener is registered before any error
     * view can be created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIntent();
        initViews();
        initMultiStateLayout();
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        reqData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeHeaderImage();
        if (mHeadBinder != null) {
            mHeadBinder.resize();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs only after a detail load has set an event with an id. It posts the current follow
        // flag and id, then a shared-element sync event with the same id, before
        // super.onDestroyView runs.
        if (mExtraTitle != null && !TextUtils.isEmpty(mExtraTitle.id)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.galnera.arg_boolean", mExtraTitle.is_follow);
            bundle.putString("com.galnera.arg_id", mExtraTitle.id);
            EventBus.getDefault().post(new Event("com.galnera.actions_timeline_subscribe_status", bundle));

            Bundle snapBundle = new Bundle();
            snapBundle.putString("com.galnera.arg_id", mExtraTitle.id);
            EventBus.getDefault().post(new Event("com.galnera.actions_timeline_shared_element_sync", snapBundle));
        }
        super.onDestroyView();
    }

    private void initHeadImage(String cover_path) {
        // Requests a CDN size of screen width by a 16:9 height. For example, width 1080 gives 1080
        // * 9 / 16f = 607.5, which truncates to 607. The placeholder is used while loading and on
        // error, without a fade.
        String url = CDNImageArguments.getUrlBySpec(cover_path, ScreenUtils.getScreenWidth(),
                (int) (ScreenUtils.getScreenWidth() * 9 / 16f));
        Options options = new Options().placeholder(ViewUtils.getPlaceholderRes())
                .error(ViewUtils.getPlaceholderRes()).dontAnimate();
        ImageLoader.displayImage(getActivity(), mBg, url, options);
    }

    private void initMultiStateLayout() {
        // The retry click is attached only to ERROR and NETWORK_ERROR state views as they are
        // created. When online, tapping shows LOADING and calls reqData again; otherwise it
        // re-shows NETWORK_ERROR without making a request.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {

            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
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
                }
            }
        });
    }

    private void resizeHeaderImage() {
        // The casts require mBg and mMask to have FrameLayout params. Both get the screen width
        // and a height of width / 16 * 9, so 1440 gives 810.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) (ScreenUtils.getScreenWidth() / 16f * 9f);
        mBg.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams maskLayoutParams = (FrameLayout.LayoutParams) mMask.getLayoutParams();
        maskLayoutParams.width = ScreenUtils.getScreenWidth();
        maskLayoutParams.height = (int) (ScreenUtils.getScreenWidth() / 16f * 9f);
        mMask.setLayoutParams(maskLayoutParams);
    }

    private void initViews() {
        mAdapter = new TimelineDetailAdapter();
        mAdapter.setRecyclerView(mRecyclerView);
        // Decoded only to read the point icon's pixel width, which the adapter needs to lay out
        // its items.
        Bitmap pointBitmap = BitmapFactory.decodeResource(getResources(),
                ViewUtils.getResource(getContext(), R.drawable.ic_timeline_important_point));
        mAdapter.setPointWidth(pointBitmap.getWidth());
        mAdapter.setOrigin(String.valueOf(6014));
        mRecyclerView.setAdapter(mAdapter);
        mHeadBinder = new TimelineDetailHeadBinder();

        // The second argument ties the listener to mRecyclerView, so the adapter triggers it when
        // the list nears its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Before the first successful comment page mCurrentPage is still 1, so early
                // triggers are ignored. mNoAllowLoadMore suppresses triggers during the jump to a
                // target comment.
                if (mCurrentPage <= 1) {
                    return;
                }
                if (mNoAllowLoadMore) {
                    return;
                }
                reqComment(false);
            }
        }, mRecyclerView);

        // The float image binder watches the same RecyclerView as the list and plays its entry
        // animation immediately.
        TimelineFloatV2AnimViewBinder floatViewBinder = new TimelineFloatV2AnimViewBinder();
        floatViewBinder.attachView(mFloatImageView);
        floatViewBinder.attachRecyclerView(mRecyclerView);
        floatViewBinder.showInitAnim();

        // The bottom bar starts with a comment count of 0; handle later replaces it with the
        // event's comment_num.
        mBottomBarViewBinder = new TimelineBottomBarViewBinder();
        mBottomBarViewBinder.attachView(mBottomBarLayout);
        mBottomBarViewBinder.attachRecyclerView(mRecyclerView);
        mBottomBarViewBinder.setData(0);
        mBottomBarViewBinder.setObjectType(ObjectType.TIME_LINE);

        mBottomBarLayout.findViewById(R.id.footer_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only acts when the host is TimelineDetailActivity; in any other host the
                // button does nothing.
                if (getActivity() instanceof TimelineDetailActivity) {
                    getActivity().onBackPressed();
                }
            }
        });
        // throttleFirst drops further taps within one second of an accepted tap.
        RxView.clicks(mFloatImageView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Nothing happens until the detail has loaded.
                        if (getActivity() == null || mTimelineDetailInfo == null) {
                            return;
                        }
                        TimelineDetailShareEntity timelineDetailShareEntity = new TimelineDetailShareEntity(mTimelineDetailInfo.event,
                                mEventProgressDataController == null ? null : mEventProgressDataController.getToSharePageData());
                        // The controller null check comes first, so eventList.size() is read only
                        // when a controller exists. For example, getListNumber 12 against 5 shared
                        // items gives showMore true.
                        timelineDetailShareEntity.showMore = mEventProgressDataController != null
                                && mEventProgressDataController.getListNumber() > timelineDetailShareEntity.eventList.size();
                        SharePreviewActivity.startWithArgs(getActivity(), timelineDetailShareEntity, 2);
                        trackOnClickShareLongPic(mTimeLineId);
                    }
                }, new Action1<Throwable>() {
                    // Because an error action is supplied, a failure ends the click stream quietly
                    // instead of raising OnErrorNotImplementedException.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
        // Inflated with no parent and added as the adapter header. The header count shifts every
        // data position, which scrollRvToPosition accounts for.
        View vcView= View.inflate(getActivity(), R.layout.list_item_all_landing_page, null);
        mHeadBinder.attachView(vcView);
        mAdapter.addHeaderView(mHeadBinder.getView());
        resizeHeaderImage();
    }

    private void reqData() {
        // Fetches on the io scheduler, delivers on the main thread, and stops delivering once the
        // fragment reaches DESTROY.
        new TimelineModel().getTimelineInfoData(mTimeLineId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).compose(this.<Response<HttpResponse<TimelineDetailInfo>>>bindUntilEvent
                (FragmentEvent.DESTROY)).subscribe(new ResponseSubscriber<Response<HttpResponse<TimelineDetailInfo>>>() {
            @Override
            public void onNext(Response<HttpResponse<TimelineDetailInfo>> response) {
                if (response != null && response.body() != null && response.body().success) {
                    // When connected, cached responses are skipped entirely; only offline does a
                    // cached response fill the page.
                    if (NetworkUtils.isConnected() && response.isFromCache()) {
                        return;
                    }
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    if (mBottomBarViewBinder != null) {
                        mBottomBarViewBinder.showWithAnimation();
                    }
                    handle(response);
                    // Comments are requested only for a network response whose event allows
                    // comments. Otherwise comments are disabled, the rows from
                    // transferExtraCommentData(null) are appended, and load-more ends with its
                    // view hidden.
                    if (!response.isFromCache() && response.body() != null && response.body().data != null && response.body().data.event != null && response.body().data.event.isOpenComment()) {
                        mAdapter.setAllowComment(true);
                        reqComment(true);
                    } else {
                        mAdapter.setAllowComment(false);
                        List<CommentItem> commentList = mAdapter.transferExtraCommentData(null);
                        mAdapter.addData(commentList);
                        mAdapter.loadMoreEnd(true);
                    }
                    // Reports the object view only for network responses with an id. The result is
                    // ignored, and delivery stops at DESTROY_VIEW.
                    if (!response.isFromCache() && !TextUtils.isEmpty(mTimeLineId)) {
                        AnalyticsReporter.getInstance().requestObjectInfo(mTimeLineId, ObjectType.TIME_LINE).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                .subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
                                    @Override
                                    public void onNext(Response<HttpResponse<BaseModel>> response) {

                                    }
                                });
                    }
                } else {
                    // A response without the success flag shows ERROR, whose view gets the retry
                    // click.
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // NETWORK_ERROR or ERROR is chosen by connectivity at failure time; both states
                // get the retry click.
                if (!NetworkUtils.isConnected()) {
                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                } else {
                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                }
                // 数据获取不成功也要让页面出现
                mBg.post(() -> {
                    // The posted runnable can run after the activity has gone or begun finishing,
                    // so it checks first.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        getActivity().supportStartPostponedEnterTransition();
                    }
                });
            }
        });
    }

    public TimelineDetailInfo getTimelineDetailInfo() {
        return mTimelineDetailInfo;
    }

    /**
     * Requires response.body().data and its event to be non-null, because reqData checks only the
     * success flag. Every call replaces all rows with: an optional progress block, an optional
     * vote title plus votes, and always one chat entity.
     */
    private void handle(Response<HttpResponse<TimelineDetailInfo>> response) {
        mTimelineDetailInfo = response.body().data;
        mHeadBinder.setData(mTimelineDetailInfo.event);
        initHeadImage(mTimelineDetailInfo.event.cover_path);
        mAdapter.setIsAllowDeleteComment(mTimelineDetailInfo.event.is_allow_delete_comment,
                mTimelineDetailInfo.event.is_show_delete_reason);
        mExtraTitle = mTimelineDetailInfo.event;
        mBottomBarViewBinder.setExtraTitle(mExtraTitle);
        mBottomBarViewBinder.setData(mExtraTitle.comment_num);

        List<BaseMultiItemModel> baseMultiItemModels = new ArrayList<>();
        if (mTimelineDetailInfo.event_list != null && mTimelineDetailInfo.event_list.size() > 0) {
            // The controller is kept in a field so the share click can read its share data. The
            // event's status_text is copied onto it.
            EventProgressInfo eventProgressInfo = new EventProgressInfo(mTimelineDetailInfo.event_list);
            mEventProgressDataController = new EventProgressDataController();
            mEventProgressDataController.setData(eventProgressInfo.event_progress);
            eventProgressInfo.progressDataController = mEventProgressDataController;
            if (mTimelineDetailInfo.event != null) {
                eventProgressInfo.progressDataController.status_text = mTimelineDetailInfo.event.status_text;
            }
            baseMultiItemModels.add(eventProgressInfo);
        }

        if (mTimelineDetailInfo.vote_list != null && mTimelineDetailInfo.vote_list.size() > 0) {
            TimelineVoteTitle voteTitle = new TimelineVoteTitle();
            if (mTimelineDetailInfo.event != null) {
                voteTitle.vote_title = mTimelineDetailInfo.event.vote_title;
            }
            baseMultiItemModels.add(voteTitle);
            // Every vote except the last is marked isNormalExtra, and a single vote is not marked.
            // For example, with 3 votes indices 0 and 1 are marked and 2 is not.
            for (int i = 0; i < mTimelineDetailInfo.vote_list.size(); i++) {
                ExtraVote item = mTimelineDetailInfo.vote_list.get(i);
                if (mTimelineDetailInfo.vote_list.size() > 1 && i < mTimelineDetailInfo.vote_list.size() - 1) {
                    item.isNormalExtra = true;
                }
            }
            baseMultiItemModels.addAll(mTimelineDetailInfo.vote_list);
        }

        TimelineChatEntity chatEntity = new TimelineChatEntity();
        chatEntity.mTimeLineId = mTimeLineId;
        baseMultiItemModels.add(chatEntity);
        mAdapter.setNewData(baseMultiItemModels);
        // The bottom bar gets the index of the last data row, which is always the chat entity. For
        // example, progress + title + 2 votes + chat is 5 rows, giving 4. getData excludes the
        // header.
        mBottomBarViewBinder.setCellOfPartitions(mAdapter.getData().size() - 1);
        // The loading-comment view covers the first comment fetch. reqComment switches to
        // LoadMoreEndView after a successful refresh and for every later page.
        TimelineDetailLoadingCommentLoadMoreView loadingMoreView = new TimelineDetailLoadingCommentLoadMoreView(getContext());
        mAdapter.setLoadMoreView(loadingMoreView);
    }

    /**
     * With refresh true it loads the first page through reqAllCommentV2, passing the target
     * comment id and the last comment id. With refresh false it loads page mCurrentPage through
     * reqCommentMore.
     */
    private void reqComment(boolean refresh) {
        if (!refresh) {
            mAdapter.setLoadMoreView(new LoadMoreEndView());
        }

        CommentModel commentModel = new CommentModel();
        if (refresh) {
            commentModel.reqAllCommentV2(mTimeLineId, String.valueOf(mObjectType),
                    mCommentId, mAdapter.getLastCommentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<CommentZipInfo>() {
                        @Override
                        public void onNext(CommentZipInfo commentZipInfo) {
                            // A null result marks load-more as failed and keeps the
                            // loading-comment view in place.
                            if (commentZipInfo == null) {
                                mAdapter.loadMoreFail();
                                return;
                            }
                            mAdapter.setLoadMoreView(new LoadMoreEndView());

                            List<CommentItem> commentList = mAdapter.transferExtraCommentData(commentZipInfo);
                            // Only a non-empty transformed list is added, followed by the jump to
                            // the target comment. reqTopRankMember runs only when more than 3
                            // comments came back.
                            if (ObjectUtils.isNotEmpty(commentList)) {
                                mAdapter.addData(commentList);
                                checkScrollComment();
                                if (ObjectUtils.isNotEmpty(commentZipInfo.getAllComment()) && commentZipInfo.getAllComment().size() > 3) {
                                    reqTopRankMember();
                                }
                            }
                            // Paging state follows getAllComment, not the transformed list. Empty
                            // ends loading with the end view hidden and runs the float check;
                            // otherwise mCurrentPage goes from 1 to 2, which unlocks paging.
                            if (ObjectUtils.isEmpty(commentZipInfo.getAllComment())) {
                                mAdapter.loadMoreEnd(true);
                                setLoadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                                mCurrentPage++;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the adapter shows its empty-comment state and the loading
                            // footer is removed.
                            mAdapter.setEmptyComment();
                            removeLoadingCommentLoadFooterView();
                        }
                    });
        } else {
            // After the first page mCurrentPage is 2, so page 2 is requested; on success it
            // becomes 3.
            commentModel.reqCommentMore(mTimeLineId, String.valueOf(ObjectType.TIME_LINE), String.valueOf(mCurrentPage), mAdapter.getLastCommentId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommentList>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommentList>> response) {
                            // A missing response layer or an empty datalist is treated as the last
                            // page: setLoadMoreEnd runs the float check and records the end.
                            if (response != null && response.body() != null && !ObjectUtils.isEmpty(response.body().data) && !ObjectUtils.isEmpty(response.body().data.datalist)) {
                                CommentList commentList = response.body().data;
                                mAdapter.addData(Arrays.asList(commentList.datalist));
                                mAdapter.loadMoreComplete();
                                mCurrentPage++;
                            } else {
                                setLoadMoreEnd();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // mCurrentPage is left unchanged, so a retry from the adapter's fail
                            // view asks for the same page.
                            mAdapter.loadMoreFail();
                        }
                    });
        }
    }

    private void setLoadMoreEnd() {
        // The check uses whatever mTopRankMemberList holds now, possibly null. The flag set
        // afterwards lets a later top-rank result rerun it.
        loadEndCheckExcellentCommentFloat();
        mLoadMoreEnd = true;
    }

    private void reqTopRankMember() {
        // The body data is stored even when null. If paging had already ended, the float check
        // runs again with the new list.
        CommentModel.newInstance().reqTopRankMember()
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArrayList<User>>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ArrayList<User>>> response) {
                        if (response != null && response.body() != null) {
                            mTopRankMemberList = response.body().data;
                            if (mLoadMoreEnd) {
                                loadEndCheckExcellentCommentFloat();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void checkScrollComment() {
        // Runs only when a target comment id was passed in, and only once. The first array element
        // is a data position, negative when the comment is not found; on a hit, load-more is
        // blocked while scrolling.
        if (ObjectUtils.isNotEmpty(mCommentId) && !mFirstLoad) {
            mFirstLoad = true;
            int[] position = mAdapter.getParentPositionOfCommentId(mCommentId);
            if (position[0] >= 0) {
                mNoAllowLoadMore = true;
                scrollRvToPosition(position[0]);
                mRecyclerView.post(() -> mNoAllowLoadMore = false);
            }
        }
    }

    private void scrollRvToPosition(int position) {
        if (mAdapter == null || position < 0) {
            return;
        }
        // Converts a data position to an adapter position by adding the header count; for example,
        // data position 7 with 1 header gives 8.
        int s = position + mAdapter.getHeaderLayoutCount();
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null || s < 0) {
            return;
        }
        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(s, BarUtils.getStatusBarHeight());
    }

    private void loadEndCheckExcellentCommentFloat() {
        if (mAdapter == null) {
            return;
        }
        // Passes the current top-rank list, which may still be null if that request has not
        // returned.
        mAdapter.loadEndCheckExcellentCommentFloat(getContext(), mTopRankMemberList);
    }

    private void addLoadingCommentLoadFooterView() {
        if (mAdapter != null) {
            // Inflated once with no parent. addFooterViewCheck then removes it if the adapter has
            // any footer, before it is added again.
            if (mLoadingCommentFooterView == null) {
                mLoadingCommentFooterView = View.inflate(getActivity(), R.layout.item_footer_view_article_comment_loading, null);
            }
            addFooterViewCheck();
            mAdapter.addFooterView(mLoadingCommentFooterView);
        }
    }

    /**
     * 添加footer时检查是否已经存在了，不能重复添加
     */
    private void addFooterViewCheck() {
        // The removal is attempted whenever any footer exists, whichever views those footers are.
        if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
            if (mLoadingCommentFooterView != null) {
                mAdapter.removeFooterView(mLoadingCommentFooterView);
            }
        }
    }

    /**
     * 删除loadingCommentLoadFooterView
     */
    private void removeLoadingCommentLoadFooterView() {
        if (mRecyclerView == null) {
            // Without a RecyclerView to post on, removal happens immediately under the same
            // footer-count check.
            if (mAdapter != null && mAdapter.getFooterLayoutCount() > 0) {
                if (mLoadingCommentFooterView != null) {
                    mAdapter.removeFooterView(mLoadingCommentFooterView);
                }
            }
            return;
        }
        // 延迟100ms后再移除footer
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task checks again, because after the delay the activity may be
                // finishing or the footers may already be gone.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (mAdapter == null || mAdapter.getFooterLayoutCount() <= 0) {
                    return;
                }
                if (mLoadingCommentFooterView != null) {
                    mAdapter.removeFooterView(mLoadingCommentFooterView);
                }
            }
        }, 100L);
    }

    /**
     * The arguments carry an Intent under "com.galnera.arg_intent". If that Intent is missing, the
     * timeline id and comment id stay null.
     */
    private void initIntent() {
        Intent intent = null;
        if (getArguments() != null) {
            intent = getArguments().getParcelable("com.galnera.arg_intent");
        }
        if (intent == null) {
            return;
        }
        // Either value may be null. A null comment id skips the jump in checkScrollComment.
        mTimeLineId = intent.getStringExtra("com.galnera.arg_id");
        mCommentId = intent.getStringExtra("com.galnera.arg_comment__id");
    }

    public static TimelineDetailFragment newInstance(Bundle args) {
        TimelineDetailFragment fragment = new TimelineDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dispatches on the action string. The first four actions form an if/else chain; progress
     * load-more and comment share are checked separately afterwards.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.actions_add_comment_success".equals(event.getAction())) {
            final Bundle bundle = event.getBundle();
            final BaseModel responseBody = (BaseModel) bundle.getSerializable("com.galnera.arg_data");
            if (mAdapter != null) {
                // The adapter inserts the comment and moves to the new-comment title before the
                // count is touched. The count increments only for a CommentEventBusInfo with mType
                // 0.
                mAdapter.addComment(responseBody);
                mAdapter.movePositionToNewCommentTitle(responseBody);
                if (mBottomBarViewBinder != null) {
                    if (responseBody == null) {
                        return;
                    }
                    if (responseBody instanceof CommentEventBusInfo && ((CommentEventBusInfo) responseBody).mType == 0) {
                        mBottomBarViewBinder.plusCommentNum();
                    }
                    if (responseBody instanceof CommentEventBusInfo) {
                        final CommentEventBusInfo commentEventBusInfo = (CommentEventBusInfo) responseBody;
                        if (TextUtils.isEmpty(commentEventBusInfo.mContent)) {
                            return;
                        }
                        if (!TextUtils.isEmpty(UserManager.getInstance().getUid())) {
                            // Set only when a uid exists; once set, the field keeps its value for
                            // later events.
                            firstCommentSuccessShowShareDialog = "timeline_detail" + UserManager.getInstance().getUid();
                        }
                        if (!TextUtils.isEmpty(firstCommentSuccessShowShareDialog)) {
                            // Runs 600 ms later on the layout's handler. The cache is read before
                            // it is written, so for uid 42 the first comment finds
                            // "timeline_detail42" empty and gets flagged; the next comment finds
                            // the key already stored and is not flagged.
                            mMultiStateLayout.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.getCommentByCommentId();
                                    String comment = CacheUtils.getString(getActivity(), firstCommentSuccessShowShareDialog, "");
                                    CacheUtils.putString(getActivity(), firstCommentSuccessShowShareDialog, firstCommentSuccessShowShareDialog);
                                    CommentShareParams bean = new CommentShareParams();
                                    bean.setParams(UserManager.getInstance().getUser(), 0, false, 0, commentEventBusInfo.mContent,
                                            false, System.currentTimeMillis());
                                    bean.setImagePath(mExtraTitle.cover_path).setTitle(mExtraTitle.name);

                                    if (TextUtils.isEmpty(comment)) {
                                        mAdapter.setFlagByCommentId(String.valueOf(commentEventBusInfo.commentId));
                                    } else if (UserManager.getInstance().isLoggedIn() && !comment.equals(firstCommentSuccessShowShareDialog)) {
                                        mAdapter.setFlagByCommentId(String.valueOf(commentEventBusInfo.commentId));
                                    }
                                }
                            }, 600L);
                        }
                    }
                }
            }
        } else if ("com.galnera.actions_comment_remove_success".equals(event.getAction())) {
            final Bundle bundle = event.getBundle();
            final BaseModel responseBody = (BaseModel) bundle.getSerializable("com.galnera.arg_data");
            if (mAdapter != null) {
                // Mirrors the add path: the count decrements only for a CommentRemoveEventBusInfo
                // with mType 0.
                mAdapter.removeComment(responseBody);
                if (mBottomBarViewBinder != null && responseBody instanceof CommentRemoveEventBusInfo && ((CommentRemoveEventBusInfo) responseBody).mType == 0) {
                    mBottomBarViewBinder.subCommentNum();
                }
            }
        } else if ("com.galnera.action.loction_position".equals(event.getAction())) {
            Bundle b = event.getBundle();
            int locateY = b.getInt("com.galnera.arg_id");
            int[] tempLocation = b.getIntArray("com.galnera.arg_data");
            if (tempLocation == null) {
                return;
            }
            // Scrolls by the target Y minus the array's second element, plus 45dp. For example,
            // 1200 - 800 gives 400 px plus 45dp.
            int scrollY = locateY - tempLocation[1];
            mRecyclerView.smoothScrollBy(0, scrollY + Utils.dip2px(45));
        } else if ("com.galnera.action.notify_article_detail_adapter".equals(event.getAction())) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Marks the first EventProgressInfo row for load-more and removes its items of type 3004,
        // then rebinds the whole list.
        if ("com.galnera.actions_event_progress_load_more".equals(event.getAction())) {
            for (BaseMultiItemModel baseMultiItemModel : mAdapter.getData()) {
                if (!(baseMultiItemModel instanceof EventProgressInfo)) {
                    continue;
                }
                EventProgressInfo eventProgressInfo = (EventProgressInfo) baseMultiItemModel;
                eventProgressInfo.loadMoreEvent = true;
                // Iterates backward so each removal does not shift the indices still to be
                // visited.
                for (int i = eventProgressInfo.event_progress.size() - 1; i >= 0; i--) {
                    if (eventProgressInfo.event_progress.get(i).getItemType() == 3004) {
                        eventProgressInfo.event_progress.remove(i);
                    }
                }
                break;
            }
            mAdapter.notifyDataSetChanged();
        }
        if ("com.galnera.actions_article_comment_share".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            CommentShareParams bean = (CommentShareParams) bundle.getSerializable("com.galnera.arg_data");
            if (mTimelineDetailInfo == null || bean == null) {
                return;
            }
            // Stamps the incoming bean with this page's object type and the event's id, cover and
            // name before opening the preview.
            bean.objectType = mObjectType;
            bean.setAid(mTimelineDetailInfo.event.id).setImagePath(mTimelineDetailInfo.event.cover_path)
                    .setTitle(mTimelineDetailInfo.event.name);
            SharePreviewActivity.startWithArgs(getActivity(), bean, 8);
        }
    }

    /**
     * Clamps the header title to one ellipsized line whose width is the screen minus 58dp, then
     * relayouts the header. For example, a 1080 px screen at density 3 gives 1080 - 174 = 906 px.
     */
    @Override
    public void onCustomBackPressed() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The check returns early when the activity is gone or finishing, or when the header or
        // its title view is missing.
        if (mHeadBinder == null || mHeadBinder.getView() == null) {
            return;
        }
        TextView titleTextView = mHeadBinder.getTitleTextView();
        if (titleTextView == null) {
            return;
        }
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleTextView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(58F);
        titleTextView.setLayoutParams(layoutParams);
        mHeadBinder.getView().requestLayout();
    }

    /**
     * Granting needs no action. On denial, a settings dialog with the photo-permission texts
     * appears only when AndPermission reports a permission as always denied.
     */
    private PermissionListener permissionListener = new PermissionListener() {

        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(getActivity(), deniedPermissions)) {
                Utils.showDialogToSetting(getActivity(), getResources().getString(R.string.permissions_photo_title),
                        getResources().getString(R.string.permissions_photo_msg));
            }

        }
    };

    /**
     * Shows AndPermission's rationale dialog for the given Rationale.
     */
    private RationaleListener rationaleListener = new RationaleListener() {

        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            AndPermission.rationaleDialog(getActivity(), rationale).show();
        }
    };

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
    }

    /**
     * Logs a share-long-image click with the current and previous page names. The id parsed by
     * HaUtils.parseInt is used as both object id and refer id, and the log is sent through
     * HaAgent.
     */
    private void trackOnClickShareLongPic(String articleId) {
        try {
            GalreNia galreNia = GalreNiaFactory.createClickLog(HaUtils.getFragmentPageName(this), HaUtils.getFragmentPrePage(this),
                    Param.createClickParams("点击分享长图"));
            galreNia.objectType = ObjectType.TIME_LINE;
            galreNia.objectId = HaUtils.parseInt(articleId);
            galreNia.referId = HaUtils.parseInt(articleId);
            galreNia.refer = 15;
            HaAgent.onEvent(galreNia);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so a logging failure never escapes the share
            // click handler.
            e.printStackTrace();
        }
    }
}
