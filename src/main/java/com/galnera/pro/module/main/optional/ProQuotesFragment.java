/*
 * Shows the user's followed companies as a quote list, filtered by a row of market tags, with
 * pull-to-refresh, a three-way sort toggle and a multi-state container for loading, empty, error
 * and content. onViewCreated builds the adapters and listeners, then the tag setup triggers the
 * first loadQuotes. loadQuotes checks the network and the selected tag, and requestCompanies then
 * fetches a page on the io scheduler and applies it on the main thread. The page request uses
 * lastCompanyId as its paging cursor and sortOrder as its sort argument. When a refresh returns no
 * companies, loadHotQuotes may register a PriorityManager task that fetches hot quotes and offers
 * an add-stock dialog, unless a stored show time lies within the past week.
 */
package com.galnera.pro.module.main.optional;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityManager2;
import app.route.EventMessage;
import app.tracking2.EventTracker;
import app.ui.scroll.RecyclerScrollHelper;
import app.ui.scroll.ScrollTopCallback;

import butterknife.Bind;

import androidx.annotation.NonNull;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateChangedListener;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.privacy.PrivacyPolicyManager;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.browserecord.BrowseIdListener;
import com.galnera.module.choicev2.company.Tag;
import com.galnera.module.choicev2.company.TagListAdapter;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.ProMainActivity;
import com.galnera.pro.module.main.optional.empty.CircleBannerBinder;
import com.galnera.pro.module.main.search.ProSearchActivity;
import com.galnera.pro.util.priority.Behavior;
import com.galnera.pro.util.priority.PriorityManager;
import com.galnera.pro.util.priority.BaseTask;
import com.galnera.pro.util.shareprice.CompanyIdResolver;
import com.galnera.pro.util.shareprice.SharePricePresenter;
import com.galnera.pro.widget.tabbar.ProTabBar;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.FragmentUtils;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.HorizontalRecyclerView;
import com.galnera.widget.base.BaseRefreshLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProQuotesFragment extends BaseFragment implements TabTitleProvider, ScrollTopCallback, CompanyIdResolver {

    /**
     * These are the values sent as the sort argument of the company list request. A null sortOrder
     * means no sort is chosen.
     */
    public static final String SORT_ASC = "asc"; // 升序
    public static final String SORT_DESC = "desc";// 降序

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms. The L on the last factor makes the final
     * multiplication a long one.
     */
    private static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000L;

    /**
     * The fields below are set by the generated ViewBinder and are null again after unbind, which
     * is why the state helpers check them.
     */
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.horizontalRecyclerView)
    HorizontalRecyclerView mHorizontalRecyclerView;
    @Bind(R.id.refresh_layout)
    BaseRefreshLayout mRefreshLayout;
    @Bind(R.id.iv_edit)
    View mEditIv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;

    private TagListAdapter tagAdapter;
    private ProQuotesAdapter quotesAdapter;
    /**
     * toggleSort cycles this through null, SORT_DESC and SORT_ASC in that order.
     */
    private String sortOrder;

    /**
     * This is the companyId of the last row of the latest non-empty page, and it is passed as the
     * first argument of getProUserCompanyList. Every refresh resets it to null before the request
     * is sent.
     */
    private String lastCompanyId;

    /**
     * This is the footer row built in initAddOptionalView. onDarkModeChanged recolours it only
     * once it exists.
     */
    private TextView addOptionalView;
    /**
     * When this is set, its view is removed and the field cleared as soon as a page with companies
     * arrives.
     */
    private ProOptionalAddStockViewBinder addStockViewBinder;
    /**
     * The first time the "all" tag is tracked it is logged as the default open, and every later
     * time as a normal click.
     */
    private boolean isFirstMarketClick = true;

    /**
     * This is created in onViewCreated, so it stays null until the view exists, and
     * refreshSharePrice checks for that.
     */
    private SharePricePresenter sharePriceHelper;
    public static final String QUOTE_CHANGE_KEY = "quote_change";

    /**
     * This is created lazily the first time the multi-state layout builds its empty view, and it
     * is reused after that.
     */
    private CircleBannerBinder emptyViewHelper;

    public static ProQuotesFragment newInstance() {
        return new ProQuotesFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_quotes;
    }

    /**
     * Repaints both lists, their adapters and the refresh layout for the new theme, recolours the
     * footer if it exists and forwards the change to the empty-view banner if it exists.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        ColorUtils.refreshRecyclerView(mRecyclerView);
        ColorUtils.refreshAdapterViews(quotesAdapter);
        ColorUtils.notifyAdapter(quotesAdapter);

        ColorUtils.refreshRecyclerView(mHorizontalRecyclerView);
        ColorUtils.refreshAdapterViews(tagAdapter);
        ColorUtils.notifyAdapter(tagAdapter);

        ColorUtils.updateRefreshLayout(mRefreshLayout);
        if (addOptionalView != null) {
            addOptionalView.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_white_ffffff_dark));
        }
        checkStateLayout();

        if (emptyViewHelper != null) {
            emptyViewHelper.darkModeChange(isDarkMode);
        }
    }

    /**
     * Actions that change the followed list or the login state reload from the first page. The
     * label-scroll action scrolls the tag row. The company-detail action clears the rows, reloads
     * and records the market tracking.
     */
    @Override
    public void onAppEvent(EventMessage message) {
        super.onAppEvent(message);
        if ("com.galnera.actions_optional_quotes_edit_dismiss".equals(message.getAction())
                || "com.galnera.action_refresh_company_dynamic".equals(message.getAction())
                || "com.galnera.actions_optional_quotes_top".equals(message.getAction())
                || "com.ralletia.actions_pro_merge_optional_company".equals(message.getAction())
                || "com.galnera.action.loginsuccess".equals(message.getAction())
                || "com.galnera.action.logoutsuccess".equals(message.getAction())
                || "action_remove_all_optional".equals(message.getAction())) {
            loadQuotes(true, false);
        } else if ("com.galnera.ACTIONS_scroll_label".equals(message.getAction())) {
            // Bundle.getInt returns 0 for a missing key, so the tag row then does not move.
            int scrollDistance = message.getBundle().getInt("com.galnera.arg_data");
            mHorizontalRecyclerView.smoothScrollBy(scrollDistance, 0);
        } else if ("com.galnera.actions_company_detail_dynamic".equals(message.getAction())) {
            if (ObjectUtils.isNotEmpty(quotesAdapter.getData())) {
                // The clear is wrapped in a try block, so if it throws, the stack trace is printed
                // and the reload below still runs.
                try {
                    quotesAdapter.getData().clear();
                    quotesAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            loadQuotes(true, false);
            trackSelectedMarket();
        }
    }

    @Override
    public String getTabTitle() {
        return App.getInstance().getString(R.string.pro_optional_quotes);
    }

    @Override
    public void onViewCreated(View view, @androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setTag("tag0");
        // initRecyclerViews must run first because it creates both adapters. initListeners then
        // installs the state-layout listeners before initMarketTags starts the first load and
        // shows the loading state.
        initRecyclerViews();
        initListeners();
        initMarketTags();
        // The price helper is given this fragment as its CompanyIdResolver, so it maps visible
        // positions to ids through resolveIds.
        this.sharePriceHelper = SharePricePresenter.create(mRecyclerView, this);
        addLifeCycleObserver(sharePriceHelper.lifecycleObserver());
    }

    /**
     * Builds one Tag per entry of the market string array, with the index as its id. For example,
     * 4 names give ids "0" to "3", with only "0" selected. It then starts the first refresh and
     * logs the selected market.
     */
    private void initMarketTags() {
        String[] tags = getResources().getStringArray(R.array.pro_quotes_market);
        List<Tag> tagList = new ArrayList<>(tags.length);
        for (int i = 0; i < tags.length; ++i) {
            Tag tag = new Tag();
            tag.id = String.valueOf(i);
            tag.selected = (i == 0);
            tag.tag = tags[i];
            tagList.add(tag);
        }

        tagAdapter.setNewData(tagList);
        loadQuotes(true, false);
        trackSelectedMarket();
    }

    /**
     * When offline, this shows the error state only over an empty list, stops any refresh spinner
     * and returns. Otherwise it needs the tag list, takes the id of the first selected tag, resets
     * the cursor on refresh and shows the loading state only when no rows are displayed yet.
     */
    private void loadQuotes(boolean isRefresh, boolean isScrollToTop) {

        if (!NetworkUtils.isConnected()) {
            if (quotesAdapter == null || ObjectUtils.isEmpty(quotesAdapter.getData())) {
                showErrorState();
            }
            mRefreshLayout.finishRefresh();
            return;
        }

        if (tagAdapter == null || ObjectUtils.isEmpty(tagAdapter.getData())) {
            return;
        }

        // tagId stays null if no tag is selected, and it is passed to the request as null.
        String tagId = null;
        for (Tag tag : tagAdapter.getData()) {
            if (tag.selected) {
                tagId = tag.id;
                break;
            }
        }


        if (isRefresh) {
            lastCompanyId = null;
        }


        if (quotesAdapter == null || ObjectUtils.isEmpty(quotesAdapter.getData())) {
            showLoadingState();
        }
        requestCompanies(isRefresh, tagId, isScrollToTop);


    }

    /**
     * The request is bound to DESTROY_VIEW, so no callback touches the views after they are torn
     * down. A non-empty page fills the list, while an empty or missing page falls back to the
     * hot-quotes offer and the empty state.
     */
    private void requestCompanies(final boolean isRefresh, final String tagId, boolean isScrollToTop) {
        CorporateDataRepo.getInstance()
                .getProUserCompanyList(lastCompanyId, tagId, sortOrder)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<ProResponseWrapper<Company>>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Company>>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProResponseWrapper<Company>>> response) {
                        if (isRefresh) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                        }

                        // A page counts as having data only when the response, its body, its data
                        // and a non-empty datalist are all present.
                        if (response != null && response.body() != null && response.body().data != null
                                && !ObjectUtils.isEmpty(response.body().data.datalist)) {

                            if (addStockViewBinder != null) {
                                ViewUtils2.removeView(ScreenUtils.getScreenHeight(), addStockViewBinder.getView());
                                addStockViewBinder = null;
                            }

                            List<Company> companyList = response.body().data.datalist;
                            // Every company returned here is marked as selected before it is
                            // shown.
                            for (Company item : companyList) {
                                item.selected = true;
                            }
                            if (isScrollToTop) {
                                mRecyclerView.scrollToPosition(0);
                            }
                            // A refresh replaces the rows, and a later page is appended to them.
                            if (isRefresh) {
                                quotesAdapter.setNewData(companyList);
                            } else {
                                quotesAdapter.addData(companyList);
                            }

                            showContentState();

                            // For example, a page with companies A, B and C leaves lastCompanyId
                            // at C for the next page request.
                            lastCompanyId = companyList.get(companyList.size() - 1).companyId;
                            quotesAdapter.getLoadMoreModule().loadMoreComplete();

                            // The adapter receives the tag id this page was loaded for, stored
                            // under arg_index.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.galnera.arg_index", tagId);
                            quotesAdapter.setArguments(bundle);
                        } else {
                            // loadHotQuotes runs before the rows are cleared below, so it proceeds
                            // only when the list was already empty before this response arrived.
                            loadHotQuotes();
                            if (isRefresh) {
                                showEmptyState();
                                if (ObjectUtils.isNotEmpty(quotesAdapter.getData())) {
                                    quotesAdapter.getData().clear();
                                    quotesAdapter.notifyDataSetChanged();
                                }
                            }

                            if (quotesAdapter != null) {
                                // Marks the end of the data for the load-more module, whichever
                                // branch called it.
                                quotesAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (!isRefresh) {
                            return;
                        }

                        if (getParentFragment() instanceof BrowseIdListener) {
                            ((BrowseIdListener) getParentFragment()).onIdChanged(getPageName());
                        }

                        if (quotesAdapter != null && quotesAdapter.getItemCount() == 0) {
                            showEmptyState();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh replaces the screen with the error state. A failed next
                        // page only reports through getLoadMoreModule() and keeps the rows already shown.
                        if (isRefresh || quotesAdapter == null) {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                            }
                            showErrorState();
                        } else {
                            quotesAdapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }


    /**
     * Goes ahead only when the quote list is empty, tags exist, the first tag is selected and the
     * stored show time is either 0 or at least a week old. For example, a stored time of 1,000,000
     * and a current time of 500,000,000 differ by 499,000,000 ms, which is less than 604,800,000,
     * so the method returns.
     */
    private void loadHotQuotes() {
        if (quotesAdapter == null || ObjectUtils.isNotEmpty(quotesAdapter.getData())) {
            return;
        }

        if (tagAdapter == null || ObjectUtils.isEmpty(tagAdapter.getData())) {
            return;
        }

        Tag tag = tagAdapter.getData().get(0);
        if (tag == null || !tag.selected) {
            return;
        }

        long showTime = GalneraSpCache.getGalneraShowHotQuotesDialogTime();
        if (showTime != 0) {
            final long currentTime = System.currentTimeMillis();
            if (currentTime - showTime < ONE_WEEK_MILLIS) {
                return;
            }
        }

        // The task carries priority 90, and each path that ends without showing the dialog calls
        // done(90) with that same number.
        BaseTask<List<Company>> task = new BaseTask<List<Company>>(90) {
            @Override
            public void execute() {
                CorporateDataRepo.getInstance()
                        .getHotQuotesList()
                        .compose(ProQuotesFragment.this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .defaultIfEmpty(null)
                        .subscribe(new HttpSubscriber<Response<HttpResponse<ProResponseWrapper<Company>>>>() {
                            @Override
                            public void onSuccess(Response<HttpResponse<ProResponseWrapper<Company>>> response) {
                                if (response == null || response.body() == null || response.body().data == null
                                        || ObjectUtils.isEmpty(response.body().data.datalist)) {
                                    PriorityManager.getInstance().done(90);
                                    return;
                                }

                                List<Company> companyList = response.body().data.datalist;
                                // Inside the subscriber, "this" is the subscriber. self() returns
                                // the enclosing BaseTask so its data can be set and marked
                                // ready.
                                BaseTask<List<Company>> task = self();
                                task.setResult(companyList);
                                // The task is handed to show only after its result list has been
                                // set.
                                PriorityManager.getInstance().show(task);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                PriorityManager.getInstance().done(90);
                            }
                        });
            }

            public BaseTask<List<Company>> self() {
                return this;
            }
        };

        // This is the display step registered together with the task. It receives a company list
        // and passes it to showOptionalAddDialog.
        Behavior<List<Company>> callback = new Behavior<List<Company>>() {
            @Override
            public void show(List<Company> companyList) {
                showOptionalAddDialog(companyList);
            }
        };

        PriorityManager.getInstance().register(task, callback);
    }

    /**
     * Pull-to-refresh reloads from the first page without scrolling the list.
     */
    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadQuotes(true, false);
    }

    /**
     * Opens search and records the click both with EventTracker and as an add_stock_click log.
     */
    private void onAddStockClick() {
        ProSearchActivity.start(getContext());

        EventTracker.onEvent(getPageName(), "点击“添加股票”的次数");
        HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1).setEventName("add_stock_click").addCustomParam("content", "添加股票").build());
    }

    /**
     * The sort cycles null → desc (down arrow) → asc (up arrow) → null (default icon). The label
     * text is gray when there is no sort and white otherwise. Every press reloads from the first
     * page and scrolls to the top.
     */
    private void toggleSort() {
        if (sortOrder == null) {
            sortOrder = SORT_DESC;
            ViewUtils2.setRightDrawableRes(ColorUtils.resolveResId(getContext(), R.drawable.pro_sort_down_dark), mQuoteChangeTv);
        } else if (sortOrder.equals(SORT_DESC)) {
            sortOrder = SORT_ASC;
            ViewUtils2.setRightDrawableRes(ColorUtils.resolveResId(getContext(), R.drawable.pro_sort_up_dark), mQuoteChangeTv);
        } else if (sortOrder.equals(SORT_ASC)) {
            sortOrder = null;
            ViewUtils2.setRightDrawableRes(ColorUtils.resolveResId(getContext(), R.drawable.pro_sort_default_dark), mQuoteChangeTv);
        }
        ViewUtils2.setTextColorAll(ColorUtils.getColor(getContext(),
                sortOrder == null ? R.color.pro_standard_gray_ffffff_dark : R.color.pro_standard_white_ffffff_dark), mQuoteChangeTv);
        loadQuotes(true, true);
    }

    /**
     * The state helpers skip the change when mMultiStateLayout is already unbound or when ActivityUtils.isActivityAlive
     * rejects the activity. The state codes are 0 content, 1 empty, 2 loading and 4 error.
     */
    private void showContentState() {
        if (mMultiStateLayout == null) {
            return;
        }

        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }

    private void showEmptyState() {
        if (mMultiStateLayout == null) {
            return;
        }

        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
        checkStateLayout();
    }

    private void checkStateLayout() {
        if (mMultiStateLayout == null) {
            return;
        }
        mMultiStateLayout.getState();
    }

    private void showErrorState() {
        if (mMultiStateLayout == null) {
            return;
        }

        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
    }

    private void showLoadingState() {
        if (mMultiStateLayout == null) {
            return;
        }

        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }

        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
    }


    /**
     * The "add stock" row is handed to quotesAdapter.addFooterView, so quotesAdapter must already exist. Its
     * clicks are debounced and open search.
     */
    private void initAddOptionalView() {
        addOptionalView = new TextView(getContext());
        addOptionalView.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_white_ffffff_dark));
        addOptionalView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        addOptionalView.setGravity(Gravity.CENTER);
        // 50 dp is converted to pixels once and used as the padding on all four sides.
        int padding = ConvertUtils.dp2px(50f);
        addOptionalView.setPadding(padding, padding, padding, padding);
        addOptionalView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addOptionalView.setText(R.string.pro_add_optional);
        quotesAdapter.addFooterView(addOptionalView);

        ViewClickUtils.debouncedClicks(addOptionalView).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                onAddStockClick();
            }
        });
    }

    /**
     * The edit icon adds ProEditQuotesFragment to the activity's fragment manager with the
     * selected tag index. commitAllowingStateLoss keeps the add from throwing if the activity
     * state is already saved. Clicks are ignored when the activity is not alive.
     */
    private void initListeners() {
        ViewClickUtils.debouncedClicks(mEditIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                        FragmentActivity activity = getActivity();
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }

                        activity.getSupportFragmentManager().beginTransaction()
                                .add(ProEditQuotesFragment.newInstance(getSelectedTagIndex()),
                                        ProEditQuotesFragment.class.getSimpleName())
                                .commitAllowingStateLoss();
                        trackEditListEntrance();
                    }
                });

        ViewClickUtils.debouncedClicks(mQuoteChangeTv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void aVoid) {
                toggleSort();
            }
        });

        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View childView, int state) {
                // The empty view gets one CircleBannerBinder, attached only on the first creation.
                // Error and network-error views reload from the first page when tapped.
                switch (state) {
                    case MultiStateLayout.State.EMPTY: // EMPTY
                        if (emptyViewHelper == null) {
                            emptyViewHelper = new CircleBannerBinder();
                            emptyViewHelper.attachView(childView);
                        }
                        break;
                    case MultiStateLayout.State.ERROR:
                    case MultiStateLayout.State.NETWORK_ERROR:
                        childView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadQuotes(true, false);
                            }
                        });
                        break;
                }
            }
        });

        mMultiStateLayout.addOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                // Each switch into the empty state notifies the banner, once it has been created.
                if (state == MultiStateLayout.State.EMPTY && emptyViewHelper != null) {
                    emptyViewHelper.onShown();
                }
            }
        });
    }


    private void initRecyclerViews() {

        // The tag adapter is told which fragment hosts it through arg_class_name, and a
        // transparent 21-unit divider is placed between the tags, skipping both outer edges.
        tagAdapter = new TagListAdapter();
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_class_name", ProQuotesFragment.class.getName());
        tagAdapter.setArguments(bundle);
        mHorizontalRecyclerView.setAdapter(tagAdapter);

        RecyclerViewDivider divider = new RecyclerViewDivider.DividerBuilder(getContext())
                .setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColor(Color.TRANSPARENT)
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .setDividerSize(21.0F)
                .build();
        mHorizontalRecyclerView.addItemDecoration(divider);


        quotesAdapter = new ProQuotesAdapter();
        // Load-more is disabled here. New pages arrive only through the calls to loadQuotes.
        quotesAdapter.getLoadMoreModule().setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setAdapter(quotesAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Pull-to-refresh is enabled only when row 0 is fully visible. For example, a list
                // scrolled so its first full row is 3, or one where no row is fully visible (-1),
                // disables it.
                mRefreshLayout.setEnableRefresh(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mRefreshLayout.setOnRefreshListener(this::onRefresh);

        // The footer needs quotesAdapter, so it must be built after the adapter is created.
        initAddOptionalView();
    }

    /**
     * The dialog is skipped, with done(90) reported, when the host is not ProMainActivity, when
     * the tab bar is missing or not on index 2, or when the privacy panel is showing. Otherwise it
     * opens with a new ArrayList holding the companies.
     */
    private void showOptionalAddDialog(List<Company> companyList) {
        if (!(getActivity() instanceof ProMainActivity)) {
            PriorityManager.getInstance().done(90);
            return;
        }

        ProTabBar tabBar = ((ProMainActivity) getActivity()).getTabBar();
        if (tabBar == null || tabBar.getCurrentIndex() != 2) {
            PriorityManager.getInstance().done(90);
            return;
        }

        if (PrivacyPolicyManager.getPanelShowing()) {
            PriorityManager.getInstance().done(90);
            return;
        }

        ProOptionalAddStockDialogFragment
                .newInstance(new ArrayList<>(companyList))
                .showDialog(getActivity());
    }

    /**
     * Looks the fragment up in the main activity's fragment manager. It returns null when there is
     * no main activity.
     */
    public static ProQuotesFragment findInstance() {
        FragmentActivity activity = ActivityManager2.getInstance().getMainActivity();
        if (activity == null) {
            return null;
        }
        return FragmentUtils.findFragment(activity.getSupportFragmentManager(), ProQuotesFragment.class);
    }

    private void trackOptionalMarketClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("optional_market_click")
                .addCustomParam("click_way", "非默认打开")
                .addCustomParam("optional", "全部").build());
    }

    private void trackEditListEntrance() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("editor_list_entrance_click")
                .build());

        EventTracker.onEvent(getPageName(), "点击编辑列表入口次数");
    }

    private void trackHongKongClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("optional_market_click")
                .addCustomParam("optional", "港股").build());
    }

    /**
     * Finds the label of the first selected tag and compares it with the market string resources.
     * Only the "all" label also depends on isFirstMarketClick, which picks between the
     * default-open and the normal click logs.
     */
    private void trackSelectedMarket() {
        String currentTab = null;
        for (Tag tag : tagAdapter.getData()) {
            if (tag.selected) {
                currentTab = tag.tag;
                break;
            }
        }
        if (TextUtils.isEmpty(currentTab)) {
            return;
        }

        if (TextUtils.equals(currentTab, getString(R.string.pro_share_article_all))) {
            if (isFirstMarketClick) {
                EventTracker.onEvent(getPageName(), "该页面“全部”点击次数，仅默认打开");
                trackDefaultOpenClick();
                isFirstMarketClick = false;
            } else {
                EventTracker.onEvent(getPageName(), "该页面“全部”点击次数（不包含默认打开）");
                trackOptionalMarketClick();
            }
        } else if (TextUtils.equals(currentTab, getString(R.string.pro_share_article_shanghai_shenzhen))) {
            EventTracker.onEvent(getPageName(), "该页面“沪深”点击次数");
            trackShanghaiShenzhenClick();
        } else if (TextUtils.equals(currentTab, getString(R.string.pro_share_article_hongkong))) {
            EventTracker.onEvent(getPageName(), "该页面“港股”点击次数");
            trackHongKongClick();
        } else if (TextUtils.equals(currentTab, getString(R.string.pro_share_article_us))) {
            EventTracker.onEvent(getPageName(), "该页面“美股”点击次数");
            trackUsClick();
        }
    }

    private void trackShanghaiShenzhenClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("optional_market_click")
                .addCustomParam("optional", "沪深").build());
    }

    private void trackUsClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("optional_market_click")
                .addCustomParam("optional", "美股").build());
    }

    private void trackDefaultOpenClick() {
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("optional_market_click")
                .addCustomParam("click_way", "默认打开")
                .addCustomParam("optional", "全部")
                .build());
    }

    @Override
    public void onScrollToTop() {
        // The list scrolls to the top only while the content state is showing.
        if (RecyclerScrollHelper.isContentShown(mMultiStateLayout)) {
            RecyclerScrollHelper.smartScrollToTop(mRefreshLayout, mRecyclerView);
        }
    }


    @Override
    public String getPageName() {
        return "optional_market";
    }

    /**
     * Returns the position of the first selected tag, or 0 when there are no tags or none is
     * selected. For example, tags [false, true, true] give 1.
     */
    public int getSelectedTagIndex() {
        if (tagAdapter == null || ObjectUtils.isEmpty(tagAdapter.getData())) {
            return 0;
        }
        List<Tag> tags = tagAdapter.getData();
        for (int i = 0; i < tags.size(); ++i) {
            Tag tag = tags.get(i);
            if (tag.selected) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Before onViewCreated there is no helper, so this call does nothing.
     */
    public void refreshSharePrice() {
        if (sharePriceHelper == null) {
            return;
        }
        sharePriceHelper.onShow();
    }

    /**
     * Maps adapter positions to company ids, skipping out-of-range indexes and merging duplicates.
     * For example, with 3 rows, [0, 5, -1, 2, 0] gives the ids of rows 0 and 2. With no rows it
     * returns null rather than an empty set.
     */
    @Override
    public Set<String> resolveIds(List<Integer> indexList) {
        if (quotesAdapter == null || ObjectUtils.isEmpty(quotesAdapter.getData())) {
            return null;
        }

        List<Company> companyList = quotesAdapter.getData();
        Set<String> hashSet = new HashSet<>();

        for (Integer index : indexList) {
            if (index >= 0 && index < companyList.size()) {
                hashSet.add(companyList.get(index).companyId);
            }
        }

        return hashSet;
    }


}
