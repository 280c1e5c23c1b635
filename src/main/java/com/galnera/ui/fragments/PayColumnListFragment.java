/*
 * Shows a list of pay columns fetched for a sort type taken from the arguments, together with a
 * buy button whose label comes from a separate VIP info request. onViewCreated reads the arguments
 * and builds the adapter and state listeners. If connected, it shows LOADING and starts the list
 * and VIP requests together; otherwise it shows NETWORK_ERROR. Tapping an error view, or a
 * pay-success, login or logout event, starts the same pair of requests again. Both subscriptions
 * end at DESTROY_VIEW, and mItems is reused across every load.
 */
package com.galnera.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.choice.bean.ChoiceAdBanner;
import com.galnera.module.choice.bean.ChoiceOrderTitle;
import com.galnera.module.choice.bean.ChoiceRecommendTitle;
import com.galnera.module.choice.bean.PaidColumn;
import com.galnera.module.choice.bean.PaidContainer;
import com.galnera.module.choice.bean.PayColumn;
import com.galnera.module.choice.itemviewbinder.ChoiceAdBannerItemViewBinder;
import com.galnera.module.choice.itemviewbinder.ChoiceOrderTitleItemViewBinder;
import com.galnera.module.choice.itemviewbinder.ChoicePayColumnItemViewBinder;
import com.galnera.module.choice.itemviewbinder.ChoiceRecommendTitleItemViewBinder;
import com.galnera.module.choice.itemviewbinder.PaidColumnOrderedItemViewBinder;
import com.galnera.module.choice.itemviewbinder.PaidContainerItemViewBinder;
import com.galnera.module.choice.itemviewbinder.PayColumnBlackCardItemViewBinder;
import com.galnera.module.choice.model.PayColumnListModel;
import com.galnera.module.choicev2.datarepo.ChoiceDataRepo;
import com.galnera.module.choicev2.member.MemberCenterActivity;
import com.galnera.utils.NetworkChecker;
import com.galnera.utils.UserManager;
import com.galnera.utils.ViewUtils;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayColumnListFragment extends BaseFragment {

    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecyclerView;
    private int mSortType; //排序类型
    /**
     * The one list the adapter shows, kept across loads: onNext clears and refills it, and onEvent
     * clears it before a reload.
     */
    private Items mItems = new Items();
    private MultiTypeAdapter mAdapter;
    Button mBuyBtn;
    /**
     * Holds the latest VIP info result; its button_text becomes the buy button's label.
     */
    private PayColumn mBlackCardPayColumn;

    /**
     * Stores sortType in the arguments Bundle, where parseArguments reads it back, so the value
     * lives in the fragment's arguments rather than only in a field.
     */
    public static PayColumnListFragment newInstance(int sortType) {
        PayColumnListFragment fragment = new PayColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("com.galnera.arg_type", sortType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_pay_column_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the requests, because reqLoadData reads mSortType and both requests'
        // callbacks use mAdapter and mBuyBtn.
        parseArguments();
        setupViews();

        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
            reqLoadData();
            reqGetVipInfo();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    private void setupViews() {
        // The button starts hidden, and only reqGetVipInfo can show it, and only for a user who is
        // not a VIP.
        mBuyBtn.setVisibility(View.GONE);
        mAdapter = new MultiTypeAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Retry listeners are attached only to ERROR and NETWORK_ERROR views, when the layout
        // creates them; a tap re-checks the network before reloading.
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                if (state == MultiStateLayout.State.ERROR ||
                        state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (NetworkChecker.isNetworkAvailable(getContext())) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                reqLoadData();
                                reqGetVipInfo();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });

        mAdapter.register(ChoiceAdBanner.class, new ChoiceAdBannerItemViewBinder());
        mAdapter.register(ChoiceOrderTitle.class, new ChoiceOrderTitleItemViewBinder());
        mAdapter.register(PaidColumn.class, new PaidColumnOrderedItemViewBinder());//通用 paidCloumn
        mAdapter.register(ChoiceRecommendTitle.class, new ChoiceRecommendTitleItemViewBinder());
        // PayColumn rows pick their binder per item: getType() of 1 gives the black card style,
        // and any other value, for example 0 or 2, gives the regular pay column style.
        mAdapter.register(PayColumn.class).to(new ChoicePayColumnItemViewBinder(), new PayColumnBlackCardItemViewBinder()).withClassLinker(new ClassLinker<PayColumn>() { // 黑卡样式 holder
            @Override
            public Class<? extends ItemViewBinder<PayColumn, ?>> index(int position, PayColumn expand) {
                if (1 == expand.getType()) {
                    return PayColumnBlackCardItemViewBinder.class;
                }
                return ChoicePayColumnItemViewBinder.class;
            }
        });
        mAdapter.register(PaidContainer.class, new PaidContainerItemViewBinder());
        mRecyclerView.setAdapter(mAdapter);
    }

    private void parseArguments() {
        // Assumes the arguments were set, as newInstance does; if the key is missing the sort type
        // is 0.
        mSortType = getArguments().getInt("com.galnera.arg_type", 0);
    }

    private void reqLoadData() {
        // Loads on the io scheduler, delivers on the main thread, and unsubscribes at
        // DESTROY_VIEW, so no callback touches views that unbind has nulled.
        new PayColumnListModel().getPayColumnListData(mSortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Items>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Items>() {
                    @Override
                    public void onNext(Items items) {
                        // mItems outlives the view, so it is cleared before the loaded rows are
                        // added, otherwise the rows would be added twice.
                        mItems.clear();
                        mItems.addAll(items);
                        mAdapter.setItems(mItems);
                        mAdapter.notifyDataSetChanged();
                        // CONTENT is set even when the loaded list is empty.
                        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The ERROR view this shows gets the retry listener from setupViews.
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        if ("com.galnera.component.playpay.payok".equals(event.getAction()) ||
                "com.galnera.action.loginsuccess".equals(event.getAction()) ||
                "com.galnera.action.logoutsuccess".equals(event.getAction())) {
            // Clearing and notifying before reloading makes the old rows vanish under the LOADING
            // state, rather than staying until new data arrives.
            mItems.clear();
            mAdapter.notifyDataSetChanged();

            if (NetworkUtils.isConnected()) {
                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                reqLoadData();
                reqGetVipInfo();
            } else {
                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The view binder routes both the back view and the buy button here; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.btn_buy:
                MemberCenterActivity.launchActivity(getContext(), 0);
                break;
        }
    }

    private void reqGetVipInfo() {
        // No schedulers are applied here, so onNext runs on whatever thread reqVipInfo emits on,
        // and it writes to mBuyBtn.
        ChoiceDataRepo.newInstance()
                .reqVipInfo()
                .compose(this.<Response<HttpResponse<PayColumn>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<PayColumn>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<PayColumn>> response) {
                        // A missing response, body or data leaves the button hidden with its old
                        // text. Errors go only to ResponseSubscriber's own handling.
                        if (response != null && response.body() != null && response.body().data != null) {
                            mBlackCardPayColumn = response.body().data;
                            mBuyBtn.setText(mBlackCardPayColumn.button_text);
                            if (!UserManager.getInstance().isVip()) {
                                mBuyBtn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDarkModeChange(boolean isDarkModeOn) {
        super.onDarkModeChange(isDarkModeOn);
        // Clearing the recycled pool makes rows be created again under the new theme instead of
        // reusing old holders. The null check covers a theme change that arrives before setupViews
        // has made the adapter.
        ViewUtils.clearRecycledViewPool(mRecyclerView);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}
