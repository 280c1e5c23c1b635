/*
 * Shows one user's articles in a paged list, moving a MultiStateLayout between loading, content,
 * empty, error and no-network states. reqData fetches a page on an IO thread and handles it on the
 * main thread; a refresh resets paging, and a load-more appends. The article-type header and the
 * retry views both trigger a refresh. The first fragment in the activity's FragmentManager, when
 * it is a UserCenterFragment, receives the summed scroll offset and the share picture and link
 * from refresh responses.
 */
package com.galnera.component.userpage.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.userpage.ShareInfo;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.adapter.UserArticleSmallImageAdapter;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.helper.AuthorDetailArticleTypeViewHelper;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserPageArticleFragment extends BaseFragment {

    RecyclerView mRecyclerView;

    MultiStateLayout mMultiStateLayout;

    /**
     * Read from the "com.galnera.arg_id" argument; when it is empty, no request is made.
     */
    private String mUid;

    private UserArticleSmallImageAdapter mUserArticleSmallImageAdapter;

    /**
     * The page to request next: 1 after a refresh, then one higher after each non-empty page.
     */
    private int mArticleCurrentPage;

    private View mTypeView;

    /**
     * The type passed to fetchUserArticles; it stays 0 until the header's sort listener sets it.
     */
    private int mArticleType;

    private AuthorDetailArticleTypeViewHelper mArticleTypeViewHelper;

    /**
     * The most recently created error or no-network state view, kept so that a tap on the list can
     * trigger its retry click.
     */
    private View mMultiLayout;
    private GestureDetector mGestureDetector;
    private View mHeadView;
    /**
     * Running sum of vertical scroll deltas; for example, scrolling down 30 and then up 10 leaves
     * 20.
     */
    private int mScrollOffsetY;

    public static UserPageArticleFragment newInstance(Bundle bundle) {
        UserPageArticleFragment fragment = new UserPageArticleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_page_article;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 状态：0 内容，1 空，2 加载中，3 出错，4 无网络
        if (getArguments() == null) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }

        mUid = getArguments().getString("com.galnera.arg_id");
        if (TextUtils.isEmpty(mUid)) {
            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
            return;
        }

        initView();
        // The initial load only starts when a connection exists; otherwise the no-network view is
        // shown, and its click handler retries.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The null check covers the early returns in onViewCreated, where the adapter is never
        // built.
        if (mUserArticleSmallImageAdapter != null) {
            mUserArticleSmallImageAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {

        // Runs before any setState call that follows, so the retry click handlers are attached
        // when the error views are first created.
        initMultiStateLayout();

        mUserArticleSmallImageAdapter = new UserArticleSmallImageAdapter(mUid);
        mUserArticleSmallImageAdapter.setOrigin(6019);
        mUserArticleSmallImageAdapter.setLoadMoreView(new HXLoadMoreView());
        // Load-more requests continue from mArticleCurrentPage without resetting it.
        mUserArticleSmallImageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mUserArticleSmallImageAdapter);
        initRvDivider();

        // The host UserCenterFragment is the first fragment in the activity's FragmentManager; if
        // anything else is there, scroll changes are not forwarded.
        UserCenterFragment userCenterFragment = null;
        if (getActivity()instanceof UserCenterActivity){
            List<Fragment> userCenterFragmentList = ((UserCenterActivity) getActivity()).getSupportFragmentManager().getFragments();
            if (userCenterFragmentList.size() > 0){
                Fragment fragment = userCenterFragmentList.get(0);
                if (fragment instanceof BaseFragment){
                    if (fragment instanceof UserCenterFragment){
                        userCenterFragment = (UserCenterFragment) fragment;
                    }
                }
            }
        }

        final UserCenterFragment finalUserCenterFragment = userCenterFragment;
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollOffsetY += dy;
                if (finalUserCenterFragment != null){
                    // Gets the total offset, not the per-event delta.
                    finalUserCenterFragment.callScrollChanged(mScrollOffsetY);
                }
            }
        });

        //=================================添加文章类型===============================================
        mArticleTypeViewHelper = new AuthorDetailArticleTypeViewHelper(getActivity());
        mTypeView = mArticleTypeViewHelper.getTypeView();
        // The type header is added once here; an empty refresh removes it, and reqData adds it
        // back.
        mUserArticleSmallImageAdapter.addHeaderView(mTypeView);
        mArticleTypeViewHelper.setOnSortListner(new AuthorDetailArticleTypeViewHelper.onSortListner() {
            @Override
            public void onSort(int sort) {
                // A new sort restarts at page 1 with the chosen type.
                mArticleType = sort;
                reqData(true);
            }
        });


        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {

                // A single tap anywhere on the list fires the retry click of a visible error view,
                // as if that view itself was tapped.
                if (null != mMultiLayout && mMultiLayout.isShown()) {
                    mMultiLayout.performClick();
                }
                return true;
            }
        });
        mRecyclerView.setOnTouchListener((v, event) -> {
            mGestureDetector.onTouchEvent(event);
            // Returning false leaves the event to the RecyclerView, so scrolling and item clicks
            // still work.
            return false;
        });

    }

    private void initRvDivider() {
        RecyclerViewDivider.Builder builder = new RecyclerViewDivider
                .Builder(getContext());
        // The color is chosen from Global.DARK_MODE at build time, which is why onDarkModeChange
        // builds the divider again.
        builder.setColorRes(Global.DARK_MODE ? R.color.dn_gary_bg_1 : R.color.dn_gary_bg_1_night)
                .setSize(0.5f)
                .setStartSkipCount(1);
        builder.setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH);
        mRecyclerView.addItemDecoration(builder.build());
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(@NonNull View view, int state) {
                switch (state) {
                    // 出错或无网络时点击重试
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        // Both states share this handler; whichever of the two views was created
                        // last is the one kept for tap forwarding.
                        mMultiLayout = view;
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retrying with no network shows the no-network state again
                                // instead of sending a request.
                                if (NetworkChecker.isNetworkAvailable(getContext())) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                    reqData(true);
                                } else {
                                    mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        mMultiStateLayout.addOnStateChangedListener(state -> {
            if (state == MultiStateLayout.State.EMPTY) {
                // Each time the layout turns empty, the image is set through ViewUtils.getResource
                // for the current context.
                ImageView emptyView = mMultiStateLayout.getEmptyView().findViewById(R.id.iv_empty);
                emptyView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_article_other_user));
            }

        });
    }


    private void reqData(boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh resets to page 1; load-more keeps the page counter left by the
            // previous success.
            mArticleCurrentPage = 1;
        }
        new ArticleRepository().fetchUserArticles(mUid, mArticleCurrentPage, mArticleType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<FeedList>>>() {
                    @Override
                    public void call(Response<HttpResponse<FeedList>> response) {
                        // A null response, body, data or list, or a list of size zero, all take
                        // the empty branch.
                        if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null && response.body().data.datalist.size() > 0) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            List<FeedItem> list = response.body().data.datalist;
                            // Read status is filled only while the fragment has a Context.
                            if(getContext()!=null) {
                                HxReadRecorder.newInstance(getContext()).fillArticleReadStatusSync(list);
                            }
                            if (isRefresh) {
                                saveShareInfo(response);
                                if (mTypeView != null) {
                                    // A header count of zero means an earlier empty refresh
                                    // removed the type header, so it is put back before the new
                                    // data is shown.
                                    if (mUserArticleSmallImageAdapter.getHeaderLayoutCount() <= 0) {
                                        mUserArticleSmallImageAdapter.addHeaderView(mTypeView);
                                    }
                                }
                                mUserArticleSmallImageAdapter.setNewData(list);
                            } else {
                                mUserArticleSmallImageAdapter.addData(list);
                                mUserArticleSmallImageAdapter.loadMoreComplete();
                            }
                            // Example: a refresh requests page 1 and leaves the counter at 2, and
                            // the next load-more then requests page 2.
                            mArticleCurrentPage++;

                        } else {
                            if (isRefresh) {
                                // An empty refresh removes the header and still passes the
                                // response on, because share data can be present without any
                                // articles.
                                mUserArticleSmallImageAdapter.removeAllHeaderView();
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                mUserArticleSmallImageAdapter.loadMoreComplete();
                                saveShareInfo(response);
                            } else {
                                // An empty later page ends paging, and the adapter stops asking
                                // for more.
                                mUserArticleSmallImageAdapter.loadMoreEnd();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh shows the retryable error view, while a failed
                        // load-more marks only the footer as failed.
                        if (isRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                            mUserArticleSmallImageAdapter.loadMoreComplete();
                        } else {
                            mUserArticleSmallImageAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Copies share_pic and share_url into a ShareInfo and passes it to the host UserCenterFragment
     * at index 0, the same value as UserCenterActivity.ARTICLE. When the first fragment is not a
     * UserCenterFragment, nothing is stored.
     */
    private void saveShareInfo(Response<HttpResponse<FeedList>> response) {
        if (response != null && response.body() != null && response.body().data != null) {
            if (getActivity() != null) {
                if (getActivity() instanceof UserCenterActivity) {
                    List<Fragment> userCenterFragmentList = ((UserCenterActivity) getActivity()).getSupportFragmentManager().getFragments();
                    if (userCenterFragmentList != null && userCenterFragmentList.size() > 0) {
                        Fragment fragment = userCenterFragmentList.get(0);
                        if (fragment instanceof UserCenterFragment) {
                            UserCenterFragment UserCenterFragment = ((UserCenterFragment) fragment);
                            ShareInfo shareInfo = new ShareInfo();
                            shareInfo.shareImage = response.body().data.share_pic;
                            shareInfo.shareUrl = response.body().data.share_url;
                            UserCenterFragment.setShare(0, shareInfo);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void onDarkModeChange(boolean darkModeEnable) {
        super.onDarkModeChange(darkModeEnable);
        // The recycled view pool is cleared so items are inflated again with the new theme instead
        // of reusing old views.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mUserArticleSmallImageAdapter);
        ViewUtils.traversingHeaderView(mUserArticleSmallImageAdapter);
        // The current decorations are removed before initRvDivider adds a new divider whose color
        // is read from the current Global.DARK_MODE.
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }
}
