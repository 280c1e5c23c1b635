/*
 * Shows the detail page of one dynamic item and lets the user page vertically through the items
 * whose ids come back with it. onCreate reads the id and single-mode flag, and fetchData loads the
 * first item; that response seeds mDataList, mDynamicIdList and mDynamicDataMap, builds
 * DynamicFragment instances for the current, previous and next positions, and queues sequential
 * loads for the remaining ids. Three FrameLayouts rotate their roles through sIds: a page change
 * slides two of them with ObjectAnimator, and when the animation ends the code reassigns which
 * container is current, previous or next and refills the outer two. mFragmentHashMap, keyed by
 * container id, is the shared record of which fragment each container holds. Agree and disagree
 * taps change the Dynamic optimistically and commit or roll back when the request returns, while
 * login, membership and unlock events lift the permission overlay.
 */
package com.galnera.module.choicev2.corporate.dynamic.detail;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.common.ContextCompactUtils;
import com.galnera.common.ObjectType;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.bean.GalreNia;
import com.galnera.component.ha.bean.GalreNiaFactory;
import com.galnera.component.ha.bean.Param;
import com.galnera.component.ha.utils.HaUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.corporate.dynamic.anim.DynamicFloatAnimViewBinder;
import com.galnera.module.choicev2.corporate.dynamic.bean.Dynamic;
import com.galnera.module.choicev2.corporate.dynamic.comment.DynamicCommentListActivity;
import com.galnera.module.choicev2.corporate.dynamic.daterepo.DynamicDataRepo;
import com.galnera.module.choicev2.corporate.dynamic.event.DynamicSyncEvents;
import com.galnera.module.choicev2.corporate.dynamic.response.DynamicAgreeResponse;
import com.galnera.module.choicev2.corporate.dynamic.widget.AgreeBarView;
import com.galnera.module.choicev2.corporate.dynamic.widget.InterceptTouchEventFrameLayout;
import com.galnera.module.choicev2.main.ProUnlockFragment;
import com.galnera.module.choicev2.main.bean.Company;
import com.galnera.umeng.ShareHelper;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.base.BaseLinearLayout;
import com.galnera.widget.base.DnMultiStateLayout;
import com.galnera.widget.base.DnTextView;
import com.galnera.widget.bottomsheet.sharev2.ShareBottomDialog;
import com.galnera.widget.dispatchoverlay.ChoicePermissionOverlayView;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Deprecated
public class DynamicVerticalPageActivity extends BaseActivity implements IDynamicVerticalPage {
    private static final String EXTRA_DYNAMIC_ID = "extra_dynamic_id";
    private static final String EXTRA_DYNAMIC_SINGLE_MODE = "extra_dynamic_single_mode";
    /**
     * Duration in milliseconds for both animators of a page change; because they share it, the
     * outgoing and incoming containers finish moving together.
     */
    private static final long DURATION_CHANGE_PAGE = 370;

    /**
     * These view fields are package-private so the view binder can assign them in bind and clear
     * them in unbind.
     */
    TitleBar mTitleBar;
    DnMultiStateLayout mMultiStateLayout;
    DnTextView mCommentTv;
    InterceptTouchEventFrameLayout mContainer;
    FrameLayout mCurrentFragmentContainer;
    FrameLayout mPreviousFragmentContainer;
    FrameLayout mNextFragmentContainer;
    BaseLinearLayout mFloatView;
    AgreeBarView mAgreeBarView;

    /**
     * Set only in initFragmentPager. After a page change, the fragments in use are tracked through
     * mFragmentHashMap instead, while these three fields are still used for dark-mode forwarding.
     */
    private DynamicFragment mCurrentFragment;
    private DynamicFragment mPreviousFragment;
    private DynamicFragment mNextFragment;

    private DynamicFloatAnimViewBinder mDynamicFloatAnimViewBinder;
    /**
     * When true, handleFirstDynamicData stops after the first item, so only one page exists.
     */
    private boolean mSingleMode;
    private String mDynamicId;
    /**
     * Index of the shown page in both mDynamicIdList and mDataList. The paging methods change it
     * before their animations start, so listeners and getCurrentDynamic already see the new page
     * during the slide.
     */
    private int mCurrentPosition;
    /**
     * Set from the company lock status in the first response, then updated by
     * fetchDataAfterLoginWhenIsProGiftPackVip and by the matching unlock event; the comment button
     * also reads it.
     */
    private boolean isUnlocked;
    /**
     * Maps a container view id to the fragment it holds. The keys are the three sIds entries, and
     * a value is null at either end of the list.
     */
    private LinkedHashMap<Integer, DynamicFragment> mFragmentHashMap = new LinkedHashMap<>();
    /**
     * Loaded items in the same order as mDynamicIdList. Index 0 is the first item, and later
     * entries arrive one by one from the concatMap chain, with null added for a response without
     * data.
     */
    private List<Dynamic> mDataList = new ArrayList<>();
    /**
     * Page ids: the requested id first, followed by the first item's momentIdList. Its size bounds
     * every position check in this class.
     */
    private List<String> mDynamicIdList = new ArrayList<>();
    /**
     * Items keyed by moment_id. The first item is also stored under the requested id, so a lookup
     * by either key finds it.
     */
    private LinkedHashMap<String, Dynamic> mDynamicDataMap = new LinkedHashMap<>();
    private List<OnPageChangedListener> mOnPageChangedListeners;
    private Company mCompany;

    /**
     * The empty id leads fetchData to show NETWORK_ERROR without making a request.
     */
    public static void launchActivity(Context context) {
        launchActivity(context, "");
    }

    public static void launchActivity(Context context, String dynamicId) {
        launchActivity(context, dynamicId, false, 0);
    }

    public static void launchActivity(Context context, String dynamicId, boolean singleMode) {
        launchActivity(context, dynamicId, singleMode, 0);
    }

    /**
     * A flag is applied only when it is positive; 0 keeps the intent's default flags.
     */
    public static void launchActivity(Context context, String dynamicId, boolean singleMode, int flag) {
        Intent intent = new Intent(context, DynamicVerticalPageActivity.class);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        intent.putExtra(EXTRA_DYNAMIC_SINGLE_MODE, singleMode);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // parseArguments must run before fetchData, which needs mDynamicId, and setupViews must
        // run before it too, because the response handler uses the listeners and views set up
        // there.
        super.onCreate(savedInstanceState);
        parseArguments();
        setupViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData();
        } else {
            // Offline, no request is made; the retry click that initMultiStateLayout attaches to
            // this state view starts the fetch later.
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void parseArguments() {
        // With no intent, mDynamicId stays null and mSingleMode stays false, so fetchData shows
        // NETWORK_ERROR.
        if (getIntent() != null) {
            mDynamicId = getIntent().getStringExtra(EXTRA_DYNAMIC_ID);
            mSingleMode = getIntent().getBooleanExtra(EXTRA_DYNAMIC_SINGLE_MODE, false);
        }
    }

    private void setupViews() {
        initTitleBar();
        initMultiStateLayout();
        initAgreeBarView();
        mDynamicFloatAnimViewBinder = new DynamicFloatAnimViewBinder();
        // The binder drives the floating view; its click handler below is the only path from that
        // view to a page change.
        mDynamicFloatAnimViewBinder.attachView(mFloatView);
        mDynamicFloatAnimViewBinder.setClickListener(view -> {
            if (ObjectUtils.isNotEmpty(mDynamicIdList)) {
                // Moves on only while a later id exists: with 3 ids, position 1 moves to 2, but
                // position 2 does nothing.
                if (mCurrentPosition < mDynamicIdList.size() - 1) {
                    changeToNextPage();
                }
            }
        });
        // These listeners are registered before any data exists; initFragmentPager fires both
        // callbacks for position 0 once the first item arrives.
        addOnPageChangedListener(new OnPageChangedListener() {
            @Override
            public void onChanged(int position) {
                Dynamic data = getCurrentDynamic();
                if (data == null) {
                    return;
                }
                if (mTitleBar == null) {
                    return;
                }
                // The first page always shows the fixed detail title, and later pages show their
                // item's title. If the item is still loading (data null), the title keeps its
                // previous value.
                if (getCurrentPosition() == 0) {
                    mTitleBar.setTitleText(R.string.dynamic_detail_title);
                } else {
                    mTitleBar.setTitleText(data.title);
                }
            }

            @Override
            public void onBeginChange(int position) {
                // The float view is visible only when a later page exists: with 3 ids it is shown
                // at positions 0 and 1 and hidden at 2. An empty list also hides it.
                if (!ObjectUtils.isEmpty(mDynamicIdList) && position != mDynamicIdList.size() - 1) {
                    mFloatView.setVisibility(View.VISIBLE);
                } else {
                    mFloatView.setVisibility(View.GONE);
                }
                // Refreshes the agree bar at the start of the slide, using the item at the new
                // position, or null if it has not loaded.
                handleAgreeBarViewUI(getCurrentDynamic());
            }
        });
        setupListeners();
    }

    private void initAgreeBarView() {
        // Each tap toggles the state: an item already agreed (or disagreed) is cancelled,
        // otherwise the action is requested. Any status other than 1 or 2 is ignored.
        mAgreeBarView.addOnClickStatusListener(status -> {
            Dynamic currentDynamic = getCurrentDynamic();
            if (currentDynamic == null) {
                return;
            }
            // 1: agree, 2: disagree
            if (status == 1) {
                if (currentDynamic.isAgree) {
                    requestCancelAgree(currentDynamic.moment_id);
                } else {
                    requestAgree(currentDynamic.moment_id);
                }
                // Records the analytics event after the request has been subscribed, whichever way
                // the toggle went.
                BaseUMTracker.track("company_dynamic_detail_page","点击公司动态详情动态内容的赞同");
            } else if (status == 2) {
                if (currentDynamic.isDisagree) {
                    requestCancelDisagree(currentDynamic.moment_id);
                } else {
                    requestDisagree(currentDynamic.moment_id);
                }
                BaseUMTracker.track("company_dynamic_detail_page","点击公司动态详情动态内容的不赞同");
            }

        });
    }

    private void initTitleBar() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                // Sharing is skipped while the current item has not loaded.
                Dynamic currentDynamic = getCurrentDynamic();
                if (currentDynamic != null) {
                    doShare(currentDynamic);
                    BaseUMTracker.track("company_dynamic_detail_page","点击公司动态详情分享按钮");
                }
            }
        });
    }

    private void initMultiStateLayout() {
        // The click handler is attached when the ERROR or NETWORK_ERROR view is created, and it
        // repeats the connectivity check and fetch from onCreate, so a retry can end back in
        // NETWORK_ERROR.
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                view.setOnClickListener(v -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData();
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    private void setupListeners() {
        ViewClick.clicks(mCommentTv, view -> {
            if (getCurrentDynamic() != null) {
                // Treated as unlocked if either the activity-wide flag or the current item's own
                // company lock status says so.
                boolean unlocked = isUnlocked || (getCurrentDynamic().company != null && getCurrentDynamic().company.lock_status != null && getCurrentDynamic().company.lock_status.isUnlocked());
                DynamicCommentListActivity.launchActivity(DynamicVerticalPageActivity.this, getCurrentDynamic().getObjectId(), UserManager.getInstance().isLoggedIn(), -1, unlocked);
                BaseUMTracker.track("company_dynamic_detail_page","点击公司动态详情添加评论");
            }
        });
    }

    private int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Returns null both when the position is beyond the loaded entries, for example while the
     * concatMap chain is still loading, and when the entry itself is null; the caught exception
     * covers the out-of-range case.
     */
    private Dynamic getCurrentDynamic() {
        try {
            return mDataList.get(mCurrentPosition);
        } catch (Exception e) {
        }
        return null;
    }

    private void initFragmentPager() {
        // Resets to the first page and fires both listener callbacks before any fragment exists,
        // so the title and float view are set from the first item.
        mCurrentPosition = 0;
        onPageBeginChangeInternal(mCurrentPosition);
        onPageChangedInternal(mCurrentPosition);
        mCurrentFragment = null;
        if (!ObjectUtils.isEmpty(mDynamicIdList)) {
            mCurrentFragment = getFragmentInstanceByPosition(mCurrentPosition);
            if (mCurrentFragment != null) {
                // Lets the float animation follow the app bar of the first page's fragment once
                // that fragment has inflated it.
                mCurrentFragment.registerOnAppBarLayoutInflatedListener(appBarLayout -> {
                    mDynamicFloatAnimViewBinder.attachToAppBar(appBarLayout);
                });
            }
        }

        mPreviousFragment = null;
        if (!ObjectUtils.isEmpty(mDynamicIdList) && mDynamicIdList.size() > 1) {
            // Always false here, since mCurrentPosition was just set to 0, so mPreviousFragment
            // stays null at start.
            if (mCurrentPosition >= 1) {
                mPreviousFragment = getFragmentInstanceByPosition(mCurrentPosition - 1);
            }
        }

        mNextFragment = null;
        if (!ObjectUtils.isEmpty(mDynamicIdList) && mDynamicIdList.size() > 1) {
            // With ids [A, B, C], the current container gets a fragment for A, previous gets none,
            // and next gets one for B; with a single id, next stays null.
            mNextFragment = getFragmentInstanceByPosition(mCurrentPosition + 1);
        }

        // All three keys are stored even when their fragment is null, so later get calls return
        // null rather than failing.
        mFragmentHashMap.put(R.id.fragment_container_current, mCurrentFragment);
        mFragmentHashMap.put(R.id.fragment_container_previous, mPreviousFragment);
        mFragmentHashMap.put(R.id.fragment_container_next, mNextFragment);
    }

    private void replaceFragment(int resId, Fragment fragment) {
        // Skips id 0, which getNextIdRes and getPreviousIdRes return for an unknown id, and skips
        // null fragments, so a container at the end of the list keeps whatever it held.
        // commitAllowingStateLoss lets this run from animation or network callbacks after the
        // state has been saved.
        if (resId != 0 && fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(resId, fragment).commitAllowingStateLoss();
        }
    }

    private void fetchData() {
        // An empty or null id shows NETWORK_ERROR and makes no request.
        if (TextUtils.isEmpty(mDynamicId)) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            return;
        }
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        DynamicDataRepo.newInstance()
                .getDynamicDetailObservable(mDynamicId, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Dynamic>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<Dynamic>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            Dynamic data = response.body().data;
                            // This builds the fragments before mCompany and isUnlocked are set
                            // below, so a fragment created here cannot see this response's lock
                            // state through isUnlocked() at creation time.
                            onFetchFirstDynamicData(data);
                            mCompany = response.body().data.company;
                            isUnlocked = mCompany != null && mCompany.lock_status != null && mCompany.lock_status.isUnlocked();
                            // The overlay covers the content only when the user is not a member
                            // and the company is still locked; either condition alone keeps the
                            // content visible.
                            if (!UserManager.getInstance().isMember() && !isUnlocked) {
                                // Custom state 1000 covers the content with the permission overlay
                                ChoicePermissionOverlayView overlayView = new ChoicePermissionOverlayView(DynamicVerticalPageActivity.this);
                                // This handler only records analytics for the buy-membership
                                // control; anything else that the control does is left to the
                                // overlay view.
                                overlayView.setOnClickEventListener(view -> {
                                    if (view.getId() == R.id.rl_buy_vip) {
                                        BaseUMTracker.track("company_dynamic_detail_page","点击公司动态详情中的开通会员");
                                    }
                                });
                                mMultiStateLayout.putCustomStateView(1000, overlayView);
                                mMultiStateLayout.setCustomState(1000, true);
                            }
                            // This runs whether or not the overlay was shown; the dialog depends
                            // only on the company's lock status value.
                            showUnlockDialogIfShould(mCompany);
                        } else {
                            // A response without data shows EMPTY instead of an error, so the
                            // retry handler is not attached to it.
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
    }

    private void fetchDataAfterLoginWhenIsProGiftPackVip() {
        // Does nothing without an id or after the activity has died. It only refreshes the lock
        // state and never rebuilds pages or touches mDataList.
        if (TextUtils.isEmpty(mDynamicId)) {
            return;
        }
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        DynamicDataRepo.newInstance()
                .getDynamicDetailObservable(mDynamicId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<Dynamic>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<Dynamic>> response) {
                        if (response != null && response.body() != null && response.body().data != null) {
                            Dynamic data = response.body().data;
                            Company company = data.company;
                            isUnlocked = company != null && company.lock_status != null && company.lock_status.isUnlocked();
                            if (isUnlocked) {
                                // Leaves the overlay only if it is the current state, so an error
                                // or empty state is not replaced by CONTENT.
                                if (mMultiStateLayout != null && mMultiStateLayout.getState() == 1000) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                }
                                setChildViewScrollable(true);
                            } else {
                                showUnlockDialogIfShould(company);
                            }
                        }
                    }
                });
    }

    private void onFetchFirstDynamicData(Dynamic first) {
        // The order matters: the item and ids must be stored first, because initFragmentPager
        // builds fragments from mDynamicIdList, and replaceFragment then puts those fragments into
        // their containers.
        handleFirstDynamicData(first);
        initFragmentPager();
        replaceFragment(R.id.fragment_container_current, mCurrentFragment);
        replaceFragment(R.id.fragment_container_previous, mPreviousFragment);
        replaceFragment(R.id.fragment_container_next, mNextFragment);
    }

    private void handleFirstDynamicData(Dynamic first) {
        mDataList.add(first);
        mDynamicIdList.add(mDynamicId);
        mDynamicDataMap.put(first.moment_id, first);
        // Both keys point to the same object, so an optimistic change made through either key
        // shows up under the other.
        mDynamicDataMap.put(mDynamicId, first);
        handleAgreeBarViewUI(first);
        if (mSingleMode) {
            return;
        }
        if (ObjectUtils.isNotEmpty(first.momentIdList)) {
            // The ids are appended immediately, so paging and fragment creation can start before
            // their data arrives. With requested id X and momentIdList [Y, Z], the ids become [X,
            // Y, Z], and mDataList grows from [X] to [X, Y] to [X, Y, Z].
            mDynamicIdList.addAll(first.momentIdList);
            Observable.from(first.momentIdList)
                    .concatMap(momentId -> DynamicDataRepo.newInstance().getDynamicDetailObservable(momentId, false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new ResponseSubscriber<Response<HttpResponse<Dynamic>>>() {

                        @Override
                        public void onNext(Response<HttpResponse<Dynamic>> response) {
                            // A response without data leaves a null entry, so mDataList stays
                            // aligned with mDynamicIdList.
                            if (response != null && response.body() != null && response.body().data != null) {
                                Dynamic data = response.body().data;
                                mDataList.add(data);
                                mDynamicDataMap.put(data.moment_id, data);
                            } else {
                                mDataList.add(null);
                            }
                        }
                    });
        }
    }

    private void handleAgreeBarViewUI(Dynamic dynamic) {
        if (mAgreeBarView != null) {
            // The bar is always given the value, including null; the sync event below is posted
            // only for a real item.
            mAgreeBarView.setStatus(dynamic);
        }
        if (dynamic != null) {
            // Broadcasts the item's current agree and disagree flags and counts through
            // DynamicSyncEvents so that other listeners can match them.
            DynamicSyncEvents.getInstance().postPraiseSync(dynamic.moment_id, dynamic.isAgree, dynamic.isDisagree, dynamic.agreeNum,dynamic.disagreeNum);
        }
    }

    @Override
    public void changeToNextPage() {
        // On the last page nothing happens: with 3 ids, position 2 returns here.
        if (ObjectUtils.isNotEmpty(mDynamicIdList)) {
            if (mCurrentPosition >= mDynamicIdList.size() - 1) {
                return;
            }
        }
        int beginPosition = 0;
        // The outgoing container slides up from 0 to minus the container height, and the incoming
        // next container rises from plus the height to 0.
        int endPosition = -mContainer.getHeight();
        // The position is incremented before the animation, so onBeginChange and getCurrentDynamic
        // see the new page while it slides in.
        onPageBeginChangeInternal(++mCurrentPosition);
        ObjectAnimator currentAnimator = ObjectAnimator.ofFloat(mCurrentFragmentContainer, "translationY", beginPosition, endPosition);
        currentAnimator.setDuration(DURATION_CHANGE_PAGE);
        currentAnimator.start();

        beginPosition = mContainer.getHeight();
        endPosition = 0;
        ObjectAnimator nextAnimator = ObjectAnimator.ofFloat(mNextFragmentContainer, "translationY", beginPosition, endPosition);
        // Only the incoming animator has the listener; its start blocks touches and float clicks
        // until the end handler enables them again.
        nextAnimator.setDuration(DURATION_CHANGE_PAGE).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setContainerEnable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    // If the activity died during the 370 ms slide, the container rotation is
                    // skipped.
                    if (!ActivityUtils.isActivityAlive(DynamicVerticalPageActivity.this)) {
                        return;
                    }
                    onPageChangedInternal(mCurrentPosition);
                    // Role rotation with sIds [previous, current, next]: if the next-role
                    // container is the one with id next, it becomes current, getPreviousIdRes
                    // gives the old current container for the previous role, and getNextIdRes
                    // wraps to the container with id previous for the next role.
                    mCurrentFragmentContainer = mNextFragmentContainer;
                    mFragmentHashMap.put(mCurrentFragmentContainer.getId(), mFragmentHashMap.get(mCurrentFragmentContainer.getId()));

                    mPreviousFragmentContainer = findViewById(getPreviousIdRes(mCurrentFragmentContainer.getId()));
                    // The container that just slid out gets a new fragment instance for position -
                    // 1, rather than keeping the fragment it showed.
                    mFragmentHashMap.put(mPreviousFragmentContainer.getId(), getFragmentInstanceByPosition(mCurrentPosition - 1));

                    mNextFragmentContainer = findViewById(getNextIdRes(mCurrentFragmentContainer.getId()));
                    mFragmentHashMap.put(mNextFragmentContainer.getId(), getFragmentInstanceByPosition(mCurrentPosition + 1));

                    // At the last page, the fragment for position + 1 is null, so replaceFragment
                    // skips it and that container keeps its old fragment.
                    replaceFragment(mPreviousFragmentContainer.getId(), mFragmentHashMap.get(mPreviousFragmentContainer.getId()));
                    replaceFragment(mNextFragmentContainer.getId(), mFragmentHashMap.get(mNextFragmentContainer.getId()));
                    setContainerEnable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        nextAnimator.start();
    }

    @Override
    public void changeToPreviousPage() {
        // On the first page nothing happens.
        if (mCurrentPosition == 0) {
            return;
        }
        int beginPosition = 0;
        // Mirrors changeToNextPage: the current container slides down to plus the height, and the
        // previous container comes down from minus the height to 0.
        int endPosition = mContainer.getHeight();
        onPageBeginChangeInternal(--mCurrentPosition);
        ObjectAnimator currentAnimator = ObjectAnimator.ofFloat(mCurrentFragmentContainer, "translationY", beginPosition, endPosition);
        currentAnimator.setDuration(DURATION_CHANGE_PAGE);
        currentAnimator.start();

        beginPosition = -mContainer.getHeight();
        endPosition = 0;
        ObjectAnimator previousAnimator = ObjectAnimator.ofFloat(mPreviousFragmentContainer, "translationY", beginPosition, endPosition);
        previousAnimator.setDuration(DURATION_CHANGE_PAGE).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                setContainerEnable(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                try {
                    if (!ActivityUtils.isActivityAlive(DynamicVerticalPageActivity.this)) {
                        return;
                    }
                    onPageChangedInternal(mCurrentPosition);
                    // Starting from the initial layout, the container with id previous becomes
                    // current, getPreviousIdRes wraps to the container with id next, and
                    // getNextIdRes gives the container with id current.
                    mCurrentFragmentContainer = mPreviousFragmentContainer;
                    mFragmentHashMap.put(mCurrentFragmentContainer.getId(), mFragmentHashMap.get(mPreviousFragmentContainer.getId()));

                    mPreviousFragmentContainer = findViewById(getPreviousIdRes(mCurrentFragmentContainer.getId()));
                    // getFragmentInstanceByPosition returns null at position 0 for index -1, so
                    // the previous container is left unchanged by replaceFragment there.
                    mFragmentHashMap.put(mPreviousFragmentContainer.getId(), getFragmentInstanceByPosition(mCurrentPosition - 1));

                    mNextFragmentContainer = findViewById(getNextIdRes(mCurrentFragmentContainer.getId()));
                    mFragmentHashMap.put(mNextFragmentContainer.getId(), getFragmentInstanceByPosition(mCurrentPosition + 1));

                    replaceFragment(mPreviousFragmentContainer.getId(), mFragmentHashMap.get(mPreviousFragmentContainer.getId()));
                    replaceFragment(mNextFragmentContainer.getId(), mFragmentHashMap.get(mNextFragmentContainer.getId()));
                    setContainerEnable(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        previousAnimator.start();
    }

    @Override
    public Dynamic getDynamicById(String objectId) {
        // Returns null for an id that was never stored; the lookup uses moment_id keys plus the
        // first requested id.
        return mDynamicDataMap == null ? null : mDynamicDataMap.get(objectId);
    }

    @Override
    public void setDynamicById(String objectId, Dynamic dynamic) {
        // Stores the item under the given id, then refreshes the bar from getCurrentDynamic, which
        // reads mDataList rather than this map.
        mDynamicDataMap.put(objectId, dynamic);
        handleAgreeBarViewUI(getCurrentDynamic());
    }

    @Override
    public void setTitleBarTitleText(String title) {
        if (mTitleBar != null) {
            mTitleBar.setTitleText(title);
        }
    }

    // The three page containers, cycled through as pages change
    @IdRes
    private static int[] sIds = {
            R.id.fragment_container_previous,
            R.id.fragment_container_current,
            R.id.fragment_container_next
    };

    /**
     * Returns the view id that follows idRes in sIds, cyclically: previous gives current, current
     * gives next, and next wraps to previous. An id not in sIds gives 0.
     */
    public int getNextIdRes(@IdRes int idRes) {
        int index = indexOfIdRes(idRes);
        if (index < 0) {
            return 0;
        }
        int nextIndex;
        if (index == sIds.length - 1) {
            nextIndex = sIds[0];
        } else {
            nextIndex = sIds[index + 1];
        }
        return nextIndex;
    }

    /**
     * Cyclic predecessor of idRes in sIds: next gives current, current gives previous, and
     * previous wraps to next. An id not in sIds gives 0.
     */
    public int getPreviousIdRes(@IdRes int idRes) {
        int index = indexOfIdRes(idRes);
        if (index < 0) {
            return 0;
        }
        int previousIndex;
        if (index == 0) {
            previousIndex = sIds[sIds.length - 1];
        } else {
            previousIndex = sIds[index - 1];
        }
        return previousIndex;
    }

    /**
     * A linear search over the three ids; it returns -1 when idRes is not one of them.
     */
    private int indexOfIdRes(int idRes) {
        int index = -1;
        for (int i = 0; i < sIds.length; i++) {
            if (sIds[i] == idRes) {
                index = i;
                break;
            }
        }
        return index;
    }

    private boolean getRefreshEnableByPosition(int position) {
        // Refresh is enabled on every page except the first, and load-more on every page except
        // the last: with 3 ids, position 0 gives refresh false and load-more true, and position 2
        // gives the reverse.
        return position > 0;
    }

    private boolean getLoadMoreEnableByPosition(int position) {
        return position < mDynamicIdList.size() - 1;
    }

    private DynamicFragment getFragmentInstanceByPosition(int position) {
        // Returns null for an empty list or an out-of-range position, such as -1 or the list size.
        // Otherwise it makes a new fragment on every call, configured for that position.
        if (ObjectUtils.isEmpty(mDynamicIdList)) {
            return null;
        }
        if (position < 0 || position >= mDynamicIdList.size()) {
            return null;
        }
        return DynamicFragment.newInstance(mDynamicIdList.get(position), getRefreshEnableByPosition(position), getLoadMoreEnableByPosition(position));
    }

    private Dynamic getDataByPosition(int position) {
        try {
            // Resolves only the current position and its two neighbours through mFragmentHashMap,
            // returning null for anything else. A null container field raises a
            // NullPointerException here, which is caught and also yields null.
            if (position == mCurrentPosition) {
                DynamicFragment dynamicFragment = mFragmentHashMap.get(mCurrentFragmentContainer.getId());
                if (dynamicFragment != null) {
                    return dynamicFragment.getData();
                }
            } else if (position == mCurrentPosition - 1) {
                DynamicFragment dynamicFragment = mFragmentHashMap.get(mPreviousFragmentContainer.getId());
                if (dynamicFragment != null) {
                    return dynamicFragment.getData();
                }
            } else if (position == mCurrentPosition + 1) {
                DynamicFragment dynamicFragment = mFragmentHashMap.get(mNextFragmentContainer.getId());
                if (dynamicFragment != null) {
                    return dynamicFragment.getData();
                }
            }
        } catch (NullPointerException ex) {
        }
        return null;
    }

    private void setContainerEnable(boolean enable) {
        // Disabling sets the container to intercept touches, so the fragments get no input during
        // a slide; float clicks are switched off at the same time.
        mContainer.setIntercept(!enable);
        mDynamicFloatAnimViewBinder.setFloatEnabled(enable);
    }

    private void doShare(Dynamic dynamic) {
        try {
            // A null activity means no dialog is shown.
            Activity activity = ContextCompactUtils.getActivity(this);
            if (activity != null) {
                ShareBottomDialog dialog = new ShareBottomDialog(activity);
                dialog.setOnClickSharePlatformListener((dialog1, p) -> {
                    ShareHelper shareHelper = new ShareHelper(activity);
                    // The share title and description pass through Utils.subString, while the link
                    // and image URL are passed as they are. The dialog is dismissed after
                    // shareLink returns.
                    shareHelper.setTitle(Utils.subString(dynamic.shareTitle));
                    shareHelper.setContent(Utils.subString(dynamic.shareDesc));
                    shareHelper.setLink(dynamic.shareUrl);
                    shareHelper.setImageUrl(dynamic.shareImg);
                    shareHelper.setPlatform(p);
                    shareHelper.shareLink();
                    dialog1.dismiss();
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onBeginChange receives the new position before the slide starts, and onChanged receives it
     * after the slide ends, or right away in initFragmentPager.
     */
    private interface OnPageChangedListener {
        void onBeginChange(int position);
        void onChanged(int position);
    }

    private void addOnPageChangedListener(OnPageChangedListener listener) {
        // The list is created on first use and keeps listeners in the order they were added;
        // duplicates are not filtered.
        if (mOnPageChangedListeners == null) {
            mOnPageChangedListeners = new ArrayList<>();
        }
        mOnPageChangedListeners.add(listener);
    }

    private void onPageBeginChangeInternal(int position) {
        // Before any listener is added, both dispatch methods do nothing; null entries are
        // skipped.
        if (mOnPageChangedListeners == null) {
            return;
        }
        for (OnPageChangedListener listener : mOnPageChangedListeners) {
            if (listener != null) {
                listener.onBeginChange(position);
            }
        }
    }

    private void onPageChangedInternal(int position) {
        if (mOnPageChangedListeners == null) {
            return;
        }
        for (OnPageChangedListener listener : mOnPageChangedListeners) {
            if (listener != null) {
                listener.onChanged(position);
            }
        }
    }

    private void requestAgree(String momentId) {
        // Pattern shared by the four vote requests: doOnSubscribe runs on the subscribing thread,
        // the main thread for a tap, before the request, and applies the change inside
        // beginTransaction so the bar updates at once. onNext commits it, and onError rolls it
        // back and redraws the bar.
        DynamicDataRepo.newInstance()
                .getDynamicAgreeObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    Dynamic dynamic = getDynamicById(momentId);
                    if (dynamic != null) {
                        dynamic.beginTransaction();
                        dynamic.setAgree(true);
                        handleAgreeBarViewUI(dynamic);
                    }
                })
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> response) {
                        // The item is looked up again by id, so the commit applies to whatever
                        // object the map now holds under momentId.
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.commit();
                        }
                        // A non-empty server message is shown as a toast; a successful response
                        // without one stays silent.
                        boolean b = response != null && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.message);
                        if (b) {
                            Toasts.showShort(response.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.rollback();
                            handleAgreeBarViewUI(dynamic);
                        }
                    }
                });
    }

    /**
     * Same flow as requestAgree, but sets the disagree flag and calls the disagree endpoint.
     */
    private void requestDisagree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicDisagreeObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    Dynamic dynamic = getDynamicById(momentId);
                    if (dynamic != null) {
                        dynamic.beginTransaction();
                        dynamic.setDisagree(true);
                        handleAgreeBarViewUI(dynamic);
                    }
                })
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> response) {
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.commit();
                        }
                        boolean b = response != null && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.message);
                        if (b) {
                            Toasts.showShort(response.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.rollback();
                            handleAgreeBarViewUI(dynamic);
                        }
                    }
                });
    }

    /**
     * Same flow as requestAgree, but clears the agree flag through the cancel-agree endpoint; a
     * failure restores the agreed state through rollback.
     */
    private void requestCancelAgree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicCancelAgreeStatusObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    Dynamic dynamic = getDynamicById(momentId);
                    if (dynamic != null) {
                        dynamic.beginTransaction();
                        dynamic.setAgree(false);
                        handleAgreeBarViewUI(dynamic);
                    }
                })
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> response) {
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.commit();
                        }
                        boolean b = response != null && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.message);
                        if (b) {
                            Toasts.showShort(response.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.rollback();
                            handleAgreeBarViewUI(dynamic);
                        }
                    }
                });
    }

    /**
     * Same flow as requestAgree, but clears the disagree flag through the cancel-disagree
     * endpoint.
     */
    private void requestCancelDisagree(String momentId) {
        DynamicDataRepo.newInstance()
                .getDynamicCancelDisagreeStatusObservable(momentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    Dynamic dynamic = getDynamicById(momentId);
                    if (dynamic != null) {
                        dynamic.beginTransaction();
                        dynamic.setDisagree(false);
                        handleAgreeBarViewUI(dynamic);
                    }
                })
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<DynamicAgreeResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<DynamicAgreeResponse>> response) {
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.commit();
                        }
                        boolean b = response != null && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.message);
                        if (b) {
                            Toasts.showShort(response.body().data.message);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        Dynamic dynamic = getDynamicById(momentId);
                        if (dynamic != null) {
                            dynamic.rollback();
                            handleAgreeBarViewUI(dynamic);
                        }
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events without an action are ignored, after the base class has handled them.
        if (event.getAction() == null) {
            return;
        }
        // Both gift-pack dismissal actions trigger the same refetch of the lock state.
        if ("com.galnera.actions_dismiss_pro_gift_pack".equals(event.getAction())) {
            fetchDataAfterLoginWhenIsProGiftPackVip();
        } else if ("com.galnera.actions_dismiss_pro_gift_pack_with_received".equals(event.getAction())) {
            fetchDataAfterLoginWhenIsProGiftPackVip();
        } else if ("com.galnera.actions_unlock_rights_success_company".equals(event.getAction())) {
            String companyId = event.getBundle().getString("com.galnera.arg_id");
            // Acts only when the unlocked company matches the one loaded with the first item; any
            // other company id leaves the page locked.
            if (mCompany != null && mCompany.companyId != null && mCompany.companyId.equals(companyId)) {
                if (mMultiStateLayout.getState() == 1000) {
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                }
                isUnlocked = true;
                setChildViewScrollable(true);
            }
        } else if ("com.galnera.action.loginsuccess".equals(event.getAction())) {
            if (mMultiStateLayout == null) {
                return;
            }
            // A member gets the content right away; a trial member instead triggers a refetch that
            // decides from the returned lock status. Other users keep the overlay.
            if (UserManager.getInstance().isMember()) {
                if (mMultiStateLayout.getState() == 1000) {
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                }
                setChildViewScrollable(true);
            } else if (UserManager.getInstance().isTrialVip()) {
                fetchDataAfterLoginWhenIsProGiftPackVip();
            }
        } else if ("com.galnera.component.playpay.payok".equals(event.getAction())) {
            // Acts only when the column id argument equals 1, and then switches to CONTENT
            // regardless of the current state.
            if (1 == event.getBundle().getInt("com.galnera.arg_column_id")) {
                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                setChildViewScrollable(true);
            }
        }
    }

    private void setChildViewScrollable(boolean enable) {
        // Applies to every non-null fragment in the map, which means the up to three fragments in
        // the containers; exceptions are printed and the remaining fragments are skipped.
        if (ObjectUtils.isEmpty(mFragmentHashMap)) {
            return;
        }
        try {
            for (Integer key : mFragmentHashMap.keySet()) {
                DynamicFragment fragment = mFragmentHashMap.get(key);
                if (fragment != null) {
                    fragment.setScrollable(enable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    private void showUnlockDialogIfShould(Company company) {
        // The dialog opens only when the lock status value equals 2; any other value, or a missing
        // company or status, shows nothing.
        if (company != null && company.lock_status != null && company.lock_status.status == 2) {
            showUnlockDialog(company);
        }
    }

    private void showUnlockDialog(Company company) {
        // Adds the dialog fragment with no container, using the class's simple name as its tag;
        // each call adds another instance.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        final ProUnlockFragment fragment = ProUnlockFragment.newInstance(company.lock_status, 3, company.companyId);
        final String tag = ProUnlockFragment.class.getSimpleName();
        getSupportFragmentManager().beginTransaction()
                .add(fragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // The immersion bar is reapplied first, then the change is forwarded to each fragment that
        // initFragmentPager stored and that is non-null.
        initImmersionBar();
        if (mPreviousFragment != null) {
            mPreviousFragment.onDarkModeChange(isDarkMode);
        }
        if (mCurrentFragment != null) {
            mCurrentFragment.onDarkModeChange(isDarkMode);
        }
        if (mNextFragment != null) {
            mNextFragment.onDarkModeChange(isDarkMode);
        }
    }

    /**
     * The action mode is forwarded only to the fragment in the current container.
     */
    @Override
    public void onActionModeStarted(ActionMode mode) {
        super.onActionModeStarted(mode);
        DynamicFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            visibleFragment.onActionModeStarted(mode);
        }
    }

    private DynamicFragment getVisibleFragment() {
        // Looked up through the current container's id, so it returns null until the first item's
        // fragments are in the map.
        return mCurrentFragmentContainer == null ? null : mFragmentHashMap.get(mCurrentFragmentContainer.getId());
    }

    @Override
    public void onActionModeFinished(ActionMode mode) {
        super.onActionModeFinished(mode);
        DynamicFragment visibleFragment = getVisibleFragment();
        if (visibleFragment != null) {
            visibleFragment.onActionModeFinished();
        }
    }

    @Override
    public String getCurrentPageName() {
        // Also used as the page name in the page-view log built in onPageViewEnd.
        return "company_dynamic_detail";
    }

    @Override
    public boolean isAnalyticsEnable() {
        return true;
    }

    @Override
    public void onPageViewEnd(long duration) {
        super.onPageViewEnd(duration);
        try {
            // The log carries the viewing duration and the requested id, with the id also parsed
            // into objectId by HaUtils.parseInt. Exceptions are printed so that logging never
            // affects closing the page.
            GalreNia log = GalreNiaFactory.createPageViewLog(getCurrentPageName(), getPreviousPageName(), Param.createPageViewingTimeParams(duration, mDynamicId) );
            log.objectType = ObjectType.DYNAMIC;
            log.objectId = HaUtils.parseInt(mDynamicId);
            HaAgent.onEvent(log);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
