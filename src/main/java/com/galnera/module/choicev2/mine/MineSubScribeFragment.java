/*
 * Shows a user's subscriptions as one mixed list of VIP columns, bought columns, joined activities
 * and bought articles, with titles, dividers and per-section More rows between them.
 * requestDataApi loads every section in one call, rebuilds mDataList and hands it to the adapter,
 * moving a MultiStateLayout through loading, empty, error and content states. Pull-to-refresh,
 * retry clicks and VIP or payment events all rerun that full load. A More click arrives as an
 * event carrying a section number, and the matching more-request inserts the next page just before
 * that section's More row. Three index fields record where each section's inserts go, and each
 * section also keeps a page counter and a last-item pageSort cursor; these are shifted or reset in
 * step with every insert and removal.
 */
package com.galnera.module.choicev2.mine;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.App;
import com.galnera.base.BaseFragment;
import com.galnera.common.Toasts;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.model.BaseMultiItemModel;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.readrecorder.HxReadRecorder;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.component.umtrack.base.BaseUMTracker;
import com.galnera.module.choicev2.bean.ChoiceColumn;
import com.galnera.module.choicev2.bean.ChoiceEvent;
import com.galnera.module.choicev2.bean.ChoiceMineSubModel;
import com.galnera.module.choicev2.bean.ChoiceOrderDynamic;
import com.galnera.module.choicev2.column.ColumnListActivity;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.main.bean.ChoiceItem;
import com.galnera.module.choicev2.mine.adapter.MineSubscribeListAdapter;
import com.galnera.module.choicev2.mine.bean.MineSubscribeLine;
import com.galnera.module.choicev2.mine.bean.MineSubscribeMore;
import com.galnera.module.choicev2.mine.bean.MineSubscribeText;
import com.galnera.module.choicev2.mine.bean.MineSubscribeTitle;
import com.galnera.utils.LogUtil;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.ParseUtils;
import com.galnera.utils.ViewUtils;
import com.galnera.utils.viewclicks.ViewClick;
import com.galnera.widget.hxrefresh.HXRefreshLayout;
import com.galnera.widget.titlebar.OnClickMenuListener;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects the ViewBinder to have filled the view fields before onViewCreated, which uses them at
 * once through initViews.
 */
public class MineSubScribeFragment extends BaseFragment {


    /**
     * These are filled by the ViewBinder and set back to null by its unbind.
     */
    MultiStateLayout mMultiStateLayout;
    HXRefreshLayout mHXRefreshLayout;
    RecyclerView mRecyclerView;
    TitleBar mTitleBar;

    /**
     * Holds rows of mixed types in display order: section titles, dividers, section items, More
     * rows and one text row. It is cleared and refilled on each full load, and passed to the
     * adapter as its new data.
     */
    private List<BaseMultiItemModel> mDataList = new ArrayList<>();
    private MineSubscribeListAdapter mMineSubscribeListAdapter;
    /**
     * Adapter index where the next column page is inserted: just past the last column item, which
     * is where the column More row sits when one was added. The activity and article indices come
     * after it and must move with every insert or removal above them.
     */
    private int mColumnPosition;
    private int mActivityPosition;
    private int mArticlePosition;

    /**
     * Page numbers for each section's next more-request. clearPageInfoData sets them back to 2
     * before each full load, and each one advances by one after a non-empty more page.
     */
    private int mCurrentPageColumn = 2;
    private int mCurrentPageActivity = 2;
    private int mCurrentPageArticle = 2;

    /**
     * Per-section cursor holding the pageSort of the last item shown, which is sent with the next
     * more-request. The full load sets it only when that section reports a surplus_total above
     * zero; after that, each more page sets it.
     */
    private long mLastDateLineColumn;
    private long mLastDateLineActivity;
    private long mLastDateLineArticle;

    /**
     * The arguments are attached as given; this fragment reads none of them itself.
     */
    public static MineSubScribeFragment newInstance(Bundle bundle) {
        MineSubScribeFragment fragment = new MineSubScribeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_choice_subscribe;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Views and listeners are set up before any request, so the callbacks find the adapter in
        // place. Without a connection, no request is sent and the network-error view is shown;
        // clicking it retries.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            requestDataApi();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
        BaseUMTracker.track("MY_SUBSCRIPTION_PAGE", "点击我的订阅页浏览量");
    }

    private void initViews() {
        initMultiStateLayout();
        initRefreshConfig();
        initAdapter();
        mTitleBar.setOnClickMenuListener(new OnClickMenuListener() {
            @Override
            public void onClickLeft() {
                // Back is handed to the hosting activity only while the fragment is still
                // attached.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void onClickRight() {

            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter is null only before initViews runs; rebinding every row lets rows redraw for
        // the new configuration.
        if (mMineSubscribeListAdapter != null) {
            mMineSubscribeListAdapter.notifyDataSetChanged();
        }
    }

    private void initRefreshConfig() {
        mHXRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // When offline, the spinner is stopped here with a toast; when online,
            // requestDataApi's success and failure paths stop it.
            if (NetworkChecker.isNetworkAvailable(App.getInstance())) {
                requestDataApi();
            } else {
                Toasts.showShort(R.string.generic_check);
                mHXRefreshLayout.finishRefresh();
            }
        });
    }

    private void initAdapter() {
        // The adapter is created once per view: requestDataApi replaces its data, and the
        // more-requests insert into it.
        mMineSubscribeListAdapter = new MineSubscribeListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mMineSubscribeListAdapter);
    }

    private void initMultiStateLayout() {
        mMultiStateLayout.setOnStateViewCreatedListener((view, state) -> {
            // Only EMPTY breaks out of the switch and reaches the column-list click below. ERROR
            // and NETWORK_ERROR return after installing a retry click, and every other state
            // returns with no listener.
            switch (state) {
                case MultiStateLayout.State.EMPTY:
                    break;
                case MultiStateLayout.State.ERROR:
                case MultiStateLayout.State.NETWORK_ERROR:
                    view.setOnClickListener(v -> {
                        // Connectivity is checked on each click, so a tap while still offline
                        // keeps the network-error view and sends no request.
                        if (NetworkUtils.isConnected()) {
                            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                            requestDataApi();
                        } else {
                            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                        }
                    });
                    return;
                default:
                    return;
            }
            // 点击状态视图打开专栏列表
            ViewClick.clicks(view, 1000).subscribe(new SubscriberExtension<Void>() {
                @Override
                public void onCall(Void aVoid) {
                    // The activity can be gone by the time the click arrives; the launch is
                    // skipped in that case.
                    if (getActivity() != null) {
                        ColumnListActivity.launchActivity(getActivity());
                    }
                }
            });
        });
    }

    private void requestDataApi() {
        // Resets the more-load page counters before the full reload. The section indices and
        // cursors are reassigned while rows are built, for each section the response contains.
        clearPageInfoData();
        // bindUntilEvent ends the subscription at DESTROY_VIEW, so callbacks stop once the view is
        // torn down.
        ChoiceDataRepo.newInstance().requestMineSubscribe().compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceMineSubModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<ChoiceMineSubModel>> httpResponse) {
                if (httpResponse != null && httpResponse.body() != null && httpResponse.body().data != null) {
                    if (httpResponse.body().success) {
                        LogUtil.i("MineSubScribeFragment", "我的精选--我的订购-->>--接口请求成功!!!!");
                        // The binder's unbind sets the layout field to null; in that case the
                        // response is dropped.
                        if (mMultiStateLayout == null || mMineSubscribeListAdapter == null) {
                            return;
                        }
                        ChoiceMineSubModel mModel = httpResponse.body().data;
                        // EMPTY is chosen only when all four modules are null. A module that is
                        // present but has an empty datalist adds no rows and falls through to the
                        // CONTENT path.
                        if (mModel.vip_rights_module == null && mModel.user_bought_module == null && mModel.user_join_activity_module == null && mModel.buy_article_module == null) {
                            if (mHXRefreshLayout != null) {
                                mHXRefreshLayout.finishRefresh();
                            }
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        // The same list instance is reused for each load and given to the adapter
                        // below.
                        mDataList.clear();
                        if (mModel.vip_rights_module != null && !ObjectUtils.isEmpty(mModel.vip_rights_module.datalist)) {
                            mDataList.add(new MineSubscribeTitle(getString(R.string.choice_mine_title_black_vip)));
                            for (ChoiceColumn column : mModel.vip_rights_module.datalist) {
                                column.isUserVip = true;
                            }
                            mDataList.addAll(mModel.vip_rights_module.datalist);

                            // A text row closes the VIP section only when the other three modules
                            // are all null, which makes it the last row.
                            if (mModel.user_bought_module == null && mModel.user_join_activity_module == null && mModel.buy_article_module == null) {
                                mDataList.add(new MineSubscribeText(1));
                            }
                        }

                        // 专栏
                        if (mModel.user_bought_module != null && !ObjectUtils.isEmpty(mModel.user_bought_module.datalist)) {
                            // A divider is added only between sections, never before the first
                            // row.
                            if (mDataList.size() > 0) {
                                mDataList.add(new MineSubscribeLine());
                            }
                            mDataList.add(new MineSubscribeTitle(getString(R.string.choice_mine_title_column)));
                            mDataList.addAll(mModel.user_bought_module.datalist);
                            // Example: a VIP title and two columns at 0..2, a divider at 3, a
                            // title at 4 and three columns at 5..7 give 8. That is the slot of the
                            // More row added next, and the insert point for later column pages.
                            mColumnPosition = mDataList.size();
                            if (mModel.user_bought_module.surplus_total > 0) {
                                // The second argument uses the same section numbering as onEvent
                                // and setRvAddItemPositionUpdateUI: 1 columns, 2 activities, 3
                                // articles.
                                mDataList.add(new MineSubscribeMore(String.valueOf(mModel.user_bought_module.surplus_total), 1));
                                // The cursor is taken only when more items remain, from the last
                                // item of this first page.
                                mLastDateLineColumn = mModel.user_bought_module.datalist.get(mModel.user_bought_module.datalist.size() - 1).pageSort;
                            }
                        }
                        // 活动
                        if (mModel.user_join_activity_module != null && !ObjectUtils.isEmpty(mModel.user_join_activity_module.datalist)) {
                            if (mDataList.size() > 0) {
                                mDataList.add(new MineSubscribeLine());
                            }
                            mDataList.add(new MineSubscribeTitle(getString(R.string.choice_mine_title_activity)));
                            mModel.user_join_activity_module.datalist.get(0).itemPosition = 0;
                            mDataList.addAll(mModel.user_join_activity_module.datalist);
                            // Same rule as the column index: the slot of the activity More row, or
                            // the index just past the last activity item.
                            mActivityPosition = mDataList.size();
                            if (mModel.user_join_activity_module.surplus_total > 0) {
                                mDataList.add(new MineSubscribeMore(String.valueOf(mModel.user_join_activity_module.surplus_total), 2));
                                mLastDateLineActivity = mModel.user_join_activity_module.datalist.get(mModel.user_join_activity_module.datalist.size() - 1).pageSort;
                            }
                        }

                        // 文章
                        if (mModel.buy_article_module != null && !ObjectUtils.isEmpty(mModel.buy_article_module.datalist)) {
                            if (mDataList.size() > 0) {
                                mDataList.add(new MineSubscribeLine());
                            }
                            mDataList.add(new MineSubscribeTitle(getString(R.string.choice_mine_title_article)));
                            mModel.buy_article_module.datalist.get(0).itemPosition = 0;

                            // 用 aid 填充 object_id
                            for (ChoiceOrderDynamic item : mModel.buy_article_module.datalist) {
                                // object_id is filled from aid here; setupAlreadyRecord then
                                // writes aid back as the decimal text of object_id, so both fields
                                // hold the same number.
                                item.object_id = ParseUtils.parseInt(item.aid);
                            }
                            // Read status is requested before these items are added to the list.
                            setupAlreadyRecord(mModel.buy_article_module.datalist);
                            mDataList.addAll(mModel.buy_article_module.datalist);
                            mArticlePosition = mDataList.size();
                            if (mModel.buy_article_module.surplus_total > 0) {
                                mDataList.add(new MineSubscribeMore(String.valueOf(mModel.buy_article_module.surplus_total), 3));
                                mLastDateLineArticle = mModel.buy_article_module.datalist.get(mModel.buy_article_module.datalist.size() - 1).pageSort;
                            }
                        }

                        // On this path the pull refresh is ended only after the new rows are
                        // handed to the adapter.
                        mMineSubscribeListAdapter.setNewData(mDataList);
                        if (mHXRefreshLayout != null) {
                            mHXRefreshLayout.finishRefresh();
                        }
                        if (mMultiStateLayout != null) {
                            mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                        }
                    } else {
                        // A reply with success false is handled like a transport failure: the
                        // refresh ends and the network-error view is shown.
                        setLoadDataError();
                        LogUtil.i("MineSubScribeFragment", "我的精选--我的订购-->>--接口请求失败!!!!");
                    }
                } else {
                    setLoadDataError();
                    LogUtil.i("MineSubScribeFragment", "我的精选--我的订购-->>--接口请求失败!!!!");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setLoadDataError();
                LogUtil.i("MineSubScribeFragment", "我的精选--我的订购-->>--接口请求出错-->>" + e.getMessage());
            }
        });
    }


    /**
     * Rewrites each aid from object_id, then asks HxReadRecorder to fill read status for the list;
     * the empty callback ignores the emitted list.
     */
    private void setupAlreadyRecord(List<ChoiceOrderDynamic> datalist) {
        for (ChoiceItem item : datalist) {
            item.aid = String.valueOf(item.object_id);
        }
        HxReadRecorder.newInstance(getContext())
                .fillArticleReadStatus(datalist)
                .subscribe(new SubscriberExtension<List<ChoiceOrderDynamic>>() {
                    @Override
                    public void onCall(List<ChoiceOrderDynamic> value) {
                    }
                });
    }

    private void clearPageInfoData() {
        mCurrentPageColumn = 2;
        mCurrentPageActivity = 2;
        mCurrentPageArticle = 2;
    }

    /**
     * Every failure path of the full load comes through here; the null checks allow for views
     * cleared by unbind.
     */
    private void setLoadDataError() {
        if (mHXRefreshLayout != null) {
            mHXRefreshLayout.finishRefresh();
        }
        if (mMultiStateLayout != null) {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        String action = event.getAction();
        // Events with no action are ignored.
        if (action == null) {
            return;
        }

        switch (action) {
            // A More row click, where arg_data selects the section (1 columns, 2 activities, 3
            // articles); any other value does nothing.
            case "com.galnera.actions_mine_choice_subscribe_more":  // 更多点击
                Bundle bundle = event.getBundle();
                switch (bundle.getInt("com.galnera.arg_data")) {
                    case 1:
                        requestMoreColumnApi();
                        break;
                    case 2:
                        requestMoreActivityApi();
                        break;
                    case 3:
                        requestMoreArticleApi();
                        break;
                    default:
                        break;
                }
                break;
            case "com.galnera.actions_activation_vip_success":
            // VIP activation and payment events both trigger a full reload, which resets the page
            // counters and rebuilds every section.
            case "com.galnera.component.playpay.payok":
                requestDataApi();
                break;
            default:
                break;
        }
    }

    /**
     * 文章更多请求
     */
    private void requestMoreArticleApi() {
        // Requests page mCurrentPageArticle from the article cursor. An empty page or a reply with
        // success false changes nothing, and the article More row stays as it was.
        ChoiceDataRepo.newInstance().requestChoiceMineSubArticleList(mCurrentPageArticle, mLastDateLineArticle).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceMineSubModel.BuyArticleModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<ChoiceMineSubModel.BuyArticleModel>> httpResponse) {
                if (httpResponse != null && httpResponse.body() != null && httpResponse.body().data != null) {
                    if (httpResponse.body().success) {
                        List<ChoiceOrderDynamic> datalist = httpResponse.body().data.datalist;
                        if (!ObjectUtils.isEmpty(datalist)) {
                            // The counter and cursor advance only on a non-empty page, so a repeat
                            // click after an empty page asks for the same page again.
                            mCurrentPageArticle++;
                            mLastDateLineArticle = datalist.get(datalist.size() - 1).pageSort;
                            for (ChoiceOrderDynamic item : datalist) {
                                // object_id is filled from aid in the same way as in the full
                                // load.
                                item.object_id = ParseUtils.parseInt(item.aid);
                            }
                            // Inserts before the article More row; setRvAddItemPositionUpdateUI
                            // then shifts the index and updates or removes that row.
                            mMineSubscribeListAdapter.addData(mArticlePosition, datalist);
                            setRvAddItemPositionUpdateUI(3, datalist.size(), httpResponse.body().data.surplus_total);
                        }
                    }
                }
            }
        });
    }

    /**
     * 活动更多加载
     */
    private void requestMoreActivityApi() {
        ChoiceDataRepo.newInstance().requestChoiceMineSubActivityList(mCurrentPageActivity, mLastDateLineActivity).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceMineSubModel.UserActivityModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<ChoiceMineSubModel.UserActivityModel>> httpResponse) {
                if (httpResponse != null && httpResponse.body() != null && httpResponse.body().data != null) {
                    if (httpResponse.body().success) {
                        List<ChoiceEvent> datalist = httpResponse.body().data.datalist;
                        if (!ObjectUtils.isEmpty(datalist)) {
                            mCurrentPageActivity++;
                            mLastDateLineActivity = datalist.get(datalist.size() - 1).pageSort;
                            mMineSubscribeListAdapter.addData(mActivityPosition, datalist);
                            // An activity page moves both the activity and article indices,
                            // because the article section comes after it.
                            setRvAddItemPositionUpdateUI(2, datalist.size(), httpResponse.body().data.surplus_total);
                        }
                    }
                }
            }
        });
    }

    /**
     * 专栏更多加载
     */
    private void requestMoreColumnApi() {
        ChoiceDataRepo.newInstance().requestChoiceMineSubColumnList(mCurrentPageColumn, mLastDateLineColumn).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new ResponseSubscriber<Response<HttpResponse<ChoiceMineSubModel.UserBoughModel>>>() {
            @Override
            public void onNext(Response<HttpResponse<ChoiceMineSubModel.UserBoughModel>> httpResponse) {
                if (httpResponse != null && httpResponse.body() != null && httpResponse.body().data != null) {
                    if (httpResponse.body().success) {
                        List<ChoiceColumn> datalist = httpResponse.body().data.datalist;
                        if (!ObjectUtils.isEmpty(datalist)) {
                            mCurrentPageColumn++;
                            mLastDateLineColumn = datalist.get(datalist.size() - 1).pageSort;
                            mMineSubscribeListAdapter.addData(mColumnPosition, datalist);
                            setRvAddItemPositionUpdateUI(1, datalist.size(), httpResponse.body().data.surplus_total);
                        } else {
                            // An empty column page is treated as nothing left: a zero surplus
                            // removes the column More row and shifts the indices after it back by
                            // one.
                            setRvAddItemPositionUpdateUI(1, 0, 0);
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置rv 在更多加载时 需要更新其后面position
     * @param state （1-专栏，2-活动，3文章）
     */
    private void setRvAddItemPositionUpdateUI(int state, int addNum, int surplus_total) {
                // Only the loaded section and the sections after it move. Example: a column page
                // of 5 with 3 remaining moves indices 8, 14 and 20 to 13, 19 and 25, and the More
                // row at 13 shows 3. With 0 remaining, that row is removed and the indices drop to
                // 12, 18 and 24.
                switch (state) {
                        case 1:
                            mColumnPosition = mColumnPosition + addNum;
                            mActivityPosition = mActivityPosition + addNum;
                            mArticlePosition = mArticlePosition + addNum;
                            updateMoreUI(mColumnPosition, surplus_total);
                            // The decrement matches the More row that updateMoreUI removes when
                            // surplus_total is zero or below.
                            if (surplus_total <= 0) {
                                    mColumnPosition = mColumnPosition - 1;
                                    mActivityPosition = mActivityPosition - 1;
                                    mArticlePosition = mArticlePosition - 1;
                                }
                            break;
                        case 2:
                            mActivityPosition = mActivityPosition + addNum;
                            mArticlePosition = mArticlePosition + addNum;
                            updateMoreUI(mActivityPosition, surplus_total);
                            if (surplus_total <= 0) {
                                    mActivityPosition = mActivityPosition - 1;
                                    mArticlePosition = mArticlePosition - 1;
                                }
                            break;
                        case 3:
                            mArticlePosition = mArticlePosition + addNum;
                            updateMoreUI(mArticlePosition, surplus_total);
                            if (surplus_total <= 0) {
                                    mArticlePosition = mArticlePosition - 1;
                                }
                            break;
                        default:
                            break;
                    }
            }

    /**
     * 更新更多视图以及剩余总数
     */
    private void updateMoreUI(int positon, int surplus_total) {
        if (mMineSubscribeListAdapter == null) {
            return;
        }
        // Acts only when the row at this index is a More row: with items left it rewrites the
        // count text, otherwise it removes the row.
        if (mMineSubscribeListAdapter.getData().get(positon) instanceof MineSubscribeMore) {
            if (surplus_total > 0) {
                MineSubscribeMore temp_more = (MineSubscribeMore) mMineSubscribeListAdapter.getData().get(positon);
                if (temp_more != null) {
                    temp_more.number = String.valueOf(surplus_total);
                    mMineSubscribeListAdapter.notifyItemChanged(positon);
                }
            } else {
                mMineSubscribeListAdapter.getData().remove(positon);
                mMineSubscribeListAdapter.notifyItemRemoved(positon);
                // Rows after the removed one are rebound so they reflect their new positions.
                mMineSubscribeListAdapter.notifyItemRangeChanged(positon, mMineSubscribeListAdapter.getData().size() - positon);
            }
        }
    }

    @Override
    public void onDarkModeChange(boolean isDarkMode) {
        super.onDarkModeChange(isDarkMode);
        // Discards recycled views through ViewUtils and then rebinds the adapter, so rows are
        // drawn again after the mode change.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        ViewUtils.notifyDataSetChanged(mMineSubscribeListAdapter);
    }
}
