/*
 * Shows the paged comments of one dynamic and keeps the list, the title count and the state layout
 * in line with events from other screens. The arguments carry the launching Intent: onViewCreated
 * reads it, builds the adapter, and loads page 1 if the device is online. reqData serves both
 * pull-to-refresh, which restarts at page 1 and replaces the list, and load-more, which appends
 * the next page. onEvent handles scroll-to-position, comment added, comment removed and comment
 * folded. After an add or a remove it adjusts mCommentTotal, retitles, and asks other screens to
 * sync.
 */
package com.galnera.module.choicev2.corporate.dynamic.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.module.choicev2.corporate.dynamic.event.DynamicSyncEvents;
import com.galnera.module.moment.adapter.MomentListCommentAdapter;
import com.galnera.module.moment.info.MomentCommentEntity;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.ui.activity.SubmitCommentActivity;
import com.galnera.utils.LoginUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicCommentListFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    HXRefreshLayout mRefreshLayout;
    MultiStateLayout mMultiStateLayout;
    ImageView mBackIv;
    TextView mCommentTv;
    TitleBar mTitleBar;
    private MomentListCommentAdapter mAdapter;
    /**
     * Next page to request. reqData(true) resets it to 1, and it advances only after a non-empty
     * page arrives.
     */
    private int mCurrentPage;
    private int mObjectType = ObjectType.DYNAMIC;// 代表的评论对象类型
    /**
     * Server total from the last successful refresh. After that, local adds and removes change it
     * by one each.
     */
    private int mCommentTotal;
    /**
     * -1 when the Intent lacks the id extra; 0 when there is no Intent at all.
     */
    private int mDynamicId;
    /**
     * Compared as a string against the origin in scroll events, so the default -1 only matches
     * events carrying "-1".
     */
    private int mOrigin;// 源头
    /**
     * One-shot request to open the submit page automatically; onCompleted clears it before acting
     * on it.
     */
    private boolean mOpenSubmitCommentPage;
    /**
     * Set false in onResume and true in onStop; starts false.
     */
    private boolean mOnStop;

    public static DynamicCommentListFragment newInstance(Bundle bundle) {
        DynamicCommentListFragment fragment = new DynamicCommentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_dynamic_comment_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initArguments has to run before initViews, because initViews hands mDynamicId to the
        // adapter.
        initArguments();
        initViews();
        initListener();

        // 2: 加载中, 4: 网络错误
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        BaseUMTracker.track("company_dynamic_detail_commentl_list", "点击公司动态详情中的评论列表浏览量");
    }

    private void initViews() {
        initMultiStateLayout();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline there is no request whose onCompleted would stop the spinner, so it is
                // finished here.
                boolean isConnected = NetworkChecker.isNetworkAvailable(App.getInstance());
                if (!isConnected) {
                    Toasts.showShort(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                reqData(true);
            }
        });

        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.tranparnt)
                .setSize(5.0F)
                .setEndSkipCount(2)
                .build();
        mRecyclerView.addItemDecoration(divider);

        mAdapter = new MomentListCommentAdapter();
        // Uses the same 8000 literal that onEvent checks and that the submit page receives.
        mAdapter.setOrigin(String.valueOf(8000)); // 设置源头
        mAdapter.setObjectType(mObjectType);
        mAdapter.setObjectId(String.valueOf(mDynamicId));
        mAdapter.setLoadMoreView(new LoadMoreEndView());
        mRecyclerView.setAdapter(mAdapter);

        // Passes the caller's permission to the adapter as arg_flag true; without it the adapter
        // gets no bundle.
        if (isCanComment()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.galnera.arg_flag", true);
            mAdapter.setBundle(bundle);
        }

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Continues from mCurrentPage without resetting it.
                reqData(false);
            }
        }, mRecyclerView);
        // Starts from an empty list, so nothing shows until the first reqData(true) fills it.
        mAdapter.setNewData(new ArrayList<>());
        mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
    }

    /**
     * When the arguments or the Intent are missing, the fields keep their Java defaults (0 and
     * false) and not the -1 fallbacks.
     */
    private void initArguments() {
        if (getArguments() != null) {
            Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
            if (intent == null) {
                return;
            }
            mDynamicId = intent.getIntExtra("com.galnera.arg_id", -1);
            mOrigin = intent.getIntExtra("com.galnera.arg_origin", -1);
            mOpenSubmitCommentPage = intent.getBooleanExtra("com.galnera.arg_boolean", false);
        }
    }

    private void initListener() {
        ViewClick.clicks(mBackIv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        ViewClick.clicks(mCommentTv).subscribe(new SubscriberExtension<Void>() {
            @Override
            public void onCall(Void aVoid) {
                // Login comes first. After that, non-members pass only when the launcher granted
                // canComment.
                if (LoginUtils.checkLogin(getActivity())) {
                    if (!UserManager.getInstance().isMember() && !isCanComment()) {
                        Toasts.showShort(R.string.u_vip_can_comment);
                        return;
                    }
                    tryOpenSubmitCommentPage();
                    BaseUMTracker.track("company_dynamic_detail_commentl_list", "点击公司动态详情中添加你的评论");
                }
            }
        });
    }

    /**
     * Reads arg_flag from the stored Intent on every call rather than caching it. It returns false
     * when the arguments, the Intent or the extra is missing.
     */
    private boolean isCanComment() {
        if (getArguments() == null) {
            return false;
        }
        Intent intent = getArguments().getParcelable("com.galnera.arg_intent");
        if (intent == null) {
            return false;
        }
        return intent.getBooleanExtra("com.galnera.arg_flag", false);
    }

    /**
     * Repeats the member-or-permission gate because onCompleted calls this directly for the
     * auto-open path, which skips the click handler's checks.
     */
    private void tryOpenSubmitCommentPage() {
        if (!UserManager.getInstance().isMember() && !isCanComment()) {
            return;
        }
        // 判断 Activity 是否被回收以及 Fragment 是否失活
        if (getActivity() != null && !mOnStop) {
            // Origin 8000 and the dynamic object type are written out here. They must stay equal to
            // the values used in reqData and onEvent.
            SubmitCommentActivity.startCommentWithOffset(
                    getActivity(),
                    String.valueOf(8000),
                    String.valueOf(ObjectType.DYNAMIC),
                    String.valueOf(mDynamicId),
                    0,
                    -1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mOnStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        mOnStop = true;
    }

    /**
     * pullToRefresh true reloads from page 1 and replaces the list; false appends the page at
     * mCurrentPage. For example, a refresh loads page 1 and moves the counter to 2. The next
     * load-more requests page 2 and moves it to 3.
     */
    private void reqData(final boolean pullToRefresh) {
        if (pullToRefresh) {
            mCurrentPage = 1;
        }
        new MomentModel().reqComment(String.valueOf(mDynamicId), String.valueOf(ObjectType.DYNAMIC), String.valueOf(mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MomentCommentEntity>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentCommentEntity>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentCommentEntity>> response) {
                        // An empty page ends load-more. On refresh it also switches to the EMPTY
                        // state. mCurrentPage is not advanced here.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (pullToRefresh) {
                                // 1: 空数据
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreEnd();
                            }

                            return;
                        }

                        if (pullToRefresh) {
                            mAdapter.setNewData(response.body().data.datalist);
                            mAdapter.loadMoreComplete();
                            // Only a refresh takes the server total; load-more pages leave the
                            // title alone.
                            mCommentTotal = response.body().data.total;
                            handleData();
                        } else {
                            // This happens when a refresh returned nothing or failed, leaving the
                            // counter at 1. A later load-more then requests page 1 again, and that
                            // page must replace the list rather than be appended to it.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(response.body().data.datalist);
                            } else {
                                mAdapter.addData(response.body().data.datalist);
                            }
                            mAdapter.loadMoreComplete();
                        }
                        // 0: 显示内容
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        mCurrentPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh shows the NETWORK_ERROR view, whose click retries. A
                        // failed load-more keeps mCurrentPage, so a retry asks for the same page.
                        super.onError(e);
                        if (pullToRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }

                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (pullToRefresh && mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }

                        if (mOpenSubmitCommentPage) {
                            // Cleared before the call, so later refreshes or load-mores never
                            // reopen the submit page.
                            mOpenSubmitCommentPage = false;
                            tryOpenSubmitCommentPage();
                        }
                    }
                });
    }

    private void handleData() {
        // Formats the title resource with mCommentTotal as its argument; called after a refresh
        // and after each local add or remove.
        mTitleBar.setTitleText(getResources().getString(R.string.dynamic_comment_list_title, mCommentTotal));
    }

    private void initMultiStateLayout() {
        // Each time the layout creates the view for state 3 or 4, it gets a retry click. The retry
        // checks the network again and either reloads page 1 with the LOADING state or stays on
        // NETWORK_ERROR.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int i) {
                // 3: 错误, 4: 网络错误，点击重试
                if (i == 3 || i == 4) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.action.loction_position".equals(event.getAction())) {
            // The event may arrive after the views were unbound.
            if (mRecyclerView == null) {
                return;
            }
            int[] location = event.getBundle().getIntArray("com.galnera.arg_data");
            String origin = event.getBundle().getString("com.galnera.arg_origin");
            // Ignores scroll requests that were posted for another origin.
            if (!String.valueOf(mOrigin).equals(origin)) {
                return;
            }
            if (location == null) {
                return;
            }
            int commentId = event.getBundle().getInt("com.galnera.arg_id");
            // The scroll distance is the "com.galnera.arg_id" value minus location[1], plus 45dp.
            // For example, 800 and 600 scroll by 200px plus 45dp.
            int scrollY = commentId - location[1];
            mRecyclerView.smoothScrollBy(0, scrollY + Utils.dip2px(45.0F));
        }
        if ("com.galnera.actions_moment_comment_success".equals(event.getAction())) {
            String momentId = event.getBundle().getString("com.galnera.objectId");
            String from = event.getBundle().getString("com.galnera.arg_from");
            // 评论的是动态
            if (String.valueOf(8000).equals(from) && mAdapter != null) {
                String momentCommentContent = event.getBundle().getString("com.galnera.arg_content");
                String parentCommentId = event.getBundle().getString("com.galnera.parent_comment_id");
                String moreChildCommentId = event.getBundle().getString("com.galnera.to_comment_id");
                String replyToUid = event.getBundle().getString("com.galnera.to_uid");
                String replyToUserName = event.getBundle().getString("com.galnera.to_username");
                String momentCommentId = event.getBundle().getString("com.galnera.arg_comment_id");
                mAdapter.addComment(momentId, momentCommentContent, parentCommentId, moreChildCommentId, replyToUid, replyToUserName, momentCommentId, from);
                mCommentTotal = mCommentTotal + 1;
                handleData();
                // Switches back from EMPTY once the new comment gives the adapter data.
                if (ObjectUtils.isNotEmpty(mAdapter.getData())) {
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                }
                postEventSyncCommentDataAndCountAction();
            }

        }
        if ("com.galnera.actions_moment_remove_comment".equals(event.getAction())) {
            final String momentId = event.getBundle().getString("com.galnera.arg_id");
            event.getBundle().getInt("com.galnera.arg_object_type");
            final String commentId = event.getBundle().getString("com.galnera.arg_data");
            String reason = event.getBundle().getString("com.galnera.arg_reason");
            String from = event.getBundle().getString("com.galnera.arg_origin");
            // Removals from any other origin are applied only locally, with no server call and no
            // sync event. Origin 8000 removals go to the server first.
            if (!String.valueOf(8000).equals(from)) {
                if (mAdapter != null) {
                    mAdapter.removeComment(momentId, commentId);
                    mCommentTotal = mCommentTotal - 1;
                    handleData();
                }
                return;
            }

            // With no comment id, nothing is sent and nothing is removed.
            if (TextUtils.isEmpty(commentId)) {
                return;
            }
            new CommentModel()
                    .reqRemoveComment(commentId, reason)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<CommunalEntity>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<CommunalEntity>> response) {
                            // The comment is removed locally only once the server replies with a
                            // data entity; a null entity shows the busy toast and leaves the list
                            // as it is.
                            CommunalEntity entity = response.body().data;
                            if (entity == null) {
                                Toasts.showShort(R.string.server_busy);
                            } else {
                                if (!TextUtils.isEmpty(entity.message)) {
                                    Toasts.showShort(entity.message);
                                }
                                if (mAdapter != null) {
                                    mAdapter.removeComment(momentId, commentId);
                                    mCommentTotal = mCommentTotal - 1;
                                    handleData();
                                    // Shows the EMPTY state when the last comment is gone.
                                    if (ObjectUtils.isEmpty(mAdapter.getData())) {
                                        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                    }
                                    postEventSyncCommentDataAndCountAction();
                                }
                            }
                        }
                    });
            // Stops here so the fold check below is not evaluated for a remove event.
            return;
        }

        if ("com.galnera.actions_moment_fold_comment".equals(event.getAction())) {
            String momentId = event.getBundle().getString("com.galnera.arg_id");
            String commentId = event.getBundle().getString("com.galnera.arg_data");
            // Folding removes the comment from the list but leaves mCommentTotal and the title
            // unchanged, and sends no sync.
            mAdapter.removeComment(momentId, commentId);
        }
    }

    /**
     * Tells other screens to reload this dynamic's comment list. It then fetches the server's
     * count instead of publishing the local mCommentTotal.
     */
    private void postEventSyncCommentDataAndCountAction() {
        DynamicSyncEvents.getInstance().postCommentListSync(String.valueOf(mDynamicId));
        requestSyncDynamicCommentNumber();
    }

    private void requestSyncDynamicCommentNumber() {
        DynamicDataRepo.newInstance().getDynamicDetailObservable(String.valueOf(mDynamicId), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Dynamic>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Dynamic>> response) {
                        // A missing response or missing data posts no count at all.
                        if (response == null
                                || response.body() == null
                                || response.body().data == null) {
                            return;
                        }
                        Dynamic dynamic = response.body().data;
                        // 同步该动态的评论数量
                        DynamicSyncEvents.getInstance().postCommentNumSync(dynamic.moment_id, dynamic.commentCount);
                    }
                });
    }

}
