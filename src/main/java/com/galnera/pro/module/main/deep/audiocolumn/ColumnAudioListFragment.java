/*
 * Shows one audio column as a paged list: a header describing the column sits above the FeedItem
 * rows, with pull-to-refresh, load-more paging, and loading, empty and error states. The column id
 * comes from the fragment arguments. fetchData asks VipDataRepo for one page on an io thread, then
 * on the main thread writes the column into the header and the adapter and either replaces the
 * rows (clear) or appends them and advances mCurrentPage. The first load, pull-to-refresh and
 * retry taps call fetchData(true), and reaching the list end calls fetchData(false). When a row
 * posts the permission-dialog event, a membership card slides up below the list. Page views and
 * stay time are reported through HaAgent.
 */
package com.galnera.pro.module.main.deep.audiocolumn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.ha.HaAgent;
import com.galnera.component.ha.logic.v2.HXLog;
import com.galnera.component.ha.v2.StayTimeCallbackAdapter;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.pro.base.ProLoadMoreView;
import com.galnera.pro.module.action.VipDataRepo;
import com.galnera.pro.module.main.deep.audiocolumn.viewbinder.AudioIntroduceHeaderBinder;
import com.galnera.pro.widget.permission.ReadPermissionTrack;
import com.galnera.utils.viewclicks.ViewClick;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * desc:有声专栏列表
 */

public class ColumnAudioListFragment extends BaseFragment {

    @Bind(R.id.multi_state_layout)
    MultiStateLayout       mMultiStateLayout;
    @Bind(R.id.refresh_layout)
    RefreshLayout          mRefreshLayout;
    @Bind(R.id.recycler_view)
    RecyclerView           mRecyclerView;
    @Bind(R.id.cv)
    CardView               cardView;
    @Bind(R.id.btn_buy_vip)
    View                   buyVip;
    /**
     * Read from the arguments in onViewCreated; it is an empty string when the key is missing and
     * stays null when there are no arguments at all.
     */
    private String                mColumnID;
    /**
     * Next page to request. A clearing fetch resets it to 1, and every page that returns items
     * increments it, so after pages 1 and 2 have loaded it holds 3.
     */
    private int                   mCurrentPage;
    private ColumnAudioListAdapter     mAdapter;
    /**
     * Column description from the latest usable response; the same object is also handed to the
     * adapter and to the header binder.
     */
    private PayColumn      column_info;
    private AudioIntroduceHeaderBinder audioIntroduceHeaderBinder;

    public static ColumnAudioListFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        // Stored under the same key that onViewCreated reads back.
        bundle.putString("com.galnera.arg_column_id", id);
        ColumnAudioListFragment fragment = new ColumnAudioListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pro_fragment_audio_column_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views, adapter and header binder must exist before fetchData runs, because its callbacks
        // write into all of them.
        setupViews();
        if (getArguments() != null) {
            mColumnID = getArguments().getString("com.galnera.arg_column_id", "");
        }
        // When offline no request is made; the NETWORK_ERROR view's tap handler from
        // initMultiStateLayout retries later.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            fetchData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // Stay-time tracking is registered whether or not the first load was started.
        trackPageView();
    }

    private void setupViews() {
        initRefreshLayout();
        mAdapter = new ColumnAudioListAdapter();
        // Must run before any fetch, because the response mapping writes into the
        // audioIntroduceHeaderBinder created here.
        mAdapter.addHeaderView(getHeadView());
        mAdapter.setLoadMoreView(new ProLoadMoreView());
        // Reaching the end fetches the next page with clear false; when offline the load-more is
        // marked failed and no request is made.
        mAdapter.setOnLoadMoreListener(() -> {
            if (NetworkUtils.isConnected()) {
                fetchData(false);
            } else {
                mAdapter.loadMoreFail();
            }
        }, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        initMultiStateLayout();

        // The card's membership button opens the member center with argument 0 and records a
        // read-permission tracking event.
        ViewClick.clicks(buyVip)
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        MemberCenterActivity.launchActivity(getContext(), 0);
                        // 埋点
                        ReadPermissionTrack.newInstance().track();
                    }
                });
    }

    private View getHeadView() {
        // Returns null when there is no activity, and the header binder is then never created.
        if (getActivity()==null)return null;
        // Inflated against mRecyclerView without attaching it, so its layout params fit the list
        // while the adapter places it as a header.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.pro_layout_audio_column_introduce_header, mRecyclerView, false);
        audioIntroduceHeaderBinder = new AudioIntroduceHeaderBinder();
        audioIntroduceHeaderBinder.attachView(headView);
        return headView;
    }

    /**
     * clear true is a first load or refresh: the page resets to 1, and the result replaces the
     * rows and drives the state layout. clear false appends the next page and drives the load-more
     * footer.
     */
    private void fetchData(final boolean clear) {
        // No request is made while the fragment has no activity.
        if (getActivity()==null)return ;
        if (clear) {
            mCurrentPage = 1;
        }
        // Asks for page mCurrentPage of column mColumnID with sort order "desc".
        VipDataRepo.newInstance().reqGetProColumnInfoAndList(mCurrentPage, mColumnID, "desc")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (clear && ObjectUtils.isNotEmpty(mAdapter.getData())) {
                            // 清空列表说明是第一次是加载第一页或刷新列表，此时当前页面可见，统计曝光事件
                            restartPageView();
                        }
                    }
                })
                .map(response -> {
                    // A response is usable only with a body, data, column info and a non-empty
                    // datalist. Any missing part maps to null, which onNext treats as no items.
                    if (response != null && response.body() != null && response.body().data != null &&
                            response.body().data.column_info != null && response.body().data.datalist != null && response.body().data.datalist.size() > 0) {
                        List<FeedItem> dataList = response.body().data.datalist;
                        column_info = response.body().data.column_info;
                        column_info.is_audio_column = "2";
                        mAdapter.setPayColumn(column_info);
                        audioIntroduceHeaderBinder.setData(column_info);
                        return dataList;
                    }
                    return null;
                })
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<List<FeedItem>>() {
                    @Override
                    public void onNext(List<FeedItem> feedItems) {
                        // Items were returned: a clearing load replaces all rows and shows
                        // content, and a paging load appends and closes the footer's loading
                        // state. Either way the page counter moves on, for example from 1 to 2
                        // after the first page.
                        if (feedItems != null) {
                            if (clear) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                                }
                                if (mAdapter != null) {
                                    mAdapter.setNewData(feedItems);
                                }
                            } else {
                                if (mAdapter != null) {
                                    mAdapter.addData(feedItems);
                                    mAdapter.loadMoreComplete();
                                }
                            }
                            mCurrentPage++;
                        } else {
                            // 没有更多了
                            if (clear) {
                                finishRefresh();
                                if (mMultiStateLayout != null) {
                                    mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                }
                            } else {
                                if (mAdapter != null) {
                                    mAdapter.loadMoreEnd();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // Stops the pull indicator for clearing loads once the stream completes,
                        // on top of the stop already done in onNext.
                        if (clear && mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first load or refresh shows the network error state, whose tap
                        // retries; a failed page only marks load-more as failed and keeps the rows
                        // already shown.
                        if (clear) {
                            finishRefresh();
                            if (mMultiStateLayout != null) {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        } else {
                            if (mAdapter != null) {
                                mAdapter.loadMoreFail();
                            }
                        }
                    }
                });
    }

    /**
     * Used by the clearing branches of onNext and onError; it does nothing when mRefreshLayout is
     * null.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    private void initRefreshLayout() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always reloads from page 1 and replaces the rows.
                fetchData(true);
            }
        });
    }

    private void initMultiStateLayout() {
        // Runs as each state view is created, and only the ERROR and NETWORK_ERROR views get a tap
        // handler.
        mMultiStateLayout.setOnStateViewCreatedListener((stateView, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                //将 MultiStateLayout 的 ErrorRetry 、NoNetworkRetry 的点击事件，实现为重新请求逻辑
                stateView.setOnClickListener(v -> {
                    // A retry tap repeats the first-load path of onViewCreated: when online it
                    // shows the loading state and calls fetchData(true), otherwise it shows the
                    // network error state again.
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        fetchData(true);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // A row posts this action when its audio may not be played, and the list then makes room
        // for and shows the membership card.
        if (event.getAction().equals("com.galnera.actions_pro_audio_show_permission_dialog")) {
            // Casts the layout params of the list's parent to FrameLayout params, so that parent
            // must sit in a FrameLayout. The bottom margin is the card's measured height plus
            // 16dp, e.g. 200px + 48px = 248px at density 3.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((ViewGroup) mRecyclerView.getParent()).getLayoutParams();
            layoutParams.setMargins(0, 0, 0, cardView.getMeasuredHeight() + ConvertUtils.dp2px(16));
            // The margin is set on every event, but the animation starts only while the card is
            // not shown, so repeated events do not restart it.
            if (!cardView.isShown()) {
                delayStartEnterAnim(cardView, 140);
            }
        }
    }


    /**
     * Slides the view from one own height below its place up to its place over 1200 ms after the
     * given delay, overshooting a little.
     */
    private void delayStartEnterAnim(View view, long delayed) {
        // measure(0, 0) passes UNSPECIFIED specs, so a height is known before layout, and that
        // height is the start offset of the slide.
        view.measure(0, 0);
        ObjectAnimator enterAnim = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
        enterAnim.setDuration(1200);
        enterAnim.setStartDelay(delayed);
        enterAnim.setInterpolator(new OvershootInterpolator(0.6f));
        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The view becomes visible only once the delayed animation starts, so it does not
                // show at its final place before sliding.
                view.setVisibility(View.VISIBLE);
                view.requestLayout();
            }
        });
        enterAnim.start();
    }

    private void trackPageView() {
        // onReset sends a pageView event with action type 20, and onReport sends a pageStay event
        // with type 21 carrying the stay times. Both are tagged with the column id and column
        // type.
        setStayTimeListener(new StayTimeCallbackAdapter() {
            @Override
            public void onReset() {
                HaAgent.onEvent(HXLog.builder()
                        .attachPage(getContext())
                        .setActionType(20)
                        .setEventName("pageView")
                        .addCustomParam("column_id",mColumnID)
                        .addCustomParam("column_type","有声专栏")
                        .build());
            }

            @Override
            public void onReport(long stayStartTime, long durationsStart, long durationsEnd, boolean hasEndTime) {
                super.onReport(stayStartTime, durationsStart, durationsEnd, hasEndTime);
                // stay_etime repeats durationsEnd only when hasEndTime is set, otherwise it is
                // sent empty.
                HaAgent.onEvent(HXLog.builder()
                        .attachPage(getContext())
                        .setActionType(21)
                        .setEventName("pageStay")
                        .addCustomParam("durations_start", String.valueOf(durationsStart))
                        .addCustomParam("durations_end", String.valueOf(durationsEnd))
                        .addCustomParam("stay_stime", String.valueOf(stayStartTime))
                        .addCustomParam("stay_etime", hasEndTime ? String.valueOf(durationsEnd) : "")
                        .addCustomParam("column_id",mColumnID)
                        .addCustomParam("column_type","有声专栏")
                        .build());
            }

        });
    }
}
