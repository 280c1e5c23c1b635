/*
 * Shows one company's announcements as a paged list with year headers. The company id arrives
 * through the fragment arguments, and onViewCreated wires the state layout and the list before
 * loading page 1. Load-more, retry and onRefresh all go through the same loader. The adapter's
 * current data is the shared state that decides whether a result fills an empty screen or extends
 * the list, and whether a failure shows a full-screen state or a failed load-more footer.
 */
package com.galnera.module.choicev2.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.bean.Announcement;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.main.optional.ProAnnouncementAdapter;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.YearHeaderDecoration;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;


import subscriber.HttpSubscriber;

import java.util.List;

public class CompanyAnnouncementFragment extends BaseFragment implements RefreshListener {
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Page number for the next request: it starts at 1, moves forward only after a non-empty page
     * arrives, and onRefresh resets it.
     */
    private int page = 1;
    private String companyId;

    private ProAnnouncementAdapter adapter;

    /**
     * The id is stored under the same key that onViewCreated reads back.
     */
    public static CompanyAnnouncementFragment newInstance(@NonNull String companyId) {
        CompanyAnnouncementFragment fragment = new CompanyAnnouncementFragment();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", companyId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_announcement;
    }

    @Override
    public void onDarkModeChanged(boolean nightMode) {
        // Returns early when the hosting activity is no longer alive, so views are not restyled on
        // a finished screen.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.refreshRecyclerView(mRecyclerView);


        ColorUtils.refreshLoadMoreView(adapter);

        ColorUtils.refreshAdapter(adapter);

        // Re-create the divider so it picks up the new theme colors
        int itemDecorationCount = mRecyclerView.getItemDecorationCount();
        for (int i = 0; i < itemDecorationCount; i++) {
            mRecyclerView.removeItemDecorationAt(i);
        }
        // A new YearHeaderDecoration is built from the current context, so it reads the colors of
        // the theme now in effect.
        mRecyclerView.addItemDecoration(new YearHeaderDecoration(getContext()));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments leave companyId null; loadAnnouncements then sends no request.
        companyId = getArguments() == null ? null : getArguments().getString("com.galnera.arg_id");
        // The listener is set before any state view appears, and the adapter exists before the
        // first load, because the success callback writes into it.
        bindStateListener();
        initRecyclerView();
        loadAnnouncements();
    }

    private void bindStateListener() {
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> onStateViewCreated(stateView, state));
    }

    private void onStateViewCreated(View stateView, int state) {
        // Only the two error states lead to a retry.
        switch (state) {
            case MultiStateLayout.State.ERROR:
            case MultiStateLayout.State.NETWORK_ERROR:
                stateView.setOnClickListener(v1 -> onRetryClick(v1));
                break;
            default:
                // Swallow clicks on the other state views
                stateView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                break;
        }
    }

    private void onRetryClick(View view) {
        // When online, the loading state is shown and the same page is requested again, since page
        // does not advance after a failure; when offline, the network error state is shown again
        // without a request.
        if (NetworkUtils.isConnected()) {
            showState(MultiStateLayout.State.LOADING);

            loadAnnouncements();
        } else {
            showState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initRecyclerView() {
        adapter = new ProAnnouncementAdapter();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.galnera.arg_flag", true);
        bundle.putString("com.galnera.arg_class_name", CompanyAnnouncementFragment.class.getName());
        adapter.setArguments(bundle);
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        // Load-more goes through reloadOnNetwork, so scrolling while offline fails the footer
        // instead of sending a request.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> reloadOnNetwork());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setLayoutManager(new ScrollEnableLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecyclerView.addItemDecoration(new YearHeaderDecoration(getContext()));
        ProDetailUtils.bindMultiStateTouch(mRecyclerView, mMultiStateLayout);
    }

    @Override
    public void onRefresh() {
        page = 1;
        if (adapter != null && ObjectUtils.isNotEmpty(adapter.getData())) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        loadAnnouncements();
    }

    private void loadAnnouncements() {
        // A null or empty companyId sends nothing and leaves the current state as it is.
        if (ObjectUtils.isNotEmpty(companyId)) {
            ChoiceDataRepo.newInstance()
                    .getCompanyAnnouncement(companyId, page)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<List<Announcement>>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<Announcement>>> response) {
                            // A null response, a null body and an empty list are all handled as
                            // "no more data".
                            if (response != null && response.body() != null && ObjectUtils.isNotEmpty(response.body().data)) {
                                List<Announcement> newData = response.body().data;
                                int count = newData.size();
                                // Mark the last item of each year
                                for (int i = 0; i < count; i++) {
                                    Announcement announcement = newData.get(i);
                                    if (i > 0) {
                                        Announcement previousAnnouncement = newData.get(i - 1);
                                        if (!TextUtils.equals(previousAnnouncement.getYear(), announcement.getYear())) {
                                            previousAnnouncement.noMarginTop = true;
                                        }
                                    }
                                }
                                // Only the final row of the new page is flagged; on an append, the
                                // flags of rows already shown are cleared first, so the flag stays
                                // on the last row of the whole list.
                                newData.get(newData.size() - 1).isLastItem = true;
                                if (ObjectUtils.isEmpty(adapter.getData())) {
                                    adapter.setNewData(newData);
                                    showState(MultiStateLayout.State.CONTENT);
                                } else {
                                    List<Announcement> announcements = adapter.getData();
                                    if (ObjectUtils.isNotEmpty(announcements)) {
                                        for (Announcement announcement : announcements) {
                                            announcement.isLastItem = false;
                                        }
                                    }
                                    adapter.addData(newData);
                                    adapter.getLoadMoreModule().loadMoreComplete();
                                }
                                // Advanced only after rows arrive, so an empty or failed page is
                                // requested again next time.
                                page++;
                            } else {
                                // If rows are already shown, an empty page ends load-more; if none
                                // are, the empty state is shown.
                                if (ObjectUtils.isNotEmpty(adapter.getData())) {
                                    adapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    if (ObjectUtils.isEmpty(adapter.getData())) {
                                        showState(MultiStateLayout.State.EMPTY);
                                    } else {
                                        showState(MultiStateLayout.State.ERROR);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // With nothing shown, the full network-error view appears and offers a
                            // tap to retry; otherwise only the footer fails, and page is left
                            // unchanged for the next attempt.
                            if (ObjectUtils.isEmpty(adapter.getData())) {
                                showState(MultiStateLayout.State.NETWORK_ERROR);
                            } else {
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                        }
                    });
        }
    }


    private void reloadOnNetwork() {
        if (NetworkUtils.isConnected()) {
            loadAnnouncements();
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void showState(int state) {
        mMultiStateLayout.setState(state);
    }
}
