/*
 * Shows a paged feed of one user's moments, with a multi-state layout for loading, content, empty,
 * error and offline views. onViewCreated reads the uid, registers a MomentSyncController as an
 * event route and calls initView, which builds the adapter and hands the controller the list and
 * the adapter. reqData fetches pages by page number plus the adapter's last date line, then
 * replaces or appends data. onEvent changes the reward status of loaded moments and redraws the
 * list, and scroll offsets and first-page share info go to the user center fragment when it is
 * present.
 */
package com.galnera.component.userpage.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.userpage.ShareInfo;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Needs the uid in its arguments under "com.galnera.arg_id"; without it only the empty view shows.
 */
public class UserPageMomentFragment extends BaseFragment {

    /**
     * Package-private so the binder class in the same package can assign it; it is null after
     * unbind.
     */
    RecyclerView mRecyclerView;

    MultiStateLayout mMultiStateLayout;

    private GestureDetector mGestureDetector;

    private MomentAdapter mMomentAdapter;

    /**
     * Running sum of vertical scroll deltas since the listener was added; it is never reset.
     */
    private int mScrollOffsetY;
    /**
     * Next page number, sent as a string: set to 1 on a refresh and raised only after a non-empty
     * page.
     */
    private int mMomentCurrentPage;
    private String mUid;

    /**
     * Created only once a non-empty uid is found, and before initView, which sets it up only when
     * it exists.
     */
    private MomentSyncController mSynCommentController;

    /**
     * The error or offline state view the layout created most recently, kept so a tap on the list
     * can fire its retry.
     */
    private View mMultiLayout;


    public static UserPageMomentFragment newInstance(Bundle bundle) {
        UserPageMomentFragment fragment = new UserPageMomentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_page_moment;
    }

    /**
     * Rebinds all rows under the new configuration; nothing happens when initView never ran.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mMomentAdapter != null) {
            mMomentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        // The adapter is still null when the view stopped at the uid check, so every event is
        // ignored then.
        if (mMomentAdapter == null) {
            return;
        }
        switch (event.getAction()) {
            case "com.galnera.action.notify_list_adapter": {
                // The int only acts as a guard: any index of 0 or more redraws the whole list, and
                // a missing key reads as 0, so it redraws too.
                final int index = event.getBundle().getInt("com.galnera.arg_id");
                if (index >= 0) {
                    mMomentAdapter.notifyDataSetChanged();
                }
            }
            break;
            // Sets the reward status to "0" on every loaded moment by the given uid and redraws
            // once at the end.
            case "com.galnera.actions_sync_largess_status": {
                final String uid = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(uid)) {
                    return;
                }

                for (int index = 0; index < mMomentAdapter.getData().size(); index++) {
                    final Moment moment = mMomentAdapter.getData().get(index);
                    if (moment != null && uid.equals(moment.user_info.uid)) {
                        moment.reward_status = "0";
                    }
                }
                mMomentAdapter.notifyDataSetChanged();
            }
            break;
            // Compares moment ids as strings and stops at the first match, so at most one moment
            // changes; nothing is redrawn when none matches.
            case "com.galnera.actions_sync_single_largess_status": {
                final String momentId = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(momentId)) {
                    return;
                }
                for (int index = 0; index < mMomentAdapter.getData().size(); index++) {
                    Moment moment = mMomentAdapter.getData().get(index);
                    if (moment != null && String.valueOf(moment.moment_id).equals(momentId)) {
                        moment.reward_status = "0";
                        mMomentAdapter.notifyDataSetChanged();
                        return;
                    }

                }
            }
            break;
        }
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (getArguments() == null) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }

        mUid = getArguments().getString("com.galnera.arg_id");
        if (TextUtils.isEmpty(mUid)) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }

        // The controller has to exist before initView, which gives it the context, list, adapter
        // and origin.
        mSynCommentController = new MomentSyncController();
        registerEventRoute(mSynCommentController);
        initView();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initView() {
        initMultiStateLayout();
        initRvDivider();
        // The adapter gets the same origin string that the sync controller receives below.
        mMomentAdapter = new MomentAdapter(String.valueOf(6019));
        mMomentAdapter.setLoadMoreView(new HXLoadMoreView());
        // Called when the load-more footer comes into view; reqData(false) then requests
        // mMomentCurrentPage.
        mMomentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mMomentAdapter);
        if (mSynCommentController != null) {
            mSynCommentController.setContext(getContext());
            mSynCommentController.setRecyclerView(mRecyclerView);
            mSynCommentController.setAdapter(mMomentAdapter);
            mSynCommentController.setOrigin(String.valueOf(6019));
        }
        // 滚动偏移同步给用户中心页
        UserCenterFragment userCenterFragment = null;
        // The lookup runs once. If the activity is not a UserCenterActivity, or its first fragment
        // is not a UserCenterFragment, offsets are summed but not reported.
        if (getActivity() instanceof UserCenterActivity) {
            List<Fragment> fragments = ((UserCenterActivity) getActivity()).getSupportFragmentManager().getFragments();
            if (fragments.size() > 0) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof BaseFragment) {
                    BaseFragment baseFragment = ((BaseFragment) fragment);
                    if (baseFragment instanceof UserCenterFragment) {
                        userCenterFragment = (UserCenterFragment) baseFragment;
                    }
                }
            }
        }
        final UserCenterFragment finalUserCenterFragment = userCenterFragment;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed: scrolling down 300 and then up 100 reports 200.
                mScrollOffsetY += dy;
                if (finalUserCenterFragment != null) {
                    finalUserCenterFragment.callScrollChanged(mScrollOffsetY);
                }
            }
        });

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mMultiLayout != null && mMultiLayout.isShown()) {
                    mMultiLayout.performClick();
                }
                return true;
            }
        });
        // Returning false lets the RecyclerView handle the touch as usual; the detector only
        // watches for single taps.
        mRecyclerView.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * Kept as its own method so onDarkModeChange can add the divider again after removing the
     * decoration.
     */
    private void initRvDivider() {
        ViewUtils.initRvDivider(mRecyclerView);
    }

    /**
     * The date line is read from whatever data the adapter holds when the request is built, even
     * on a refresh, because the data is replaced only after the response arrives.
     */
    private void reqData(boolean pullToRefresh) {
        if (pullToRefresh) {
            mMomentCurrentPage = 1;
        }
        new MomentModel().reqMomentByUid(mUid, String.valueOf(mMomentCurrentPage), mMomentAdapter.getLastDateLine())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MomentResponse>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MomentResponse>> response) {
                        // A null response, body, data or list, or an empty list, counts as no
                        // data.
                        if (response != null && response.body() != null && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            // 显示 content
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // On a refresh the list is copied into a new ArrayList before
                            // setNewData; later pages are added as the response returns them.
                            if (pullToRefresh) {
                                // 将分享信息存储起来
                                saveShareInfo(response);
                                List<Moment> momentList = response.body().data.datalist;
                                List<Moment> objectList = new ArrayList<>(momentList);
                                mMomentAdapter.setNewData(objectList);
                            } else {
                                mMomentAdapter.addData(response.body().data.datalist);
                            }
                            mMomentCurrentPage++;
                            // Runs after both a refresh and a load-more, so the footer always
                            // leaves its loading state once a page arrives.
                            mMomentAdapter.loadMoreComplete();
                        } else {
                            // An empty refresh shows the empty view and resets the load-more
                            // state; an empty load-more tells the adapter that no more pages
                            // exist.
                            if (pullToRefresh) {
                                // 如果是下拉刷新时，无数据则显示emptyView
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                mMomentAdapter.loadMoreComplete();
                            } else {
                                mMomentAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the error view, whose click retries. A failed
                        // load-more keeps the page number and puts the adapter into its load-more
                        // failure state.
                        if (pullToRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                            mMomentAdapter.loadMoreComplete();
                        } else {
                            mMomentAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Acts only when the first fragment is a UserCenterFragment; the image comes from share_img,
     * and 1 is passed where the comment fragment passes 2. Unlike that fragment, it reads back no
     * user.
     */
    private void saveShareInfo(Response<HttpResponse<MomentResponse>> response) {
        if (getActivity() != null && getActivity() instanceof UserCenterActivity) {
            List<Fragment> fragments = ((UserCenterActivity) getActivity()).getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof UserCenterFragment) {
                    UserCenterFragment userPageDetailFragment = (UserCenterFragment) fragment;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.shareImage = response.body().data.share_img;
                    shareInfo.shareUrl = response.body().data.share_url;
                    userPageDetailFragment.setShare(1, shareInfo);
                }
            }
        }
    }

    /**
     * Wires retry clicks onto the error and offline views as they are created, and sets the empty
     * view's image each time the layout enters EMPTY; the empty text is left as it is.
     */
    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    mMultiLayout = view;
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry checks the network again: when online it shows loading and
                            // reloads page 1, and when offline it stays on the offline view.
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
        mMultiStateLayout.addOnStateChangedListener(state -> {
            if (state == MultiStateLayout.State.EMPTY) {
                View emptyView = mMultiStateLayout.getEmptyView();
                ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
                ivEmpty.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_article_other_user));
            }
        });
    }

    /**
     * Clears cached row views and rebinds the rows, then removes the decoration and adds the
     * divider again, so the divider is rebuilt under the new mode.
     */
    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mMomentAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }
}
