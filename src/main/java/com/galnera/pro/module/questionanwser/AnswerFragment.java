/*
 * Shows one answer of a question-and-answer thread as a single page inside a host activity that
 * pages between answers. The answer object is stored in the host activity through
 * AnswerStateCallback rather than in this fragment, and it is fetched from the network when the
 * host has none cached. The page is built as a stack of header views in an adapter that holds no
 * items: the web header, the topic chips, the related companies, an embedded comment list and an
 * optional fake load-more block. Companies, comments and the load-more block are appended only
 * after the web content reports that it has loaded, because their layout depends on its height.
 * Pull gestures, the collapsed app bar and comment-count changes are reported back to the host
 * activity, and a permission callback can freeze all scrolling.
 */
package com.galnera.pro.module.questionanwser;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.AppBarStateListener;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.common.ContentAggregation;
import com.galnera.common.ObjectType;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.viewholder.BaseAdvancedAdapter;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.corporate.dynamic.widget.InterceptTouchEventFrameLayout;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.hotspot.ContentAggregationDetailActivity;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.adapter.ProCommentAdapter;
import com.galnera.pro.module.comment.datarepo.CommentEventReceiver;
import com.galnera.pro.module.comment.datarepo.CommentRepository;
import com.galnera.pro.module.comment.info.ProComment;
import com.galnera.pro.module.comment.info.ProCommentResponse;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentListBuilder;
import com.galnera.pro.module.comment.ui.viewbinder.ProCommentTitleViewBinder;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.questionanwser.company.AnswerCompanyListBinder;
import com.galnera.pro.module.questionanwser.company.RelationCompanyAdapter;
import com.galnera.pro.module.questionanwser.data.QaAnswerRepository;
import com.galnera.pro.module.questionanwser.refresh.AnswerRefreshFooter;
import com.galnera.pro.module.questionanwser.refresh.AnswerRefreshHeader;
import com.galnera.pro.util.CommentDividerHelper;
import com.galnera.pro.widget.permission.OverlayRecyclerHost;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.NumberParser;
import com.galnera.widget.base.DnLinearLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.layoutmanager.ScrollEnableLinearLayoutManager;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle.android.FragmentEvent;

import app.ui.drawable.DrawableFactory;
import app.route.EventMessage;
import app.font.FontScale;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import subscriber.HttpSubscriber;
import app.tracking2.EventTracker;

import java.util.List;

/**
 * 问答答案详情单页
 */
public class AnswerFragment extends BaseFragment implements AnswerDataHolder, OverlayRecyclerHost {

    /**
     * Argument keys written by newInstance and read back in initArguments; a key that is missing
     * from the bundle reads as null or false.
     */
    public static final String EXTRA_PULL_UP = "extra_pull_up";
    public static final String EXTRA_PULL_DOWN = "extra_pull_down";
    public static final String EXTRA_ANSWER_ID = "extra_answer_id";
    public static final String EXTRA_CONTENT_AGGREGATION_ID = "extra_content_aggregation_id";
    public static final String EXTRA_ISSUE_VIEW_IDS = "extra_issue_view_ids";

    /**
     * Base title size in dp; it is multiplied by the user's article font scale wherever the
     * question title is sized.
     */
    private static final float TITLE_TEXT_SIZE = 20.0F;

    /**
     * View fields are bound to the layout by ButterKnife, so they can be used only after the view
     * exists, which is why all setup starts in onViewCreated.
     */
    @Bind(R.id.refresh_layout) SmartRefreshLayout mRefreshLayout;

    @Bind(R.id.cl_root) CoordinatorLayout mRootCl;
    @Bind(R.id.fl_intercept_content)
    InterceptTouchEventFrameLayout mContentInterceptFl;
    @Bind(R.id.app_bar) public AppBarLayout mAppBarLayout;
    @Bind(R.id.recycler_view) RecyclerView mRecyclerView;
    @Bind(R.id.tv_question_title) TextView mQuestionTitleTv;

    /**
     * Kept so that onVisibilityChanged can switch scrolling of the outer list on and off.
     */
    private ScrollEnableLinearLayoutManager layoutManager;
    /**
     * Set from outside through setAppBarLayoutListener; it is only notified if it was set before
     * initViews runs.
     */
    private AppBarLayoutListener appBarListener;

    /**
     * When true, pull-up load-more is enabled, the fake load-more block is added and the companies
     * block hides its bottom spacer.
     */
    private boolean pullUp;

    /**
     * When true, the refresh header is enabled and the app bar is hidden, so no collapse listener
     * is installed.
     */
    private boolean pullDown;

    /**
     * Key under which the host activity caches this page's answer; when it is empty, getData
     * always returns null and setData stores nothing.
     */
    private String answerId;

    /**
     * Only passed through to the answer request in fetchAnswerData, as is issueViewIds.
     */
    private String contentAggregationId;

    private String issueViewIds;

    /**
     * The binders are final and created with the fragment; each view-creation pass attaches
     * freshly inflated views to them.
     */
    private final AnswerWebViewBinder webViewBinder = new AnswerWebViewBinder();

    private final AnswerCompanyListBinder companyBinder = new AnswerCompanyListBinder();

    private final AnswerLoadMoreViewBinder loadMoreBinder = new AnswerLoadMoreViewBinder();

    private FlexboxLayout hotSpotLayout;

    private ProCommentTitleViewBinder commentTitleBinder;

    /**
     * Holds no items at all; every visible block of the page is added to it as a header view.
     */
    private NothingAdapter adapter;

    /**
     * Kept so the topic block can be removed when there are no topics and the companies block can
     * be appended later.
     */
    private View aggregationView, companiesView;

    /**
     * Kept so resetItemDecoration can rebuild its divider after a theme change; it stays null
     * until the web content has loaded.
     */
    private RecyclerView mCommentRecyclerView;

    /**
     * answerId is required because it is the cache key for the answer; the other ids may be null
     * and only feed the network request.
     */
    public static AnswerFragment newInstance(@Nullable String contentAggregationId, @NonNull String answerId,
                                             @Nullable String issueViewIds, boolean pullDown, boolean pullUp) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_CONTENT_AGGREGATION_ID, contentAggregationId);
        bundle.putString(EXTRA_ANSWER_ID, answerId);
        bundle.putString(EXTRA_ISSUE_VIEW_IDS, issueViewIds);
        bundle.putBoolean(EXTRA_PULL_DOWN, pullDown);
        bundle.putBoolean(EXTRA_PULL_UP, pullUp);
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_answer_2;
    }

    /**
     * Arguments must be read first because initViews reads pullUp and pullDown; binding comes last
     * because it writes into the views just created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArguments();
        initViews();
        bindAnswerData();
    }

    /**
     * Without arguments every field keeps its default, so answerId stays null and getData returns
     * null.
     */
    private void initArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        contentAggregationId = arguments.getString(EXTRA_CONTENT_AGGREGATION_ID);
        answerId = arguments.getString(EXTRA_ANSWER_ID);
        issueViewIds = arguments.getString(EXTRA_ISSUE_VIEW_IDS);
        pullDown = arguments.getBoolean(EXTRA_PULL_DOWN);
        pullUp = arguments.getBoolean(EXTRA_PULL_UP);
    }

    /**
     * initHeaderView creates the adapter, so it has to run before setAdapter; if the activity is
     * no longer alive the adapter stays null.
     */
    private void initViews() {
        initHeaderView();
        mRecyclerView.setAdapter(adapter);
        // With pull-down enabled the app bar is hidden and no collapse listener is added.
        mAppBarLayout.setVisibility(pullDown ? View.GONE : View.VISIBLE);
        if (!pullDown) {
            // Tells the host which title to show: the question title once the header has fully
            // collapsed, otherwise the generic answer page title.
            mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, AppBarStateListener.OffsetState state, int offset) {
                    // Nothing is reported until answer data exists, since the collapsed title
                    // comes from it.
                    if (AnswerFragment.this.getData() == null) {
                        return;
                    }
                    if (!(AnswerFragment.this.getActivity() instanceof AnswerStateCallback)) {
                        return;
                    }
                    // 头部收起时标题栏显示问题标题
                    if (state == AppBarStateListener.OffsetState.COLLAPSED) {
                        ((AnswerStateCallback) AnswerFragment.this.getActivity())
                                .selectAnswer(AnswerFragment.this.getData().questionTitle);
                    } else {
                        ((AnswerStateCallback) AnswerFragment.this.getActivity())
                                .selectAnswer(AnswerFragment.this.getString(R.string.pro_answer_page_title));
                    }
                }
            });
        }
        // Lets the owner of this fragment reach the app bar once it is set up.
        if (appBarListener != null && mAppBarLayout != null) {
            appBarListener.onAppBarLayoutCreated(mAppBarLayout);
        }
        // Must run after initHeaderView, because the footer hint text comes from the load-more
        // view that is only inflated there.
        initRefreshLayout(mRefreshLayout);
    }

    /**
     * Inflated with attachToRoot false because the adapter, not the RecyclerView, becomes the
     * parent of the header.
     */
    private void initHeaderView() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.pro_include_dynamic_header_webview, mRecyclerView, false);
        webViewBinder.attachView(headerView);
        // The web binder's lifecycle listener is registered so it follows this fragment's
        // lifecycle.
        addLifeCycleObserver(webViewBinder.getLifecycleListener());
        // The layout manager is stored so scrolling can later be disabled when permission is
        // missing.
        mRecyclerView.setLayoutManager(
                layoutManager = new ScrollEnableLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A null list means the adapter has zero items, so only its header views are shown.
        adapter = new NothingAdapter(null);
        adapter.addHeaderView(headerView);
        // The load-more block is inflated now but added to the adapter only in onWebContentLoaded,
        // once its placeholder heights can be computed.
        if (pullUp) {
            loadMoreBinder.attachView(LayoutInflater.from(getContext())
                    .inflate(R.layout.pro_include_answer_bottom_fake_loadmore, mRecyclerView, false));
        }
        initCompaniesView();
    }

    /**
     * Header order is set here: the web header, then the topic block straight away, while the
     * companies block waits for the web load callback.
     */
    private void initCompaniesView() {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        companiesView = LayoutInflater.from(getContext())
                .inflate(R.layout.pro_include_answer_bottom_companies, mRecyclerView, false);
        companyBinder.attachView(companiesView);
        // With pull-up enabled the load-more block follows the companies, so their bottom spacer
        // is hidden.
        companyBinder.setBottomSpaceVisibility(pullUp ? View.GONE : View.VISIBLE);
        initAggregationView();
        AnswerFragment fragment = this;
        // When the web content finishes loading, onWebContentLoaded appends the remaining headers.
        webViewBinder.setLoadedListener(() -> fragment.onWebContentLoaded());
    }

    /**
     * The topic chips are added to this flexbox later in bindAnswer; the block is removed again
     * when the answer has no topics.
     */
    private void initAggregationView() {
        aggregationView = LayoutInflater.from(getContext())
                .inflate(R.layout.pro_include_answer_bottom_aggretion, mRecyclerView, false);
        hotSpotLayout = aggregationView.findViewById(R.id.flexbox_layout);
        adapter.addHeaderView(aggregationView);
    }

    /**
     * 网页内容加载完成后再追加底部视图，以便按内容高度计算布局
     */
    private void onWebContentLoaded() {
        // Resulting header order: web, topics, companies, comments, and last the load-more block
        // when pull-up is on.
        adapter.addHeaderView(companiesView);
        // initCommentView adds the comment list before the load-more block below, so comments
        // always sit above it.
        initCommentView();
        if (pullUp) {
            if (loadMoreBinder.getView() == null) {
                return;
            }
            adapter.addHeaderView(loadMoreBinder.getView());
            // measure(0, 0) measures with an unspecified size, giving the companies block's
            // natural height even though it is not laid out yet.
            companyBinder.getView().measure(0, 0);
            // The placeholder heights are derived from the app bar, root, web and companies
            // heights so the fake load-more area fits the remaining space.
            loadMoreBinder.updatePlaceholderHeights(mAppBarLayout.getHeight(), mRootCl.getHeight(),
                    webViewBinder.getView().getHeight(), companyBinder.getView().getMeasuredHeight());
        }
        // Only pages with a visible app bar report their heights. With an app bar of 200, web
        // content of 1500 and companies of 300 pixels, the host receives a content height of 2000
        // together with the root height.
        if (!pullDown && getActivity() instanceof AnswerStateCallback) {
            companyBinder.getView().measure(0, 0);
            int contentHeight = mAppBarLayout.getHeight() + webViewBinder.getView().getHeight()
                    + companyBinder.getView().getMeasuredHeight();
            ((AnswerStateCallback) getActivity()).onPageChanged(mRootCl.getHeight(), contentHeight);
        }
    }

    /**
     * The header and footer are custom views; the footer shows its hint inside the fake load-more
     * block when that block exists.
     */
    private void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new AnswerRefreshHeader(getContext()));
        AnswerRefreshFooter footer = new AnswerRefreshFooter(getContext());
        if (pullUp && loadMoreBinder.getView() != null) {
            footer.setHintText((TextView) loadMoreBinder.getView().findViewById(R.id.tv_load_more_status_text));
        }
        refreshLayout.setRefreshFooter(footer);
        // Refresh follows pullDown and load-more follows pullUp; onVisibilityChanged and
        // restoreLoadMoreEnabled later reset load-more from pullUp as well.
        refreshLayout.setEnableRefresh(pullDown);
        refreshLayout.setEnableLoadMore(pullUp);
        refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            // 下拉释放：切换到上一个答案
            @Override
            public void onHeaderReleased(com.scwang.smartrefresh.layout.api.RefreshHeader header, int offset, int headerHeight) {
                // finishRefresh below runs straight away, so the header does not stay in the
                // refreshing state while the host switches answers.
                super.onHeaderReleased(header, offset, headerHeight);
                if (AnswerFragment.this.getActivity() instanceof AnswerStateCallback) {
                    ((AnswerStateCallback) AnswerFragment.this.getActivity()).refresh();
                }
                refreshLayout.finishRefresh();
            }

            // 上拉释放：切换到下一个答案
            @Override
            public void onFooterStartAnimator(com.scwang.smartrefresh.layout.api.RefreshFooter footer, int offset, int footerHeight) {
                super.onFooterStartAnimator(footer, offset, footerHeight);
                if (AnswerFragment.this.getActivity() instanceof AnswerStateCallback) {
                    ((AnswerStateCallback) AnswerFragment.this.getActivity()).loadMore();
                }
                // The page is returned to the top half a second later, so a page that comes back
                // into view starts at its header.
                AnswerFragment.this.scrollToTopDelayed();
            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
                super.onStateChanged(layout, oldState, newState);
            }
        });
        // Keeps refresh off whenever pull-down is off.
        if (!pullDown) {
            refreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Builds a nested RecyclerView for comments and adds it as one header of the outer list; it
     * requires answer data for the object id, the share info and the first request.
     */
    private void initCommentView() {
        if (!ActivityUtils.isActivityAlive(getActivity())) {
            return;
        }
        commentTitleBinder = ProCommentTitleViewBinder.create(getActivity());
        // An id is set on this view created in code so it can be found in the hierarchy.
        RecyclerView commentRecyclerView = new RecyclerView(getContext());
        mCommentRecyclerView = commentRecyclerView;
        commentRecyclerView.setId(R.id.pro_comment_answers_recyclerview);
        // Nested scrolling is turned off so the comment list lays out at full height and scrolls
        // with the outer list.
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        commentRecyclerView.addItemDecoration(new RecyclerViewDivider.Builder(getContext()).setStyle(RecyclerViewDivider.SkipMode.SKIP_NONE)
                .setColor(ColorUtils.getDividerColor()).setOrientation(RecyclerViewDivider.VERTICAL).setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_END).setSize(1.0F).build());
        // The builder receives the outer list, not the comment list; tapping a comment opens the
        // host's comment panel only when the host is AnswersVerticalPageActivity.
        ProCommentAdapter commentAdapter = ProCommentListBuilder.create(mRecyclerView)
                .setHeaderView(commentTitleBinder.getView(), null)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FragmentActivity activity = AnswerFragment.this.getActivity();
                        if (!(activity instanceof AnswersVerticalPageActivity)) {
                            return;
                        }
                        ((AnswersVerticalPageActivity) activity).getBottomBarController().openCommentPanel(false);
                    }
                })
                .build();
        // The empty view is hidden so an answer without comments adds no empty-state block to the
        // page.
        commentAdapter.showEmptyView = false;
        commentRecyclerView.setAdapter(commentAdapter);
        Bundle bundle = new Bundle();
        // Object type 47, the viewpoint type, is also passed to fetchCommentList and
        // hideAllCommentLabel. All three must stay equal.
        bundle.putInt("com.galnera.arg_object_type", ObjectType.VIEW_POINT);
        if (getData() != null) {
            // The object id is only added when answer data exists; viewpoint_id is a string and is
            // parsed into an int.
            bundle.putInt("com.galnera.arg_object_id", NumberParser.parseInt(getData().viewpoint_id));
        }
        // The answer's share title and URL are copied into an HxShareInfo for the comment
        // adapter's share argument.
        if (getData() != null && getData().shareInfo != null) {
            HxShareInfo shareInfo = new HxShareInfo();
            shareInfo.share_title = getData().shareInfo.getShareTitle();
            shareInfo.share_url = getData().shareInfo.getShareUrl();
            bundle.putSerializable("com.galnera.arg_share_data", shareInfo);
        }
        commentAdapter.setArguments(bundle);
        // The receiver updates the comment adapter on comment events; scrollOnChanged is off so
        // the outer list does not jump.
        CommentEventReceiver receiver = new CommentEventReceiver(commentAdapter, mRecyclerView);
        receiver.scrollOnChanged = false;
        AnswerFragment fragment = this;
        // Each add or delete event is passed to onCommentCountChanged with true for an added
        // comment.
        receiver.setListener(added -> fragment.onCommentCountChanged(commentAdapter, added));
        onLoadEnd(receiver);
        // Only the first page of comments is loaded here, so the adapter's own load-more is
        // disabled.
        commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        adapter.addHeaderView(commentRecyclerView);
        loadComments(commentAdapter);
    }

    /**
     * Keeps the count shown in the title, the cached answer and the bottom bar in step after a
     * comment event, only when the host is a live AnswersVerticalPageActivity and data exists.
     */
    private void onCommentCountChanged(ProCommentAdapter commentAdapter, boolean added) {
        if (!(getActivity() instanceof AnswersVerticalPageActivity)) {
            return;
        }
        AnswersVerticalPageActivity activity = (AnswersVerticalPageActivity) getActivity();
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        if (getData() == null) {
            return;
        }
        // The title binder and comment_count move by one in the same direction, so a count of 5
        // becomes 6 after an add and 4 after a delete.
        if (added) {
            commentTitleBinder.increment();
            getData().comment_count++;
        } else {
            commentTitleBinder.decrement();
            getData().comment_count--;
        }
        AnswerOperateBarViewBinder controller = activity.getBottomBarController();
        controller.notifyDataSetChanged();
        // After notifying the bottom bar, it is pointed at the first comment in the list.
        controller.scrollToCommentId(commentAdapter.getData().get(0).commentId);
    }

    /**
     * Clears find-in-page highlights and focus on the answer web view, only while the activity is
     * alive.
     */
    private void clearWebMatches() {
        if (webViewBinder != null && webViewBinder.getWebView() != null) {
            if (!ActivityUtils.isActivityAlive(getActivity())) {
                return;
            }
            webViewBinder.getWebView().clearMatches();
            webViewBinder.getWebView().clearFocus();
        }
    }

    /**
     * The 500 ms delay is posted on the refresh layout, so nothing is scheduled when the view is
     * gone.
     */
    private void scrollToTopDelayed() {
        if (mRefreshLayout == null) {
            return;
        }
        AnswerFragment fragment = this;
        mRefreshLayout.postDelayed(() -> fragment.scrollToTop(), 500);
    }

    /**
     * Both steps are needed to reach the top: expanding the app bar and scrolling the list back to
     * its first position.
     */
    private void scrollToTop() {
        if (mAppBarLayout != null) {
            mAppBarLayout.setExpanded(true);
        }
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Loads one page of comments for the answer's viewpoint and fills the comment adapter; without
     * answer data nothing is requested.
     */
    private void loadComments(ProCommentAdapter commentAdapter) {
        QaWrapper.AnswerWrapper answer = getData();
        if (answer == null) {
            return;
        }
        // The request is tied to DESTROY_VIEW, so a reply arriving after the view is destroyed is
        // not delivered.
        CommentRepository.create()
                .fetchCommentList(String.valueOf(ObjectType.VIEW_POINT), answer.viewpoint_id, 2, commentAdapter.lastMainCommentId(), "", 1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<ProCommentResponse>>>(true) {
                    @Override
                    public void onError(Throwable e1) {
                        // On failure, and on an empty reply, the adapter only refreshes its empty
                        // state.
                        super.onError(e1);
                        commentAdapter.refreshEmptyState();
                    }

                    @Override
                    public void onSuccess(Response<HttpResponse<ProCommentResponse>> response) {
                        if (response == null || response.body() == null || response.body().data == null
                                || ObjectUtils.isEmpty(response.body().data.datalist)) {
                            commentAdapter.refreshEmptyState();
                            return;
                        }
                        List<ProComment> datalist = response.body().data.datalist;
                        int total = response.body().data.total;
                        // The server total overwrites the answer's cached comment_count before the
                        // title is updated with it.
                        commentTitleBinder.updateTitle(answer.comment_count = total);
                        FragmentActivity activity = AnswerFragment.this.getActivity();
                        if (!(activity instanceof AnswersVerticalPageActivity)) {
                            return;
                        }
                        if (!ActivityUtils.isActivityAlive(activity)) {
                            return;
                        }
                        AnswersVerticalPageActivity pageActivity = ((AnswersVerticalPageActivity) activity);
                        // The answer is cached in the host under viewpoint_id, which may be a
                        // different key from answerId.
                        pageActivity.putAnswer(answer.viewpoint_id, answer);

                        QaWrapper.AnswerWrapper wrapper = pageActivity.getBottomBarController().getData();
                        if (wrapper != null) {
                            // The bottom bar's count is only synced when it currently shows this
                            // same viewpoint.
                            if (null != wrapper.viewpoint_id && wrapper.viewpoint_id.equals(answer.viewpoint_id)) {
                                wrapper.comment_count = answer.comment_count;
                                pageActivity.getBottomBarController().notifyDataSetChanged();
                            }
                        }

                        // Uses the same parsed viewpoint id and object type as the comment
                        // arguments above.
                        commentTitleBinder.hideAllCommentLabel(NumberParser.parseInt(answer.viewpoint_id), ObjectType.VIEW_POINT);
                        // 评论过多时追加一个“查看更多”条目
                        if (total > 20) {
                            // With a total of 35 one extra item of type 4 is appended after the
                            // loaded comments; with a total of 12 the list is shown as received.
                            ProComment comment = new ProComment();
                            comment.setItemType(4);
                            datalist.add(comment);
                        }
                        commentAdapter.setNewData(datalist);

                        // The divider footer is added when there is no load-more block or when the
                        // total is 20 or less, so with pull-up on and 35 comments no footer is
                        // added.
                        if (!pullUp || total <= 20) {
                            CommentDividerHelper.create().ensureDividerFooter(commentAdapter);
                        }

                        // The bottom bar is refreshed again only when this fragment is the page
                        // the host currently shows.
                        if (AnswerFragment.this == pageActivity.getCurrentFragment()) {
                            pageActivity.getBottomBarController().notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Cached data is bound right away; otherwise it is fetched, and setData binds it once it
     * arrives.
     */
    private void bindAnswerData() {
        QaWrapper.AnswerWrapper answer = getData();
        if (answer != null) {
            bindAnswer(answer);
            return;
        }
        fetchAnswerData();
    }

    /**
     * Fills the title, web content, companies and topic chips from the answer; it does nothing
     * once the activity is gone.
     */
    private void bindAnswer(@NonNull QaWrapper.AnswerWrapper answerWrapper) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        if (webViewBinder.getJsBridge() != null) {
            // The JS bridge gets the cached answer so scripts in the page can read it.
            webViewBinder.getJsBridge().setAnswerWrapper(getData());
        }
        mQuestionTitleTv.setText(answerWrapper.questionTitle);
        // The title follows the saved article font size with the same scaling used in
        // onFontSizeChanged.
        float scale = FontScale.getFontScale(GalneraSpCache.getArticleFontSize());
        mQuestionTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scale * TITLE_TEXT_SIZE);
        webViewBinder.setData(answerWrapper);
        if (ObjectUtils.isNotEmpty(answerWrapper.companyList)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.galnera.arg_data", answerWrapper);
            companyBinder.getAdapter().setArguments(bundle);
            // pro_timestamp is in seconds and is multiplied by 1000 to get milliseconds; the long
            // literal keeps the product from overflowing int.
            companyBinder.setPublishTimestamp(answerWrapper.pro_timestamp * 1000L);
            companyBinder.setData(answerWrapper.companyList);
            addLifeCycleObserver(companyBinder.getLifecycleListener());
            // On the publish day the change label gets the same-day text; on other days the
            // layout's own text stays.
            if (TimeUtils.isToday(answerWrapper.pro_timestamp * 1000L)) {
                ((TextView) companiesView.findViewById(R.id.tv_quote_change))
                        .setText(getString(R.string.pro_quote_change));
            }
        }
        // One chip is added per topic and empty entries are skipped; when there are no topics the
        // whole topic block is removed from the adapter.
        if (ObjectUtils.isNotEmpty(answerWrapper.hot_spot_title)) {
            for (int i = 0; i < answerWrapper.hot_spot_title.size(); i++) {
                View view = createAggregationView(answerWrapper.hot_spot_title.get(i), i);
                if (view != null) {
                    hotSpotLayout.addView(view);
                }
            }
        } else {
            adapter.removeHeaderView(aggregationView);
        }
    }

    /**
     * Requests the answer from the network; the result is stored in the host and bound through
     * setData.
     */
    private void fetchAnswerData() {
        QaAnswerRepository.fetchQaWrapper(contentAggregationId, answerId, issueViewIds)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<QaWrapper>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<QaWrapper>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            QaWrapper.AnswerWrapper answerWrapper = response.body().data.viewpoint_data;
                            // Topic titles arrive beside the answer in the reply and are copied
                            // onto the answer before it is stored.
                            answerWrapper.hot_spot_title = response.body().data.hot_spot_title;
                            AnswerFragment.this.setData(answerWrapper);
                            if (webViewBinder.getJsBridge() != null) {
                                webViewBinder.getJsBridge().setAnswerWrapper(AnswerFragment.this.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Sets the selected flag on every company whose id matches and redraws the list; any exception
     * is ignored.
     */
    private void updateCompanySelected(@NonNull String companyId, boolean selected) {
        try {
            RelationCompanyAdapter companyAdapter = companyBinder.getAdapter();
            if (ObjectUtils.isEmpty(companyAdapter.getData())) {
                return;
            }
            for (Company company : companyAdapter.getData()) {
                if (company != null && companyId.equals(company.companyId)) {
                    company.selected = selected;
                }
            }
            companyAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Builds one tappable topic chip, or returns null for an empty topic so bindAnswer skips it.
     */
    private View createAggregationView(ContentAggregation aggregation, int position) {
        if (ObjectUtils.isEmpty(aggregation)) {
            return null;
        }
        DnLinearLayout layout = new DnLinearLayout(getContext());
        DnTextView titleView = new DnTextView(getContext());
        titleView.setText(aggregation.getTitle());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        titleView.setTextColor(ColorUtils.getColor(getContext(), R.color.pro_color_4_dark));
        // Padding is 8 dp left and right and 4 dp top and bottom; the outline has a 1 dp stroke
        // and 4 dp corners.
        titleView.setPadding(SizeUtils.dp2px(8.0F), SizeUtils.dp2px(4.0F), SizeUtils.dp2px(8.0F), SizeUtils.dp2px(4.0F));
        int radius = SizeUtils.dp2px(4.0F);
        int strokeWidth = SizeUtils.dp2px(1.0F);
        // The stroke color is the theme color with its alpha set to 40 percent.
        int strokeColor = com.blankj.utilcode.util.ColorUtils.setAlphaComponent(
                ColorUtils.getColor(getContext(), R.color.pro_color_2_dark), 0.4F);
        float cornerRadius = radius;
        titleView.setBackground(DrawableFactory.roundedStrokeDrawable(strokeColor, strokeWidth, cornerRadius));
        // After addView the title carries the parent's layout params; the 12 dp right and bottom
        // margins space the chips in the flexbox.
        layout.addView(titleView);
        ((LinearLayout.LayoutParams) titleView.getLayoutParams())
                .setMargins(0, 0, SizeUtils.dp2px(12.0F), SizeUtils.dp2px(12.0F));
        AnswerFragment fragment = this;
        // The click handler captures the topic and its index in the topic list.
        layout.setOnClickListener(view -> fragment.onAggregationClick(aggregation, position, view));
        return layout;
    }

    /**
     * Opens the topic detail page and then records the click.
     */
    private void onAggregationClick(ContentAggregation aggregation, int position, View view) {
        ContentAggregationDetailActivity.launch(getContext(), aggregation.getId(), 0, 0);
        trackAggregationClick(aggregation, position);
    }

    private void trackAggregationClick(ContentAggregation aggregation, int position) {
        try {
            EventTracker.onEvent("miaotou_answers_content", "\u5173\u8054\u4e13\u9898\u70b9\u51fb");
            // The position is sent one-based, so the first chip, index 0, is logged as 1; any
            // exception while logging is ignored.
            HaUploader.addLog(LogBuilderFactory.create().from(getContext()).setActionType(1)
                    .setEventName("moduleClick")
                    .addCustomParam("hotspotinter_id", aggregation.getId())
                    .addCustomParam("viewpoint_id", getData().viewpoint_id)
                    .addCustomParam("page_position", "\u5173\u952e\u56de\u7b54\u4e13\u9898")
                    .addCustomParam("subscribe", String.valueOf(position + 1))
                    .addCustomParam("tracking_id", "43991fec3542d3aa1fbc14ccd5b76bfc").build());
        } catch (Exception e) {
        }
    }

    /**
     * Removes dividers from the last index down so earlier indices stay valid, then adds a divider
     * built like the one in initCommentView so it uses the current theme color.
     */
    private void resetItemDecoration() {
        if (mCommentRecyclerView == null) {
            return;
        }
        int itemDecorationCount = mCommentRecyclerView.getItemDecorationCount();
        for (int i = itemDecorationCount - 1; i >= 0; i--) {
            mCommentRecyclerView.removeItemDecorationAt(i);
        }
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_NONE).setColor(ColorUtils.getDividerColor()).setOrientation(RecyclerViewDivider.VERTICAL).setEdgeMode(RecyclerViewDivider.SkipMode.SKIP_END).setSize(1.0F)
                .build();
        mCommentRecyclerView.addItemDecoration(divider);
    }

    /**
     * 无权限时拦截触摸，禁止滚动
     */
    private static boolean shouldConsumeTouch(boolean hasPermission, View view, MotionEvent event) {
        // The touch listener returns true to consume every touch while permission is missing, and
        // false otherwise so touches pass through.
        return !hasPermission;
    }

    /**
     * Applies or lifts the no-permission lock on load-more, list scrolling, touch interception,
     * overscroll drag and root touches together.
     */
    @Override
    public void onVisibilityChanged(boolean hasPermission) {
        try {
            // Regaining permission restores load-more to pullUp rather than simply turning it on.
            if (hasPermission) {
                restoreLoadMoreEnabled();
            } else {
                setLoadMoreEnabled(false);
            }
            if (layoutManager != null) {
                layoutManager.setScrollEnabled(hasPermission);
            }
            if (mContentInterceptFl != null) {
                mContentInterceptFl.setIntercept(!hasPermission);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableOverScrollDrag(hasPermission);
            }
            // A new touch listener is installed on each call, replacing the previous one.
            if (mRootCl != null) {
                mRootCl.setOnTouchListener((view, event) -> shouldConsumeTouch(hasPermission, view, event));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before onViewCreated for the listener to receive the app bar.
     */
    public void setAppBarLayoutListener(@NonNull AppBarLayoutListener listener) {
        this.appBarListener = listener;
    }

    /**
     * Returns load-more to the state chosen by the pullUp argument.
     */
    public void restoreLoadMoreEnabled() {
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
     * Resizes the web text first and then the title; a scale of 1.2 would give the title 24 dp.
     */
    public void onFontSizeChanged(int fontSize) {
        if (webViewBinder == null) {
            return;
        }
        webViewBinder.setTextSize(fontSize);
        if (mQuestionTitleTv == null) {
            return;
        }
        float scale = FontScale.getFontScale(fontSize);
        mQuestionTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, scale * TITLE_TEXT_SIZE);
    }

    /**
     * Reapplies theme colors to the page, list, headers and footers, then rebuilds the comment
     * divider so its color changes too.
     */
    @Override
    public void onDarkModeChange(boolean isDayMode) {
        if (!ActivityUtils.isActivityAlive(getContext())) {
            return;
        }
        ColorUtils.refreshTheme(getView());
        // The web font size is reapplied along with the theme.
        webViewBinder.refreshFontSize();
        ColorUtils.refreshRecyclerView(mRecyclerView);
        ColorUtils.refreshHeaderViews(adapter);
        ColorUtils.refreshFooterViews(adapter);
        resetItemDecoration();
    }

    @Override
    public void onAppEvent(EventMessage event) {
        super.onAppEvent(event);
        if (event == null) {
            return;
        }
        // Login and payment success redraw the companies and load-more blocks, whose content can
        // depend on account state.
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            companyBinder.notifyDataSetChanged();
            loadMoreBinder.notifyDataSetChanged();
            return;
        }
        if ("com.galnera.component.playpay.payok".equals(event.getAction())) {
            companyBinder.notifyDataSetChanged();
            loadMoreBinder.notifyDataSetChanged();
            return;
        }
        // A company selection change carries the company id and the new flag in the event bundle;
        // an empty id is ignored.
        if ("com.galnera.action_refresh_company_dynamic".equals(event.getAction())) {
            String companyId = event.getBundle().getString("com.galnera.arg_company_id");
            boolean selected = event.getBundle().getBoolean("com.galnera.arg_boolean");
            if (ObjectUtils.isNotEmpty(companyId)) {
                updateCompanySelected(companyId, selected);
            }
        }
    }

    /**
     * Returns the host's cached answer for answerId, not a value stored in this fragment.
     */
    @Override
    @Nullable
    public QaWrapper.AnswerWrapper getData() {
        // Answer data is not held by the fragment. The host activity caches it under answerId, so
        // this returns null when the host is not an AnswerStateCallback or answerId is empty.
        if (getActivity() instanceof AnswerStateCallback && !TextUtils.isEmpty(answerId)) {
            return ((AnswerStateCallback) getActivity()).findAnswer(answerId);
        }
        return null;
    }

    /**
     * Stores the answer in the host only when the host is an AnswerStateCallback and answerId is
     * set, but binds it to the views in every case.
     */
    @Override
    public void setData(@NonNull QaWrapper.AnswerWrapper wrapper) {
        if (getActivity() instanceof AnswerStateCallback && !TextUtils.isEmpty(answerId)) {
            ((AnswerStateCallback) getActivity()).putAnswer(answerId, wrapper);
        }
        bindAnswer(wrapper);
    }

    @Override
    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Holder for the adapter's item type; the adapter has no items, so all content lives in header
     * views.
     */
    static class NothingViewHolder extends BaseViewHolder {
        public NothingViewHolder(View view) {
            super(view);
        }
    }

    static class NothingItem {
    }

    /**
     * An adapter with no items that acts only as a container for the page's header views.
     */
    static class NothingAdapter extends BaseAdvancedAdapter<NothingItem, NothingViewHolder> {

        /**
         * Item layout for rows that the adapter never holds.
         */
        NothingAdapter(@Nullable List<NothingItem> list) {
            super(R.layout.layout_nothing, list);
        }

        @Override
        protected void convert(@NonNull NothingViewHolder holder, NothingItem item) {
            super.convert(holder, item);
        }
    }

    /**
     * Implemented by whoever needs the app bar once the fragment has set it up.
     */
    public interface AppBarLayoutListener {
        void onAppBarLayoutCreated(@NonNull AppBarLayout appBarLayout);
    }
}
