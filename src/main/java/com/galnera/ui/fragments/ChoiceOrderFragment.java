/*
 * Shows a paged list of orders from ChoiceOrderRepository, with pull-to-refresh, load more, and a
 * title bar whose right item opens an invoice page in the in-app browser. Once the activity is
 * created, initViews wires up the state layout, title bar, adapter and listeners.
 * checkNetworkAndLoad then chooses between a first full load and the network-error state. Refresh
 * and load more both go through loadOrders, which shares pageIndex and the adapter's list: a
 * refresh resets the page and replaces the rows, while load more appends to them.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.ToastHelper;
import com.galnera.component.browser.BrowserNavigator;
import com.galnera.component.browser.BrowserPageParameter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.ChoiceOrderList;
import com.galnera.component.net.model.Goods;
import com.galnera.component.net.model.User;
import com.galnera.component.order.ChoiceOrderRepository;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.ui.adapter.ChoiceOrderAdapter;
import com.galnera.utils.UserCache;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.titlebar.OnTitleBarClickListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import subscriber.HttpSubscriber;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChoiceOrderFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    TitleBar                    mTitleBar;
    @Bind(R.id.recycler_view)
    RecyclerView                mRecyclerView;
    @Bind(R.id.refresh_layout)
    HXRefreshLayout             mRefreshLayout;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout            mMultiStateLayout;

    /**
     * Created in initViews. Its data list holds the rows on screen, and its last item supplies the
     * create time sent with load more.
     */
    private ChoiceOrderAdapter adapter;
    /**
     * Page number for the next request. It stays 0 until the first refresh sets it to 1, and it
     * grows only after a page with rows arrives: a refresh sets 1, rows arrive and it becomes 2,
     * load more asks for page 2, and it then becomes 3. A failed or empty response leaves it
     * unchanged, so a retry asks for the same page.
     */
    private int                pageIndex = 0;

    public static ChoiceOrderFragment newInstance() {
        return new ChoiceOrderFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_order;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        // This is also called from onDarkModeChanged. The font colour follows
        // UserCache.isDarkMode: dark font in light mode, light font in dark mode.
        super.initStatusBar();
        if (immersionBar == null) return;
        immersionBar.statusBarColor(ColorUtils.getStatusBarColor())
                .navigationBarColor(ColorUtils.getNavigationBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .init();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must run first, because the response handlers read adapter and the retry click
        // listener has to be registered before the first state is set.
        initViews();
        checkNetworkAndLoad();
    }

    @Override
    public void onDarkModeChanged(boolean isDark) {
        // Theming is reapplied only while the host activity is alive, because the views may
        // already be gone.
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        initStatusBar();
        ColorUtils.applyRefreshLayoutTheme(mRefreshLayout);
        ColorUtils.applyRecyclerViewTheme(mRecyclerView);
        ColorUtils.applyAdapterTheme(adapter);
        ColorUtils.applyLoadMoreTheme(adapter);
        // The right title views are recoloured 160 ms later, and shown only when an invoice URL
        // is stored. The guard is repeated inside the runnable because the fragment's state can
        // change during the delay.
        App.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityAlive(getContext())) {
                    return;
                }
                ColorUtils.applyTextColor(mTitleBar.getRightTv(), isDark);
                if (!TextUtils.isEmpty(GalneraSpCache.getApplyInvoiceUrl())) {
                    ViewUtils2.setVisibilityAll(0, mTitleBar.getRightTv(), mTitleBar.getRightFl());
                }
            }
        }, 160);
    }

    private void checkNetworkAndLoad() {
        // When NetworkUtils.isConnected() is true, state 2 is set and a full refresh starts. Otherwise state
        // 4 is set, and tapping its view calls this method again.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadOrders(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void initStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new cn.refactor.multistatelayout.OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View stateView, int state) {
                // Tapping the state views of states 3 and 4 retries the load
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    stateView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkNetworkAndLoad();
                        }
                    });
                }
            }
        });
    }

    // A refresh starts again from page 1; loading more pages on from the last item's create time
    private void loadOrders(final boolean refresh) {
        String createTime = "";
        // A new repository is created for every request.
        ChoiceOrderRepository orderRepository = new ChoiceOrderRepository();
        if (refresh) {
            pageIndex = 1;
        } else {
            // With an empty list or a null last item, createTime is left as the empty string and
            // only pageIndex selects the page.
            if (adapter.getData().size() > 0) {
                Goods goods = adapter.getData().get(adapter.getData().size() - 1);
                if (goods != null) {
                    createTime = goods.create_time;
                }
            }
        }
        // The request runs on the IO scheduler and the callbacks on the main thread, because they
        // touch views. bindUntilEvent(DESTROY) ends the subscription when the fragment is
        // destroyed, so no late response reaches destroyed views.
        orderRepository.fetchChoiceOrders(pageIndex, createTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ChoiceOrderList>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<ChoiceOrderList>> result) {
                        // A null response, a null body or a body whose success flag is false
                        // counts as a failure. A failed refresh keeps any rows already shown and
                        // switches to the error state only when the list is empty. A failed load
                        // more marks the footer as failed, so it can be retried.
                        if (result == null || result.body() == null || !result.body().success) {
                            if (refresh) {
                                mRefreshLayout.finishRefresh();
                                if (adapter.getData().isEmpty()) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                                }
                            } else {
                                adapter.getLoadMoreModule().loadMoreFail();
                            }
                            return;
                        }
                        if (refresh) {
                            // On a successful refresh the old rows are cleared before the data is
                            // checked. A refresh that returns nothing therefore leaves an empty
                            // list behind the empty state.
                            adapter.getData().clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (refresh && (result.body().data == null || ObjectUtils.isEmpty(result.body().data.datalist))) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            mRefreshLayout.finishRefresh();
                            return;
                        }
                        // An empty page during load more keeps the rows already shown and calls
                        // loadMoreEnd() on the load-more module instead of changing the layout state.
                        if (!refresh && (result.body().data == null || result.body().data.datalist == null || (result.body().data.datalist.size() <= 0))) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        // From here on the page is known to contain rows.
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        if (refresh) {
                            // setNewData replaces the whole list for a refresh. addData appends
                            // the page for load more.
                            adapter.setNewData(result.body().data.datalist);
                            mRefreshLayout.finishRefresh();
                        } else {
                            adapter.addData(result.body().data.datalist);
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // The increment comes last, so only a page that was actually shown moves
                        // the cursor forward.
                        pageIndex++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown by the request get the same handling as an unsuccessful
                        // body above.
                        super.onError(e);
                        if (refresh) {
                            mRefreshLayout.finishRefresh();
                            if (adapter.getData().isEmpty()) {
                                mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                            }
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    private void initTitleBar() {
        // The title is read once and reused as the title of the browser page.
        final String title = getString(R.string.give_me_invoice);
        // With no stored invoice URL the right item is hidden. onDarkModeChanged shows it again
        // only under the same condition.
        if (TextUtils.isEmpty(GalneraSpCache.getApplyInvoiceUrl())) {
            mTitleBar.hideRight();
        } else {
            mTitleBar.setRightText(title);
        }
        mTitleBar.setOnClickMenuListener(new OnTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                getActivity().onBackPressed();
            }

            @Override
            public void onRightClick() {
                if (!ActivityUtils.isActivityAlive(getActivity())) {
                    return;
                }
                String url  = GalneraSpCache.getApplyInvoiceUrl();
                User   user = UserManager.getInstance().getUser();
                // The token is concatenated onto the stored URL as is, so that URL must already
                // end where the token value belongs. With no user, or when ObjectUtils.isNotEmpty(user.token) is
                // false, the stored URL opens unchanged.
                if (user != null && ObjectUtils.isNotEmpty(user.token)) {
                    // For example, a stored URL U, token T and channel C give U + T + "&source=" +
                    // C.
                    url = url + user.token + "&source=" + CommonUtils.getChannel();
                }
                BrowserPageParameter parameter = new BrowserPageParameter();
                parameter.setTitle(title);
                parameter.setFrom(9500);
                // The final URL passes through appendBrowserType before the page opens.
                parameter.setUrl(BrowserNavigator.appendBrowserType(url, BrowserNavigator.BrowserType.BROWSER));
                BrowserNavigator.openPage(getActivity(), parameter);
            }
        });
    }

    private void initViews() {
        initStateLayout();
        initTitleBar();
        // The adapter is assigned inside the setAdapter call, so it already exists when the
        // load-more module is configured below.
        mRecyclerView.setAdapter(adapter = new ChoiceOrderAdapter());
        // The custom footer view is set before the listener, so load more always uses it.
        adapter.getLoadMoreModule().setLoadMoreView(new ProLoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Offline, only the toast and loadMoreFail() run. No request is made, so pageIndex and the
                // list stay as they are.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    ToastHelper.showShortRes(R.string.generic_check);
                    adapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                loadOrders(false);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Offline, finishRefresh() is called without a request, so the current rows and pageIndex are
                // kept.
                if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                    ToastHelper.showShortRes(R.string.generic_check);
                    mRefreshLayout.finishRefresh();
                    return;
                }
                loadOrders(true);
            }
        });
    }
}
