/*
 * Shows one user's comments page by page, and switches a multi-state layout between loading,
 * content, empty, error and offline views. onViewCreated checks the uid, calls initView to build
 * the adapter and listeners, then starts the first request. reqData fetches a page on an IO thread
 * and handles it on the main thread: a refresh replaces the list and a load-more appends to it,
 * with mCommentCurrentPage as the shared cursor. Remove-comment events from the matching origin
 * take the comment out of the adapter.
 */
package com.galnera.component.userpage.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.comment.CommentModel;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.CommentItem;
import com.galnera.component.net.model.CommentList;
import com.galnera.component.net.model.User;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.userpage.ShareInfo;
import com.galnera.ui.adapter.MyCommentAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Lists one user's comments page by page for the user center. The uid comes from the arguments
 * under "com.galnera.arg_id". The scroll offset and the share info are passed to the first fragment
 * of the hosting UserCenterActivity.
 */
public class UserPageCommentFragment extends BaseFragment {

    /**
     * Package-private so the binder class in the same package can assign it; it is null again
     * after unbind.
     */
    RecyclerView mRecyclerView;

    /**
     * Package-private for the binder; onViewCreated needs it even on the early exits, which set
     * the empty state.
     */
    MultiStateLayout mMultiStateLayout;

    /**
     * User read from the user center fragment on each refresh that returns data, then handed to
     * the adapter; it stays null when that fragment is not found.
     */
    private User mAuthorDetailHeadEntity;
    private GestureDetector mGestureDetector;

    private MyCommentAdapter mMyCommentAdapter;

    /**
     * Running sum of vertical scroll deltas since initView added the scroll listener; nothing
     * resets it.
     */
    private int mScrollOffsetY;
    /**
     * Page number of the next request: set to 1 on a refresh and raised only after a non-empty
     * page, so a failed or empty load-more asks for the same page again.
     */
    private int mCommentCurrentPage;
    private String mUid;

    /**
     * The error or offline state view the layout created most recently, kept so a tap on the list
     * can fire its retry click.
     */
    private View mMultiLayout;


    /**
     * The bundle must carry the uid under "com.galnera.arg_id". Without it the fragment shows only
     * the empty state.
     */
    public static UserPageCommentFragment newInstance(Bundle bundle) {
        UserPageCommentFragment fragment = new UserPageCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_page_comment;
    }

    /**
     * Both early exits skip initView, so mMyCommentAdapter stays null; the null checks in onEvent
     * and onConfigurationChanged rely on this.
     */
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
        // initView runs before any state change below, so the listeners from initMultiStateLayout
        // are registered when the first state view is created.
        initView();
        // The first request goes out only when connected; otherwise the offline view shows, and
        // its click retries.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Rebinds every row under the new configuration; nothing happens if the view stopped at the
     * uid check.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mMyCommentAdapter != null) {
            mMyCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // A removal applies only when its origin equals the string form of 6019, the same value
        // initView gives the adapter; events from other origins are ignored.
        if ("com.galnera.actions_remove_comment".equals(event.getAction())) {
            if (!String.valueOf(6019).equals(event.getBundle().getString("com.galnera.arg_origin"))) {
                return;
            }
            // 删除评论
            String id = event.getBundle().getString("com.galnera.arg_id");
            if (mMyCommentAdapter != null) {
                mMyCommentAdapter.removeComment(id);
            }
        }
    }

    /**
     * pullToRefresh resets the page to 1 and also decides whether results replace or extend the
     * list and which view shows a failure. bindUntilEvent(DESTROY) ends the subscription once the
     * fragment is destroyed.
     */
    private void reqData(boolean pullToRefresh) {
        if (pullToRefresh) {
            mCommentCurrentPage = 1;
        }
        new CommentModel().reqUserPageComment(mUid, mCommentCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<CommentList>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CommentList>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CommentList>> response) {
                        // A null response, body, data or list, or an empty array, all count as no
                        // data.
                        if (response != null && response.body() != null && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.length > 0) {
                            // 显示 content
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            // 有数据
                            List<CommentItem> objectList = new ArrayList<>();
                            // datalist is an array, so it is copied into the list the
                            // adapter takes.
                            Collections.addAll(objectList, response.body().data.datalist);
                            // Only a refresh stores share info and replaces the adapter data; a
                            // later page is appended and ends the load-more footer.
                            if (pullToRefresh) {
                                // 将分享信息存储起来
                                saveShareInfo(response);
                                mMyCommentAdapter.setNewData(objectList);
                            } else {
                                mMyCommentAdapter.addData(objectList);
                                mMyCommentAdapter.loadMoreComplete();
                            }
                            // After the first page loads the counter is 2, so the next load-more
                            // asks for page 2.
                            mCommentCurrentPage++;
                        } else {
                            // No data on a refresh shows the empty view; on a load-more it tells
                            // the adapter that no more pages exist.
                            if (pullToRefresh) {
                                // 显示 empty view
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mMyCommentAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh shows the error view, whose click retries. A failed
                        // load-more leaves the page number as it was and puts the adapter into its
                        // load-more failure state.
                        if (pullToRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        } else {
                            mMyCommentAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Acts only when the activity's first fragment is a UserCenterFragment. It hands that fragment
     * the share info with 2 as the first argument (the moment fragment passes 1), then reads back
     * its user for the adapter. If no such fragment is found, the adapter keeps its earlier user.
     */
    private void saveShareInfo(Response<HttpResponse<CommentList>> response) {
        if (getActivity() != null && getActivity() instanceof UserCenterActivity) {
            List<Fragment> fragments = ((UserCenterActivity) getActivity()).getSupportFragmentManager().getFragments();
            if (fragments != null && fragments.size() > 0) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof UserCenterFragment) {
                    UserCenterFragment userPageDetailFragment = (UserCenterFragment) fragment;
                    ShareInfo shareInfo = new ShareInfo();
                    shareInfo.shareImage = response.body().data.share_url;
                    shareInfo.shareUrl = response.body().data.share_url;
                    userPageDetailFragment.setShare(2, shareInfo);
                    mAuthorDetailHeadEntity = userPageDetailFragment.getUserInfo();
                    mMyCommentAdapter.setUser(mAuthorDetailHeadEntity);
                }
            }
        }
    }

    /**
     * Called once from onViewCreated, after the uid check; the adapter must be created before the
     * load-more listener and the request use it.
     */
    private void initView() {
        initMultiStateLayout();
        mMyCommentAdapter = new MyCommentAdapter();
        mMyCommentAdapter.setLoadMoreView(new HXLoadMoreView());
        mMyCommentAdapter.setHighlightCommentId(String.valueOf(6019));
        // The adapter calls this when its load-more footer comes into view; reqData(false) then
        // requests mCommentCurrentPage.
        mMyCommentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mMyCommentAdapter);
        // 滚动偏移同步给用户中心页
        UserCenterFragment userCenterFragment = null;
        // The lookup runs once. If the activity is not a UserCenterActivity, or its first fragment
        // is not a UserCenterFragment, offsets are still summed but not reported.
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
        // Copied into a final local so the anonymous listener can capture it.
        final UserCenterFragment finalUserCenterFragment = userCenterFragment;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is signed, so scrolling down 120 and then up 40 reports 80.
                mScrollOffsetY += dy;
                if (finalUserCenterFragment != null) {
                    finalUserCenterFragment.callScrollChanged(mScrollOffsetY);
                }
            }
        });

        // Tapping the list also fires the retry click of the error or offline view, while that view
        // is shown.
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // isShown is true only when the state view and all its ancestors are visible, so
                // taps while the content list shows do nothing.
                if (mMultiLayout != null && mMultiLayout.isShown()) {
                    mMultiLayout.performClick();
                }
                return true;
            }
        });
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls normally
        // while the detector only watches.
        mRecyclerView.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            return false;
        });
    }

    /**
     * One callback wires retry clicks onto the error and offline views as the layout creates them;
     * the other fills the empty view each time the layout enters EMPTY.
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
                            // requests page 1, and when offline it stays on the offline view.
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
            // This runs on every switch to EMPTY, so the image and text are set again each time.
            if (state == MultiStateLayout.State.EMPTY) {
                View emptyView = mMultiStateLayout.getEmptyView();
                ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
                ivEmpty.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_comment));
                TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
                tvEmpty.setText(R.string.no_comment);
            }
        });
    }

    /**
     * Clearing the recycled view pool keeps cached row views from being reused after the mode
     * change; the notify then rebinds the rows.
     */
    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mMyCommentAdapter);
    }
}
