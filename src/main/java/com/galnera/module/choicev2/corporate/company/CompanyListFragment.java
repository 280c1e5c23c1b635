/*
 * Shows a horizontal strip of company categories above a paged company list, while a multi-state
 * layout switches among loading, content, empty and network-error views. After the view is
 * created, loadCategories fetches the tags, marks the first one selected and calls loadCompanies.
 * loadCompanies reads the selected tag, requests the page in pageIndex and then either replaces or
 * appends the adapter data. Load-more, retry taps and app events re-enter loadCompanies or
 * loadCategories, and needCategoryReload decides which of the two a retry uses. Row exposures and
 * tab switches are logged, and selection changes sent as app events are mirrored into the loaded
 * rows.
 */
package com.galnera.module.choicev2.corporate.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.extension.AbstractOnExposureListener;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.module.choicev2.company.Tag;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.route.EventMessage;
import subscriber.HttpSubscriber;

import java.util.List;

public class CompanyListFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.horizontalRecyclerView)
    HorizontalRecyclerView mHorizontalRecyclerView;
    /**
     * Kept so onDarkModeChanged can remove the current divider before adding one with the colors
     * of the new mode.
     */
    private RecyclerViewDivider listDecoration;
    private AbstractOnExposureListener exposureListener;
    private CompanyCategoryAdapter tagAdapter;
    private CompanyListAdapter companyAdapter;
    /**
     * Next page to request. It is reset to 1 on refresh and incremented after each non-empty page,
     * so a refresh that loads page 1 leaves it at 2 for the first load-more.
     */
    private int pageIndex = 1;
    /**
     * True when categories still have to be fetched (offline at start, or no tags arrived), so
     * that onRetryClick calls loadCategories instead of loadCompanies.
     */
    private boolean needCategoryReload;
    /**
     * Index of the tag last treated as selected; loadCompanies compares the selected tag against
     * it and writes a tab-switch log only when the index changes.
     */
    private int selectedTabIndex = 0;

    public static CompanyListFragment newInstance() {
        Bundle args = new Bundle();
        CompanyListFragment fragment = new CompanyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_company_list;
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.updateRecyclerView(mRecyclerView);
        ColorUtils.updateAdapter(companyAdapter);
        ColorUtils.updateAdapterViews(companyAdapter);
        if (mRecyclerView == null) {
            return;
        }
        // The old divider is removed first, because addItemDecoration would otherwise stack
        // another decoration on the list at each mode change; the new one takes the color resolved
        // for the current mode.
        if (listDecoration != null) {
            mRecyclerView.removeItemDecoration(listDecoration);
        }
        listDecoration = createDivider();
        mRecyclerView.addItemDecoration(listDecoration);
    }

    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        if (message == null) {
            return;
        }
        // Selection changes for a company made elsewhere are mirrored into the matching rows of
        // this list, while an empty company id is ignored.
        if ("com.galnera.action_refresh_company_dynamic".equals(message.getAction())) {
            String companyId = message.getBundle().getString("com.galnera.arg_company_id");
            boolean selected = message.getBundle().getBoolean("com.galnera.arg_boolean");
            if (!TextUtils.isEmpty(companyId)) {
                updateCompanySelected(companyId, selected);
            }
        } else if ("com.galnera.ACTIONS_scroll_label".equals(message.getAction())) {
            // Scrolls the tag strip horizontally by the given pixel offset, and a negative value
            // scrolls it to the left.
            int offset = message.getBundle().getInt("com.galnera.arg_data");
            mHorizontalRecyclerView.smoothScrollBy(offset, 0);
        } else if ("com.galnera.actions_company_list_click_tag".equals(message.getAction())) {
            // 点击了公司列表页标签，刷新列表
            if (ObjectUtils.isNotEmpty(companyAdapter.getData())) {
                // Old rows are cleared first so the previous category's companies are gone while
                // the new tag loads; loadCompanies then requests whichever tag is currently marked
                // selected.
                try {
                    companyAdapter.getData().clear();
                    companyAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadCompanies(true);
        }
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // When offline at start, the categories are marked for reload, so a tap on the error view
        // fetches them before any companies.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadCategories();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            needCategoryReload = true;
        }
    }

    private void initViews() {
        initStateLayout();
        initCompanyList();
        initTagList();
    }

    private void initTagList() {
        tagAdapter = new CompanyCategoryAdapter();
        mHorizontalRecyclerView.setAdapter(tagAdapter);
        // Transparent 32F gaps separate the tags in the strip.
        RecyclerViewDivider divider = new RecyclerViewDivider.DividerBuilder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(ColorUtils.getColor(getContext(), R.color.tranparnt))
                .setLeftMargin(0F).setRightMargin(0F)
                .setSize(32F)
                .build();
        mHorizontalRecyclerView.addItemDecoration(divider);
        mHorizontalRecyclerView.setLayoutManager(new ScrollEnableLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    private void initStateLayout() {
        // Error views get their retry click listener through onStateViewCreated as each state view
        // is created.
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    private void initCompanyList() {
        companyAdapter = new CompanyListAdapter();
        // The load-more footer uses ProLoadMoreView, and when the adapter asks for more rows it
        // calls onLoadMore.
        companyAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        companyAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        LinearLayoutManager layoutManager = new ScrollEnableLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(companyAdapter);
        listDecoration = createDivider();
        mRecyclerView.addItemDecoration(listDecoration);

        // The logged "subscribe" is position + 1, so it counts header views. With getHeaderLayoutCount() returning
        // 1, the first company has position 1, dataPosition 0 and subscribe "2".
        exposureListener = new AbstractOnExposureListener(mRecyclerView) {
            @Override
            public void onItemExposed(int position) {
                // position includes the adapter's header views
                int dataPosition = position - companyAdapter.getHeaderLayoutCount();
                // Positions outside the data range, such as header or footer rows, are skipped.
                if (dataPosition < 0 || dataPosition >= companyAdapter.getData().size()) {
                    return;
                }
                Company company = companyAdapter.getItem(dataPosition);
                if (company == null) {
                    return;
                }
                // Each exposed row logs its companyId, its collection state as 1 or 0 and the
                // fixed item type 23.
                HaUploader.addLog(
                        LogBuilderFactory.create()
                                .from(getContext())
                                .setActionType(8)
                                .setEventName("moduleExposure")
                                .setModuleName("rows")
                                .addCustomParam("page_position", "公司列表")
                                .addCustomParam("element", "item内容")
                                .addCustomParam("subscribe", String.valueOf(position + 1))
                                .addCustomParam("item_content", company.companyId)
                                .addCustomParam("item_type", String.valueOf(23))
                                .addCustomParam("is_collection", String.valueOf(company.selected ? 1 : 0))
                                .build()
                );
            }
        };
        // The listener reports rows as the list scrolls; the rows visible right after a refresh
        // are reported through scheduleExposureCheck.
        mRecyclerView.addOnScrollListener(exposureListener);
    }

    private RecyclerViewDivider createDivider() {
        return new RecyclerViewDivider.DividerBuilder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(ColorUtils.getColor(getContext(), R.color.tranparnt))
                .setSize(4.0F)
                .build();
    }

    private void loadCategories() {
        // The request runs on the IO scheduler and results arrive on the main thread, and the
        // subscription is cut off at DESTROY_VIEW so the callbacks stop once the view is
        // destroyed.
        CorporateDataRepo.getInstance()
                .getCategoryListObservable()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<Tag>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Tag>>> response) {
                        // Missing or empty tag data returns without touching the adapter, which
                        // leaves the tag adapter empty, the case that onFinish and onError treat
                        // as a failure.
                        if (response == null || response.body() == null || ObjectUtils.isEmpty(response.body().data)) {
                            return;
                        }
                        needCategoryReload = false;
                        List<Tag> dataList = response.body().data;
                        tagAdapter.setNewData(dataList);
                        // The first tag is the default. Companies load only if
                        // ObjectUtils.isEmpty is false for it.
                        Tag defaultTag = dataList.get(0);
                        if (ObjectUtils.isEmpty(defaultTag)) {
                            return;
                        }
                        // Marking the first tag selected is what makes loadCompanies request its
                        // id; because selectedTabIndex is already 0, no tab-switch log is written
                        // for this initial load.
                        defaultTag.selected = true;
                        loadCompanies(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only an empty tag adapter counts as a failure here, so a failed reload
                        // keeps a strip that was already shown.
                        if (tagAdapter != null && tagAdapter.getItemCount() == 0) {
                            needCategoryReload = true;
                            showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (tagAdapter != null && tagAdapter.getItemCount() == 0) {
                            needCategoryReload = true;
                            showError();
                        }
                    }
                });
    }

    private void loadCompanies(boolean isRefresh) {
        // Without tags there is no category to request, so nothing loads.
        if (tagAdapter == null || ObjectUtils.isEmpty(tagAdapter.getData())) {
            return;
        }
        String category = null;
        List<Tag> tagList = tagAdapter.getData();

        // This local index shadows the field of the same name, and the field changes only when the
        // selected tag sits at a different index.
        int selectedTabIndex = 0;

        // The first tag with selected set wins, and if none is set, category stays null. For
        // example, moving from tab 0 to tab 2 logs the switch with 0 as the previous tab and 2 as
        // the current tab, then stores 2.
        for (int i = 0; i < tagList.size(); i++) {
            Tag tag = tagList.get(i);
            if (tag.selected) {
                category = tag.id;
                selectedTabIndex = i;
                // 切换了tab，埋点
                if (this.selectedTabIndex != selectedTabIndex) {

                    trackTabClick(tagList, this.selectedTabIndex, selectedTabIndex);

                    this.selectedTabIndex = selectedTabIndex;
                }
                break;
            }
        }
        // A refresh starts again from page 1, while a load-more keeps the pageIndex left by the
        // previous success.
        if (isRefresh) {
            pageIndex = 1;
        }
        CorporateDataRepo.getInstance()
                .getCompanyListObservable(pageIndex, category)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<List<Company>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<List<Company>>> response) {
                        // An empty page ends load-more and leaves pageIndex unchanged; on a
                        // refresh, the adapter keeps the rows it already had.
                        if (response == null
                                || response.body() == null
                                || ObjectUtils.isEmpty(response.body().data)) {
                            if (companyAdapter != null) {
                                companyAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            return;
                        }
                        List<Company> dataList = response.body().data;
                        OptionalCompanyManager.newInstance().markSelectedAll(dataList);
                        if (isRefresh) {
                            companyAdapter.setNewData(dataList);
                        } else {
                            companyAdapter.addData(dataList);
                        }
                        showContent();
                        // pageIndex advances only here, after a non-empty page, so a failed
                        // request is retried with the same page number.
                        pageIndex++;
                        companyAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Only refreshes schedule the exposure check and may switch to the empty
                        // view, while load-more pages get their exposures reported by scrolling.
                        if (!isRefresh) {
                            return;
                        }
                        scheduleExposureCheck();
                        if (companyAdapter != null && companyAdapter.getItemCount() == 0) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh replaces the screen with the error view, while a failed
                        // load-more only marks the footer failed and keeps the loaded rows.
                        if (isRefresh || companyAdapter == null) {
                            showError();
                        } else {
                            companyAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void onStateViewCreated(View stateView, int state) {
        // Both error states become tappable for a retry.
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            stateView.setOnClickListener(this::onRetryClick);
        }
    }

    private void onRetryClick(View v) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            // needCategoryReload picks the step to retry: categories if they never loaded,
            // otherwise a fresh page 1 of the selected tag.
            if (needCategoryReload) {
                loadCategories();
            } else {
                loadCompanies(true);
            }
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void onLoadMore() {
        if (NetworkUtils.isConnected()) {
            loadCompanies(false);
        } else {
            // When offline, the footer is marked failed instead of sending a request, so the load
            // can be tried again.
            ToastHelper.showShortRes(R.string.generic_check);
            companyAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    private void checkExposure() {
        // This runs delayed through scheduleExposureCheck, so the activity may be gone by the time
        // it fires.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        if (exposureListener == null) {
            return;
        }
        exposureListener.reportExposure(mRecyclerView, false);
    }

    private void updateCompanySelected(@NonNull String companyId, boolean selected) {
        if (companyAdapter == null || ObjectUtils.isEmpty(companyAdapter.getData())) {
            return;
        }
        List<Company> dataList = companyAdapter.getData();
        // Every row with the matching id is updated, and the adapter is notified once per match.
        for (Company company : dataList) {
            if (company == null) {
                continue;
            }
            if (companyId.equals(company.companyId)) {
                company.selected = selected;
                companyAdapter.notifyDataSetChanged();
            }
        }
    }

    private void markCompanyUnlocked(String companyId) {
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        if (companyAdapter == null || ObjectUtils.isEmpty(companyAdapter.getData())) {
            return;
        }
        int removeFromIndex = -1;
        List<Company> companyList = companyAdapter.getData();
        // Only the first row with the id is marked unlocked.
        for (int i = 0, size = companyList.size(); i < size; i++) {
            Company item = companyList.get(i);
            if (companyId.equals(item.companyId)) {
                item.is_unlocked = true;
                removeFromIndex = i;
                break;
            }
        }
        if (removeFromIndex == -1) {
            return;
        }
        // The matched row moves to the top: a match at index 3 is removed and reinserted at 0,
        // which shifts rows 0 to 2 down by one.
        companyList.add(0, companyList.remove(removeFromIndex));
        companyAdapter.notifyDataSetChanged();
    }

    private void scheduleExposureCheck() {
        // The 600 ms delay makes the exposure report run after the refresh callbacks have handed
        // the new rows to the list, not inside them.
        mRecyclerView.postDelayed(this::checkExposure, 600);
    }

    private void showContent() {
        if (mMultiStateLayout == null) {
            return;
        }
        // These run from network callbacks. Unbinding nulls mMultiStateLayout, and ActivityUtils.isActivityAlive
        // must also pass before the state changes.
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void showEmpty() {
        if (mMultiStateLayout == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
    }

    private void showError() {
        if (mMultiStateLayout == null) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        // Every error uses the network-error state, which onStateViewCreated makes tappable for a
        // retry.
        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
    }

    /**
     * 记录tab切换埋点
     */
    private void trackTabClick(List<Tag> categories, int lastSelectedTabIndex, int currentTabIndex) {
        // select_tab_name and select_tab_index describe the tab being left, and item_content and
        // subscribe describe the tab being entered, with both indexes 1-based: leaving tab 0 for
        // tab 2 logs select_tab_index 1 and subscribe 3. Failures are printed and ignored.
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(getContext())
                            .setActionType(1)
                            .setEventName("moduleClick")
                            .addCustomParam("current_tab", "")
                            .addCustomParam("page_position", "顶部tab")
                            .addCustomParam("element", "tab按钮")
                            .addCustomParam("select_tab_name", categories.get(lastSelectedTabIndex).tag)
                            .addCustomParam("select_tab_index", String.valueOf(lastSelectedTabIndex + 1))
                            .addCustomParam("item_content", String.valueOf(categories.get(currentTabIndex).tag))
                            .addCustomParam("subscribe", String.valueOf(currentTabIndex + 1))
                            .build()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
