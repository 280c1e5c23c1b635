/*
 * Shows the user's received rewards as a paged list with loading, empty and error states.
 * onViewCreated sets up the views and, when online, loads page 1; scrolling to the end asks for
 * the next page through the adapter's load-more listener. Every request goes through reqLoadData,
 * which keeps mCurrentPage as the next page to fetch and switches the state layout or load-more
 * footer by outcome. A successful load also clears the cached new-reward notice and tells the rest
 * of the app to hide its red dot.
 */
package com.galnera.module.balance.reward.incoming;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.NewlyBalanceList;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.balance.repo.BalanceRepo;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.Settings;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收到的打赏
 */
public class RewardIncomingListFragment extends BaseFragment {

    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only after a non-empty
     * page arrives.
     */
    private int mCurrentPage;
    private RewardIncomingListAdapter mAdapter;

    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;

    public static RewardIncomingListFragment newInstance() {
        return new RewardIncomingListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // Without a connection no request is made and the network error view is shown, and tapping
        // that view retries.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setupViews() {
        initMultiStateLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new RewardIncomingListAdapter();
        // Load-more calls reqLoadData(false), which appends the next page instead of replacing the
        // list.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        initRvDivider();
    }

    /**
     * Also called after a dark mode change, so it must follow removal of the old decoration or the
     * dividers would stack.
     */
    private void initRvDivider() {
        final RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(ViewUtils.getColorRes(getContext(), R.color.dn_gary_bg_1))
                .setMarginLeft(16f)
                .setMarginRight(16f)
                .setSize(1f)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        // This custom layout is the view shown when the first page comes back with no rewards.
        mMultiStateLayout.setEmptyView(R.layout.layout_reward_incoming_state_empty);
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(final View view, int state) {
                // 重试
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    // Only error views get a retry handler. It rechecks the network and then
                    // either reloads from page 1 or stays on the network error view.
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references set by the view binder. The request chain is also cut at
        // DESTROY_VIEW, so no callback reaches these nulled fields.
        ButterKnife.unbind(this);
    }

    /**
     * A refresh sets page 1, and a non-empty result replaces the data and advances to 2; the next
     * load-more requests 2, appends, and advances to 3. An empty or null list ends paging on
     * load-more, or shows the empty state on refresh. On error the page is not advanced, so a
     * retried load-more asks for the same page again.
     */
    private void reqLoadData(final boolean isRefresh) {
        if (isRefresh) {
            mCurrentPage = 1;
        }
        // The request runs on the io scheduler and results arrive on the main thread. The
        // subscription ends when the fragment's view is destroyed.
        new BalanceRepo()
                .reqIncomingList(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RewardIncomingResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<RewardIncomingResponse>> response) {
                        if (response != null && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            final List<RewardIncoming> list = response.body().data.datalist;
                            if (isRefresh) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                            }
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);

                            // 清除打赏红点
                            final String result = Settings.getCacheNewlyLargess(getActivity());
                            // The cache is emptied after use, so the notice is parsed into Global
                            // and the red-dot event is posted once per cached value. A parse
                            // failure is printed and the cache is still cleared.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    Global.setNewlyBalances(new Gson().fromJson(result, NewlyBalanceList.class));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Settings.setCacheNewlyLargess(getActivity(), "");
                                // 去除主页打赏小红点
                                EventBus.getDefault().post(new Event("com.galnera.action.red_state_gone"));
                            }
                        } else {
                            if (isRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                // An empty page during load-more means there are no more rewards,
                                // so the footer shows its end state.
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh shows the network error view whatever the cause, and
                        // that view offers a tap to retry.
                        super.onError(e);
                        if (isRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // RecyclerView 已缓存的控件颜色已变
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        // 更新数据
        ViewUtils.notifyDataSetChanged(mAdapter);
        // The dividers are removed and rebuilt so their color resource is resolved again for the
        // new mode.
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_list_with_multistate;
    }
}
