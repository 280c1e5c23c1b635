/*
 * Shows the menu's event list in a flexbox-laid-out RecyclerView, with a "see more" row that opens
 * the full event list screen. When the view is created, fields are bound first, then the click
 * handler and adapter are set up, then a limited event list is requested on an io thread and
 * handled on the main thread. The see-more row appears only when that list is non-empty. The data
 * comes from the request, not from onDataBinding's item.
 */
package com.galnera.module.menu.viewbinder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.menu.event.EventListActivity;
import com.galnera.module.menu.event.EventListResp;
import com.galnera.module.menu.event.EventModel;
import com.galnera.module.menu.event.MenuEventListAdapter;
import com.galnera.utils.UMEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 活动列表
 */
public class MenuEventViewBinder extends ViewBinder {

    RecyclerView mRecyclerView;
    LinearLayout mSeeMoreLl;

    private MenuEventListAdapter mAdapter;

    @Override
    protected void onViewCreated(View itemView) {
        // Binding must come before setupViews and loadData, since both use the two bound fields.
        ButterKnife.bind(this, itemView);
        setupViews();
        loadData();
    }

    @Override
    protected void onDataBinding(View itemView, Object itemData) {

    }

    private void setupViews() {
        // throttleFirst passes the first tap and ignores taps for the next second, which prevents
        // opening duplicate list screens.
        RxView.clicks(mSeeMoreLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // This section opens EventListActivity with a plain intent from the
                        // binder's context.
                        Intent intent = new Intent(getContext(), EventListActivity.class);
                        getContext().startActivity(intent);
                        // Posting the dismiss-menu event lets an EventBus subscriber close the
                        // menu dialog once the list screen is launched.
                        EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));

                        // After navigating, the app_activity key is reported through UMEvent with
                        // its label.
                        UMEvent.eventMap(getContext(),"app_activity","点击查看全部进入活动完整列表的数量");

                    }
                });

        mAdapter = new MenuEventListAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * The full package name is used here because the imported Event type is the EventBus event
     * class, not this list's item type.
     */
    private void fillTagView(List<com.galnera.module.menu.event.Event> eventList) {
        mAdapter.setNewData(eventList);
    }


    private void loadData() {
        // The fetch runs on Schedulers.io and results are observed on the main thread so that
        // onNext can update views.
        new EventModel().getEventListLimit10()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<EventListResp>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<EventListResp>> response) {
                        // Any null layer, including datalist, returns without touching the views.
                        if (response != null && response.body() != null && response.body().data != null) {
                            if (response.body().data.datalist == null) {
                                return;
                            }
                            // An empty list hides see-more and sets the adapter to that empty
                            // list. For example, four events show the row and four entries.
                            mSeeMoreLl.setVisibility(ObjectUtils.isEmpty(response.body().data.datalist) ? View.GONE : View.VISIBLE);
                            fillTagView(response.body().data.datalist);
                        }
                    }
                });
    }
}
