/*
 * Shows research items (Dynamic objects) one per page in a vertical ViewPager2 whose touch swiping
 * is turned off; pages change through onPullUp, onPullDown and the next-answer float button.
 * onCreate reads the intent extras and builds the view binders, then loadDetail fetches the first
 * item. addDynamic appends that item's id and, outside single mode, the ids in its momentIdList to
 * momentIds, and fetches those items one after another in the background; setupAdapter hands
 * momentIds to the pager. momentIds, dynamics and dynamicsById are shared by the page callback,
 * the bottom bar and the DynamicStore methods that fragments call. Agree and disagree taps change
 * the item locally first, then commit or roll back when the server replies, and refreshDynamic
 * broadcasts the new state through DynamicSyncEvents.
 */
package com.galnera.pro.module.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Bind;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.refactor.multistatelayout.MultiStateLayout;

import app.route.EventMessage;
import com.galnera.common.ObjectType;
import com.galnera.component.net.exception.HXResponseException;
import app.font.FontScale;
import subscriber.HttpSubscriber;
import subscriber.ClickConsumer;
import app.tracking2.EventTracker;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ToastHelper;
import com.galnera.component.ha.HaUploader;
import com.galnera.component.ha.logic.v2.LogBuilderFactory;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.readrecorder.HxReadRecord;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.db.sp.GalneraSpCache;
import com.galnera.module.choicev2.corporate.dynamic.anim.DynamicFloatAnimViewBinder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.module.choicev2.corporate.dynamic.detail.DynamicStore;
import com.galnera.module.choicev2.corporate.dynamic.event.DynamicSyncEvents;
import com.galnera.module.choicev2.corporate.dynamic.response.DynamicAgreeResponse;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.module.share.HxShareInfo;
import com.galnera.pro.module.comment.ui.ProCommentDialogBuilder;
import com.galnera.pro.module.comment.ui.submitcomment.ProSubmitCommentInfo;
import com.galnera.pro.module.comment.ui.submitcomment.SubmitCommentDialogHelper;
import com.galnera.pro.module.comment.ui.viewbinder.ProDynamicVerticalBottomViewBinder;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.UserCache;
import com.galnera.utils.ColorUtils;
import com.galnera.utils.CommonUtils;
import com.galnera.utils.NumberParser;
import com.galnera.utils.ViewUtils2;
import com.galnera.utils.viewclicks.ViewClickUtils;
import com.galnera.widget.bottomsheet.readextensions.GearListener;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 投研文章详情页
 * 内部使用垂直 ViewPager2 分页展示
 * 处理分享、赞同/反对与评论等互动
 */
public class ProDynamicVerticalPageActivity extends BaseActivity implements DynamicStore {

    /**
     * Keys written by startWithOptions and read back in readPrePageExtra; the id, company and
     * origin extras use literal keys instead.
     */
    private static final String EXTRA_SINGLE_MODE = "extra_dynamic_single_mode";
    private static final String EXTRA_SHOW_COMMENT_DIALOG = "extra_dynamic_show_comment_dialog";
    /**
     * These fields are filled by the generated ViewBinder on bind and nulled on unbind, so they
     * must stay non-private and keep these exact names and types.
     */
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
    @Bind(R.id.ll_float_view)
    LinearLayout mFloatView;
    @Bind(R.id.cl_float_root)
    ConstraintLayout mFloatBarCl;
    @Bind(R.id.fl_bottom_all)
    ViewGroup mBottomFlAll;
    /**
     * Drives the follow-company bar inside mFloatBarCl; initViews registers its lifecycle listener
     * with the activity.
     */
    private ProDynamicBottomHintViewBinder hintBinder;
    /**
     * Null until the first item loads and setupAdapter runs, which is why the methods that read it
     * check for null or catch exceptions.
     */
    private ProDynamicPagerAdapter pagerAdapter;
    /**
     * Controls the next-answer float view; initViews routes its click to onNextAnswerClick.
     */
    private DynamicFloatAnimViewBinder floatAnimBinder;
    // 底部 ViewBinder
    private ProDynamicVerticalBottomViewBinder bottomBinder;
    // 数据数组
    private List<Dynamic> dynamics = new ArrayList<>();
    // 保存所有 dynamic 数据 ID, 切换用
    private final List<String> momentIds = new ArrayList<>();
    /**
     * Keyed by moment id. Outside single mode the first item is also stored under dynamicId, and
     * saveDynamic can replace entries. findDynamic and getDynamicAt both read from here, so the
     * optimistic agree changes act on the instances held in this map.
     */
    private final LinkedHashMap<String, Dynamic> dynamicsById = new LinkedHashMap<>();
    /**
     * Id from the intent. An empty value sends loadDetail straight to the network-error view. It
     * is also the first entry in momentIds and the research_id in most logs.
     */
    private String dynamicId;
    /**
     * May be null. It is passed to both the first detail request and the follow-up requests.
     */
    private String companyId;
    // 是否单篇模式
    private boolean singleMode;
    // 是否显示评论弹窗
    private boolean showCommentDialog;

    /**
     * Registered in bindListeners and removed in onDestroy. On each selection the title is updated
     * first, then the float button, hint bar and bottom bar for the new page.
     */
    private final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            updateTitle(position);
            updatePosition(position);
        }
    };

    /**
     * Builds a web share from the item's share fields, truncating the title and description with
     * CommonUtils, and sends it to the chosen platform. It then dismisses the sheet that raised
     * the share.
     */
    private void shareDynamic(Dynamic dynamic, ShareBottomDialog sheetDialog, SHARE_MEDIA media) {
        ShareHelper shareHelper = new ShareHelper(ProDynamicVerticalPageActivity.this);
        shareHelper.withTitle(CommonUtils.truncateTitle(dynamic.shareTitle));
        shareHelper.withDescription(CommonUtils.truncateTitle(dynamic.shareDesc));
        shareHelper.withUrl(dynamic.shareUrl);
        shareHelper.withImageUrl(dynamic.shareImg);
        shareHelper.withPlatform(media);
        shareHelper.shareWeb();
        sheetDialog.dismissDialog();
    }

    /**
     * The same detail request as loadDetail, used by addDynamic's concatMap for the follow-up ids.
     * It carries the current companyId and the same false flag.
     */
    private Observable fetchDetailObservable(String id) {
        return DynamicDataRepo.newInstance()
                .getDynamicDetailObservable(id, companyId, false);
    }

    /**
     * Retry tapped on an error view. With a connection it shows loading and reloads. Without one
     * it stays on the network-error view, so repeated taps while offline start no request.
     */
    private void onRetryClick(View view) {
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadDetail();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    /**
     * Called as each state view is created. Only the two error views get the retry click here;
     * loading, empty and content views get no listener from this method.
     */
    private void bindStateViewRetry(View view, int state) {
        if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
            view.setOnClickListener(v -> onRetryClick(v));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_activity_dynamic_detail;
    }

    /**
     * Local half of an optimistic agree. beginTransaction is called before the flag changes so
     * that the commit or rollback in the request subscriber applies to this change. The bottom bar
     * and sync event update at once. Nothing happens when the id is not in dynamicsById.
     */
    private void agreeDynamic(String momentId) {
        final Dynamic dynamic = findDynamic(momentId);
        if (dynamic != null) {
            dynamic.beginTransaction();
            dynamic.setAgree(true);
            refreshDynamic(dynamic);
        }
    }

    /**
     * Same pattern as agreeDynamic, clearing the agree flag for a cancel.
     */
    private void cancelAgreeDynamic(String momentId) {
        final Dynamic dynamic = findDynamic(momentId);
        if (dynamic != null) {
            dynamic.beginTransaction();
            dynamic.setAgree(false);
            refreshDynamic(dynamic);
        }
    }

    /**
     * Same pattern as agreeDynamic, clearing the disagree flag.
     */
    private void cancelDisagreeDynamic(String momentId) {
        final Dynamic dynamic = findDynamic(momentId);
        if (dynamic != null) {
            dynamic.beginTransaction();
            dynamic.setDisagree(false);
            refreshDynamic(dynamic);
        }
    }

    /**
     * Same pattern as agreeDynamic, setting the disagree flag.
     */
    private void disagreeDynamic(String momentId) {
        final Dynamic dynamic = findDynamic(momentId);
        if (dynamic != null) {
            dynamic.beginTransaction();
            dynamic.setDisagree(true);
            refreshDynamic(dynamic);
        }
    }

    /**
     * Handles the bottom bar's action codes. 1 toggles agree and 2 toggles disagree, and the
     * request is chosen from the item's current flag. 4 opens the comment composer, and any other
     * code is ignored. For example, with isAgree true, code 1 sends the cancel request and logs
     * the click as false.
     */
    private void onBottomAction(Dynamic dynamic, int action) {
        if (dynamic == null) return;
        if (action == 1) {
            if (dynamic.isAgree) {
                requestCancelAgree(dynamic.moment_id);
                trackAgreeClick(false);
            } else {
                requestAgree(dynamic.moment_id);
                trackAgreeClick(true);
            }
            EventTracker.onEvent("research_details", "“赞同”“取消赞同”点击次数");
        } else if (action == 2) {
            if (dynamic.isDisagree) {
                requestCancelDisagree(dynamic.moment_id);
                trackAgainstClick(false);
            } else {
                requestDisagree(dynamic.moment_id);
                trackAgainstClick(true);
            }
            EventTracker.onEvent("research_details", "“反对”“取消反对”点击次数");
        } else if (action == 4) {
            openComment(dynamic);
        }
    }

    private void onNextAnswerClick(View view) {
        // Acts only when a later id exists. onPullUp moves the pager and logs the exposure, then
        // the click is logged separately.
        if (ObjectUtils.isNotEmpty(momentIds)) {
            // With three ids, positions 0 and 1 pass this check. Position 2 is the last page, so
            // the click does nothing and nothing is logged.
            if (getCurrentPosition() < momentIds.size() - 1) {
                onPullUp();
                EventTracker.onEvent("research_details", "“下一个回答”入口，点击次数");
                trackNextAnswer();
            }
        }
    }

    /**
     * Passes an empty id, so loadDetail shows the network-error view without sending a request.
     */
    public static void start(@NonNull Context context) {
        startWithId(context, "");
    }

    /**
     * Default launch: multi-item mode, no comment dialog, no company, no origin and no intent
     * flags.
     */
    public static void startWithId(@NonNull Context context, @NonNull String id) {
        startWithFlags(context, id, false, false, 0);
    }

    /**
     * Sets only the id and origin, so readPrePageExtra falls back to false for single mode and the
     * comment dialog, and companyId is null.
     */
    public static void startWithOrigin(@NonNull Context context, @NonNull String id, String origin) {
        Intent intent = new Intent(context, ProDynamicVerticalPageActivity.class);
        intent.putExtra("com.galnera.arg_id", id);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    /**
     * Like startWithOrigin but also scopes the detail requests to a company through the company
     * extra.
     */
    public static void startWithCompany(@NonNull Context context, @NonNull String momentId, @NonNull String companyId, String origin) {
        Intent intent = new Intent(context, ProDynamicVerticalPageActivity.class);
        intent.putExtra("com.galnera.arg_id", momentId);
        intent.putExtra("com.galnera.arg_company_id", companyId);
        intent.putExtra("com.galnera.arg_origin", origin);
        context.startActivity(intent);
    }

    /**
     * Most general launcher; startWithFlags delegates here. A flags value of zero or less leaves
     * the intent's flags untouched, and any positive value replaces them through setFlags.
     */
    public static void startWithOptions(@NonNull Context context, @NonNull String moment, String companyId,
                                        boolean singleMode, boolean showDialog, int flags, String origin) {
        Intent intent = new Intent(context, ProDynamicVerticalPageActivity.class);
        intent.putExtra("com.galnera.arg_id", moment);
        intent.putExtra("com.galnera.arg_company_id", companyId);
        intent.putExtra("com.galnera.arg_origin", origin);
        intent.putExtra(EXTRA_SHOW_COMMENT_DIALOG, showDialog);
        intent.putExtra(EXTRA_SINGLE_MODE, singleMode);
        if (flags > 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * Convenience form with no company and no origin.
     */
    public static void startWithFlags(@NonNull Context context, @NonNull String id,
                                      boolean singleMode, boolean showDialog, int flags) {
        startWithOptions(context, id, null, singleMode, showDialog, flags, null);
    }

    /**
     * Single-mode switch only; the comment dialog stays off and no flags are set.
     */
    public static void startSingleMode(@NonNull Context context, @NonNull String id,
                                       boolean singleMode) {
        startWithFlags(context, id, singleMode, false, 0);
    }

    /**
     * Must run before loadDetail, which reads dynamicId, companyId and showCommentDialog. Missing
     * extras give null strings and false flags.
     */
    private void readPrePageExtra() {
        if (getIntent() != null) {
            dynamicId = getIntent().getStringExtra("com.galnera.arg_id");
            companyId = getIntent().getStringExtra("com.galnera.arg_company_id");
            singleMode = getIntent().getBooleanExtra(EXTRA_SINGLE_MODE, false);
            showCommentDialog = getIntent().getBooleanExtra(EXTRA_SHOW_COMMENT_DIALOG, false);
        }
    }

    /**
     * Registers the first item, then builds the adapter from momentIds. The follow-up ids are
     * already in the list because addDynamic appends them before it starts the background fetch.
     */
    private void onDynamicLoaded(@NonNull Dynamic dynamic) {
        addDynamic(dynamic);
        setupAdapter();
    }

    private void openComment(Dynamic dynamic) {
        // ObjectType.DYNAMIC is the same type value passed to HxReadRecord and to the comment
        // dialog target; keep the three in step.
        ProSubmitCommentInfo info = ProSubmitCommentInfo.builderOfAddComment(dynamic.moment_id, ObjectType.DYNAMIC);
        // Opens the submit-comment dialog on this activity for the item's moment id, then logs the
        // click.
        SubmitCommentDialogHelper.create(info).attachTo(this);
        trackCommentClick();
    }

    /**
     * Stores a read record of the item's id, type and title. A null item or one with an empty
     * moment id is skipped.
     */
    private void recordRead(Dynamic dynamic) {
        if (dynamic == null) {
            return;
        }
        if (TextUtils.isEmpty(dynamic.moment_id)) {
            return;
        }
        HxReadRecord record = HxReadRecord.newInstance(dynamic.moment_id,
                ObjectType.DYNAMIC, dynamic.title);
        HxReadRecorder.newInstance(this)
                .insertOrReplaceTx(record);
    }

    /**
     * Order matters. doOnSubscribe applies the local change when subscribe is called, before any
     * reply arrives. The subscriber then commits on a reply, or rolls back and refreshes the bar
     * on an error. The item is looked up by id each time, so it uses whatever instance
     * dynamicsById holds then. The subscription ends at DESTROY.
     */
    private void requestAgree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicAgreeObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> agreeDynamic(momentId))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> result) {
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.commit();
                        }
                        // Any level of the reply may be null; the toast shows only when all levels
                        // are present and the message is non-empty.
                        boolean hasMessage = result != null && result.body() != null && result.body().data != null && !TextUtils.isEmpty(result.body().data.message);
                        if (hasMessage) {
                            ToastHelper.showShortText(result.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.rollback();
                            refreshDynamic(found);
                        }
                    }
                });
    }

    /**
     * Same flow as requestAgree, using the cancel-agree request and cancelAgreeDynamic as the
     * local change.
     */
    private void requestCancelAgree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicCancelAgreeStatusObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> cancelAgreeDynamic(momentId))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> result) {
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.commit();
                        }
                        boolean hasMessage = result != null && result.body() != null && result.body().data != null && !TextUtils.isEmpty(result.body().data.message);
                        if (hasMessage) {
                            ToastHelper.showShortText(result.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.rollback();
                            refreshDynamic(found);
                        }
                    }
                });
    }

    /**
     * Same flow as requestAgree, using the cancel-disagree request and cancelDisagreeDynamic as
     * the local change.
     */
    private void requestCancelDisagree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicCancelDisagreeStatusObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> cancelDisagreeDynamic(momentId))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> result) {
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.commit();
                        }
                        boolean hasMessage = result != null && result.body() != null && result.body().data != null && !TextUtils.isEmpty(result.body().data.message);
                        if (hasMessage) {
                            ToastHelper.showShortText(result.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.rollback();
                            refreshDynamic(found);
                        }
                    }
                });
    }

    /**
     * Same flow as requestAgree, using the disagree request and disagreeDynamic as the local
     * change.
     */
    private void requestDisagree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicDisagreeObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> disagreeDynamic(momentId))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> result) {
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.commit();
                        }
                        boolean hasMessage = result != null && result.body() != null && result.body().data != null && !TextUtils.isEmpty(result.body().data.message);
                        if (hasMessage) {
                            ToastHelper.showShortText(result.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        final Dynamic found = findDynamic(momentId);
                        if (found != null) {
                            found.rollback();
                            refreshDynamic(found);
                        }
                    }
                });
    }

    /**
     * Used after login and payment events. It tells each cached fragment that it is visible again.
     * It returns early when there is no adapter, no pages or no cached fragments. Any exception is
     * printed, not thrown.
     */
    private void refreshFragments() {
        if (pagerAdapter == null) return;
        if (pagerAdapter.getItemCount() == 0) return;
        if (ObjectUtils.isEmpty(pagerAdapter.getFragments())) return;
        try {
            SparseArray<ProDynamicFragment> fragments = pagerAdapter.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                // keyAt gives the stored positions, so gaps in the sparse array are skipped rather
                // than read as nulls.
                ProDynamicFragment fragment = fragments.get(fragments.keyAt(i), null);
                if (fragment != null) {
                    fragment.onVisibilityChanged(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFloatAnimEnabled(boolean enabled) {
        floatAnimBinder.setFloatEnabled(enabled);
    }

    /**
     * Applies a gear value from the share sheet to every cached fragment. A value of zero or less
     * is dropped, and pages not yet cached are not updated here.
     */
    private void notifyFragmentsFontSize(int scaleRatio) {
        // adapter 不存在
        if (pagerAdapter == null) return;
        if (scaleRatio <= 0) return;
        // fragments 不存在
        SparseArray<ProDynamicFragment> fragments = pagerAdapter.getFragments();
        if (ObjectUtils.isEmpty(fragments)) return;
        // 更新字体设置
        for (int i = 0; i < fragments.size(); i++) {
            ProDynamicFragment fragment = fragments.valueAt(i);
            if (fragment != null) {
                fragment.setTextScale(scaleRatio);
            }
        }
    }

    /**
     * Must run after bottomBinder is created, because the action listener is set on it.
     */
    private void bindListeners() {
        mViewPager.registerOnPageChangeCallback(pageChangeListener);
        bottomBinder.setActionListener(this::onBottomAction);
    }

    /**
     * Click and state-view listeners are wired first. Each binder is then created and attached to
     * its container. bindListeners comes last because it needs bottomBinder.
     */
    private void initViews() {
        bindClicks();
        bindStateViewListener();

        bottomBinder = new ProDynamicVerticalBottomViewBinder();
        bottomBinder.attachView(mBottomFlAll);

        floatAnimBinder = new DynamicFloatAnimViewBinder();
        floatAnimBinder.attachView(mFloatView);
        floatAnimBinder.setClickListener(this::onNextAnswerClick);

        hintBinder = new ProDynamicBottomHintViewBinder();
        hintBinder.attachView(mFloatBarCl);
        addLifeCycleObserver(hintBinder.getLifecycleListener());

        bindListeners();
    }

    /**
     * The stay-time adapter sends each reported span to trackStay and logs a page view on every
     * reset. The exposure log here covers the first page only; trackExposureNext and
     * trackExposurePrev log the pages reached later.
     */
    private void initTracking() {
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReport(long start, long currentStart, long currentEnd, boolean isAppExit) {
                super.onReport(start, currentStart, currentEnd, isAppExit);
                trackStay(start, currentStart, currentEnd, isAppExit);
            }

            @Override
            public void onReset() {
                trackPageView();
            }
        });
        try {
            // 投研文章详情页_投研回答曝光
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(8)
                    .setEventName("moduleExposure")
                    .setModuleName("rows")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("subscribe", "1")
                    .addCustomParam("page_position", "投研文章详情页_投研回答曝光")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a comment click to both trackers. Any exception is printed rather than thrown, so a
     * logging failure does not escape to the caller that opened the dialog.
     */
    private void trackCommentClick() {
        try {
            // 评论
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("research_comment_click")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("content", "评论")
                    .build());
            EventTracker.onEvent("research_details", "“评论”点击次数");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isAgainst picks the content label: true for a new disagree, false for a cancel, as passed by
     * onBottomAction.
     */
    private void trackAgainstClick(boolean isAgainst) {
        try {
            // 取消反对、反对
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("against_or_no_click")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("content", isAgainst ? "反对" : "取消反对")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The share sheet also acts as the font-size control. setFontSizeMode(true) turns that mode
     * on, and each gear change is forwarded to notifyFragmentsFontSize. checkPrivacyThenShow shows
     * the sheet, and any exception while building it is printed.
     */
    private void showShareDialog(@NonNull Dynamic dynamic) {
        try {
            ShareBottomDialog dialog = new ShareBottomDialog(this);
            dialog.setShareListener((sheet, media) -> shareDynamic(dynamic, sheet, media));
            dialog.setFontSizeMode(true);
            dialog.setGearListener(new GearListener() {
                @Override
                public void onGearChanged(int gear) {
                    notifyFragmentsFontSize(gear);
                }
            });
            dialog.checkPrivacyThenShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void trackFontSizeClick() {
        EventTracker.onEvent("research_details", "字体调整功能");
        if (mViewPager == null) return;
        Dynamic dynamic = getDynamicAt(mViewPager.getCurrentItem());
        if (dynamic == null) return;
        float fontScale = FontScale.getFontScale(GalneraSpCache.getArticleFontSize());
        // 投研文章字体调整
        HaUploader.addLog(LogBuilderFactory.create()
                .from(this)
                .setActionType(1)
                .setEventName("moduleClick")
                .addCustomParam("research_id", dynamic.moment_id)
                .addCustomParam("content", String.valueOf(fontScale))
                .addCustomParam("page_position", "投研文章字体调整")
                .build());
    }

    /**
     * Loads the first item. An empty id goes straight to the network-error view with no request.
     * On success the item is registered and its read recorded, and a requested comment dialog
     * opens once: the flag is cleared before opening so a later load does not reopen it.
     */
    private void loadDetail() {
        if (TextUtils.isEmpty(dynamicId)) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            return;
        }
        if (dynamics == null) {
            dynamics = new ArrayList<>();
        }
        DynamicDataRepo.newInstance()
                .getDynamicDetailObservable(dynamicId, companyId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<Response<HttpResponse<Dynamic>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Dynamic>> response) {
                        // A reply without data counts as empty content, not as an error.
                        if (response == null || response.body() == null || response.body().data == null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        Dynamic dynamic = response.body().data;
                        onDynamicLoaded(dynamic);
                        recordRead(dynamic);
                        if (showCommentDialog) {
                            showCommentDialog = false;
                            openCommentDialog(dynamic, false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only an HXResponseException with code 4004 maps to state 1. Every other
                        // failure, including other codes, shows state 4 with its retry click.
                        if (e instanceof HXResponseException) {
                            com.galnera.component.net.Error err = ((HXResponseException) e).getResponseError();
                            if (err != null && err.code == 4004) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                return;
                            }
                        }
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }

    /**
     * Logs the next-answer click. Unlike the other click logs, it carries no research id.
     */
    private void trackNextAnswer() {
        try {
            // 下一个回答
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("next_answer")
                    .addCustomParam("content", "下一个回答")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isAgree picks the content label: true for a new agree, false for a cancel.
     */
    private void trackAgreeClick(boolean isAgree) {
        try {
            // 赞同、取消赞同 点击埋点
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("agree_or_no_click")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("content", isAgree ? "赞同" : "取消赞同")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a share click against the first item's id in dynamicId, whatever page is showing.
     */
    private void trackShareClick() {
        try {
            // 分享点击
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(1)
                    .setEventName("share_click")
                    .addCustomParam("research_id", dynamicId)
                    .build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads the pager directly, so callers need mViewPager bound.
     */
    private int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    /**
     * 投研回答下一个回答 曝光
     */
    private void trackExposureNext(int currentPosition) {
        // subscribe is 1-based: index 1 is reported as "2", matching the "1" logged for the first
        // page in initTracking. An index past the list throws inside the try and only skips the
        // log.
        int index = currentPosition + 1;
        try {
            String id = momentIds.get(index);
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(8)
                    .setEventName("moduleExposure")
                    .setModuleName("rows")
                    .addCustomParam("research_id", id)
                    .addCustomParam("subscribe", String.valueOf(index + 1))
                    .addCustomParam("page_position", "投研文章详情页_投研回答曝光")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a pager position to an item through momentIds, then dynamicsById. Returns null for an
     * empty list, a position at or past the end, or an id whose detail has not yet come back from
     * the background fetch.
     */
    @Nullable
    private Dynamic getDynamicAt(int position) {
        if (ObjectUtils.isEmpty(momentIds)) return null;
        if (momentIds.size() <= position) return null;
        if (dynamicsById == null) return null;
        String momentId = momentIds.get(position);
        return dynamicsById.get(momentId);
    }

    /**
     * Mirror of trackExposureNext for the page above. index is currentPosition - 1 and subscribe
     * is index + 1, so leaving position 2 logs the id at index 1 with subscribe "2". A bad index
     * throws inside the try and only skips the log.
     */
    private void trackExposurePrev(int currentPosition) {
        int index = currentPosition - 1;
        try {
            String id = momentIds.get(index);
            // 投研回答上一个回答 曝光
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(8)
                    .setEventName("moduleExposure")
                    .setModuleName("rows")
                    .addCustomParam("research_id", id)
                    .addCustomParam("subscribe", String.valueOf(index + 1))
                    .addCustomParam("page_position", "投研文章详情页_投研回答曝光")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ProDynamicFragment createFragment(int position) {
        if (ObjectUtils.isEmpty(momentIds)) return null;
        if (position < 0 || position >= momentIds.size()) return null;
        String momentId = momentIds.get(position);
        return ProDynamicFragment.newInstance(momentId, hasPrevious(position), hasNext(position));
    }

    /**
     * Sends one stay span. stay_etime is filled only when the report comes from app exit and is
     * empty otherwise. The origin extra may be null when the launcher set none.
     */
    private void trackStay(long stayStart, long stime, long etime, boolean exit) {
        try {
            // 页面停留时长埋点
            String visitSource = getIntent().getStringExtra("com.galnera.arg_origin");
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(21)
                    .setEventName("pageStay")
                    .addCustomParam("durations_start", String.valueOf(stime))
                    .addCustomParam("durations_end", String.valueOf(etime))
                    .addCustomParam("stay_stime", String.valueOf(stayStart))
                    .addCustomParam("stay_etime", exit ? String.valueOf(etime) : "")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("visit_source", visitSource)
                    .addCustomParam("page_position", "投研文章页面停留")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasNext(int position) {
        return position < momentIds.size() - 1;
    }

    /**
     * Runs on each stay-timer reset, so a new view is logged each time the timer restarts, tagged
     * with the origin extra.
     */
    private void trackPageView() {
        try {
            // 投研文章浏览
            String visitSource = getIntent().getStringExtra("com.galnera.arg_origin");
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(20)
                    .setEventName("pageView")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("visit_source", visitSource)
                    .addCustomParam("page_position", "投研文章浏览")
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean hasPrevious(int position) {
        return position > 0;
    }

    /**
     * 更新底部操作区
     */
    private void refreshDynamic(@Nullable Dynamic dynamic) {
        // Bottom bar data first, then its comment count. For a non-null item, the agree/disagree
        // flags and counts are then broadcast through DynamicSyncEvents for listeners elsewhere.
        updateBottomBinder(dynamic);
        refreshBottomBar();
        if (dynamic != null) {
            DynamicSyncEvents.getInstance().postPraiseSync(dynamic.moment_id, dynamic.isAgree, dynamic.isDisagree, dynamic.agreeNum, dynamic.disagreeNum);
        }
    }

    /**
     * The first slot of momentIds holds the requested dynamicId. dynamicsById is keyed by the
     * item's moment_id and, outside single mode, also by dynamicId, the key that getDynamicAt(0)
     * and updateTitle read. In single mode the list stays at one id. Otherwise the follow-up ids
     * are appended at once, before their details arrive.
     */
    private void addDynamic(@NonNull Dynamic dynamic) {
        dynamics.add(dynamic);
        momentIds.add(dynamicId);
        dynamicsById.put(dynamic.moment_id, dynamic);
        refreshDynamic(dynamic);
        if (singleMode) {
            return;
        }
        if (ObjectUtils.isNotEmpty(dynamic.momentIdList)) {
            momentIds.addAll(dynamic.momentIdList);
        }
        dynamicsById.put(dynamicId, dynamic);
        if (ObjectUtils.isNotEmpty(dynamic.momentIdList)) {
            // concatMap runs one request at a time in list order. An error from any request ends
            // the stream, so the ids after it are not fetched here.
            Observable.from(dynamic.momentIdList)
                    .concatMap(momentId -> fetchDetailObservable(momentId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<Response<HttpResponse<Dynamic>>>() {
                        @Override
                        public void onNext(Response<HttpResponse<Dynamic>> response) {
                            // A reply without data is skipped, and nothing is added for that id.
                            if (response == null || response.body() == null || response.body().data == null)
                                return;
                            Dynamic loaded = response.body().data;
                            dynamics.add(loaded);
                            dynamicsById.put(loaded.moment_id, loaded);
                        }
                    });
        }
    }

    /**
     * Hides the next-answer float on the last page or when there are no ids, and shows it
     * otherwise; with three ids only position 2 hides it. The hint bar gets the item at this index
     * in dynamics once it has loaded. The bottom bar is then refreshed for the current page.
     */
    private void updatePosition(int position) {
        if (ObjectUtils.isNotEmpty(momentIds)) {
            if (position == momentIds.size() - 1) {
                mFloatView.setVisibility(View.GONE);
            } else {
                mFloatView.setVisibility(View.VISIBLE);
            }
        } else {
            mFloatView.setVisibility(View.GONE);
        }
        if (ObjectUtils.isNotEmpty(dynamics) && dynamics.size() > position) {
            hintBinder.setData(dynamics.get(position));
        }
        refreshDynamic(getCurrentDynamic());
    }

    /**
     * Styling follows the pager's current position. Page 0 gets the fixed bold, centred heading
     * from resources. Later pages get the first item's title, left-aligned at the smaller size.
     * Nothing changes until that item is stored under dynamicId.
     */
    private void updateTitle(int position) {
        Dynamic dynamic = dynamicsById.get(dynamicId);
        if (dynamic == null) {
            return;
        }
        if (getCurrentPosition() == 0) {
            mTitleTv.setTextSize(18);
            mTitleTv.setGravity(Gravity.CENTER);
            mTitleTv.setTypeface(mTitleTv.getTypeface(), Typeface.BOLD);
            ViewUtils2.setTextResAll(R.string.pro_invest_research_detail, mTitleTv);
        } else {
            mTitleTv.setTextSize(14);
            mTitleTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mTitleTv.setTypeface(null, Typeface.NORMAL);
            ViewUtils2.setTextAll(dynamic.title, mTitleTv);
        }
    }

    private void updateBottomBinder(Dynamic dynamic) {
        bottomBinder.setData(dynamic);
    }

    /**
     * Recreates the adapter and fills it with every id. An offscreen limit of 10 keeps up to ten
     * pages on each side alive. With touch swiping off, paging happens through setCurrentItem
     * calls such as those in onPullUp and onPullDown.
     */
    private void setupAdapter() {
        pagerAdapter = new ProDynamicPagerAdapter(this);
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(pagerAdapter);
        // 禁止用户手势滑动切换页面
        mViewPager.setUserInputEnabled(false);
        pagerAdapter.clear();
        pagerAdapter.addAll(momentIds);
        pagerAdapter.notifyDataSetChanged();
    }

    private void bindStateViewListener() {
        mMultiStateLayout.setOnStateViewCreatedListener(this::bindStateViewRetry);
    }

    /**
     * All three buttons are debounced through ViewClickUtils. Share uses the item on the current
     * page and does nothing until that item has loaded; the tracker events follow the dialog.
     */
    private void bindClicks() {
        ViewClickUtils.debouncedClicks(mBackIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void value) {
                        onBackPressed();
                    }
                });
        ViewClickUtils.debouncedClicks(mFontSizeIv)
                .subscribe(new ClickConsumer<Void>() {
                    @Override
                    public void accept(Void value) {
                    }
                });
        ViewClickUtils.debouncedClicks(mShareIv).subscribe(new ClickConsumer<Void>() {
            @Override
            public void accept(Void value) {
                Dynamic dynamic = getCurrentDynamic();
                if (dynamic == null) {
                    return;
                }
                showShareDialog(dynamic);
                EventTracker.onEvent("research_details", "“分享”点击次数");
                trackShareClick();
            }
        });
    }

    /**
     * Acts only on page 0 once hintBinder exists. It shows the follow bar when the current item
     * has a company that is not selected.
     */
    private void updateHintBinder() {
        if (getCurrentPosition() != 0) {
            return;
        }
        // 设置底部提示
        if (hintBinder != null) {
            Dynamic current = dynamics.get(getCurrentPosition());
            if (current == null) return;
            Company company = current.company;
            if (company == null) return;
            if (!company.selected) {
                hintBinder.showBottomBar();
            }
        }
    }

    /**
     * Reapplies the status bar colours for the new theme and restyles both binders. Each binder is
     * null-checked.
     */
    @Override
    public void onDarkModeChanged(boolean isDarkMode) {
        initStatusBar();
        if (bottomBinder != null) {
            bottomBinder.updateBackground();
        }
        if (hintBinder != null) {
            hintBinder.applyCardStyle();
        }
    }

    /**
     * DynamicStore entry for fragments to hand back an item they loaded. It replaces the map
     * entry, then refreshes the bottom bar from the current page's item in dynamics.
     */
    @Override
    public void saveDynamic(@NonNull String momentId, @NonNull Dynamic dynamic) {
        dynamicsById.put(momentId, dynamic);
        refreshDynamic(getCurrentDynamic());
    }

    /**
     * Login success, or payment success for column id 1, returns the layout to content and
     * notifies the cached fragments. Other actions get only the base class handling.
     */
    @Override
    public void onMessageEvent(EventMessage event) {
        super.onMessageEvent(event);
        if (event.getAction() == null) {
            return;
        }
        if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            if (mMultiStateLayout == null) return;
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            refreshFragments();
        } else if ("com.galnera.component.playpay.payok".equals(event.getAction()) && 1 == event.getBundle().getInt("com.galnera.arg_column_id")) {
            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
            refreshFragments();
        }
    }

    @Override
    public String getPageName() {
        return "research_details";
    }

    /**
     * Asks the bottom binder to scroll to its top with the flag set to true; it does nothing
     * before initViews.
     */
    public void showBottomBar() {
        if (bottomBinder != null) {
            bottomBinder.scrollToTop(true);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * After the base class handling, logs the read time it passes in against the first item's id.
     */
    @Override
    public void onPageViewEnd(long times) {
        super.onPageViewEnd(times);
        try {
            // 投研文章详情页浏览时长
            HaUploader.addLog(LogBuilderFactory.create()
                    .from(this)
                    .setActionType(16)
                    .setEventName("research_detail_pv")
                    .addCustomParam("research_id", dynamicId)
                    .addCustomParam("read_time", String.valueOf(times))
                    .build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lookup used by the optimistic agree flow and by fragments through DynamicStore. Returns null
     * when the id has not been stored.
     */
    @Override
    @Nullable
    public Dynamic findDynamic(@NonNull String momentId) {
        if (dynamicsById == null) return null;
        return dynamicsById.get(momentId);
    }

    /**
     * Title supplied by a fragment. An empty title is ignored away from page 0, but on page 0 it
     * still sets the text. The heading string gets the bold, centred style and any other text the
     * plain, left-aligned style.
     */
    @Override
    public void setPageTitle(@Nullable String title) {
        if (TextUtils.isEmpty(title) && getCurrentPosition() > 0) return;
        if (getString(R.string.pro_invest_research_detail).equals(title)) {
            mTitleTv.setTextSize(18);
            mTitleTv.setGravity(Gravity.CENTER);
            mTitleTv.setTypeface(mTitleTv.getTypeface(), Typeface.BOLD);
        } else {
            mTitleTv.setTextSize(14);
            mTitleTv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            mTitleTv.setTypeface(null, Typeface.NORMAL);
        }
        ViewUtils2.setTextAll(title, mTitleTv);
        if (getCurrentPosition() == 0 && ObjectUtils.isNotEmpty(title)) {
            // 首页获取到标题后，若未关注所属公司则显示底部提示
            updateHintBinder();
        }
    }

    /**
     * Opens the comment list for the item. The share url and title travel in the extras, and the
     * moment id is parsed to an int for the target. With showKeyboard, the compose event is posted
     * after the dialog is shown. A null item is ignored.
     */
    public void openCommentDialog(Dynamic dynamic, boolean showKeyboard) {
        if (dynamic == null) return;
        ProCommentDialogBuilder builder = ProCommentDialogBuilder.create();
        Bundle extras = new Bundle();
        HxShareInfo shareInfo = new HxShareInfo();
        shareInfo.share_url = dynamic.shareUrl;
        shareInfo.share_title = dynamic.shareTitle;
        extras.putSerializable("com.galnera.arg_share_data", shareInfo);
        builder.setTarget(NumberParser.parseInt(dynamic.moment_id),
                ObjectType.DYNAMIC, dynamic.commentCount);
        builder.setExtras(extras);
        builder.showInActivity(this);
        if (showKeyboard) {
            builder.postCommentEvent();
        }
        trackCommentClick();
    }

    @Override
    public void onPullDown() {
        // 切换到上一页
        if (getCurrentPosition() <= 0)
            return;
        int position = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(position - 1);
        // Logged with the old position; trackExposurePrev subtracts one to reach the page now
        // shown.
        trackExposurePrev(position);
    }

    @Override
    public void onPullUp() {
        // The last-page check applies only when momentIds has entries. With three ids, position 2
        // returns here.
        if (ObjectUtils.isNotEmpty(momentIds) && getCurrentPosition() >= momentIds.size() - 1) {
            return;
        }
        int position = mViewPager.getCurrentItem();
        mViewPager.setCurrentItem(position + 1);
        // Logged with the old position; trackExposureNext adds one to reach the page now shown.
        trackExposureNext(position);
    }

    /**
     * Indexes dynamics by the pager position. Any failure, such as an index past the items loaded
     * so far, gives null.
     */
    public Dynamic getCurrentDynamic() {
        try {
            return dynamics.get(getCurrentPosition());
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Needs setupAdapter to have run, because pagerAdapter is null until the first item loads.
     */
    public ProDynamicFragment getCurrentFragment() {
        return pagerAdapter.getFragment(getCurrentPosition());
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        try {
            // Forwards the end of a text-selection mode to the fragment on the current page.
            // Failures, including a missing adapter, are printed.
            ProDynamicFragment fragment = pagerAdapter.getFragment(mViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.clearActionMode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        try {
            // Forwards the start of a text-selection mode to the current page's fragment, with the
            // same failure handling.
            ProDynamicFragment fragment = pagerAdapter.getFragment(mViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onActionModeStarted(mode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Extras are read first, then the views are built, then the first load starts or the offline
     * view shows. Stay tracking and the first exposure log start last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readPrePageExtra();
        initViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            loadDetail();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        initTracking();
    }

    @Override
    protected void onDestroy() {
        if (mViewPager != null && pageChangeListener != null) {
            // Unregistered before super.onDestroy so the page callback does not stay attached to
            // the pager.
            mViewPager.unregisterOnPageChangeCallback(pageChangeListener);
        }
        super.onDestroy();
    }

    /**
     * Refreshes the comment count in the bottom bar. It is null-checked for calls made before
     * initViews.
     */
    public void refreshBottomBar() {
        if (bottomBinder != null) {
            bottomBinder.refreshCommentCount();
        }
    }

    /**
     * 设置沉浸式状态栏
     */
    @Override
    protected void initStatusBar() {
        // Returns when the base class created no helper. Otherwise it applies the theme colour, a
        // font choice that follows dark mode, and the fixed navigation colour. onDarkModeChanged
        // calls it again.
        super.initStatusBar();
        if (statusBarHelper == null) {
            return;
        }
        statusBarHelper.statusBarColor(ColorUtils.getThemeColor())
                .statusBarDarkFont(!UserCache.darkMode, 0.2f)
                .navigationBarColor(R.color.pro_standard_black_121212_light)
                .keyboardEnable(false)
                .keyboardMode(Gravity.TOP)
                .init();
    }
}
