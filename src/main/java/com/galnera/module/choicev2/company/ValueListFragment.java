/*
 * Shows a company's tag strip and, beneath it, one of two lists. When the ALL_TAG_ID tag leading
 * the strip is selected, it shows an investment directory whose rows hold nested lists; otherwise
 * it shows a paged dynamic feed for the selected tag. setTags picks the selected tag, then
 * submitTags fills the strip, moves the list below it and starts loading. Tag taps come back as
 * EventBus messages through onAppEvent, which clear the feed and reload it. Feed paging is keyed
 * on nextPageSort, which is reset to 0 on refresh or tag change. onViewCreated must run first,
 * since it reads the company id and builds the adapters.
 */
package com.galnera.module.choicev2.company;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.bean.InvestDirectory;
import com.galnera.module.choicev2.corporate.dynamic.bean.Issue;
import com.galnera.module.choicev2.corporate.dynamic.list.DynamicListAdapter;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.LockStatus;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.utils.ColorUtils;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import app.callback2.VisibilityCallback;
import app.dynamic.DynamicListSyncHandler;
import app.route.EventMessage;
import exposure.ExposureTracker;
import subscriber.HttpSubscriber;

public class ValueListFragment extends BaseFragment implements VisibilityCallback,
        RefreshListener {

    /**
     * Page size for nested directory pages; the first directory request asks for 3 instead.
     */
    public final static int PAGE_SIZE = 10;
    /**
     * loadCompanyDynamic switches to the directory only when the first tag carries this id and is
     * selected.
     */
    public final static String ALL_TAG_ID = "999";
    /**
     * Besides ALL_TAG_ID, this is the only tag id that loadCompanyDynamic saves as the remembered
     * selection.
     */
    public final static String NO_TAG_ID = "0";
    public final static int STATE_EMPTY = 3;
    private String companyId;
    /**
     * Exposure tracking on the feed; it is re-attached in initViews and after a dark mode change.
     */
    private ExposureTracker dataHelper = ExposureTracker.create();
    /**
     * Built anew each time the all tag is loaded and null before that; while it is null,
     * findTagRecyclerView returns null.
     */
    private InvestmentDirectoryAdapter directoryAdapter;
    private ScrollEnableLinearLayoutManager recyclerLayoutManager;
    private ScrollEnableLinearLayoutManager horizontalLayoutManager;

    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.horizontalRecyclerView)
    HorizontalRecyclerView mHorizontalRecyclerView;

    private DynamicListAdapter dynamicAdapter;
    private TagListAdapter tagAdapter;
    /**
     * Feed paging cursor: the pageSort of the last item received, reset to 0 whenever the feed is
     * cleared.
     */
    private long nextPageSort;

    @Override
    public void onStateChanged(boolean visible) {

    }

    @Override
    public boolean isSubPage() {
        return true;
    }

    public void setTags(List<Tag> tags) {
        if (ObjectUtils.isEmpty(tags)) {
            return;
        }
        // Restore the previously selected tag, falling back to the first one
        String tagRecord = GalneraSpCache.getCompanyValuesRecord();
        if (!ObjectUtils.isEmpty(tagRecord)) {
            boolean findTag = false;
            for (int i = 0; i < tags.size(); i++) {
                // Only the first tag whose id matches the record is selected. loadCompanyDynamic
                // saves only ALL_TAG_ID or NO_TAG_ID, so only those two can be restored here.
                if (tags.get(i).id.equals(tagRecord)) {
                    tags.get(i).selected = true;
                    findTag = true;
                    break;
                }
            }
            if (!findTag) {
                tags.get(0).selected = true;
            }
        } else {
            tags.get(0).selected = true;
        }

        submitTags(tags);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_value_list;
    }

    protected void setStateSafely(final int state) {
        // Off the main thread, the change is posted to the main handler. Both paths end in
        // applyState, which ignores repeats.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            applyState(state);
        } else {
            App.getMainHandler().post(() -> updateState(state));
        }
    }

    public void submitTags(List<Tag> tags) {
        // tagAdapter is created in initViews during onViewCreated. Calls made before that repost
        // themselves every 16 ms until it exists.
        if (tagAdapter == null) {
            App.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitTags(tags);
                }
            }, 16);
            return;
        }
        // Tags go in before loadCompanyDynamic, because it reads the selection back from
        // tagAdapter.
        tagAdapter.setNewData(tags);
        waitForHorizontalLayout();
        loadCompanyDynamic();
    }

    public void unlockDynamicItems() {
        if (dynamicAdapter == null) {
            return;
        }
        // Ends any running load-more first. Then each feed item whose company lock status
        // isUnlocked reports as locked gets status 1, and a LockStatus is created where none
        // exists. Null items and companies are skipped, and only the data changes; no redraw is
        // requested.
        dynamicAdapter.getLoadMoreModule().loadMoreComplete();
        if (ObjectUtils.isEmpty(dynamicAdapter.getData())) {
            return;
        }

        for (Dynamic dynamic : dynamicAdapter.getData()) {
            if (dynamic == null) {
                continue;
            }
            if (dynamic.company == null) {
                continue;
            }
            if (dynamic.company.lock_status == null) {
                dynamic.company.lock_status = new LockStatus();
            }
            if (!dynamic.company.lock_status.isUnlocked()) {
                dynamic.company.lock_status.status = 1;
            }
        }

    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Recolors both lists and their adapters only while the activity is alive, then
        // re-attaches the exposure tracker to the feed.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.refreshRecyclerView(mRecyclerView);
        ColorUtils.refreshAdapter(dynamicAdapter);
        ColorUtils.refreshAdapterViews(dynamicAdapter);
        dataHelper.attach(mRecyclerView, dynamicAdapter);

        ColorUtils.refreshRecyclerView(mHorizontalRecyclerView);
        ColorUtils.refreshAdapter(tagAdapter);
        ColorUtils.refreshAdapterViews(tagAdapter);
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        // TagViewHolder sends this after a new tag is selected: the feed is emptied, the cursor is
        // reset and the selected tag loads from its first page.
        if ("com.galnera.actions_company_detail_dynamic".equals(event.getAction())) {
            if (ObjectUtils.isNotEmpty(dynamicAdapter.getData())) {
                try {
                    dynamicAdapter.getData().clear();
                    dynamicAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            nextPageSort = 0;
            loadCompanyDynamic();
        } else if ("com.galnera.ACTIONS_scroll_label".equals(event.getAction())) {
            // TagViewHolder computes this distance to center the tapped chip; positive values
            // scroll right.
            int distance = event.getBundle().getInt("com.galnera.arg_data");
            mHorizontalRecyclerView.smoothScrollBy(distance, 0);
        }

        // Checked on every event, separately from the branches above. A missing page or tag id
        // reads from the Bundle as 0 or null.
        if ("com.ralletia.actions_investment_directory_data_add".equals(event.getAction())) {
            Bundle bundle = event.getBundle();
            int page = bundle.getInt("com.galnera.arg_number");
            String tagId = bundle.getString("com.galnera.arg_id");
            loadInvestmentDirectoryPage(tagId, page);
        }
    }

    private void loadCompanyDynamic() {
        // isVisible stays false until the fragment's view is attached and shown, so calls made
        // earlier load nothing.
        if (!isVisible()) {
            return;
        }
        List<Tag> tags = tagAdapter.getData();
        Tag selectedTag = null;
        String tagId = null;
        // Only the first selected tag counts. Its id is saved for setTags to restore only when it
        // is ALL_TAG_ID or NO_TAG_ID.
        for (Tag tag : tags) {
            if (!tag.selected) {
                continue;
            }
            selectedTag = tag;
            tagId = tag.id;
            if (tagId.equals(ALL_TAG_ID) || tag.id.equals(NO_TAG_ID)) {
                GalneraSpCache.setCompanyValuesRecord(tag.id);
            }
            break;
        }
        // When the first tag is ALL_TAG_ID and selected, tagId holds that id too. The directory
        // then replaces the feed with a new adapter, and the feed request is skipped.
        if (!tags.isEmpty() && tags.get(0).id.equals(ALL_TAG_ID) && tags.get(0).selected) {
            directoryAdapter = new InvestmentDirectoryAdapter();
            directoryAdapter.setCompanyId(companyId);
            mRecyclerView.setAdapter(directoryAdapter);
            loadInvestmentDirectory(tagId);
            return;
        }
        // With no selected tag, tagId stays null, so the adapter is shown but no request is made.
        dynamicAdapter.setTag(selectedTag);

        mRecyclerView.setAdapter(dynamicAdapter);
        if (ObjectUtils.isNotEmpty(tagId) && ObjectUtils.isNotEmpty(companyId)) {
            // The page argument is always 1; paging advances only through nextPageSort. The
            // subscription is dropped when the view is destroyed, so late responses never reach
            // the destroyed views.
            ChoiceDataRepo.newInstance().getCompanyDynamic(companyId, 1, tagId, nextPageSort)
                    .compose(bindUntilEvent(FragmentEvent
                            .DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<List<Dynamic>>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<Dynamic>>> response) {
                            if (response != null && response.body() != null && ObjectUtils
                                    .isNotEmpty(response.body().data)) {
                                List<Dynamic> list = response.body().data;
                                // Example: a page whose last item has pageSort 1700 makes the next
                                // load-more pass 1700.
                                nextPageSort = list.get(list.size() - 1).pageSort;
                                // An empty adapter means this is the first page, so it replaces
                                // the data and shows the content; later pages are appended.
                                if (ObjectUtils.isEmpty(dynamicAdapter.getData())) {
                                    dynamicAdapter.setNewData(list);
                                    setViewState(MultiStateLayout.State.CONTENT);
                                } else {
                                    dynamicAdapter.addData(list);
                                    dynamicAdapter.getLoadMoreModule().loadMoreComplete();
                                }
                            } else {
                                // A page with no items ends paging when the feed already has rows;
                                // otherwise the empty state is shown.
                                if (ObjectUtils.isNotEmpty(dynamicAdapter.getData())) {
                                    dynamicAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    if (ObjectUtils.isEmpty(dynamicAdapter.getData())) {
                                        setViewState(MultiStateLayout.State.EMPTY);
                                    } else {
                                        setViewState(STATE_EMPTY);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Errors switch to the network error view only while the feed is
                            // empty.
                            if (ObjectUtils.isEmpty(dynamicAdapter.getData())) {
                                setViewState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
        }
    }

    /**
     * Loads one PAGE_SIZE page of issues for a single directory row, as asked by the add-data
     * event, and appends it to that row's nested list.
     */
    private void loadInvestmentDirectoryPage(final String tagId, final int page) {
        if (!isVisible()) {
            return;
        }

        if (ObjectUtils.isNotEmpty(companyId)) {
            ChoiceDataRepo.newInstance().getCompanyInvestmentDirectory(companyId, tagId, page, PAGE_SIZE)
                    .compose(bindUntilEvent(FragmentEvent
                            .DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<List<InvestDirectory>>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<InvestDirectory>>> response) {
                            if (response != null && response.body() != null && ObjectUtils
                                    .isNotEmpty(response.body().data) && response.body().data.get(0) != null) {
                                // Only the first directory entry in the response is read.
                                InvestDirectory directory = response.body().data.get(0);
                                List<Issue> issueList = directory.getIssueData();
                                if (ObjectUtils.isEmpty(issueList)) {
                                    finishTagLoading(tagId);
                                } else {
                                    appendInvestmentIssues(issueList, tagId);
                                    // Example: page 3 of total_page 3 appends its issues and then
                                    // finishes loading; page 2 of 3 only appends.
                                    if (page >= directory.getTotal_page()) {
                                        finishTagLoading(tagId);
                                    }
                                }
                            } else {
                                // A missing body or an empty list also finishes that row's
                                // loading, and so does an error.
                                finishTagLoading(tagId);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            finishTagLoading(tagId);
                        }
                    });
        }
    }

    /**
     * First directory load: page 1 with a page size of 3.
     */
    private void loadInvestmentDirectory(String tagId) {
        if (!isVisible()) {
            return;
        }

        if (ObjectUtils.isNotEmpty(companyId)) {
            ChoiceDataRepo.newInstance().getCompanyInvestmentDirectory(companyId, tagId, 1, 3)
                    .compose(bindUntilEvent(FragmentEvent
                            .DESTROY_VIEW))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<List<InvestDirectory>>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<List<InvestDirectory>>>
                                                      response) {
                            if (response != null && response.body() != null && ObjectUtils
                                    .isNotEmpty(response.body().data)) {
                                // loadCompanyDynamic calls this only with ALL_TAG_ID, so on that
                                // path the check passes.
                                if (ALL_TAG_ID.equals(tagId)) {
                                    List<InvestDirectory> list = response.body().data;
                                    directoryAdapter.setNewData(list);
                                    setViewState(MultiStateLayout.State.CONTENT);
                                }
                            } else {
                                // Empty results end paging if rows exist; otherwise the empty
                                // state is shown.
                                if (ObjectUtils.isNotEmpty(directoryAdapter.getData())) {
                                    directoryAdapter.getLoadMoreModule().loadMoreEnd();
                                } else {
                                    if (ObjectUtils.isEmpty(directoryAdapter.getData())) {
                                        setViewState(MultiStateLayout.State.EMPTY);
                                    } else {
                                        setViewState(STATE_EMPTY);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (ObjectUtils.isEmpty(directoryAdapter.getData())) {
                                setViewState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
        }
    }

    private void appendInvestmentIssues(List<Issue> issueList, String tagId) {
        // The nested list's adapter is used as a BaseQuickAdapter so that addData can append the
        // issues.
        RecyclerView recycler_view = findTagRecyclerView(tagId);
        if (recycler_view != null) {
            BaseQuickAdapter baseQuickAdapter = (BaseQuickAdapter) recycler_view.getAdapter();
            baseQuickAdapter.addData(issueList);
            baseQuickAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the nested list of the last directory row whose tag id matches. With no match,
     * position stays 0 and the first row's list is used. Callers check for null, which covers a
     * missing adapter, a dead activity or no view found at that position.
     */
    private RecyclerView findTagRecyclerView(String tagId) {
        if (directoryAdapter == null || !ActivityUtils.isActivityAlive(getActivity())) {
            return null;
        }
        List<InvestDirectory> directories = directoryAdapter.getData();
        int position = 0;
        for (int i = 0; i < directories.size(); i++) {
            if (directories.get(i).getTag().id.equals(tagId)) {
                position = i;
            }
        }
        return (RecyclerView) directoryAdapter.getViewByPosition(position, R.id.recycler_view);
    }

    private void finishTagLoading(String tagId) {
        // Clears every footer view of that row's nested list and redraws it.
        RecyclerView recycler_view = findTagRecyclerView(tagId);
        if (recycler_view != null) {
            ((BaseQuickAdapter) recycler_view.getAdapter()).removeAllFooterView();
            ((BaseQuickAdapter) recycler_view.getAdapter()).notifyDataSetChanged();
        }
    }

    private void updateState(int state) {
        applyState(state);
    }

    private void onRetryClick(View v) {
        // When online, a retry shows the loading state and reloads the feed; when offline, the
        // network error view stays.
        if (NetworkUtils.isConnected()) {
            setViewState(MultiStateLayout.State.LOADING);
            loadCompanyDynamic();
        } else {
            setViewState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void bindStateView(View view, int state) {
        // Views for states other than errors get a no-op click listener, which makes them
        // clickable so taps stop there; error views retry instead.
        if (state != MultiStateLayout.State.ERROR && state != MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            return;
        }
        view.setOnClickListener(this::onRetryClick);
    }

    private void onLoadMore() {
        // The next page is requested with the current nextPageSort; when offline, load-more is
        // marked as failed.
        if (NetworkUtils.isConnected()) {
            loadCompanyDynamic();
        } else {
            dynamicAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Use this factory method to create a new instance of this fragment using the provided
     * parameters.
     *
     * @return A new instance of fragment ValueListFragment.
     */
    public static ValueListFragment newInstance(@NonNull String companyId) {
        // onViewCreated reads the id back from this key.
        ValueListFragment fragment = new ValueListFragment();
        Bundle args = new Bundle();
        args.putString("com.galnera.arg_id", companyId);
        fragment.setArguments(args);
        return fragment;
    }

    private void setViewState(final int state) {
        // Sets the state unconditionally, unlike applyState, which skips repeats and holds back
        // errors.
        mMultiStateLayout.setState(state);
    }

    private void setStateIfEmpty(final int state) {
        // Error states are dropped while the feed shows rows, so a failed later page keeps the
        // existing content visible; only dynamicAdapter is checked.
        if (dynamicAdapter != null && ObjectUtils.isNotEmpty(dynamicAdapter.getData())) {
            return;
        }

        mMultiStateLayout.setState(state);
    }

    private void applyState(int state) {
        // Returns early if the views are unbound or the state is already showing.
        if (mMultiStateLayout == null) {
            return;
        }

        if (mMultiStateLayout.getState() == state) {
            return;
        }

        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            setStateIfEmpty(state);
        } else {
            mMultiStateLayout.setState(state);
        }
    }

    /**
     * The list container must sit below the tag strip, whose height is only known after layout.
     * The margin is applied at once if the strip is laid out and taller than ConvertUtils.dp2px(6f). Otherwise
     * it waits for a global layout.
     */
    private void waitForHorizontalLayout() {
        if (mHorizontalRecyclerView == null) {
            return;
        }

        if (ViewCompat.isLaidOut(mHorizontalRecyclerView)
                && mHorizontalRecyclerView.getHeight() > ConvertUtils.dp2px(6f)) {
            applyHorizontalTopMargin();
            return;
        }

        mHorizontalRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mHorizontalRecyclerView == null) {
                    return;
                }

                if (!ViewCompat.isLaidOut(mHorizontalRecyclerView)
                        || mHorizontalRecyclerView.getHeight() <= ConvertUtils.dp2px(6f)) {
                    return;
                }

                // The listener removes itself after the first layout that passes the height check,
                // so each call that had to wait applies the margin once.
                mHorizontalRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                applyHorizontalTopMargin();
            }
        });
    }

    private void applyHorizontalTopMargin() {
        if (mMultiStateLayout == null || mHorizontalRecyclerView == null) {
            return;
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMultiStateLayout.getLayoutParams();
        // Example: a 120 px strip pushes the state layout down 120 px, so the list starts just
        // below the tags.
        layoutParams.topMargin = mHorizontalRecyclerView.getHeight();
        mMultiStateLayout.requestLayout();
    }

    private void attachDynamicList() {
        // Must run after initViews, which creates dynamicAdapter.
        onLoadEnd(new DynamicListSyncHandler(dynamicAdapter));
    }

    private void initStateListener() {
        // Each state view the layout creates goes through bindStateView, which gives error views
        // the retry click.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> bindStateView(view, state));
    }

    private void initViews() {
        tagAdapter = new TagListAdapter();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_company_id", companyId);
        // This class name makes TagViewHolder use the padding source of 6 rather than 9, since it
        // is not ProQuotesFragment.
        bundle.putString("com.galnera.arg_class_name", ValueListFragment.class.getName());
        tagAdapter.setArguments(bundle);
        mHorizontalRecyclerView.setAdapter(tagAdapter);

        // Puts a transparent gap of size 24f between chips and none at either edge.
        RecyclerView.ItemDecoration decoration = new RecyclerViewDivider.DividerBuilder
                (getContext()).setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH).setColorRes(R.color
                .pro_standard_transparent).setOrientation(RecyclerViewDivider.HORIZONTAL).setDividerSize(24f).build();
        mHorizontalRecyclerView.addItemDecoration(decoration);

        horizontalLayoutManager = new ScrollEnableLinearLayoutManager(getContext(), RecyclerView
                .HORIZONTAL, false);
        mHorizontalRecyclerView.setLayoutManager(horizontalLayoutManager);

        Bundle dynamicArgs = new Bundle();
        dynamicArgs.putInt("com.galnera.arg_origin", 9000);
        dynamicAdapter = new DynamicListAdapter();
        dynamicAdapter.setArguments(dynamicArgs);
        // A preload count of 5 asks for the next page before the end is reached; the request goes
        // through onLoadMore.
        dynamicAdapter.getLoadMoreModule().setPreLoadNumber(5);
        dynamicAdapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        dynamicAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        mRecyclerView.setAdapter(dynamicAdapter);
        mRecyclerView.setNestedScrollingEnabled(true);
        recyclerLayoutManager = new ScrollEnableLinearLayoutManager(getContext(),
                RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        ProDetailUtils.bindMultiStateTouch(mRecyclerView, mMultiStateLayout);
        dataHelper.attach(mRecyclerView, dynamicAdapter);
    }

    @Override
    public void onRefresh() {
        // Same reset as the tag-change event: the feed is cleared, the cursor is set to 0 and the
        // first page loads again.
        if (ObjectUtils.isNotEmpty(dynamicAdapter.getData())) {
            try {
                dynamicAdapter.getData().clear();
                dynamicAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        nextPageSort = 0;
        loadCompanyDynamic();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // companyId must be read before initViews, which copies it into the tag adapter's
        // arguments. A missing argument leaves it null, and every request is then skipped.
        companyId = getArguments() == null ? null : getArguments().getString("com.galnera.arg_id");
        initStateListener();
        initViews();
        attachDynamicList();
    }
}
