/*
 * Shows the detail of one dynamic item. The top area is a header with the company's market, name,
 * price and watchlist toggle, and the body is HTML rendered in a WebView. The item itself is not
 * stored in the fragment: getData and setData read and write it through the host activity, keyed
 * by the id from the arguments. onViewCreated must run parseArguments, setupViews and fetchData in
 * that order, because the flags shape the views and the WebView and its JS bridge must exist
 * before content loads. Pulling past the top or bottom asks the host to switch to the previous or
 * next item. Text selection gets a custom menu item that calls page JavaScript.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.dynamictemplate.DynamicJsInterface;
import com.galnera.pro.module.dynamic.html.DynamicHtmlLoader;
import com.galnera.component.event.Event;
import com.galnera.component.navigator.Router;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import app.player.AppBarStateListener;
import com.galnera.module.articledetail.manager.ViewFader;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.pro.module.questionanwser.refresh.AnswerRefreshFooter;
import com.galnera.pro.module.questionanwser.refresh.AnswerRefreshHeader;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.choicev2.overlay.IPermissionScrollable;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.pro.module.action.VipDataRepo;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.BaseTextView;
import com.galnera.widget.base.DnAppBarLayout;
import com.galnera.widget.base.DnCoordinatorLayout;
import com.galnera.widget.base.DnNestedScrollView;
import com.galnera.widget.base.DnWebView;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 通用动态详情 Fragment
 */
@Deprecated
public class DynamicFragment extends BaseFragment implements DynamicDataHolder, IPermissionScrollable {

    /**
     * Argument keys read back by parseArguments. Callers should build the fragment with
     * newInstance so that all three are set together.
     */
    public static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";
    public static final String EXTRA_PULL_DOWN = "extra_pull_down";
    public static final String EXTRA_PULL_UP = "extra_pull_up";

    /**
     * Package-private so the generated view binder can assign these fields in bind and null them
     * in unbind; they are null before the view is created.
     */
    BaseTextView mMarketTv;

    BaseTextView mCompanyNameTv;

    BaseTextView mValueTv;

    BaseTextView mOptionalTextTv;

    BaseTextView mOptionalPlusSignTextTv;

    BaseLinearLayout mOptionalLl;

    BaseTextView mQuestionTitleTv;

    DnWebView mWebView;

    SmartRefreshLayout mRefreshLayout;

    DnAppBarLayout mAppBarLayout;

    DnNestedScrollView mNestedScrollView;

    DnCoordinatorLayout mRootCl;

    FrameLayout mShimmerFl;

    /**
     * Set when the selection menu's image item is tapped, so the next onPause clears the selection
     * and the action mode once.
     */
    private boolean mFromShareCard;

    private String mDynamicId;

    /**
     * When true, the app bar is hidden and pulling down is enabled as the way to reach the
     * previous item. When false, the app bar is shown and drives the title.
     */
    private boolean mCanBePullDown;

    private boolean mCanBePullUp;

    private DynamicJsInterface mJsInterface;

    private ViewFader mShimmerManager;

    private OnAppBarLayoutInflatedListener mOnAppBarLayoutInflatedListener;

    /**
     * Pull flags that are false disable the matching gesture. For example, newInstance("42",
     * false, true) shows the app bar and allows only pull-up to reach the next item.
     */
    public static DynamicFragment newInstance(String dynamicId, boolean canBePullDown, boolean canBePullUp) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_DYNAMIC_ID, dynamicId);
        bundle.putBoolean(EXTRA_PULL_DOWN, canBePullDown);
        bundle.putBoolean(EXTRA_PULL_UP, canBePullUp);
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_fragment_content;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // parseArguments must come first, because setupViews reads the pull flags and getData
        // needs the id.
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();
        fetchData();
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from its parent first, then given a blank page and stripped of
        // its clients before destroy. The field is nulled so that later menu clicks and clear()
        // skip it.
        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    private void parseArguments() {
        // If there are no arguments, the id stays null and both flags stay false. getData then
        // always returns null, and the detail request is made with a null id.
        if (getArguments() != null) {
            mDynamicId = getArguments().getString(EXTRA_DYNAMIC_ID);
            mCanBePullDown = getArguments().getBoolean(EXTRA_PULL_DOWN);
            mCanBePullUp = getArguments().getBoolean(EXTRA_PULL_UP);
        }
    }

    private void setupViews() {
        mShimmerManager = new ViewFader();
        // Pull-down and the app bar are mutually exclusive: a page that can be pulled down hides
        // the bar entirely.
        mAppBarLayout.setVisibility(mCanBePullDown ? View.GONE : View.VISIBLE);
        if (!mCanBePullDown) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.OffsetState state, int offset) {
                    if (getData() == null) {
                        // 数据为 null 直接不处理
                        return;
                    }
                    if (!(getActivity() instanceof IDynamicVerticalPage)) {
                        return;
                    }
                    if (state == AppBarStateListener.OffsetState.COLLAPSED) {
                        ((IDynamicVerticalPage) getActivity()).setTitleBarTitleText(getData().title);
                    } else {
                        ((IDynamicVerticalPage) getActivity()).setTitleBarTitleText(getString(R.string.pro_invest_research_detail));
                    }
                }
            });
        }
        // The registered listener is invoked only here, so it must be registered before the view
        // is created or it will never see the app bar.
        if (mOnAppBarLayoutInflatedListener != null && mAppBarLayout != null) {
            mOnAppBarLayoutInflatedListener.onInflated(mAppBarLayout);
        }
        initWebView(mWebView);
        initRefreshLayout(mRefreshLayout);
        initListener();

        // Scrolling stays locked unless the user is a member or the host activity reports the item
        // as unlocked. Hosts other than DynamicVerticalPageActivity count as locked.
        boolean unlocked = false;
        if (getActivity() instanceof DynamicVerticalPageActivity) {
            DynamicVerticalPageActivity activity = (DynamicVerticalPageActivity) getActivity();
            unlocked = activity.isUnlocked();
        }
        if (!UserManager.getInstance().isMember() && !unlocked) {
            // 不是 vip 用户且未解锁时禁止滚动
            setScrollable(false);
        }
        ViewClick.clicks(mCompanyNameTv)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void view) {
                        // Opens the company page only when the cached item has a company with a
                        // non-empty id; otherwise the click does nothing.
                        if (getContext() != null && getData() != null && null != getData().company && !ObjectUtils.isEmpty(getData().company.companyId)) {
                            CompanyDetailActivity.start(getContext(), getData().company.companyId);
                        }
                    }
                });
    }

    private void initListener() {
        // Logged-in users toggle the watchlist state through the server request in
        // requestSubmitSubscribedStatus. Other users go through the VIP repository and a local
        // store instead.
        ViewClick.clicks(mOptionalLl, view -> {
            if (getData() == null) {
                return;
            }
            Company company = getData().company;
            if (company == null) {
                return;
            }
            BaseUMTracker.track("company_dynamic_detail_page", "点击公司动态详情自选button");
            if (UserManager.getInstance().isLoggedIn()) {
                requestSubmitSubscribedStatus(company.companyId, !company.selected);
            } else {
                // The capacity check only applies when adding. Removing is always allowed, and a
                // full store makes an add silently do nothing.
                if (!company.selected) {
                    boolean canAddMore = OptionalCompanyManager.newInstance().checkCapacity();
                    if (!canAddMore) {
                        return;
                    }
                }
                VipDataRepo.newInstance().companyManagement(company.companyId, !company.selected)
                        .subscribe(new ResponseSubscriber<HttpResponse<CommonResponse>>() {
                            @Override
                            public void onNext(HttpResponse<CommonResponse> response) {
                                // The company is saved locally before selected is flipped, and the
                                // header is refreshed only after the request succeeds.
                                OptionalCompanyManager.newInstance().saveCompany(company);
                                company.selected = !company.selected;
                                handleSubscribedStatusUI(company);
                            }
                        });
            }
        });
    }

    /**
     * The HTML is built asynchronously from the item. An empty result leaves the WebView
     * unchanged, and the page is loaded with about:blank as its base URL.
     */
    private void loadDataWithBaseURL(Dynamic dynamic) {
        DynamicHtmlLoader.getInstance()
                .loadHtml(dynamic)
                .subscribe(new SubscriberExtension<String>() {
                    @Override
                    public void onCall(String data) {
                        if (!TextUtils.isEmpty(data)) {
                            mWebView.loadDataWithBaseURL("about:blank", data, "text/html", "utf-8", null);
                        }
                    }
                });
    }

    /**
     * Pull-down and pull-up are used only as gestures to change items, not to reload data: each
     * release finishes its animation at once.
     */
    private void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new AnswerRefreshHeader(getContext()));
        refreshLayout.setRefreshFooter(new AnswerRefreshFooter(getContext()));
        refreshLayout.setEnableRefresh(mCanBePullDown);
        refreshLayout.setEnableLoadMore(mCanBePullUp);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {
                super.onHeaderReleased(header, headerHeight, extendHeight);
                // Releasing the header asks a vertical-page host for the previous item, then
                // finishes the refresh so the header springs back right away.
                if (getActivity() instanceof IDynamicVerticalPage) {
                    ((IDynamicVerticalPage) getActivity()).changeToPreviousPage();
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {
                super.onFooterReleased(footer, footerHeight, extendHeight);
                if (getActivity() instanceof IDynamicVerticalPage) {
                    ((IDynamicVerticalPage) getActivity()).changeToNextPage();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {
                if (getActivity() instanceof IDynamicVerticalPage) {
                    ((IDynamicVerticalPage) getActivity()).changeToPreviousPage();
                }
                refreshLayout.finishRefresh();
            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            // The footer release mirrors the header release, but moves to the next item and ends
            // the load-more state.
            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                if (getActivity() instanceof IDynamicVerticalPage) {
                    ((IDynamicVerticalPage) getActivity()).changeToNextPage();
                }
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                Log.d("fuckerman", "onFooterStartAnimator");
            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                Log.d("fuckerman", "onFooterFinish");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.d("fuckerman", "onLoadMore");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.d("fuckerman", "onRefresh");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                Log.d("fuckerman", "onStateChanged");
            }
        });
        if (!mCanBePullDown) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Exposes the bridge to page scripts as the global object android. It is added during
     * setupViews so it is in place before fetchData loads any HTML.
     */
    private void initJavaScriptInterface(BaseActivity activity, WebView webView) {
        mJsInterface = new DynamicJsInterface(activity, webView);
        mWebView.addJavascriptInterface(mJsInterface, "android");
    }

    private void initWebView(WebView webView) {
        // Without an attached activity, the WebView gets no settings, no bridge and no clients,
        // and mJsInterface stays null.
        if (getActivity() == null) {
            return;
        }
        Utils.setDefaultWebSettings(webView);
        initJavaScriptInterface((BaseActivity) getActivity(), webView);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The shimmer placeholder fades out once, the first time loading reaches 65
                // percent. For example, progress 40 does nothing, 70 starts the fade, and 100 is
                // skipped because getShown is then true.
                if (mShimmerManager != null && !mShimmerManager.getShown() && newProgress >= 65) {
                    mShimmerManager.setShown(true);
                    mShimmerManager.fadeOut(mShimmerFl);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating by itself. Non-empty link URLs
                // are handed to the app's router instead, and empty ones are dropped.
                if (!TextUtils.isEmpty(url)) {
                    Router.start(getActivity(), url, "");
                }
                return true;
            }
        });
    }

    private void fetchData() {
        // Data already cached by the host is rendered directly; otherwise the full detail is
        // requested from the network.
        if (getData() != null) {
            handleData(getData());
        } else {
            requestFetchDynamicDetail(false);
        }
    }

    /**
     * With onlyGetCommentList true, only the comment list and total count are merged into the
     * cached item, and the page is not re-rendered. With false, the response goes through setData,
     * which caches and renders it. The subscription ends when the fragment is destroyed, and empty
     * responses are ignored.
     */
    private void requestFetchDynamicDetail(boolean onlyGetCommentList) {
        DynamicDataRepo.newInstance()
                .getDynamicDetailObservable(mDynamicId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Dynamic>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Dynamic>> response) {
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        Dynamic dynamic = response.body().data;
                        if (onlyGetCommentList) {
                            if (getData() != null) {
                                getData().setCommentList(dynamic.commentList);
                                getData().setTotalCommentCount(dynamic.commentCount);
                                if (mJsInterface != null) {
                                }
                            }
                        } else {
                            setData(dynamic);
                        }
                        // The bridge is given the item as cached by the host after either branch,
                        // so page scripts see the updated comments.
                        if (mJsInterface != null) {
                            mJsInterface.setDynamic(getData());
                        }
                    }
                });
    }

    private void handleData(@NonNull Dynamic dynamic) {
        if (mJsInterface != null) {
            mJsInterface.setDynamic(getData());
        }
        // The header fields, including the title, are filled only when the item has a company. The
        // HTML body is loaded either way.
        Company company = dynamic.company;
        if (company != null) {
            handleSubscribedStatusUI(company);
            mMarketTv.setVisibility(TextUtils.isEmpty(company.marketType) ? View.GONE : View.VISIBLE);
            mMarketTv.setText(company.marketType);
            mCompanyNameTv.setText(company.name);
            // The text combines share price and formatted quote change in one resource string, and
            // the colour is chosen by the company from its quote change.
            mValueTv.setText(getString(R.string.company_price_limit_price, company.share_price, company.getFormatQuoteChange()));
            mValueTv.setTextColor(ContextCompat.getColor(getActivity(), company.getShowColorByQuoteChange()));
            mQuestionTitleTv.setText(dynamic.title);
        }
        loadDataWithBaseURL(dynamic);
    }

    /**
     * A selected company hides the plus sign and shows the "added" text. The string is read
     * through the application, so this works even when the fragment is detached.
     */
    final void handleSubscribedStatusUI(Company company) {
        mOptionalPlusSignTextTv.setVisibility(company.selected ? View.GONE : View.VISIBLE);
        mOptionalTextTv.setText(App.getInstance().getString(company.selected ? R.string.optional_added : R.string.optional_add));
    }

    public void registerOnAppBarLayoutInflatedListener(OnAppBarLayoutInflatedListener onAppBarLayoutInflatedListener) {
        mOnAppBarLayoutInflatedListener = onAppBarLayoutInflatedListener;
    }

    /**
     * The result flips the cached company's selected flag, updates the header, and posts an event
     * carrying the company id and the new state so other screens can refresh. The subscription is
     * bound to the host activity's destroy only when the context is a BaseActivity.
     */
    private void requestSubmitSubscribedStatus(String companyId, boolean selected) {
        Observable<Response<HttpResponse<BaseModel>>> observable = CorporateDataRepo.getInstance()
                .getUserCompanyManagementObservable(companyId, selected)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(ActivityEvent.DESTROY));
        }
        observable.subscribe(new ResponseSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<BaseModel>> response) {
                if (getData() != null && getData().company != null) {
                    Toasts.showShort(selected ? R.string.add_success : R.string.optional_add_remove_success);
                    getData().company.selected = selected;
                    handleSubscribedStatusUI(getData().company);
                    Bundle bundle = new Bundle();
                    bundle.putString("com.galnera.arg_company_id", getData().company.companyId);
                    bundle.putBoolean("com.galnera.arg_boolean", selected);
                    EventBus.getDefault().post(new Event("com.galnera.action_refresh_company_dynamic", bundle));
                }
            }
        });
    }

    /**
     * Only the comment-sync action for this fragment's own id triggers a refresh, and that refresh
     * fetches just the comment list and count.
     */
    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event == null) {
            return;
        }
        if ("com.galnera.actions_sync_dynamic_detail_comment_list".equals(event.getAction())) {
            String dynamicId = event.getBundle().getString("com.galnera.arg_id");
            if (!TextUtils.isEmpty(dynamicId) && dynamicId.equals(mDynamicId)) {
                requestFetchDynamicDetail(true);
            }
        }
    }

    @Override
    public Dynamic getData() {
        if (getActivity() instanceof IDynamicVerticalPage && !TextUtils.isEmpty(mDynamicId)) {
            return ((IDynamicVerticalPage) getActivity()).getDynamicById(mDynamicId);
        }
        return null;
    }

    @Override
    public void setData(Dynamic data) {
        if (getActivity() instanceof IDynamicVerticalPage && !TextUtils.isEmpty(mDynamicId)) {
            ((IDynamicVerticalPage) getActivity()).setDynamicById(mDynamicId, data);
        }
        handleData(data);
    }

    @Override
    public void setScrollable(boolean scrollable) {
        if (mNestedScrollView != null) {
            mNestedScrollView.setOnTouchListener((view, event) -> {
                return !scrollable;
            });
        }
        if (mRootCl != null) {
            mRootCl.setOnTouchListener((view, event) -> {
                return !scrollable;
            });
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        if (mJsInterface != null) {
            mJsInterface.toggleDarkMode(!isDarkMode);
        }
    }

    /**
     * 文本选择菜单，替换为生成图片选项
     */
    private ActionMode mActionMode;
    /**
     * Item id 1 is the only item added in onActionModeStarted. It flags the share flow and calls
     * the page's getValue() script; every click is reported as handled.
     */
    private MenuItem.OnMenuItemClickListener mListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == 1) {
                mFromShareCard = true;

                if (mWebView != null) {
                    mWebView.loadUrl("javascript:getValue()");
                }
            }
            return true;
        }
    };

    /**
     * Replaces the system text-selection menu with a single generate-image item and keeps the mode
     * so clear() can finish it later.
     */
    public void onActionModeStarted(ActionMode mode) {
        mActionMode = mode;
        Menu menu = mode.getMenu();
        menu.clear();
        menu.add(0, 1, 0, R.string.generate_image).setOnMenuItemClickListener(mListener);
    }

    public void onActionModeFinished() {
        mActionMode = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is reset before clear(), so only the first pause after a share tap tidies the
        // selection.
        if (mFromShareCard) {
            mFromShareCard = false;
            clear();
        }
    }

    private void clear() {

        // Each step runs only while the activity is still alive. The action mode is finished and
        // the WebView's find highlights and focus are cleared.
        if (null != mActionMode && ActivityUtils.isActivityAlive(getActivity())) {
            mActionMode.finish();
            mActionMode = null;
        }

        if (null != mWebView && ActivityUtils.isActivityAlive(getActivity())) {
            mWebView.clearMatches();
            mWebView.clearFocus();
        }
    }

    /**
     * Receives the app bar once, during setupViews, right after its visibility and offset listener
     * are set up.
     */
    public interface OnAppBarLayoutInflatedListener {
        void onInflated(AppBarLayout appBarLayout);
    }
}
