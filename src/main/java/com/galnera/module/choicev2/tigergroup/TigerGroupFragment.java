/*
 * Shows one tab of a paged list fetched from ChoiceDataRepo for the id passed in the fragment
 * arguments. The host activity must implement OnFragmentLoadDataListener; onCreate then reads the
 * type and id. onViewCreated wires the state layout and adapter and starts the first load, or
 * shows the network error state when offline. requestDataApi serves first load, refresh, error
 * retry and load-more alike. It shares a page counter and a cursor with later calls, and both
 * advance only after a non-empty page arrives. Only fresh-load outcomes are reported to the host,
 * tagged with the tab's type.
 */
package com.galnera.module.choicev2.tigergroup;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choicev2.bean.ChoiceEvent;
import com.galnera.module.choicev2.bean.ChoiceTigerModel;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.tigergroup.adapter.TigerGroupListAdapter;
import com.galnera.utils.LogUtil;
import com.galnera.widget.LoadMoreEndView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 虎跑课 - tab 页
 */
public class TigerGroupFragment extends BaseFragment {

    public static final int TIGER_TYPE_TECH = 1;
    public static final int TIGER_TYPE_RETAIL = 0;
    //虎跑课-科技趋势ID
    public static final int TIGER_ID_TECH = 27;
    //虎跑课-消费零售ID
    public static final int TIGER_ID_RETAIL = 28;

    private static final String ARG_TIGER_TYPE = "tiger_type";
    private static final String ARG_TIGER_ID = "tiger_id";
    /**
     * mTigerType is only echoed back to the host in onFragmentLoadData, while mTigerId selects the
     * list in the request and in the adapter.
     */
    private int mTigerType;
    private int mTigerId;
    /**
     * Cleared and refilled on each successful fresh load before being handed to setNewData;
     * load-more pages go to the adapter through addData instead.
     */
    private List<ChoiceItem> mTigerGroupList = new ArrayList<>();
    /**
     * Cursor sent with each request: 0 on a fresh load, then the pageSort of the last item of the
     * latest non-empty page.
     */
    private long mLastDateLine;
    /**
     * Page for the next request. A fresh load requests 1 and leaves it at 2, the next load-more
     * requests 2 and leaves 3, and an empty or failed page leaves it unchanged.
     */
    private int mCurrentPage = 1;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mTigerRv;
    private TigerGroupListAdapter mGroupListAdapter;
    private OnFragmentLoadDataListener mFragmentLoadDataListener;

    /**
     * Type and id travel in the arguments Bundle so they survive fragment recreation; onCreate
     * reads them back.
     */
    public static TigerGroupFragment newInstance(int type, int id) {
        TigerGroupFragment fragment = new TigerGroupFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TIGER_TYPE, type);
        args.putInt(ARG_TIGER_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    public TigerGroupFragment() {
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_tiger_group;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws, so every host of this
        // fragment must implement it.
        if (context instanceof OnFragmentLoadDataListener) {
            mFragmentLoadDataListener = (OnFragmentLoadDataListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach; every place that reports to the host checks it for null first.
        mFragmentLoadDataListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing keys give -1; with no arguments at all, both fields stay 0.
            mTigerType = getArguments().getInt(ARG_TIGER_TYPE, -1);
            mTigerId = getArguments().getInt(ARG_TIGER_ID, -1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The state-view listener must be registered before the first setState, so error views
        // created later get their retry click. The adapter must exist before any response is
        // applied.
        initMultiStateLayout();
        initAdapter();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi(false);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the rows so they pick up the new configuration when the fragment is not
        // recreated.
        if (mGroupListAdapter != null) {
            mGroupListAdapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        mGroupListAdapter = new TigerGroupListAdapter(mTigerId);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mTigerRv.setLayoutManager(layoutManager);
        mTigerRv.setAdapter(mGroupListAdapter);
        mTigerRv.setItemAnimator(null);
        mGroupListAdapter.setLoadMoreView(new LoadMoreEndView());
        mGroupListAdapter.setOnLoadMoreListener(() -> {
            // Offline load-more fails the footer at once, without a request, so it can be retried
            // later.
            if (NetworkUtils.isConnected()) {
                requestDataApi(true);
            } else {
                mGroupListAdapter.loadMoreFail();
            }
        }, mTigerRv);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // Only error and network-error views get a click handler: it retries a fresh load, or
            // re-shows network error if still offline.
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        requestDataApi(false);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    /**
     * Reloads from page 1 without switching the state layout to LOADING, so the current content
     * stays visible until the response arrives.
     */
    public void startRefresh() {
        requestDataApi(false);
    }

    private void requestDataApi(boolean isLoadMore) {
        // A fresh load resets page and cursor; load-more continues from where the last non-empty
        // page left them.
        if (!isLoadMore) {
            mCurrentPage = 1;
            mLastDateLine = 0;
        }
        LogUtil.i("TigerGroupFragment", "虎跑团--mTigerId-->>" + mTigerId + "--当前页数-->>" + mCurrentPage);
        // Bound to DESTROY_VIEW so the subscription ends when the view is torn down.
        ChoiceDataRepo.newInstance().requestTigerGroupList(mCurrentPage, mLastDateLine, mTigerId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceTigerModel>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceTigerModel>> response) {
                        // A null response, body or data, or success false, takes the same path as
                        // a transport error.
                        if (response == null || response.body() == null || response.body().data == null || !response.body().success) {
                            setLoadDataError(isLoadMore);
                            LogUtil.i("TigerGroupFragment", "虎跑团--mTigerId-->>" + mTigerId + "--接口请求失败!!!!");
                        } else {
                            LogUtil.i("TigerGroupFragment", "虎跑团--mTigerId-->>" + mTigerId + "--接口请求成功!!!!");
                            // Views unbound: the result is dropped without touching the state,
                            // counter or cursor.
                            if (mMultiStateLayout == null || mGroupListAdapter == null) {
                                return;
                            }
                            ChoiceTigerModel tigerModel = response.body().data;
                            // An empty first page shows EMPTY and reports failure to the host; an
                            // empty later page ends paging.
                            if (ObjectUtils.isEmpty(tigerModel.datalist)) {
                                if (!isLoadMore) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                    if (mFragmentLoadDataListener != null) {
                                        mFragmentLoadDataListener.onFragmentLoadData(false, mTigerType);
                                    }
                                } else {
                                    mGroupListAdapter.loadMoreEnd();
                                }
                                return;
                            }
                            List<ChoiceEvent> datalist = tigerModel.datalist;
                            // The cursor comes from the page's last item; a null last item keeps
                            // the previous cursor.
                            ChoiceEvent end = datalist.get(datalist.size() - 1);
                            if (end != null) {
                                mLastDateLine = end.pageSort;
                            }
                            if (!isLoadMore) {
                                mTigerGroupList.clear();
                                mTigerGroupList.addAll(datalist);
                                mGroupListAdapter.setNewData(mTigerGroupList);
                                // Turns load-more off when the first page does not fill the list,
                                // so no extra request fires at once.
                                mGroupListAdapter.disableLoadMoreIfNotFullPage(mTigerRv);
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                if (mFragmentLoadDataListener != null) {
                                    mFragmentLoadDataListener.onFragmentLoadData(true, mTigerType);
                                }
                            } else {
                                mGroupListAdapter.addData(datalist);
                                mGroupListAdapter.loadMoreComplete();
                            }
                            // Reached only after a non-empty page was applied.
                            mCurrentPage++;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setLoadDataError(isLoadMore);
                        LogUtil.i("TigerGroupFragment", "虎跑团--mTigerId-->>" + mTigerId + "--接口请求出错-->>" + e.getMessage());
                    }
                });
    }

    private void setLoadDataError(boolean isLoadMore) {
        // A failed fresh load reports failure and shows NETWORK_ERROR, whose view carries the
        // retry click, even for server-side failures. A failed load-more only fails the footer.
        if (!isLoadMore) {
            if (mFragmentLoadDataListener != null) {
                mFragmentLoadDataListener.onFragmentLoadData(false, mTigerType);
            }
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        } else {
            if (mGroupListAdapter != null) {
                mGroupListAdapter.loadMoreFail();
            }
        }
    }

    public interface OnFragmentLoadDataListener {
        /**
         * success is true only when a fresh load returned a non-empty page; type is the tab's
         * mTigerType.
         */
        void onFragmentLoadData(boolean success, int type);
    }
}
