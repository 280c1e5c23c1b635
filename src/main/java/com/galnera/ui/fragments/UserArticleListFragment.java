/*
 * Shows one user's articles in a vertical list that loads further pages on demand, with a state
 * layout for loading, content, empty and error views. onViewCreated reads the uid, builds the
 * adapter and listeners, then requests page 1 if the device is connected. reqLoadData fetches a
 * page off the main thread, and its subscriber fills or extends the adapter, advances mCurrentPage
 * and posts any share URL on the EventBus. Error views retry from page 1 on tap, and a dark-mode
 * change rebuilds the rows and divider.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.model.FeedList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.article.model.ArticleRepository;
import com.galnera.ui.adapter.UserArticleSmallImageAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Paged list of one user's articles. The user id comes from the "com.galnera.arg_id" argument, and
 * pages are numbered from 1.
 */
public class UserArticleListFragment extends BaseFragment {

    /**
     * Null when the fragment has no arguments; passed unchanged to fetchUserArticles.
     */
    private String mUid;
    /**
     * Page sent with the next request. It stays 0 until reqLoadData(true) sets it to 1 and rises
     * by one only after a non-empty page, so once page 1 arrives a load-more asks for page 2.
     */
    private int mCurrentPage = 0;

    /**
     * Set by the view binder and nulled on unbind, which is why onError checks it before use.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;

    private UserArticleSmallImageAdapter mArticleAdapter;

    /**
     * The uid is stored in the arguments under "com.galnera.arg_id", where parseArguments reads it
     * back when the view is created.
     */
    public static UserArticleListFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", uid);
        UserArticleListFragment fragment = new UserArticleListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseArguments and setupViews run first because the request sends mUid and its callbacks
        // use the adapter. Offline, only the network error view appears and nothing is requested
        // until it is tapped.
        parseArguments();
        setupViews();


        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void parseArguments() {
        if (getArguments() != null) {
            mUid = getArguments().getString("com.galnera.arg_id");
        }
    }

    private void setupViews() {
        // Each error view gets a tap handler as the layout creates it; a tap rechecks the network
        // and, if it is available, reloads from page 1.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqLoadData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
        // The empty image is set each time the state turns EMPTY, reading the drawable through
        // ViewUtils.getResource with the current context.
        mMultiStateLayout.addOnStateChangedListener(state -> {
            if (state == MultiStateLayout.State.EMPTY) {
                ImageView imageView = ((ImageView) mMultiStateLayout.getEmptyView().findViewById(R.id.iv_empty));
                imageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_article));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mArticleAdapter = new UserArticleSmallImageAdapter();
        mArticleAdapter.setOrigin(8025);
        // Reaching the end of the list asks for the next page with firstPage false, so
        // mCurrentPage is reused rather than reset.
        mArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mArticleAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mArticleAdapter);
        initRvDivider();
    }

    private void initRvDivider() {
        ViewUtils.initRvDivider(mRecyclerView, 0.5F);
    }

    /**
     * firstPage decides both the reset to page 1 and how an empty reply is shown: the EMPTY state
     * for the first page, the end-of-list footer for later ones.
     */
    private void reqLoadData(final boolean firstPage) {
        if (firstPage) {
            mCurrentPage = 1;
        }

        Observable<Response<HttpResponse<FeedList>>> observable = new ArticleRepository().fetchUserArticles(mUid, mCurrentPage, 1);
        // The request runs on the io scheduler, results arrive on the main thread, and the
        // subscription ends when the view is destroyed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<FeedList>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<FeedList>> response) {
                        // A null response, body or data, or an empty list, all count as no data,
                        // and mCurrentPage is then left as it is.
                        if (response == null || response.body() == null
                                || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            if (firstPage) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mArticleAdapter.loadMoreEnd();
                            }
                            return;
                        }

                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);

                        // A non-empty share URL is broadcast on the default EventBus under the
                        // my-article share action.
                        String url = response.body().data.share_url;
                        if (!TextUtils.isEmpty(url)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_url", url);
                            EventBus.getDefault().post(new Event("com.galnera.action.get_my_article_share_url", bundle));
                        }

                        List<FeedItem> datalist = response.body().data.datalist;
                        // Read status is filled into the items synchronously before they reach the
                        // adapter, and this is skipped once the fragment has no context.
                        if (getContext() != null) {
                            HxReadRecorder.newInstance(getContext()).fillArticleReadStatusSync(datalist);
                        }
                        // Page 1 replaces the whole list, so a retry does not duplicate rows;
                        // later pages append and close the load-more footer.
                        if (mCurrentPage == 1) {
                            mArticleAdapter.setNewData(datalist);
                        } else {
                            mArticleAdapter.addData(datalist);
                            mArticleAdapter.loadMoreComplete();
                        }
                        // Advancing only here means a failed page is asked for again with the same
                        // number.
                        mCurrentPage++;
                        mArticleAdapter.setEnableLoadMore(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mMultiStateLayout == null) {
                            return;
                        }
                        // Only a load-more request marks the footer as failed.
                        if (!firstPage && mArticleAdapter != null) {
                            mArticleAdapter.loadMoreFail();
                        }
                        // State 3, which retries on tap, is shown only while the list is still
                        // empty. Otherwise the current list is left as it is.
                        if (mArticleAdapter != null && mArticleAdapter.getData().isEmpty()) {
                            mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // The recycled pool is cleared and the adapter refreshed so rows are bound again, and the
        // old divider decoration is removed before initRvDivider runs again.
        super.onDarkModeChange(isDarkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mArticleAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }

    @Override
    public int getLayoutResId() {
        // The layout must provide recycler_view and multi_state_layout, which the view binder
        // requires.
        return R.layout.layout_list_with_multistate;
    }
}
