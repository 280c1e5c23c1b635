/*
 * Shows a paged list of events in a RecyclerView inside a multi-state layout that switches between
 * loading, content, empty and network-error views. When the view is created it wires the adapter
 * and the retry handlers, then loads page one if there is a connection. reqLoadData does all the
 * loading: a true flag restarts at page 1 and replaces the list, while false appends the next page
 * for load-more. The latest non-null response is kept and returned by getShareEntity.
 */
package com.galnera.module.menu;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.menu.event.EventListAdapter;
import com.galnera.module.menu.event.EventListResp;
import com.galnera.module.menu.event.EventModel;
import com.galnera.module.menu.event.IEventShare;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventListFragment extends BaseFragment implements IEventShare {

    /**
     * Set by the generated view binder and null after unbind.
     */
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;

    /**
     * Next page to request. It is reset to 1 by a clearing load and advanced only after a
     * non-empty page arrives, so a failed or empty request asks for the same page again.
     */
    private int mPage = 1;
    private EventListAdapter mAdapter;
    /**
     * Last non-null response body, returned by getShareEntity; null until the first load succeeds.
     */
    private EventListResp mEventListResp;

    public static EventListFragment newInstance() {
        return new EventListFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_list_with_multistate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // With no connection no request is sent; the click handler on the network-error view set
        // up in setupViews retries.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the rows so item views pick up resources for the new configuration; the null
        // check covers calls made before setupViews has created the adapter.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void setupViews() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View stateView, int state) {
                // Only the error state views get a retry click, which checks the network again
                // before showing loading and reloading from page 1.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    stateView.setOnClickListener(new View.OnClickListener() {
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new EventListAdapter();
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        // Reaching the end of the list calls reqLoadData(false), which appends the page held in
        // mPage.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);

        // The divider header counts as an adapter item, which is why onError treats an item count
        // of 1 or less as an empty list.
        View headerView = View.inflate(getContext(), R.layout.list_item_divider, null);
        mAdapter.addHeaderView(headerView);
    }

    private void reqLoadData(final boolean clear) {
        if (clear) {
            mPage = 1;
        }
        // Runs the request on the IO scheduler, delivers results on the main thread and
        // unsubscribes at DESTROY, so these callbacks do not arrive after the fragment is
        // destroyed.
        new EventModel().getEventList(mPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<EventListResp>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<EventListResp>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<EventListResp>> responseResponse) {
                        EventListResp wrapper = responseResponse.body().data;
                        if (wrapper != null) {
                            mEventListResp = wrapper;
                            // An empty page ends paging: load-more is turned off and mPage stays
                            // the same; on a first load the state view is left as it was, for
                            // example still loading.
                            if (wrapper.datalist == null || wrapper.datalist.size() == 0) {
                                // No more data
                                mAdapter.setEnableLoadMore(false);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                if (clear) {
                                    mAdapter.setNewData(wrapper.datalist);
                                } else {
                                    mAdapter.addData(wrapper.datalist);
                                }
                                mAdapter.loadMoreComplete();
                                // Example: once page 1 has loaded mPage becomes 2, so the next
                                // load-more asks for page 2.
                                mPage++;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // If the list holds nothing beyond the header and the layout is not
                        // already in ERROR, the failure shows the empty view; otherwise a failed
                        // load-more marks the load-more footer as failed.
                        if (mMultiStateLayout.getState() != MultiStateLayout.State.ERROR && mAdapter != null && mAdapter.getItemCount() <= 1) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        } else if (!clear && mAdapter != null) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });

    }


    @Override
    public EventListResp getShareEntity() {
        return mEventListResp;
    }

}
