/*
 * Shows a question's answers as vertical pages: the requested answer first, then the extended
 * answers it lists, unless the launch asked for single mode. onCreate reads the launch extras,
 * wires clicks and the page callback, and fetches the requested answer. Once that answer arrives,
 * addAnswer records the page order in mViewpointIds and caches the answer in mAnswerMap, the pager
 * is built, and the extended answers are fetched one after another into the same cache. Pages
 * cannot be swiped; the AnswerStateCallback methods refresh and loadMore step between them, and
 * findAnswer and putAnswer let callers read and update the cache.
 */
package com.galnera.pro.module.questionanwser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ObjectType;
import com.galnera.common.ShareInfo;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.module.hotspot.InterpretationShareVC;
import com.galnera.pro.module.contentaggregation.QaWrapper;
import com.galnera.pro.module.contentaggregation.QaWrapper.AnswerWrapper;
import com.galnera.pro.module.questionanwser.data.QaAnswerRepository;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.UserCache;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import app.route.EventMessage;
import app.tracking2.EventTracker;
import subscriber.ClickConsumer;
import subscriber.HttpSubscriber;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AnswersVerticalPageActivity extends BaseActivity implements AnswerStateCallback {
    /**
     * Shared by startWithFlags and readPrePageExtra; the answer id and aggregation id use literal
     * keys that are written and read the same way.
     */
    public static final String ISSUE_VIEW_IDS_EXTRA_KEY = "extra_issue_view_ids";
    private final static String SINGLE_MODE_EXTRA_KEY = "extra_answer_single_mode";

    @Bind(R.id.tv_title)
    TextView mTitleTv;
    @Bind(R.id.iv_back)
    View mBackIv;
    @Bind(R.id.iv_font_size)
    View mFontSizeIv;
    @Bind(R.id.iv_share)
    View mShareIv;
    @Bind(R.id.multi_state_layout)
    MultiStateLayout mMultiStateLayout;
    @Bind(R.id.view_pager)
    ViewPager2 mViewPager;
    @Bind(R.id.cl_bottom_bar)
    View mBottomBarCl;

    /**
     * Created with the activity and never replaced; initViews attaches it to mBottomBarCl, and
     * setData switches the answer it shows on each page change, cache update or login reset.
     */
    private final AnswerOperateBarViewBinder mBottomBarController = new AnswerOperateBarViewBinder();

    private AnswerPagerAdapter  mPagerAdapter;

    private String              mAnswerId;
    private String              mContentAggregationId;
    private String              mIssueViewIds;
    /**
     * When true, addAnswer stops after the requested answer, so the pager has exactly one page and
     * no extended answers are fetched.
     */
    private boolean             mSingleMode;
    /**
     * Filled in arrival order. getCurrentAnswer reads index 0 from it for the first page, while
     * getAnswerAt and findAnswer go through mViewpointIds and mAnswerMap.
     */
    private List<AnswerWrapper> mAnswers = new ArrayList<>();

    /**
     * Page order: entry i is the id shown on page i. It holds the requested id first and, outside
     * single mode, the requested answer's other_viewpoint_ids after it.
     */
    private final List<String>                   mViewpointIds = new ArrayList<>();
    // 用于记录接口返回的数据，并根据id取出来显示
    private final LinkedHashMap<String,AnswerWrapper> mAnswerMap  = new LinkedHashMap<>();

    /**
     * Opens the requested answer with no aggregation id, no issue view ids, extended answers
     * enabled and default intent flags.
     */
    public static void start(@NonNull Context context, @NonNull String answerId) {
        startWithFlags(context, null, answerId, null, false, 0);
    }

    public static void start(@NonNull Context context, @Nullable String contentAggregationId, @NonNull String answerId) {
        startWithFlags(context, contentAggregationId, answerId, null, false, 0);
    }

    /**
     * Every start path ends here; readPrePageExtra reads the extras written below back under the
     * same keys.
     */
    public static void startWithFlags(@NonNull Context context, @Nullable String contentAggregationId, @NonNull String answerId, @Nullable String issueViewIds,
                                      boolean singleMode, int intentFlag) {
        Intent intent = new Intent(context, AnswersVerticalPageActivity.class);
        intent.putExtra("arg_answer_id", answerId);
        intent.putExtra("arg_content_aggregation_id", contentAggregationId);
        intent.putExtra(ISSUE_VIEW_IDS_EXTRA_KEY, issueViewIds);
        intent.putExtra(SINGLE_MODE_EXTRA_KEY, singleMode);
        // Only a positive value is applied, and setFlags replaces the flags rather than adding to
        // them; 0 keeps the intent's default flags.
        if (intentFlag > 0) {
            intent.setFlags(intentFlag);
        }
        context.startActivity(intent);
    }

    /**
     * Title styling runs before the bottom bar is rebound; both read the pager's current item
     * rather than the position passed in.
     */
    private final ViewPager2.OnPageChangeCallback mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateTitleStyle(position);
            refreshCurrentAnswer(position);
        }
    };

    /**
     * readPrePageExtra must run before loadAnswers, which needs mAnswerId, and initViews registers
     * the state listener before any setState, so when the device is offline the NETWORK_ERROR view
     * already offers a retry.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readPrePageExtra();
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadAnswers();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        EventTracker.trackEvent("miaotou_answers_content", "页面浏览");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy drops the pager's reference to this activity's
        // callback.
        if (mViewPager != null && mPageChangeCallback != null) {
            mViewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        super.onDestroy();
    }

    @Override
    public void onThemeChanged(boolean isNightModel) {
        initStatusBar();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_answer_pager;
    }

    /**
     * Also reapplied from onThemeChanged, so the status bar font follows UserCache.isDarkMode:
     * dark font in light mode, light font in dark mode. Returns early when the base class has no
     * helper.
     */
    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        com.gyf.barlibrary.ImmersionBar statusBarHelper = this.statusBarHelper;
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper
                .statusBarColor(ColorUtils.getStatusBarColor())
                .statusBarDarkFont(!UserCache.isDarkMode, 0.2f)
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .keyboardEnable(false)
                .keyboardMode(48)
                .init();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    private void readPrePageExtra() {
        if (getIntent() != null) {
            mAnswerId = getIntent().getStringExtra("arg_answer_id");
            mContentAggregationId = getIntent().getStringExtra("arg_content_aggregation_id");
            mIssueViewIds = getIntent().getStringExtra(ISSUE_VIEW_IDS_EXTRA_KEY);
            mSingleMode = getIntent().getBooleanExtra(SINGLE_MODE_EXTRA_KEY, false);
        }
    }

    /**
     * trackShare runs before the shareInfo check, so a share tap is logged even when no panel can
     * open. A font size picked in the panel is passed to updateFontSize, and any exception is
     * printed rather than thrown.
     */
    private void shareAnswer(@NonNull AnswerWrapper answer) {
        try {
            if (!ActivityUtils.isActivityAlive(this)) {
                return;
            }
            trackShare(answer);
            ShareInfo shareInfo = answer.shareInfo;
            if (shareInfo == null) {
                return;
            }
            if (!ActivityUtils.isActivityAlive(this)) {
                return;
            }
            InterpretationShareVC dialog = new InterpretationShareVC(this, shareInfo);
            dialog.showSharePanel(null, true);
            dialog.setOnFontSizeChangedListener(new InterpretationShareVC.OnFontSizeChanged() {
                @Override
                public void chanaged(int fontSize) {
                    updateFontSize(fontSize);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty mAnswerId is shown as NETWORK_ERROR, whose view retries through onRetryClick. The
     * subscription ends on DESTROY, so its callbacks stop once the activity is destroyed.
     */
    private void loadAnswers() {
        if (TextUtils.isEmpty(mAnswerId)) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            return;
        }
        if (mAnswers == null) {
            mAnswers = new ArrayList<>();
        }

        QaAnswerRepository.fetchQaWrapper(mContentAggregationId, mAnswerId, mIssueViewIds)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<QaWrapper>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<QaWrapper>> response) {
                        // A missing response, body or data shows EMPTY; otherwise the wrapper's
                        // hot_spot_title is copied onto the answer before the answer is added.
                        if (response != null && response.body() != null && response.body().data != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            AnswerWrapper answerWrapper = response.body().data.viewpoint_data;
                            answerWrapper.hot_spot_title = response.body().data.hot_spot_title;
                            onAnswerLoaded(answerWrapper);
                            if (ObjectUtils.isNotEmpty(mAnswerId)) {
                                // The read record uses the requested id, not the viewpoint_id the
                                // server returned.
                                recordReadHistory(mAnswerId);
                            }
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }

    private int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Maps a page to its answer through mViewpointIds and then mAnswerMap. For requested id A with
     * other ids [B, C], page 2 gives C, which is null until the fetch for C has completed; a
     * position past the end also gives null.
     */
    @Nullable
    private AnswerWrapper getAnswerAt(int position) {
        if (ObjectUtils.isEmpty(mViewpointIds) || mViewpointIds.size() <= position) {
            return null;
        } else {
            if (mAnswerMap == null) {
                return null;
            }
            String viewpointId = mViewpointIds.get(position);
            return mAnswerMap.get(viewpointId);
        }
    }

    private void bindCurrentAnswer(@Nullable AnswerWrapper answer) {
        if (mBottomBarController != null) {
            mBottomBarController.setData(answer);
        }
    }

    /**
     * Caches the requested answer under the server's viewpoint_id and, outside single mode, also
     * under mAnswerId, so a lookup by either id finds it. The bottom bar is bound before the
     * extended fetches start, so the first page shows its data at once.
     */
    private void addAnswer(@NonNull AnswerWrapper answer) {
        mAnswers.add(answer);
        mViewpointIds.add(mAnswerId);
        // 先以viewpoint_id缓存当前详情
        mAnswerMap.put(answer.viewpoint_id, answer);

        bindCurrentAnswer(answer);

        if (mSingleMode) {
            return;
        }

        // 延展观点
        if (ObjectUtils.isNotEmpty(answer.other_viewpoint_ids)) {
            // 延展观点的id集合
            mViewpointIds.addAll(answer.other_viewpoint_ids);
        }
        // 将当前的与延展观点缓存起来，以其自身id能获取到
        mAnswerMap.put(mAnswerId, answer);

        // 请求延展观点详情
        if (ObjectUtils.isNotEmpty(answer.other_viewpoint_ids)) {
            // concatMap fetches the extended ids one at a time in list order. A failed fetch
            // becomes an empty stream, so an error skips that id without ending the rest. Results
            // are added on the main thread, keyed by the id the server returns.
            Observable.from(answer.other_viewpoint_ids)
                    .concatMap(new Func1<String, Observable<Response<HttpResponse<QaWrapper>>>>() {
                        @Override
                        public Observable<Response<HttpResponse<QaWrapper>>> call(String viewpointId) {
                            return QaAnswerRepository.fetchQaWrapper(mContentAggregationId, viewpointId, mIssueViewIds)
                                    .onErrorResumeNext(Observable.<Response<HttpResponse<QaWrapper>>>empty());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<QaWrapper>>>() {
                        @Override
                        public void onSuccess(Response<HttpResponse<QaWrapper>> response) {
                            if (response != null && response.body() != null && response.body().data != null) {
                                AnswerWrapper answerWrapper = response.body().data.viewpoint_data;
                                mAnswers.add(answerWrapper);
                                // 缓存延展观点，以接口返回数据的id为key
                                mAnswerMap.put(answerWrapper.viewpoint_id, answerWrapper);
                            }
                        }
                    });
        }
    }

    /**
     * The position argument is unused; the answer comes from the pager's current item.
     */
    private void refreshCurrentAnswer(int position) {
        bindCurrentAnswer(getCurrentAnswer());
    }

    /**
     * Returns early when nothing is cached under the requested id. Page 0 gets an 18sp bold
     * centred title with no text. Any later page gets 14sp normal start-aligned text showing the
     * requested answer's questionTitle, whichever page is showing.
     */
    private void updateTitleStyle(int postion) {
        AnswerWrapper currentAnswer = mAnswerMap.get(mAnswerId);
        if (currentAnswer == null) {
            return;
        }
        if (getCurrentPosition() == 0) {
            mTitleTv.setTextSize(18);
            mTitleTv.setGravity(Gravity.CENTER);
            mTitleTv.setTypeface(mTitleTv.getTypeface(), Typeface.BOLD);
            ViewUtils2.setTextAll(null, mTitleTv);
        } else {
            mTitleTv.setTextSize(14);
            mTitleTv.setGravity(Gravity.START | Gravity.CENTER);
            mTitleTv.setTypeface(null, Typeface.NORMAL);
            ViewUtils2.setTextAll(currentAnswer.questionTitle, mTitleTv);
        }
    }

    private void bindBottomBar() {
        mBottomBarController.attachView(mBottomBarCl);
    }

    /**
     * Runs on every successful load and builds a new adapter from mViewpointIds as they stand at
     * that moment, including extended ids whose details have not arrived. Swiping is disabled, so
     * pages change only through setCurrentItem in refresh and loadMore; up to 10 pages on each
     * side stay alive offscreen.
     */
    private void setupPager() {
        mPagerAdapter = new AnswerPagerAdapter(this, mContentAggregationId, mIssueViewIds);

        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setUserInputEnabled(false);

        mPagerAdapter.clear();
        mPagerAdapter.addAll(mViewpointIds);

        mPagerAdapter.notifyDataSetChanged();
    }

    private void setupStateListener() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::onStateViewCreated);
    }

    /**
     * Share acts on getCurrentAnswer, so it shares the page now showing and does nothing while
     * that page's answer is not yet cached.
     */
    private void bindClicks() {
        ViewClickUtils.debouncedClicks(mBackIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        onBackPressed();
                    }
                });

        ViewClickUtils.debouncedClicks(mFontSizeIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                    }
                });

        ViewClickUtils.debouncedClicks(mShareIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        // 埋点
                        EventTracker.trackEvent("miaotou_answers_content", "分享");
                        AnswerWrapper answer = getCurrentAnswer();
                        if (answer != null) {
                            shareAnswer(answer);
                        }
                    }
                });
    }

    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadAnswers();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Only the ERROR and NETWORK_ERROR views get a click handler; the retry checks connectivity
     * again before showing LOADING and reloading.
     */
    private void onStateViewCreated(View view, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    onRetryClick(v);
                }
            });
        }
    }

    /**
     * addAnswer must run first, because setupPager copies mViewpointIds into the new adapter.
     */
    private void onAnswerLoaded(@NonNull AnswerWrapper answer) {
        addAnswer(answer);

        setupPager();
    }

    public AnswerOperateBarViewBinder getBottomBarController() {
        return mBottomBarController;
    }

    /**
     * Page 0 reads the requested answer from mAnswers; later pages go through getAnswerAt. A
     * missing answer is returned as null, so every caller must null-check.
     */
    public AnswerWrapper getCurrentAnswer() {
        try {
            int position = getCurrentPosition();
            // If mAnswers is empty, get(0) throws IndexOutOfBoundsException and the catch turns it
            // into null.
            return position == 0 ? mAnswers.get(0) : getAnswerAt(position);
        } catch (Exception e) {
            return null;
        }
    }

    private void recordReadHistory(String id) {
        HxReadRecord readRecord = HxReadRecord.newInstance(id, ObjectType.VIEW_POINT, null);
        HxReadRecorder.newInstance(this).insertOrReplaceTx(readRecord);
    }

    /**
     * Drops every cached answer, page id and the adapter, clears the bottom bar, then reloads from
     * mAnswerId. The layout state is not set to LOADING here; the load's success or error handler
     * sets it.
     */
    private void onLoginSuccess() {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.clear();
        }
        mPagerAdapter = null;
        mAnswers.clear();
        mViewpointIds.clear();
        mAnswerMap.clear();
        mBottomBarController.setData(null);
        loadAnswers();
    }

    /**
     * Ignores non-positive sizes and a missing adapter. The size goes to every fragment the
     * adapter holds, skipping null entries, and is then logged against the current answer.
     */
    private void updateFontSize(int fontSize) {
        if (mPagerAdapter == null) {
            return;
        }
        if (fontSize <= 0) {
            return;
        }
        SparseArray<AnswerFragment> fragments = mPagerAdapter.getFragments();
        if (ObjectUtils.isEmpty(fragments)) {
            return;
        }
        for (int index = 0; index < fragments.size(); index++) {
            AnswerFragment fragment = fragments.valueAt(index);
            if (fragment == null) {
                continue;
            }
            fragment.onFontSizeChanged(fontSize);
        }
        trackFontSize(fontSize, getCurrentAnswer());
    }

    private void registerPageListener() {
        mViewPager.registerOnPageChangeCallback(mPageChangeCallback);
    }

    /**
     * Click, state and page listeners are all set before onCreate starts loading, so the first
     * state view and the first page selection are handled.
     */
    private void initViews() {
        bindClicks();
        setupStateListener();
        bindBottomBar();
        registerPageListener();
    }

    /**
     * Like trackShare and trackFontSize, skips answers without an issueId and prints any logging
     * failure instead of throwing it.
     */
    private void trackLoadMore(@Nullable AnswerWrapper answer) {
        if (answer == null || ObjectUtils.isEmpty(answer.issueId)) {
            return;
        }
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tracking_id", "32813e699d0f1d096862012afd02a689")
                    .addParam("issue_id", answer.issueId)
                    .addParam("button_name", "上拉加载更早的回答")
                    .addParam("page_position", "按钮点击").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackShare(@Nullable AnswerWrapper answer) {
        if (answer == null || ObjectUtils.isEmpty(answer.issueId)) {
            return;
        }
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tracking_id", "32813e699d0f1d096862012afd02a689")
                    .addParam("issue_id", answer.issueId)
                    .addParam("button_name", "分享")
                    .addParam("page_position", "按钮点击").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackFontSize(int fontSize, @Nullable AnswerWrapper answer) {
        if (answer == null || ObjectUtils.isEmpty(answer.issueId)) {
            return;
        }
        try {
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("moduleClick")
                    .addParam("tracking_id", "32813e699d0f1d096862012afd02a689")
                    .addParam("issue_id", answer.issueId)
                    .addParam("button_name", "字体大小调整")
                    .addParam("font_size", String.valueOf(fontSize))
                    .addParam("page_position", "按钮点击").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns on a null action before comparing it; once the base class has handled the message,
     * any action other than login success is ignored.
     */
    @Override
    public void onMessageEvent(EventMessage message) {
        super.onMessageEvent(message);
        if (message.getAction() == null) {
            return;
        }
        if ("com.galnera.action.loginsuccess".equals(message.getAction())) {
            onLoginSuccess();
        }
    }

    @Override
    public String getPageName() {
        return "issue_detail";
    }

    /**
     * Logs a pageView only when the current answer exists and has an issueId; logging failures are
     * printed.
     */
    @Override
    public void onPageViewEnd(long durationMillis) {
        super.onPageViewEnd(durationMillis);
        if (getCurrentAnswer() != null && !ObjectUtils.isEmpty(getCurrentAnswer().issueId)) {
            try {
                HaUploader.addLog(LogBuilderFactory.create()
                        .from(this)
                        .setActionType(20)
                        .setEventName("pageView")
                        .addParam("tracking_id", "b2bf697fec01f096b4962513dc472258")
                        .addParam("issue_id", getCurrentAnswer().issueId).build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An empty title is ignored on pages after the first; on page 0 it falls through to the
     * small-text branch and clears the title. Example: the pro_answer_page_title string gets the
     * 18sp bold centred style, and any other title gets the 14sp start-aligned one.
     */
    @Override
    public void selectAnswer(@Nullable String title) {
        if (TextUtils.isEmpty(title)) {
            if (getCurrentPosition() > 0) {
                return;
            }
        }
        if (getString(R.string.pro_answer_page_title).equals(title)) {
            mTitleTv.setTextSize(18);
            mTitleTv.setGravity(Gravity.CENTER);
            mTitleTv.setTypeface(mTitleTv.getTypeface(), Typeface.BOLD);
        } else {
            mTitleTv.setTextSize(14);
            mTitleTv.setGravity(Gravity.START | Gravity.CENTER);
            mTitleTv.setTypeface(null, Typeface.NORMAL);
        }
        ViewUtils2.setTextAll(title, mTitleTv);
    }

    @Override
    public void onPageChanged(int fromPosition, int toPosition) {

    }

    /**
     * Looks up the cache by either key that addAnswer used: the server's viewpoint_id or, outside
     * single mode, the requested id.
     */
    @Nullable
    @Override
    public AnswerWrapper findAnswer(@NonNull String viewpointId) {
        if (mAnswerMap == null) {
            return null;
        }

        return mAnswerMap.get(viewpointId);
    }

    /**
     * Steps back one page; on page 0 it does nothing.
     */
    @Override
    public void refresh() {
        if (getCurrentPosition() <= 0) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(currentItem - 1);
    }

    @Override
    public void loadMore() {
        // On the last page it does nothing: with 3 ids, position 2 meets 2 >= 3 - 1 and returns.
        // With no ids the guard is skipped and the move is still requested.
        if (ObjectUtils.isNotEmpty(mViewpointIds) && getCurrentPosition() >= mViewpointIds.size() - 1) {
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(currentItem + 1);
        // Logged with whatever getCurrentAnswer returns after the move request.
        trackLoadMore(getCurrentAnswer());
    }

    /**
     * Copies only comment_count into every list entry with this viewpoint_id, while the cache
     * entry is replaced by the whole wrapper. The bottom bar is then rebound to the current page.
     */
    @Override
    public void putAnswer(@NonNull String viewpointId, @NonNull AnswerWrapper answerWrapper) {
        for (AnswerWrapper aw : mAnswers) {
            if (aw != null && viewpointId.equals(aw.viewpoint_id)) {
                aw.comment_count = answerWrapper.comment_count;
            }
        }
        // 更新缓存数据
        mAnswerMap.put(viewpointId, answerWrapper);
        bindCurrentAnswer(getCurrentAnswer());
    }

    /**
     * mPagerAdapter is null until the first answer has loaded and again after onLoginSuccess, so
     * call this only while a pager is set up.
     */
    public AnswerFragment getCurrentFragment() {
        return mPagerAdapter.getFragment(getCurrentPosition());
    }

    private interface FontSizeListener {
        void onFontSizeChanged(int fontSize);

        void onFontSizeSelected(int fontSize);
    }

}
