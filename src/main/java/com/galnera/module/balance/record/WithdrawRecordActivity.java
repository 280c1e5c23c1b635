/*
 * Shows the user's withdrawal history as a paged list. onCreate wires the title bar, adapter and
 * multi-state layout, then either starts loading page 1 or shows the network-error state.
 * reqLoadData fetches one page through BalanceRepo off the main thread, and its subscriber either
 * replaces the list (refresh) or appends to it (load more), advancing mCurrentPage after each page
 * that has records. The error views' retry tap, a withdraw-result event and the adapter's
 * load-more callback all lead back to reqLoadData, and each subscription ends when the activity is
 * destroyed.
 */
package com.galnera.module.balance.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.balance.repo.BalanceRepo;
import com.galnera.module.balance.withdraw.WithDrawLogResponse;
import com.galnera.ui.activity.HXBrowserActivity;
import com.galnera.utils.Global;
import com.galnera.utils.NetworkChecker;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WithdrawRecordActivity extends BaseActivity {

    /**
     * Package-private so the generated view binder in this package can assign them; setupViews and
     * the load callbacks rely on them being set.
     */
    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;

    private WithdrawRecordListAdapter mAdapter;
    /**
     * Next page to request: reset to 1 on a refresh and advanced only after a page with records,
     * so a failed load-more asks for the same page again.
     */
    private int mCurrentPage;

    /**
     * Starts the screen from any context, with no extras.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, WithdrawRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews runs first so the state-view listener and adapter exist before the first
        // setState or load.
        setupViews();

        // States: 0 content, 1 empty, 2 loading, 3 error, 4 network error
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // When this action arrives, the list reloads from page 1 and replaces what is shown,
        // without switching to the loading state.
        if ("com.galnera.action_withdraw_result_notification_received".equals(event.getAction())) {
            reqLoadData(true);
        }
    }

    private void setupViews() {
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                onBackPressed();
            }

            @Override
            public void onClickRight() {
                // Opens one of two bundled HTML notes in the in-app browser, picked by
                // Global.DARK_MODE.
                String url = (Global.DARK_MODE ?
                        "file:///android_asset/withdraw_refuse_note.html" :
                        "file:///android_asset/withdraw_refuse_note_night.html");
                HXBrowserActivity.start(WithdrawRecordActivity.this, url, false);
            }
        });
        initMultiStateLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new WithdrawRecordListAdapter();
        // Load-more keeps mCurrentPage as it is, so it asks for the page after the last one that
        // returned records.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        // A 1-unit divider inset 16 on each side, in the gray_f8f8f8 colour, with the SKIP_BOTH
        // style passed to the builder.
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(this)
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.gray_f8f8f8)
                .setMarginLeft(16f)
                .setMarginRight(16f)
                .setSize(1.0f)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        // Only error and network-error views get a click handler: a tap reloads from page 1 if the
        // network is available, or shows the network-error state again if not.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR
                        || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkChecker.isNetworkAvailable(WithdrawRecordActivity.this)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqLoadData(true);
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * pullToRefresh true means a page-1 load that replaces the list and reports its outcome
     * through the multi-state layout; false means a load-more that appends and reports through the
     * adapter's footer.
     */
    private void reqLoadData(final boolean pullToRefresh) {
        if (pullToRefresh) {
            mCurrentPage = 1;
        }
        // The request runs on the io scheduler and results come back on the main thread because
        // the subscriber changes views; bindUntilEvent(DESTROY) unsubscribes when the activity is
        // destroyed.
        new BalanceRepo().reqWithdrawLog(mCurrentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<WithDrawLogResponse>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<WithDrawLogResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<WithDrawLogResponse>> response) {
                        // A null at any step of the chain, or an empty list, counts as no data.
                        boolean hasData = response != null
                                && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0;
                        if (hasData) {
                            List<WithdrawRecord> list = response.body().data.datalist;
                            if (pullToRefresh) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                                mAdapter.loadMoreComplete();
                            }
                            // Example: a refresh loads page 1 and sets mCurrentPage to 2, so the
                            // next load-more asks for page 2, then 3.
                            ++mCurrentPage;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            // An empty first page shows the empty view; an empty later page marks
                            // the list's end in the adapter.
                            if (pullToRefresh) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh always shows the network-error view, whose tap retries;
                        // a failed load-more leaves mCurrentPage unchanged and puts the footer in
                        // its fail state.
                        if (pullToRefresh) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Layout resource this screen hands to BaseActivity.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.activity_withdraw_record;
    }
}
