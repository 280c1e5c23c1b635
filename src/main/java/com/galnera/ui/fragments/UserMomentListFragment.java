/*
 * Shows one user's moments in a paged list with a state layout for loading, content, empty and
 * error views. onViewCreated reads the uid, builds the adapter and a MomentSyncController tied to
 * the same adapter and list, starts the first request when connected, and registers the controller
 * for events until onDestroyView. reqLoadData sends the page number plus the adapter's last date
 * line for later pages, and its subscriber fills or extends the list and posts any share URL.
 * onEvent edits the loaded moments in place for removals and reward-status changes.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.MomentResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.adapter.MomentAdapter;
import com.galnera.module.moment.controller.MomentSyncController;
import com.galnera.module.moment.info.Moment;
import com.galnera.module.moment.model.MomentModel;
import com.galnera.utils.ViewUtils;
import com.galnera.widget.loadmore.HXLoadMoreView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserMomentListFragment extends BaseFragment {

    /**
     * Read from the arguments in onViewCreated; null if none were set.
     */
    private String mUid;
    /**
     * This is the page number sent with the next request. It starts at 1 and rises by one after
     * each non-empty page. reqLoadData(true) resets it to 1.
     */
    private int mCurrentPage = 1;

    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;

    /**
     * Created in setupViews with the origin string "6007"; every list change in onEvent and in the
     * subscriber goes through it.
     */
    private MomentAdapter mList24Adapter;
    /**
     * Given the same origin, adapter and recycler view as the list; registered as an event route
     * after setup and unregistered in onDestroyView.
     */
    private MomentSyncController mSynCommentController;
    /**
     * Holds the bundle of the last remove or refresh event handled.
     */
    private Bundle bundle;

    public static UserMomentListFragment newInstance(String uid) {
        Bundle bundle = new Bundle();
        bundle.putString("com.galnera.arg_id", uid);
        UserMomentListFragment fragment = new UserMomentListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parseArguments();
        setupViews();
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData(true);
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        // Must follow setupViews, which creates the controller; registering earlier would pass
        // null.
        registerEventRoute(mSynCommentController);
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if (event.getAction() == null) {
            return;
        }
        switch (event.getAction()) {
            // Removes the first moment whose moment_id equals the int under arg_id, then returns.
            // A missing key reads as 0, and any exception, such as one from a null bundle, is
            // printed and dropped.
            case "com.galnera.action.author_detail_remove_item":
                try {
                    bundle = event.getBundle();
                    int i = bundle.getInt("com.galnera.arg_id");
                    for (int j = 0; j < mList24Adapter.getData().size(); j++) {
                        if (mList24Adapter.getData().get(j) instanceof Moment) {
                            Moment item = mList24Adapter.getData().get(j);
                            if (i == item.moment_id) {
                                mList24Adapter.remove(j);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Any position of 0 or more, including the 0 read for a missing key, refreshes the
            // whole list; the position is not used otherwise.
            case "com.galnera.action.notify_list_adapter":
                bundle = event.getBundle();
                int pos = bundle.getInt("com.galnera.arg_id");
                if (pos >= 0) {
                    mList24Adapter.notifyDataSetChanged();
                }
                break;
            // Marks every moment by the author with this uid as reward status "0", then refreshes
            // the list once; an empty or missing id changes nothing.
            case "com.galnera.actions_sync_largess_status":
                String id = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                for (int i = 0; i < mList24Adapter.getData().size(); i++) {
                    if (mList24Adapter.getData().get(i) instanceof Moment) {
                        Moment moment = mList24Adapter.getData().get(i);
                        if (moment != null && id.equals(moment.user_info.uid)) {
                            moment.reward_status = "0";
                        }
                    }
                }
                mList24Adapter.notifyDataSetChanged();
                break;
            // Matches one moment by its id as text; the inner break leaves only the loop, so the
            // list is refreshed just when a match is found. id is the variable declared in the
            // previous case, since switch cases share one scope.
            case "com.galnera.actions_sync_single_largess_status":
                id = event.getBundle().getString("com.galnera.arg_id");
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                for (int i = 0; i < mList24Adapter.getData().size(); i++) {
                    if (mList24Adapter.getData().get(i) instanceof Moment) {
                        Moment moment = mList24Adapter.getData().get(i);
                        if (moment != null && String.valueOf(moment.moment_id).equals(id)) {
                            moment.reward_status = "0";
                            mList24Adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
        }
    }

    private void parseArguments() {
        if (getArguments() != null) {
            mUid = getArguments().getString("com.galnera.arg_id");
        }
    }

    private void setupViews() {
        // Error views retry from page 1 on tap, checking the connection with NetworkUtils first.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (NetworkUtils.isConnected()) {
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
        mMultiStateLayout.addOnStateChangedListener(state -> {
            if (state == MultiStateLayout.State.EMPTY) {
                ImageView imageView = ((ImageView) mMultiStateLayout.getEmptyView().findViewById(R.id.iv_empty));
                imageView.setImageResource(ViewUtils.getResource(getContext(), R.drawable.empty_img_no_article));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        initRvDivider();
        mList24Adapter = new MomentAdapter(String.valueOf(6007));
        // Reaching the end of the list requests the next page without resetting mCurrentPage.
        mList24Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reqLoadData(false);
            }
        }, mRecyclerView);
        mList24Adapter.setLoadMoreView(new HXLoadMoreView());
        mRecyclerView.setAdapter(mList24Adapter);
        mSynCommentController = new MomentSyncController();
        mSynCommentController.setOrigin(String.valueOf(6007));
        mSynCommentController.setAdapter(mList24Adapter);
        mSynCommentController.setRecyclerView(mRecyclerView);
    }

    private void initRvDivider() {
        ViewUtils.initRvDivider(mRecyclerView);
    }

    /**
     * The first page sends page "1" and a date line of 0; later pages send the current page and
     * the adapter's last date line, so after page 1 the next call sends "2" with that value.
     */
    private void reqLoadData(final boolean isFirstPage) {
        if (isFirstPage) {
            mCurrentPage = 1;
        }
        MomentModel model = new MomentModel();
        Observable<Response<HttpResponse<MomentResponse>>> observable = model.reqMomentByUid(mUid, String.valueOf(mCurrentPage), isFirstPage ? 0L : mList24Adapter.getLastDateLine());
        // The subscription lasts until the fragment's DESTROY event, which comes after
        // onDestroyView.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MomentResponse>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MomentResponse>> response) {
                        // Only a non-null response with a non-empty datalist counts as data;
                        // anything else goes to the else branch.
                        if (response != null
                                && response.body() != null
                                && response.body().data != null
                                && response.body().data.datalist != null
                                && response.body().data.datalist.size() > 0) {
                            // A non-empty share URL is posted on the default EventBus under the
                            // my-moment share action.
                            String url = response.body().data.share_url;
                            if (!TextUtils.isEmpty(url)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("com.galnera.arg_url", url);
                                EventBus.getDefault().post(new Event("com.galnera.action.get_my_moment_share_url", bundle));
                            }
                            if (ObjectUtils.isEmpty(response.body().data.datalist)) {
                                mList24Adapter.loadMoreEnd();
                            } else {
                                if (mCurrentPage == 1) {
                                    // The first page is copied into a new ArrayList so the adapter
                                    // holds its own list rather than the response's.
                                    ArrayList list = new ArrayList<>(response.body().data.datalist);
                                    mList24Adapter.setNewData(list);
                                } else {
                                    mList24Adapter.addData(response.body().data.datalist);
                                }
                                // A page with data closes the load-more footer, advances the page
                                // and shows the content.
                                mList24Adapter.loadMoreComplete();
                                mCurrentPage++;
                                mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                            }
                        } else {
                            // No data on the first page shows EMPTY; on a later page it ends
                            // load-more.
                            if (isFirstPage) {
                                mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            } else {
                                mList24Adapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Chooses by mCurrentPage rather than isFirstPage: before any page has
                        // loaded the page is 1, so the network error view with tap-to-retry
                        // appears; later failures mark the footer failed and keep the list.
                        if (mCurrentPage <= 1) {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        } else {
                            if (mList24Adapter != null) {
                                mList24Adapter.loadMoreFail();
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // onCompleted follows a successful onNext, so a list still holding no
                        // items is shown as EMPTY here.
                        if (mList24Adapter != null && mList24Adapter.getItemCount() == 0) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Undoes the registerEventRoute call made in onViewCreated.
        super.onDestroyView();
        if (mSynCommentController != null) {
            unregisterEventRoute(mSynCommentController);
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        // Same rebuild as for articles: drop the recycled rows, refresh the adapter, then remove
        // the old divider before initRvDivider runs again.
        super.onDarkModeChange(isDarkMode);
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mList24Adapter);
        ViewUtils.removeItemDecoration(mRecyclerView);
        initRvDivider();
    }

    @Override
    public int getLayoutResId() {
        // Must contain recycler_view and multi_state_layout for the view binder.
        return R.layout.layout_list_with_multistate;
    }
}
