/*
 * Shows a paged list of reward income records for one object, identified by an id and a type
 * passed in the launching intent. onCreate reads the extras and wires the title bar, list, header
 * and state layout, then either loads page 1 or shows the no-network state. reqLoadData is the
 * single loading path: a true flag restarts at page 1 and drives the multi-state layout, while
 * false appends the next page through the adapter's load-more footer. mCurrentPage is the shared
 * page cursor and only advances after a non-empty page arrives. Tapping the header opens the
 * article or moment detail screen, depending on the object type.
 */
package com.galnera.module.balance.reward.incoming.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.balance.repo.BalanceRepo;
import com.galnera.ui.activity.ArticleDetailActivity;
import com.galnera.ui.activity.MomentDetailActivity;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RewardIncomingDetailActivity extends BaseActivity {

    /**
     * Assigned from the layout by the companion view binder; setupViews dereferences them, so
     * binding must have happened before it runs.
     */
    TitleBar mTitleBar;
    RecyclerView mRecyclerView;
    MultiStateLayout mMultiStateLayout;

    private RewardIncomingDetailListAdapter mAdapter;

    private String mTitle;
    private String mObjectId;
    private String mObjectType;
    /**
     * Page number for the next request; it is reset to 1 on refresh and incremented after each
     * non-empty response.
     */
    private int mCurrentPage;

    /**
     * Packs the title, object id and object type under the same extra keys that parseArguments
     * reads back, so the two must change together.
     */
    public static void launchActivity(Context context, String title, String objectId, String objectType) {
        Intent intent = new Intent(context, RewardIncomingDetailActivity.class);
        intent.putExtra("com.galnera.arg_title", title);
        intent.putExtra("com.galnera.arg_id", objectId);
        intent.putExtra("com.galnera.arg_type", objectType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseArguments has to run before setupViews, because the header text is taken from
        // mTitle.
        parseArguments();
        setupViews();
        // Without a connection no request is made; the tap listener that initMultiStateLayout puts
        // on the no-network view retries later.
        boolean networkConnected = NetworkUtils.isConnected();
        if (networkConnected) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void parseArguments() {
        Intent intent = getIntent();
        // If an extra is missing its field stays null; a null mObjectType makes a header tap do
        // nothing, since both equals checks fail.
        if (intent != null) {
            mTitle = intent.getStringExtra("com.galnera.arg_title");
            mObjectId = intent.getStringExtra("com.galnera.arg_id");
            mObjectType = intent.getStringExtra("com.galnera.arg_type");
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
            }
        });
        initMultiStateLayout();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new RewardIncomingDetailListAdapter();
        // The load-more callback requests whatever page mCurrentPage holds, without resetting it,
        // and appends the result.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mAdapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mAdapter);
        initRvDivider();
        TextView headerView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_header_reward_detail, mRecyclerView, false);
        headerView.setText(mTitle);
        // throttleFirst passes only the first tap in each one-second window, so a quick double tap
        // opens a single detail screen.
        RxView.clicks(headerView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                try {
                                    // Only the type strings "1" and "8" open a screen; any other
                                    // type makes the tap a no-op.
                                    if (String.valueOf(1).equals(mObjectType)) {
                                        Intent intent = new Intent(RewardIncomingDetailActivity.this, ArticleDetailActivity.class);
                                        intent.putExtra("article_id", mObjectId);
                                        startActivity(intent);
                                    } else if (String.valueOf(8).equals(mObjectType)) {
                                        Intent intent = new Intent(RewardIncomingDetailActivity.this, MomentDetailActivity.class);
                                        Bundle extras = new Bundle();
                                        // This branch passes the id in a bundle under
                                        // "com.galnera.arg_id", while the article branch uses a
                                        // plain "article_id" extra.
                                        extras.putString("com.galnera.arg_id", mObjectId);
                                        intent.putExtras(extras);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
        // The header occupies adapter position 0, ahead of all income rows.
        mAdapter.addHeaderView(headerView);
    }

    /**
     * init RecyclerView Divider
     */
    private void initRvDivider() {
        // setStartSkipCount(1) skips the leading item, which is the single header view, so the
        // header gets no divider.
        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(
                this).setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(ViewUtils.getColorRes(this, R.color.dn_gary_bg_1))
                .setMarginLeft(16)
                .setMarginRight(16)
                .setSize(1)
                .setStartSkipCount(1)
                .build();
        mRecyclerView.addItemDecoration(divider);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // error (3) and no-network (4) views retry on tap
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Connectivity is checked again at tap time, so a retry while still
                            // offline keeps the no-network view instead of sending a request.
                            if (NetworkChecker.isNetworkAvailable(RewardIncomingDetailActivity.this) == true) {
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

    @Override
    public int getLayoutResId() {
        return R.layout.activity_reward_detail;
    }

    private void reqLoadData(final boolean needUpdateState) {
        // Only a refresh rewinds the cursor; a load-more keeps whatever page the last success
        // left.
        if (needUpdateState) {
            mCurrentPage = 1;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("object_id", mObjectId);
        httpParams.put("object_type", mObjectType);
        httpParams.put("page", mCurrentPage);

        // A new repository is created for each request; the call runs on the io scheduler and its
        // results are delivered on the main thread.
        BalanceRepo repo = new BalanceRepo();
        Observable<Response<HttpResponse<RewardIncomingDetailResponse>>> observable = repo.reqIncomeItemList(httpParams);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<RewardIncomingDetailResponse>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<RewardIncomingDetailResponse>> responseResponse) {
                        // A null body, null data, a null list and an empty list all count as no
                        // data, which either ends paging or shows the empty state.
                        if (responseResponse != null && responseResponse.body() != null && responseResponse.body().data != null
                                && responseResponse.body().data.datalist != null && responseResponse.body().data.datalist.size() > 0) {
                            RewardIncomingDetailResponse incomingDetailResponse = responseResponse.body().data;
                            if (needUpdateState) {
                                mAdapter.setNewData(incomingDetailResponse.datalist);
                            } else {
                                mAdapter.addData(incomingDetailResponse.datalist);
                                mAdapter.loadMoreComplete();
                            }
                            // Example: a refresh fetches page 1 and moves the cursor to 2, and the
                            // next load-more fetches page 2 and moves it to 3. A failed or empty
                            // page leaves the cursor unchanged, so a retry asks for the same page
                            // again.
                            mCurrentPage++;
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        } else {
                            // An empty first page shows the empty view; an empty later page marks
                            // loading as ended, so the footer stops requesting more.
                            if (needUpdateState) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh switches the whole screen to the no-network view, which
                        // retries on tap; a failed load-more only marks the footer as failed, so
                        // the rows already loaded stay visible.
                        super.onError(e);
                        if (needUpdateState) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isNightMode) {
        super.onDarkModeChange(isNightMode);
        initImmersionBar();
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mAdapter);
        ViewUtils.traversingHeaderView(mAdapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }
}
