/*
 * Shows a paged list of announcements with pull-to-refresh, load-more, and empty, error and
 * content states. onViewCreated sets up the list and state views, then either starts the first
 * load or shows the network error. loadAnnouncements is the only fetch path. A refresh clears the
 * lastAnnouncementId cursor and replaces the list, a load-more sends the cursor and appends, and
 * each successful page moves the cursor to its last item's id. The fragment also resolves company
 * ids for list positions for SharePricePresenter, and it refreshes on login, logout and
 * company-related app events.
 */
package com.galnera.pro.module.main.optional;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;
import app.route.EventMessage;
import exposure.ExposureTracker;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui.scroll.RecyclerScrollHelper;
import app.ui.scroll.ScrollTopCallback;
import subscriber.HttpSubscriber;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.ProBaseRefreshToastFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.browserecord.BrowseIdListener;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.base.BaseRefreshLayout;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProAnnouncementFragment extends ProBaseRefreshToastFragment
    implements TabTitleProvider, ScrollTopCallback, CompanyIdResolver {

    /**
     * One tracker per fragment. initView attaches it to the list, and onDarkModeChanged attaches
     * it again after resetting the RecyclerView.
     */
    private final ExposureTracker exposureHelper = ExposureTracker.create();

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;

    private ProAnnouncementAdapter adapter;

    /**
     * Paging cursor: null asks for the first page; otherwise it holds the id of the last
     * announcement received.
     */
    private String lastAnnouncementId;

    public static ProAnnouncementFragment newInstance() {
        return new ProAnnouncementFragment();
    }

    /**
     * Switches to the content view and runs after a refresh delivers data. Like the two methods
     * below, it does nothing once the view is unbound or the activity is gone.
     */
    private void showLoadingState() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void showEmptyState() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
    }

    private void showErrorState() {
        if (mMultiStateLayout == null) return;
        if (!ActivityUtils.isActivityAlive(getActivity())) return;
        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
    }

    /**
     * The state views are configured as they are created. The empty view gets its text, and the
     * error and network-error views start a refresh when tapped.
     */
    private void initStateView() {
        mMultiStateLayout.setOnStateViewCreatedListener(new cn.refactor.multistatelayout.OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                switch (state) {
                    case MultiStateLayout.State.EMPTY: {
                        TextView tvEmpty = view.findViewById(R.id.tv_empty);
                        tvEmpty.setText(R.string.pro_optional_empty_state_text);
                        break;
                    }
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR: {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadAnnouncements(true);
                            }
                        });
                        break;
                    }
                }
            }
        });
    }

    /**
     * Returns before any setup when the context is not a live activity, which leaves adapter null;
     * resolveIds and onError check for that case.
     */
    private void initView() {
        if (!ActivityUtils.isActivityAlive(getContext())) return;
        mRefreshLayout.setOnRefreshListener(this::onRefresh);

        adapter = new ProAnnouncementAdapter();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_class_name", getClass().getName());
        adapter.setArguments(bundle);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // The load-more module calls onLoadMore, which requests the page after the cursor.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
            .VERTICAL, false));
        exposureHelper.attach(
            mRecyclerView,
            adapter);
    }

    private void loadAnnouncements(boolean isRefresh) {
        // Offline: the error state replaces the list only when there is no adapter, or when its
        // list passes the ObjectUtils.isEmpty check. Shown items stay visible.
        if (!NetworkUtils.isConnected()) {
            if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
                showErrorState();
            }
            // The spinner is stopped even when offline, so a pull-to-refresh does not stay open.
            mRefreshLayout.finishRefresh();
            return;
        }

        // A refresh drops the cursor, so the request asks for the first page rather than the page
        // after the last shown item.
        if (isRefresh) {
            lastAnnouncementId = null;
        }
        // The subscription is bound to DESTROY_VIEW, so callbacks stop once the view is destroyed
        // and do not touch released views.
        CorporateDataRepo.getInstance()
                         .getProUserAnnouncement(lastAnnouncementId)
                         .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                         .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Announcement>>>>() {
                             @Override
                             public void onSuccess(Response<HttpResponse<ProResponseWrapper<Announcement>>> response) {
                                 // A null response, body or data lands here, as does a datalist
                                 // that fails the ObjectUtils.isNotEmpty check.
                                 if (response == null
                                     || response.body() == null
                                     || response.body().data == null
                                     || !ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                                     // If items are shown, a refresh that returns nothing clears
                                     // them and shows the empty state, and in both modes the
                                     // load-more module is told no pages remain. If no items are
                                     // shown, the empty state appears.
                                     if (ObjectUtils.isNotEmpty(adapter.getData())) {
                                         if (isRefresh) {
                                             adapter.getData().clear();
                                             adapter.notifyDataSetChanged();
                                             showEmptyState();
                                         }
                                         adapter.getLoadMoreModule().loadMoreEnd();
                                     } else if (ObjectUtils.isEmpty(adapter.getData())) {
                                         showEmptyState();
                                     } else {
                                         showErrorState();
                                     }
                                 } else {
                                     List<Announcement> dataList = response.body().data.datalist;

                                     // Copies each announcement's companyId into its com_info,
                                     // skipping null entries and entries without com_info.
                                     for (Announcement announcement : dataList) {
                                         if (announcement == null || announcement.com_info == null) {
                                             continue;
                                         }
                                         announcement.com_info.companyId = announcement.companyId;
                                     }

                                     // A refresh replaces the list and switches from the loading
                                     // view to content; a load-more appends the page.
                                     if (isRefresh) {
                                         adapter.setNewData(dataList);
                                         showLoadingState();
                                     } else {
                                         adapter.addData(dataList);
                                     }

                                     // datalist is non-empty here, so the last index is valid. A
                                     // page ending with an item of id x makes the next load-more
                                     // send x.
                                     lastAnnouncementId = dataList.get(dataList.size() - 1).id;
                                     // Marks this load-more as done so the next one can start.
                                     adapter.getLoadMoreModule().loadMoreComplete();
                                 }

                                 // Only a refresh touches the refresh layout; load-more results
                                 // are reported through getLoadMoreModule().
                                 if (isRefresh) {
                                     mRefreshLayout.finishRefresh();
                                 }
                             }

                             // Once the subscriber finishes, a refresh shows a completion toast,
                             // and a parent implementing BrowseIdListener is told this page's
                             // name.
                             @Override
                             public void onFinish() {
                                 super.onFinish();
                                 if (isRefresh) {
                                     showToast(R.string.pro_common_refresh_completed);
                                 }
                                 if (getParentFragment() instanceof BrowseIdListener) {
                                     ((BrowseIdListener) getParentFragment()).onIdChanged(getPageName());
                                 }
                             }

                             @Override
                             public void onError(Throwable e) {
                                 super.onError(e);
                                 // adapter is null only when initView returned early, and in that
                                 // case there is no list to update.
                                 if (adapter == null) return;

                                 // A failed refresh stops the spinner; a failed load-more marks
                                 // the footer as failed instead.
                                 if (isRefresh) {
                                     mRefreshLayout.finishRefresh();
                                 } else {
                                     adapter.getLoadMoreModule().loadMoreFail();
                                 }

                                 // An error shows the error state only when the ObjectUtils.isEmpty check
                                 // passes on the adapter's list. Items already shown are kept.
                                 if (ObjectUtils.isEmpty(adapter.getData())) {
                                     showErrorState();
                                 }
                             }
                         });
    }

    /**
     * An offline pull shows the generic_check toast and stops the spinner without sending a
     * request.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        if (NetworkUtils.isConnected()) {
            loadAnnouncements(true);
        } else {
            ToastHelper.showShortRes(R.string.generic_check);
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * An offline load-more is marked failed at once, without a request.
     */
    private void onLoadMore() {
        if (NetworkUtils.isConnected()) {
            loadAnnouncements(false);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onScrollToTop() {
        // Scrolls to the top only while isContentShown accepts the state layout.
        if (RecyclerScrollHelper.isContentShown(mMultiStateLayout)) {
            RecyclerScrollHelper.smartScrollToTop(mRefreshLayout, mRecyclerView);
        }
    }

    @Override
    public String getPageName() {
        // This name is also passed to a parent BrowseIdListener when a load finishes.
        return "optional_notice";
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_announcement;
    }

    @Override
    public void onDarkModeChanged(boolean isChangeMode) {
        super.onDarkModeChanged(isChangeMode);
        // Recolors the list, its item views, the load-more footer and the refresh layout for the
        // new mode.
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.updateAdapterViews(adapter);
        ColorUtils.updateAdapterLoadMore(adapter);
        if (mRecyclerView != null) {
            ColorUtils.resetRecyclerView(mRecyclerView);
            // After resetRecyclerView, the exposure tracker is attached again the same way
            // initView attaches it.
            exposureHelper.attach(
                mRecyclerView,
                adapter);
        }
        ColorUtils.updateRefreshLayout(mRefreshLayout);
    }

    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        // Any of these four actions reloads the first page.
        if ("com.galnera.action.loginsuccess".equals(message.getAction())
            || "com.galnera.action.logoutsuccess".equals(message.getAction())
            || "com.ralletia.actions_pro_merge_optional_company".equals(message.getAction())
            || "com.galnera.action_refresh_company_dynamic".equals(message.getAction())) {
            loadAnnouncements(true);
        }
    }

    @Override
    public String getTabTitle() {
        return App.getInstance()
                  .getString(R.string.pro_optional_announcement);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initStateView runs before the first setState below, so the views created for that state
        // already get their text or retry click.
        initView();
        initStateView();
        if (NetworkUtils.isConnected()) {
            // The loading view stays until a response switches to content, empty or error.
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadAnnouncements(true);
        } else {
            // Starting offline shows the network error view, and tapping it retries through the
            // listener set in initStateView.
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

        // The share-price presenter is given the RecyclerView and this fragment as its
        // CompanyIdResolver. Its lifecycle observer is registered with the fragment.
        addLifeCycleObserver(
            SharePricePresenter.create(mRecyclerView, this)
                               .lifecycleObserver());
    }

    @Override
    public Set<String> resolveIds(List<Integer> positions) {
        if (adapter == null
            || ObjectUtils.isEmpty(adapter.getData())) {
            return null;
        }
        Set<String> companyIds = new HashSet<>();
        List<Announcement> list = adapter.getData();
        for (int i : positions) {
            if (i < 0 || i >= list.size()) {
                continue;
            }
            companyIds.add(list.get(i).companyId);
        }
        return companyIds;
    }
}
