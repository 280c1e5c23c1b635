/*
 * Shows a paged list of the newest choice items with pull-to-refresh, load-more, a multi-state
 * layout for the loading, empty and error states, and a tip bar shown at most once a day. onCreate
 * wires up the state layout, the title bar, the refresh listener and the adapter, then either
 * starts the first load or shows the network error state. Every load goes through requestDataApi:
 * a refresh resets the page and the date cursor, a load-more sends both forward, and each
 * non-empty response advances the page. Login and logout events also trigger a full reload.
 */
package com.galnera.module.choicev2.newest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseActivity;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.db.sp.PersistenceUtils;
import com.galnera.module.choicev2.bean.ChoiceRecentArticle;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.newest.adapter.NewestListAdapter;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.Utils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.helper.AnimHelper;
import com.galnera.widget.LoadMoreEndView;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class NewestChoiceActivity extends BaseActivity {

    TitleBar mTitleBar;
    HXRefreshLayout mHXRefreshLayout;
    MultiStateLayout mMultiStateLayout;
    RecyclerView mNewestRv;
    TextView mTipBarTv;

    private List<ChoiceItem> mNewestList = new ArrayList<>();
    private NewestListAdapter mNewestListAdapter;
    /**
     * The page number sent with the next request. It starts at 1, is reset to 1 on refresh, and
     * goes up by one after each response that had items.
     */
    private int mCurrentPage = 1;
    /**
     * The cursor sent with the page number: the pageSort of the last item in the latest non-empty
     * response, or 0 on refresh. For example, if page 1 ends with an item whose pageSort is 500,
     * the next load-more asks for page 2 with 500.
     */
    private long mLastDateLine;

    /**
     * Hides the tip bar: it slides the bar from 0 up to -30dp over 270 ms and sets it GONE when
     * the animation ends. showVipTipBar posts this runnable 3000 ms after the bar appears.
     */
    private Runnable showVipTipBarRunnable = new Runnable() {
        @Override
        public void run() {
	        if (mTipBarTv != null) {
		        AnimHelper.translationY(mTipBarTv, 270, 0, -ConvertUtils.dp2px(30), new AnimatorListenerAdapter() {
			        @Override
			        public void onAnimationEnd(Animator animation) {
				        if (mTipBarTv != null) {
					        mTipBarTv.setVisibility(View.GONE);
				        }
			        }
		        });
            }
        }
    };

    public static void launchActivity(Context context){
        launchActivity(context, 0);
    }

    /**
     * A flag of 0 or below starts the activity with no extra Intent flags; a positive value
     * replaces the intent's flags.
     */
    public static void launchActivity(Context context, int flag){
        Intent intent = new Intent(context, NewestChoiceActivity.class);
        if (flag > 0) {
            intent.setFlags(flag);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_newest_choice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state listener is set before any setState call, so the retry click handler is in
        // place when an error view is created. The adapter must exist before requestDataApi adds
        // data to it.
        initMultiStateLayout();
        init();
        initAdapter();


        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi(false);

        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }

        App.getMainHandler().postDelayed(this::showVipTipBar, 500L);
    }

    @Override
    protected void onDestroy() {
	    // Removes the pending hide runnable and any running animation from the tip bar before the
	    // views are released.
	    if (mTipBarTv != null && showVipTipBarRunnable != null) {
		    mTipBarTv.clearAnimation();
		    mTipBarTv.removeCallbacks(showVipTipBarRunnable);
		    mTipBarTv.setVisibility(View.GONE);
	    }
        super.onDestroy();
    }

    private void showVipTipBar() {
        if (allowShowVipTipBar()) {
	        if (mTipBarTv == null) {
        		return;
	        }
	        mTipBarTv.setVisibility(View.VISIBLE);
	        // A logged-in member gets the member text on a dark background; anyone else, including
	        // a logged-in non-member, gets the non-member text.
	        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isMember()) {
        		mTipBarTv.setText(R.string.member_tip);
		        mTipBarTv.setBackgroundColor(ContextCompat.getColor(this, R.color.black_ff303030));
	        } else {
		        mTipBarTv.setText(R.string.non_member_tip);
		        mTipBarTv.setBackgroundColor(ViewUtils.getColor(this, R.color.dn_bg_8));
	        }
	        // Slides the bar down from -30dp into place over 270 ms, then schedules the hide for 3
	        // seconds later. The show time is stored right after, which starts the one-day wait.
	        AnimHelper.translationY(mTipBarTv, 270, -ConvertUtils.dp2px(30), 0);
	        mTipBarTv.postDelayed(showVipTipBarRunnable, 3000);
	        PersistenceUtils.setVipRecentTipBarTime(System.currentTimeMillis());
        }
    }

    private boolean allowShowVipTipBar() {
	    long oldTime = PersistenceUtils.getVipRecentTipBarTime();
	    long newTime = System.currentTimeMillis();
	    // True only when strictly more than AlarmManager.INTERVAL_DAY (86,400,000 ms) has passed.
	    // For example, a tip shown at 10:00 is not shown again at 09:59 the next day, since 23 h
	    // 59 min is not more than a day.
	    return newTime - oldTime > AlarmManager.INTERVAL_DAY;
    }

    private void init() {

        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                finish();
            }

            @Override
            public void onClickRight() {

            }
        });

        mTitleBar.getTitleTv().setText(Utils.setMediumBoldSpanText(mTitleBar.getTitleTv().getText().toString()));

        // Pulling to refresh without a network shows a short toast and ends the refresh at once;
        // otherwise the list reloads from page 1.
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (!NetworkChecker.isNetworkAvailable(App.getInstance())) {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
                return;
            }
            requestDataApi(false);
        });
    }

    private void initAdapter(){

        mNewestListAdapter = new NewestListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mNewestRv.setLayoutManager(layoutManager);
        mNewestRv.setAdapter(mNewestListAdapter);

        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(this)
                .setMarginLeft(17f)
                .setSize(1f)
                .setColor(ViewUtils.getColor(this, R.color.dn_dividing_line))
                .build();
        mNewestRv.addItemDecoration(divider);

        // Load-more asks for the next page when the device is connected, and marks the load as
        // failed when it is not.
        mNewestListAdapter.setLoadMoreView(new LoadMoreEndView());
        mNewestListAdapter.setOnLoadMoreListener(() -> {
            if (NetworkUtils.isConnected()) {
                requestDataApi(true);
            } else {
                mNewestListAdapter.loadMoreFail();
            }
        }, mNewestRv);
    }

    private void initMultiStateLayout() {

        // Only the ERROR and NETWORK_ERROR views get a click handler. A tap reloads from page 1
        // when connected, or shows the network error state again when not.
        mMultiStateLayout.setOnStateViewCreatedListener((onStateView, state) -> {
            if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                onStateView.setOnClickListener(view -> {
                    if (NetworkUtils.isConnected()) {
                        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                        requestDataApi(false);
                    } else {
                        mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                    }
                });
            }
        });

    }

    private void requestDataApi(boolean isLoadMore) {

        // A refresh restarts paging; a load-more keeps the page and cursor left by the previous
        // response.
        if (!isLoadMore) {
            mCurrentPage = 1;
            mLastDateLine = 0L;
        }

        // The subscription is tied to the DESTROY event, so responses that arrive after the
        // activity is destroyed are not delivered.
        ChoiceDataRepo.newInstance()
                .requestNewestPageData(mCurrentPage, mLastDateLine)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceRecentArticle>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<ChoiceRecentArticle>> response) {

                        // A null response, body or data, or a body whose success flag is false, is
                        // handled the same way as a failed request.
                        if (response == null || response.body() == null || response.body().data == null || !response.body().success) {
                            setLoadDataError(isLoadMore);
                            return;
                        }

                        if (mMultiStateLayout == null || mNewestListAdapter == null) {
                            return;
                        }

                        ChoiceRecentArticle chioce = response.body().data;

                        // An empty page on refresh shows the EMPTY state; on load-more it ends
                        // paging. In both cases mCurrentPage is not advanced.
                        if (ObjectUtils.isEmpty(chioce.datalist)) {

                            if (!isLoadMore) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                                if (mHXRefreshLayout != null) {
                                    mHXRefreshLayout.finishRefresh();
                                }
                            } else {
                                mNewestListAdapter.loadMoreEnd();
                            }

                            return;
                        }

                        List<ChoiceItem> urlList = chioce.datalist;

                        // The cursor is taken from the last item before duplicates are removed, so
                        // it still moves forward when every item in the page is already shown.
                        ChoiceItem lastRecord = urlList.get(urlList.size() - 1);
                        if (lastRecord != null) {
                            mLastDateLine = lastRecord.pageSort;
                        }

                        setupAlreadyRecord(urlList);


                        if (!isLoadMore) {

                            mNewestList.clear();
                            mNewestList.addAll(urlList);

                            // Only the first item gets an explicit itemPosition of 0; the others
                            // keep the value they arrived with.
                            ChoiceItem temp = mNewestList.get(0);
                            if (temp != null) {
                                temp.itemPosition = 0;
                            }

                            mNewestListAdapter.setNewData(mNewestList);

                            // 真正的禁用
                            mNewestListAdapter.disableLoadMoreIfNotFullPage(mNewestRv);
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);

                            if (mHXRefreshLayout != null) {
                                mHXRefreshLayout.finishRefresh();
                            }

                        } else {

                            // Items in this page that the adapter already holds are found by
                            // ChoiceItem equality and dropped. For example, a page of 20 with 3
                            // already shown appends 17, while a page whose 20 items are all shown
                            // ends load-more.
                            List<ChoiceItem> repeatItems = new ArrayList<>(mNewestListAdapter.getData());
                            repeatItems.retainAll(urlList);

                            if (repeatItems.size() > 0) {
                                urlList.removeAll(repeatItems);
                            }

                            if (urlList.size() <= 0) {
                                mNewestListAdapter.loadMoreEnd();
                            } else {
                                mNewestListAdapter.addData(urlList);
                                mNewestListAdapter.loadMoreComplete();
                            }
                        }
                        // The page is advanced after both a refresh and a load-more, including one
                        // whose items were all duplicates.
                        mCurrentPage++;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setLoadDataError(isLoadMore);
                    }
                });
    }

    /**
     * Copies each item's object_id into aid as a string, then asks the read recorder to fill in
     * read status for the batch; the emitted list is not used.
     */
    private void setupAlreadyRecord(List<ChoiceItem> datalist) {

        for (ChoiceItem item : datalist) {
            item.aid = String.valueOf(item.object_id);
        }
        HxReadRecorder.newInstance(this)
                .fillArticleReadStatus(datalist)
                .subscribe(new SubscriberExtension<List<ChoiceItem>>() {
                    @Override
                    public void onCall(List<ChoiceItem> choiceItems) {

                    }
                });
    }

    /**
     * A failed refresh ends the refresh and shows the network error state, whose click handler
     * retries. A failed load-more only marks the adapter's load as failed.
     */
    private void setLoadDataError(boolean isLoadMore) {
        if (!isLoadMore) {
            if (mHXRefreshLayout != null) {
                mHXRefreshLayout.finishRefresh();
            }
            if (mMultiStateLayout != null) {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        } else {
            if (mNewestListAdapter != null) {
                mNewestListAdapter.loadMoreFail();
            }
        }
    }


    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Events with no action are ignored; a login success or a logout success reloads the list
        // from page 1.
        if (event.getAction() == null) return;
        switch (event.getAction()) {
            case "com.galnera.action.loginsuccess":
            case "com.galnera.action.logoutsuccess":
                requestDataApi(false);
                break;
        }
    }

}
