/*
 * Shows one dynamic item inside a paged host activity. The screen has a header with the linked
 * company's name, market, price, quote change and add-to-optional button, a web view header with
 * the item body, and a comment list below. The Dynamic is not held in a field: getData and setData
 * go through the host when it implements DynamicStore, keyed by the dynamic id from the arguments,
 * so every read returns the host's copy. onViewCreated reads the arguments, builds the views, and
 * then either binds a cached Dynamic or fetches one; binding in turn starts the comment fetch.
 * Pull gestures are handed to the host, and app events keep comment counts and optional state in
 * step across pages.
 */
package com.galnera.pro.module.dynamic;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.font.FontScale;
import app.player.AppBarStateListener;
import app.route.EventMessage;
import app.tracking2.EventTracker;

import butterknife.Bind;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.common.ObjectType;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommonResponse;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.company.CompanyDetailActivity;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.module.choicev2.corporate.dynamic.detail.DynamicDataHolder;
import com.galnera.module.choicev2.corporate.dynamic.detail.DynamicStore;
import com.galnera.pro.module.questionanwser.refresh.AnswerRefreshFooter;
import com.galnera.pro.module.questionanwser.refresh.AnswerRefreshHeader;
import com.galnera.module.choicev2.corporate.dynamic.widget.InterceptTouchEventFrameLayout;
import com.galnera.module.choicev2.corporate.repo.CorporateDataRepo;
import com.galnera.module.choicev2.corporate.repo.OptionalCompanyManager;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.base.ProDetailUtils;
import com.galnera.pro.module.action.ProDataApi;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.datarepo.CommentEventReceiver;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentListBuilder;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentOtherViewBinder;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentTitleViewBinder;
import com.galnera.pro.util.CommentDividerHelper;
import com.galnera.pro.widget.permission.OverlayRecyclerHost;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import java.util.List;

import rx.functions.Action1;
import subscriber.HttpSubscriber;

/**
 * Acts as DynamicDataHolder by storing and reading its Dynamic through the host, and as
 * OverlayRecyclerHost by exposing the comment RecyclerView.
 */
public class ProDynamicFragment extends BaseFragment implements DynamicDataHolder, OverlayRecyclerHost {

    @Bind(R.id.tv_market)
    TextView mMarketTv;
    @Bind(R.id.tv_company_name)
    TextView mCompanyNameTv;
    @Bind(R.id.tv_share_price)
    TextView mSharePriceTv;
    @Bind(R.id.tv_quote_change)
    TextView mQuoteChangeTv;
    /**
     * Declared as plain View, so the binder assigns it without a cast; this class uses it only as
     * a click target.
     */
    @Bind(R.id.ll_company_name)
    View mCompanyNameLl;
    @Bind(R.id.ll_share_price)
    View mSharePriceLl;
    @Bind(R.id.tv_optional_text)
    TextView mOptionalTextTv;
    @Bind(R.id.tv_optional_plus_sign_text)
    TextView mOptionalPlusSignTextTv;
    @Bind(R.id.ll_optional)
    LinearLayout mOptionalLl;
    @Bind(R.id.tv_question_title)
    TextView mQuestionTitleTv;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @Bind(R.id.fl_intercept_content)
    InterceptTouchEventFrameLayout mContentInterceptFl;
    @Bind(R.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @Bind(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @Bind(R.id.cl_root)
    CoordinatorLayout mRootCl;
    @Bind(R.id.rl_top_company_info)
    RelativeLayout mTopCompanyInfoRl;

    /**
     * Argument keys written by newInstance and read back in readArguments.
     */
    public static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";
    public static final String EXTRA_PULL_DOWN = "extra_pull_down";
    public static final String EXTRA_PULL_UP = "extra_pull_up";
    /**
     * Title size in dip before font scaling. bindDynamic and setTextScale both multiply it by the
     * value from FontScale.getFontScale, so a scale of 1.2 gives 24 dip.
     */
    private static final float baseTextSize = 20.0f;

    /**
     * Key into the host's DynamicStore, and also parsed to an int object id for comments. When it
     * is null or empty, getData returns null and setData skips caching.
     */
    private String dynamicId;
    /**
     * Read from an argument key that newInstance does not write; it is passed through unchanged to
     * the detail request.
     */
    private String commentId;
    /**
     * When true, the app bar is hidden and pull-to-refresh is on. When false, the app bar shows
     * and its collapse state sets the host's page title.
     */
    private boolean pullDown;
    /**
     * Load-more value fixed at creation; resetLoadMore restores it whenever the page becomes
     * visible again.
     */
    private boolean pullUp;
    /**
     * Set when the generate-image menu item is chosen. onPause checks it to end the action mode
     * and clear the web view's find state, once per choice.
     */
    private boolean imageGenerating;
    private ScrollEnableLinearLayoutManager layoutManager;
    private ProCommentAdapter commentAdapter;
    private ProCommentTitleViewBinder titleBinder;
    /**
     * Receives comment events for the adapter and reports count changes back through
     * onCommentCountChanged.
     */
    private CommentEventReceiver commentPager;
    /**
     * Created together with the fragment, so it already exists when initViews attaches the header
     * view to it.
     */
    private final ProDynamicWebViewBinder webViewBinder = new ProDynamicWebViewBinder();
    /**
     * Set by onActionModeStarted and cleared by clearActionMode or clearSearchState.
     */
    private ActionMode actionMode;
    /**
     * Attached to the app bar only inside initViews, so it takes effect only if it is set before
     * the view is created.
     */
    private AppBarAttachListener appBarListener;

    /**
     * Packs the id and both pull flags into the arguments bundle so they survive fragment
     * re-creation.
     */
    public static ProDynamicFragment newInstance(@NonNull String dynamicId, boolean pullDown, boolean pullUp) {
        Bundle args = new Bundle();
        args.putString(EXTRA_DYNAMIC_ID, dynamicId);
        args.putBoolean(EXTRA_PULL_DOWN, pullDown);
        args.putBoolean(EXTRA_PULL_UP, pullUp);
        ProDynamicFragment fragment = new ProDynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_dynamic_content;
    }

    /**
     * Order matters. Arguments must be read before initViews, which parses dynamicId and checks
     * pullDown, and the views must exist before refreshContent binds data into them.
     */
    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        readArguments();
        initViews();
        refreshContent();
    }

    private void readArguments() {
        // Without arguments every field keeps its default. dynamicId stays null, so getData
        // returns null and refreshContent requests the detail with a null id.
        if (getArguments() == null) {
            return;
        }
        dynamicId = getArguments().getString(EXTRA_DYNAMIC_ID);
        commentId = getArguments().getString("com.galnera.arg_comment__id");
        pullDown = getArguments().getBoolean(EXTRA_PULL_DOWN);
        pullUp = getArguments().getBoolean(EXTRA_PULL_UP);
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated against the RecyclerView without attaching it, so it gets the list's layout
        // params; it is added later as adapter header 0.
        View headerView = inflater.inflate(R.layout.pro_include_dynamic_header_webview, mRecyclerView, false);
        webViewBinder.attachView(headerView);
        // Registers the web view binder's lifecycle listener with this fragment's lifecycle
        // observers.
        addLifeCycleObserver(webViewBinder.getLifecycleListener());

        // The title binder tracks the comment count shown above the list; loadComments,
        // loadDynamicDetail and onCommentCountChanged all update it.
        titleBinder = ProCommentTitleViewBinder.create(getActivity());
        // ObjectType.DYNAMIC is the object type also passed in the adapter arguments, in the comment
        // fetch and in comment submit. All of these have to change together.
        titleBinder.hideAllCommentLabel(NumberParser.parseInt(dynamicId), ObjectType.DYNAMIC);
        ProCommentOtherViewBinder otherViewBinder = ProCommentOtherViewBinder.create(getActivity());
        // The button on this empty-state view opens the comment composer through
        // openCommentSubmit.
        otherViewBinder.showState(ProCommentOtherViewBinder.ViewState.STATE_EMPTY);
        otherViewBinder.setClickListener(new ProCommentOtherViewBinder.ButtonClickListener() {
            @Override
            public void onClick(int position) {
                openCommentSubmit();
            }
        });
        // Dividers are rebuilt before the adapter is set. onDarkModeChanged calls the same method
        // again to redraw them in the new colour.
        setupDividers();
        layoutManager = new ScrollEnableLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The title binder's view serves as the adapter's empty view. Row clicks open the host's
        // comment dialog with the cached Dynamic.
        commentAdapter = ProCommentListBuilder.create(mRecyclerView)
                .setEmptyView(titleBinder.getView())
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        // Clicks open the dialog only when the host is
                        // ProDynamicVerticalPageActivity; under any other host they do nothing.
                        if (!(activity instanceof ProDynamicVerticalPageActivity)) {
                            return;
                        }
                        ((ProDynamicVerticalPageActivity) activity).openCommentDialog(getData(), false);
                    }
                })
                .build();
        commentAdapter.autoRemoveEmpty = false;
        Bundle arguments = new Bundle();
        arguments.putInt("com.galnera.arg_object_type", ObjectType.DYNAMIC);
        // NumberParser turns the string id into the int object id, the same parse used for the
        // title binder above.
        arguments.putInt("com.galnera.arg_object_id", NumberParser.parseInt(dynamicId));
        arguments.putInt("com.galnera.arg_origin", 8000);
        // On a first load getData can still be null here, so no share entry is added. bindDynamic
        // later writes share info that also includes the image.
        if (getData() != null) {
            HxShareInfo info = new HxShareInfo();
            info.share_title = getData().shareTitle;
            info.share_url = getData().shareUrl;
            arguments.putSerializable("com.galnera.arg_share_data", info);
        }
        commentAdapter.setArguments(arguments);
        commentPager = new CommentEventReceiver(commentAdapter, mRecyclerView);
        commentPager.refreshOnSubmit = false;
        commentPager.setOriginId(8000);
        // Each comment add or removal the receiver reports moves the title count, the cached
        // commentCount and the host's bottom bar by one, through onCommentCountChanged.
        commentPager.setListener(increase -> onCommentCountChanged(increase));
        onLoadEnd(commentPager);
        // The adapter's own load-more stays off. The refresh layout's footer gesture hands paging
        // to the host instead, and comments arrive in one request.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Header index 0 places the web view above every comment row.
        commentAdapter.addHeaderView(headerView, 0);
        mRecyclerView.setAdapter(commentAdapter);
        // In pull-down mode the app bar is hidden and no offset listener is added, so this page
        // never changes the host title.
        mAppBarLayout.setVisibility(pullDown ? View.GONE : View.VISIBLE);
        if (!pullDown) {
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, OffsetState state, int verticalOffset) {
                    if (getData() == null) {
                        return;
                    }
                    if (!(getActivity() instanceof DynamicStore)) {
                        return;
                    }
                    // Collapsed shows the item's own title in the host; any other state restores
                    // the generic detail title.
                    if (state == OffsetState.COLLAPSED) {
                        ((DynamicStore) getActivity()).setPageTitle(getData().title);
                    } else {
                        ((DynamicStore) getActivity()).setPageTitle(getString(R.string.pro_invest_research_detail));
                    }
                }
            });
        }
        // This is the only place the listener is attached; setAppBarListener just stores it.
        if (appBarListener != null && mAppBarLayout != null) {
            appBarListener.attach(mAppBarLayout);
        }
        setupRefreshLayout(mRefreshLayout);
        bindClickListeners();
    }

    private void setupRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new AnswerRefreshHeader(getContext()));
        refreshLayout.setRefreshFooter(new AnswerRefreshFooter(getContext()));
        // Refresh follows pullDown and load-more follows pullUp. Neither gesture loads anything
        // here; both are handed to the host.
        refreshLayout.setEnableRefresh(pullDown);
        refreshLayout.setEnableLoadMore(pullUp);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            // Runs when the header starts its animation. The pull is passed to the host and the
            // refresh is ended at once, so the header never stays in the refreshing state.
            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {
                super.onHeaderStartAnimator(header, headerHeight, maxDragHeight);
                if (getActivity() instanceof DynamicStore) {
                    ((DynamicStore) getActivity()).onPullDown();
                }
                refreshLayout.finishRefresh();
            }

            // Handles the footer the same way as the header, then schedules a scroll reset so this
            // page is back at its top after the hand-off.
            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {
                super.onFooterStartAnimator(footer, footerHeight, maxDragHeight);
                if (getActivity() instanceof DynamicStore) {
                    ((DynamicStore) getActivity()).onPullUp();
                }
                refreshLayout.finishLoadMore();
                scheduleResetScroll();
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout container, @NonNull RefreshState oldState,
                                       @NonNull RefreshState newState) {
                super.onStateChanged(container, oldState, newState);
            }
        });
        if (!pullDown) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Posts on the refresh layout, so the reset runs on the main thread 500 ms later. If the views
     * are unbound first, the null checks in resetScrollPosition make it do nothing.
     */
    private void scheduleResetScroll() {
        if (mRefreshLayout == null) {
            return;
        }
        mRefreshLayout.postDelayed(() -> resetScrollPosition(), 500);
    }

    /**
     * Expands the app bar and jumps the list to adapter position 0, which is the web view header.
     */
    private void resetScrollPosition() {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layout = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layout.scrollToPosition(0);
        }
    }

    private void setupDividers() {
        int count = mRecyclerView.getItemDecorationCount();
        for (int i = 0; i < count; ++i) {
            mRecyclerView.removeItemDecorationAt(i);
        }
        // The colour comes from ColorUtils at call time, so calling this again after a theme
        // change picks up the new colour.
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setColor(ColorUtils.getDividerColor())
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_END)
                .setSize(1.0F)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void refreshContent() {
        // A Dynamic already cached in the host is bound at once with no network call. Otherwise
        // the full detail is requested, and setData caches and binds it on success.
        Dynamic dynamic = getData();
        if (dynamic != null) {
            // markSelected is called with the company before binding, both here and in the network
            // path, so the optional button is drawn after it runs.
            OptionalCompanyManager.newInstance().markSelected(dynamic.company);
            bindDynamic(dynamic);
        } else {
            loadDynamicDetail(false);
        }
    }

    /**
     * commentOnly true updates only the comment list and count of the cached Dynamic; false
     * replaces the whole item through setData. Results arrive on the main thread and are dropped
     * once the fragment is destroyed.
     */
    private void loadDynamicDetail(final boolean commentOnly) {
        DynamicDataRepo.newInstance()
                .getDynamicDetailObservable(dynamicId, commentId, false)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Dynamic>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<Dynamic>> response) {
                        // A null response, body or data is ignored: nothing is rebound and no
                        // error state is shown.
                        if (response == null || response.body() == null || response.body().data == null) {
                            return;
                        }
                        Dynamic dynamic = response.body().data;
                        OptionalCompanyManager.newInstance().markSelected(dynamic.company);
                        if (titleBinder != null) {
                            titleBinder.updateTitle(dynamic.commentCount);
                            // Uses the moment_id returned by the server rather than the fragment's
                            // dynamicId.
                            titleBinder.hideAllCommentLabel(NumberParser.parseInt(dynamic.moment_id), ObjectType.DYNAMIC);
                        }
                        // With no cached Dynamic, a comment-only reply changes nothing except the
                        // title binder.
                        if (commentOnly) {
                            if (getData() != null) {
                                getData().setCommentList(dynamic.commentList);
                                getData().setTotalCommentCount(dynamic.commentCount);
                                webViewBinder.getJsBridge();
                            }
                        } else {
                            setData(dynamic);
                        }
                        if (webViewBinder.getJsBridge() != null) {
                            // Points the JS bridge at getData, which after setData is the host's
                            // cached copy.
                            webViewBinder.getJsBridge().setDynamic(getData());
                        }
                    }
                });
    }

    /**
     * The header fields, the share info and the comment fetch all depend on a company being
     * present. Without one, only the web view and JS bridge receive the data.
     */
    private void bindDynamic(@NonNull Dynamic data) {
        if (webViewBinder.getJsBridge() != null) {
            webViewBinder.getJsBridge().setDynamic(getData());
        }
        Company company = data.company;
        if (company != null) {
            updateOptionalButton(company);
            mCompanyNameTv.setText(company.name);
            mCompanyNameTv.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_standard_gray_e2e2e3_dark));
            updateCompanyInfo(data);
            // An empty market type hides the tag instead of showing an empty bordered box.
            mMarketTv.setVisibility(TextUtils.isEmpty(company.marketType) ? View.GONE : View.VISIBLE);
            mMarketTv.setText(company.marketType);
            int borderColor = ContextCompat.getColor(getContext(), R.color.pro_color_cccccc);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pro_shape_quotes_market_type_bg);
            // The market tag background is the shared shape drawable tinted to the border colour.
            mMarketTv.setBackground(ProDetailUtils.tintDrawable(drawable, borderColor));
            mQuestionTitleTv.setText(data.title);
            float scale = FontScale.getFontScale(GalneraSpCache.getArticleFontSize());
            // Title size is the base size times the saved article font scale, the same scaling
            // setTextScale applies later.
            mQuestionTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize * scale);
            // The share info here also carries the image, which the entry built in initViews
            // lacks.
            Bundle arguments = commentAdapter.getArguments();
            HxShareInfo info = new HxShareInfo();
            info.share_url = data.shareUrl;
            info.share_title = data.shareTitle;
            info.share_img = data.shareImg;
            arguments.putSerializable("com.galnera.arg_share_data", info);
            // Comments load only after the header is bound, so every bind that has a company
            // starts one comment request.
            loadComments();
        }
        webViewBinder.setData(data);
    }

    private void loadComments() {
        // Requests comments for this dynamic as object type DYNAMIC, continuing after the
        // adapter's last main comment id. The type must match the one in the adapter arguments.
        CommentRepository.create().fetchCommentList(String.valueOf(ObjectType.DYNAMIC),
                dynamicId, 2, commentAdapter.lastMainCommentId(), "", 1)
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProCommentResponse>>>(true) {
                    @Override
                    public void onSuccess(Response<HttpResponse<ProCommentResponse>> response) {
                        // Any missing part of the response, or a list that fails the ObjectUtils.isNotEmpty check,
                        // shows the empty state and ends load-more. The same happens in onError.
                        if (response == null || response.body() == null || response.body().data == null
                                || !ObjectUtils.isNotEmpty(response.body().data.datalist)) {
                            commentAdapter.refreshEmptyState();
                            commentAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }
                        List<ProComment> list = response.body().data.datalist;
                        int commentTotal = response.body().data.total;
                        // Over 20 comments: append a footer item in place of the divider footer
                        if (commentTotal > 20) {
                            ProComment footer = new ProComment();
                            footer.setItemType(4);
                            // The footer item joins the same list after the last comment. For
                            // example, a total of 25 with 10 rows returned gives 11 rows.
                            list.add(footer);
                        } else {
                            CommentDividerHelper.create().ensureDividerFooter(commentAdapter);
                        }
                        // An empty adapter takes the list as new data; otherwise the rows are
                        // appended after the existing ones.
                        if (ObjectUtils.isEmpty(commentAdapter.getData())) {
                            commentAdapter.setNewData(list);
                        } else {
                            commentAdapter.addData(list);
                        }
                        Dynamic data = getData();
                        if (data != null) {
                            // The cached count is overwritten with the server total, so the host's
                            // bottom bar and the title show the same number.
                            data.commentCount = commentTotal;
                        }
                        titleBinder.updateTitle(commentTotal);
                        FragmentActivity activity = getActivity();
                        if (!(activity instanceof ProDynamicVerticalPageActivity)) {
                            return;
                        }
                        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }
                        ProDynamicVerticalPageActivity pageActivity = (ProDynamicVerticalPageActivity) activity;
                        // Only the page the host is currently showing refreshes the bottom bar, so
                        // a background page that finishes loading does not overwrite the visible
                        // page's counts.
                        if (ProDynamicFragment.this == pageActivity.getCurrentFragment()) {
                            pageActivity.refreshBottomBar();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed fetch ends the same way as an empty one: empty state shown and
                        // load-more ended.
                        commentAdapter.refreshEmptyState();
                        commentAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                });
    }

    /**
     * Four backgrounds, picked by selected × UserCache.isDarkMode. The texts and the plus sign only
     * follow selected.
     */
    private void updateOptionalButton(@NonNull Company company) {
        // Selected hides the plus sign and shows the added text; unselected shows the plus sign
        // and the add text.
        mOptionalPlusSignTextTv.setVisibility(company.selected ? View.GONE : View.VISIBLE);
        mOptionalTextTv.setText(App.getInstance().getString(company.selected ? R.string.optional_added
                : R.string.optional_add));
        ViewUtils2.setTextColorAll(company.selected
                ? ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark)
                : ColorUtils.getColor(getContext(), R.color.pro_color_21_dark), mOptionalPlusSignTextTv);
        ViewUtils2.setTextColorAll(company.selected
                ? ColorUtils.getColor(getContext(), R.color.pro_standard_gray_ffffff_dark)
                : ColorUtils.getColor(getContext(), R.color.pro_color_21_dark), mOptionalTextTv);
        if (company.selected) {
            if (UserCache.isDarkMode) {
                mOptionalLl.setBackgroundResource(R.drawable.pro_shape_inversement_company_optional_selected_dark);
            } else {
                mOptionalLl.setBackgroundResource(R.drawable.pro_shape_inversement_company_optional_selected_light);
            }
        } else {
            if (UserCache.isDarkMode) {
                mOptionalLl.setBackgroundResource(R.drawable.pro_shape_company_header_optional_dark);
            } else {
                mOptionalLl.setBackgroundResource(R.drawable.pro_shape_company_header_optional_light);
            }
        }
    }

    /**
     * Hides the whole company row when there is no company. Price and quote change are each hidden
     * on their own when their string is empty.
     */
    private void updateCompanyInfo(Dynamic detail) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (detail == null || detail.company == null) {
            mTopCompanyInfoRl.setVisibility(View.GONE);
            return;
        }
        mTopCompanyInfoRl.setVisibility(View.VISIBLE);
        Company company = detail.company;
        // A single colour, chosen from the quote change, is applied to both the price and the
        // change text.
        int quoteColor = ProDetailUtils.getChangeColor(company.quote_change);
        String defaultShow = context.getString(R.string.default_show);
        if (TextUtils.isEmpty(company.share_price)) {
            ViewUtils2.setVisibilityAll(View.GONE, mSharePriceTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mSharePriceTv);
            ViewUtils2.setTextAll(company.share_price, mSharePriceTv);
            ViewUtils2.setTextColorAll(ColorUtils.getColor(context, quoteColor), mSharePriceTv);
        }
        if (TextUtils.isEmpty(company.quote_change)) {
            ViewUtils2.setVisibilityAll(View.GONE, mQuoteChangeTv);
        } else {
            ViewUtils2.setVisibilityAll(View.VISIBLE, mQuoteChangeTv);
            // A quote change equal to the placeholder string is shown as it is, instead of going
            // through the change format.
            if (TextUtils.equals(defaultShow, company.quote_change)) {
                ViewUtils2.setTextAll(defaultShow, mQuoteChangeTv);
            } else {
                ViewUtils2.setTextAll(context.getString(R.string.pro_optional_quote_change_format, company.quote_change),
                        mQuoteChangeTv);
            }
            ViewUtils2.setTextColorAll(ColorUtils.getColor(context, quoteColor), mQuoteChangeTv);
        }
    }

    private void bindClickListeners() {
        // Both the name block and the price block open the company detail and record the same
        // click event; clicks are debounced.
        ViewClickUtils.debouncedClicks(mCompanyNameLl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        openCompanyDetail();
                        reportStockDetailClick();
                    }
                });
        ViewClickUtils.debouncedClicks(mSharePriceLl)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        openCompanyDetail();
                        reportStockDetailClick();
                    }
                });
        // The optional button toggles selection through onOptionalClick, with the default
        // debounce.
        ViewClickUtils.setDefaultDebouncedClickListener(mOptionalLl, ProDynamicFragment.this::onOptionalClick);
    }

    private void openCompanyDetail() {
        if (getContext() == null) {
            return;
        }
        // Nothing opens without a cached Dynamic, a company and a non-empty companyId.
        if (getData() == null || getData().company == null) {
            return;
        }
        if (ObjectUtils.isEmpty(getData().company.companyId)) {
            return;
        }
        CompanyDetailActivity.start(getContext(), getData().company.companyId);
    }

    /**
     * Opens the comment composer for this item as object type DYNAMIC with origin 0, attached to
     * the host activity.
     */
    private void openCommentSubmit() {
        Dynamic data = getData();
        if (data == null) {
            return;
        }
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            ProSubmitCommentInfo info = ProSubmitCommentInfo.newInstance()
                    .setObjectId(data.moment_id)
                    .setObjectType(ObjectType.DYNAMIC)
                    .setOrigin(0);
            SubmitCommentDialogHelper.create(info).attachTo(activity);
        }
    }

    private void reportStockDetailClick() {
        // Records the click with the event tracker first, then with the HA log. A failure while
        // building or sending the HA log is printed and ignored, and the tracker event stays
        // recorded.
        EventTracker.track("research_details", "“个股详情”入口，点击次数");
        try {
            HaUploader.addLog(
                    LogBuilderFactory.create()
                            .from(this).setActionType(1).setEventName("each_stock_particulars")
                            .addCustomParam("content", "个股详情")
                            .build()
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Toggles the company's optional state. Logged-in users go through updateCompanySelection. A
     * guest can always remove, but can add only when checkCapacity allows; otherwise nothing
     * happens.
     */
    private void onOptionalClick(View view) {
        if (getData() == null) {
            return;
        }
        Company company = getData().company;
        if (company == null) {
            return;
        }
        EventTracker.trackEvent("company_dynamic_detail_page", "点击公司动态详情自选button");
        if (UserManager.getInstance().isLoggedIn()) {
            updateCompanySelection(company.companyId, !company.selected);
        } else if (company.selected || OptionalCompanyManager.newInstance().checkCapacity()) {
            // Guest path: on success the company is saved, its flag flipped, and the new state
            // posted with the action and keys that onAppEvent handles to redraw the button.
            ProDataApi.newInstance().selectCompany(company.companyId, !company.selected)
                    .subscribe(new HttpSubscriber<HttpResponse<CommonResponse>>() {
                        @Override
                        public void onSuccess(HttpResponse<CommonResponse> response) {
                            // saveCompany runs before the flip, so it receives the company with
                            // its old selected value.
                            OptionalCompanyManager.newInstance().saveCompany(company);
                            company.selected = !company.selected;
                            Bundle args = new Bundle();
                            args.putString("com.galnera.arg_company_id", company.companyId);
                            args.putBoolean("com.galnera.arg_boolean", company.selected);

                            EventMessage message = new EventMessage("com.galnera.action_refresh_company_dynamic",
                                    args);
                            org.greenrobot.eventbus.EventBus.getDefault().post(message);
                        }
                    });
        }
    }

    /**
     * Logged-in path. The request is tied to the host activity's destroy event when the context is
     * a BaseActivity. On success the cached flag is set to add, and the change is posted with the
     * same action and keys as the guest path.
     */
    private void updateCompanySelection(@NonNull String companyId, final boolean add) {
        rx.Observable observable = CorporateDataRepo.getInstance().getUserCompanyManagementObservable(companyId, add);
        if (getContext() instanceof BaseActivity) {
            observable = observable.compose(((BaseActivity) getContext()).bindUntilEvent(com.trello.rxlifecycle.android.ActivityEvent.DESTROY));
        }
        observable.subscribe(new HttpSubscriber<Response<HttpResponse<BaseModel>>>() {
            @Override
            public void onSuccess(Response<HttpResponse<BaseModel>> response) {
                if (getData() == null || getData().company == null) {
                    return;
                }
                // The toast text follows the requested direction, add or remove.
                ToastHelper.showShortRes(add ? R.string.add_success : R.string.optional_add_remove_success);
                getData().company.selected = add;
                Bundle args = new Bundle();
                args.putString("com.galnera.arg_company_id", getData().company.companyId);
                args.putBoolean("com.galnera.arg_boolean", add);
                EventMessage message = new EventMessage(
                        "com.galnera.action_refresh_company_dynamic", args);
                org.greenrobot.eventbus.EventBus.getDefault().post(message);
            }
        });
    }

    /**
     * Pages that are not visible lose load-more, list scrolling and the setEnableOverScrollDrag(visible) state, so only
     * the shown page reacts. resetLoadMore restores the creation-time pullUp value. Any exception
     * here is printed and swallowed.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding a page turns off its load-more, list scrolling and over-scroll drag; showing it
        // turns them back on.
        try {
            if (visible) {
                resetLoadMore();
            } else {
                setLoadMoreEnabled(false);
            }
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(visible);
                // Rebinds every row after the scroll flag changes.
                commentAdapter.notifyDataSetChanged();
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableOverScrollDrag(visible);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Does nothing unless the host is ProDynamicVerticalPageActivity. Otherwise it moves the title
     * and the cached commentCount by one in the given direction, then refreshes and shows the
     * host's bottom bar.
     */
    private void onCommentCountChanged(boolean increase) {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof ProDynamicVerticalPageActivity)) {
            return;
        }
        if (increase) {
            titleBinder.increment();
            getData().commentCount += 1;
        } else {
            titleBinder.decrement();
            getData().commentCount -= 1;
        }
        ProDynamicVerticalPageActivity pageActivity = (ProDynamicVerticalPageActivity) activity;
        pageActivity.refreshBottomBar();
        pageActivity.showBottomBar();
    }

    /**
     * Caches the item in the host under dynamicId before binding, so getData inside bindDynamic
     * already returns it. With no DynamicStore host or an empty id, the item is bound but not
     * kept.
     */
    @Override
    public void setData(@NonNull Dynamic dynamic) {
        if (getActivity() instanceof DynamicStore && !TextUtils.isEmpty(dynamicId)) {
            ((DynamicStore) getActivity()).saveDynamic(dynamicId, dynamic);
        }
        bindDynamic(dynamic);
    }

    /**
     * Looks up the host's copy on every call; returns null when the host is not a DynamicStore or
     * the id is empty, and otherwise whatever findDynamic returns.
     */
    @Nullable
    @Override
    public Dynamic getData() {
        if (getActivity() instanceof DynamicStore && !TextUtils.isEmpty(dynamicId)) {
            return ((DynamicStore) getActivity()).findDynamic(dynamicId);
        }
        return null;
    }

    @Nullable
    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void clearActionMode() {
        actionMode = null;
    }

    /**
     * Replaces the web view's selection menu with a single generate-image item whose id is
     * Menu.FIRST, and keeps the mode so clearSearchState can finish it.
     */
    public void onActionModeStarted(ActionMode mode) {
        actionMode = mode;
        Menu menu = mode.getMenu();
        menu.clear();
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, R.string.generate_image)
                .setOnMenuItemClickListener(menuItemListener);
    }

    private MenuItem.OnMenuItemClickListener menuItemListener = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The generate-image item sets the flag and calls the page script function getValue in
            // the web view. Every click is reported as handled.
            if (item.getItemId() == Menu.FIRST) {
                imageGenerating = true;
                if (webViewBinder != null && webViewBinder.getWebView() != null) {
                    webViewBinder.getWebView().loadUrl("javascript:getValue()");
                }
            }
            return true;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onLoadStart(commentPager);
    }

    /**
     * Ends the action mode and clears the web view's find matches and focus, each only while the
     * host activity is alive.
     */
    private void clearSearchState() {
        if (actionMode != null && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            actionMode.finish();
            actionMode = null;
        }
        if (webViewBinder != null && webViewBinder.getWebView() != null
                && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getActivity())) {
            webViewBinder.getWebView().clearMatches();
            webViewBinder.getWebView().clearFocus();
        }
    }

    /**
     * Only stored; initViews attaches it, so it must be set before the view is created.
     */
    public void setAppBarListener(@NonNull AppBarAttachListener listener) {
        this.appBarListener = listener;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is reset before clearing, so the clean-up runs once per generate-image choice.
        if (imageGenerating) {
            imageGenerating = false;
            clearSearchState();
        }
    }

    /**
     * Restores load-more to its creation-time value; onVisibilityChanged calls this when the page
     * becomes visible.
     */
    public void resetLoadMore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(pullUp);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(enabled);
        }
    }

    /**
     * index goes to the web view binder as is, and through FontScale becomes a multiplier for the
     * title, the same conversion bindDynamic applies to the saved size.
     */
    public void setTextScale(int index) {
        if (webViewBinder == null) {
            return;
        }
        webViewBinder.setFontSizeIndex(index);
        if (mQuestionTitleTv == null) {
            return;
        }
        float scale = FontScale.getFontScale(index);
        mQuestionTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, baseTextSize * scale);
    }

    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        // Skipped once the host is gone. Otherwise it redraws the status bar, the optional button,
        // the web view, the list rows, the header and footer views, then rebuilds the dividers in
        // the new colour.
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        initStatusBar();
        if (getData() != null && getData().company != null) {
            updateOptionalButton(getData().company);
        }
        webViewBinder.onDarkModeChanged();
        ColorUtils.refreshRecyclerView(mRecyclerView);
        ColorUtils.refreshHeaderViews(commentAdapter);
        ColorUtils.refreshFooterViews(commentAdapter);
        setupDividers();
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (event == null) {
            return;
        }
        String action = event.getAction();
        // Only a sync event carrying this page's dynamic id reloads, and then only the comment
        // part.
        if ("com.galnera.actions_sync_dynamic_detail_comment_list".equals(action)) {
            String id = event.getBundle().getString("com.galnera.arg_id");
            if (!TextUtils.isEmpty(id) && id.equals(dynamicId)) {
                loadDynamicDetail(true);
            }
        } else if ("com.galnera.action_refresh_company_dynamic".equals(action)) {
            // Updates the button only when the event's company id matches this page's company;
            // pages showing other companies ignore the event.
            String companyId = event.getBundle().getString("com.galnera.arg_company_id");
            boolean selected = event.getBundle().getBoolean("com.galnera.arg_boolean");
            if (getData() != null && getData().company != null
                    && ObjectUtils.isNotEmpty(getData().company.companyId)
                    && getData().company.companyId.equals(companyId)) {
                getData().company.selected = selected;
                updateOptionalButton(getData().company);
            }
        }
    }

    /**
     * Lets the host receive the app bar once the view exists; see setAppBarListener for when it
     * must be set.
     */
    public interface AppBarAttachListener {
        void attach(@NonNull AppBarLayout appBarLayout);
    }
}
