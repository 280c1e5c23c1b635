/*
 * Shows the menu's timeline entries in a flexbox-laid-out RecyclerView, with a "see more" row that
 * opens the content page with argument 0. When its view is created it binds its fields, sets up
 * the click and the adapter, then requests the timeline list on an io thread and handles the reply
 * on the main thread. The see-more row is shown only when the reply holds a non-empty list. The
 * data comes from its own request, so onDataBinding ignores its item.
 */
package com.galnera.module.menu.viewbinder;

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
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.menu.MenuDataRepo;
import com.galnera.module.menu.timeline.MenuTimeline;
import com.galnera.module.menu.timeline.MenuTimelineListAdapter;
import com.galnera.module.menu.timeline.MenuTimelineResp;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 时光轴列表
 */
public class MenuTimelineViewBinder extends ViewBinder {

    /**
     * These are package-private so ButterKnife's binder can assign them, and they are null until
     * bind runs.
     */
    RecyclerView mRecyclerView;
    LinearLayout mSeeMoreLl;

    private MenuTimelineListAdapter mAdapter;

    @Override
    protected void onViewCreated(View itemView) {
        // Binding first matters because setupViews and the response callback dereference
        // mRecyclerView and mSeeMoreLl.
        ButterKnife.bind(this, itemView);
        setupViews();
        loadData();
    }

    @Override
    protected void onDataBinding(View itemView, Object itemData) {

    }

    private void setupViews() {
        // throttleFirst forwards the first click and discards clicks for one second afterwards, so
        // one tap opens one page.
        RxView.clicks(mSeeMoreLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The argument is 0 here, where the anthology section passes 1.
                        ContentPageActivity.launchActivity(getContext(), 0);
                        // After launching, the dismiss-menu event is posted so the menu dialog can
                        // be closed by its EventBus subscriber.
                        EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
                    }
                });

        mAdapter = new MenuTimelineListAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling disabled, this list does not run its own nested scroll within the
        // enclosing menu.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void fillTagView(List<MenuTimeline> timelines) {
        mAdapter.setNewData(timelines);
    }


    private void loadData() {
        // The network work runs on Schedulers.io, and results are observed on the main thread
        // because onNext changes views.
        new MenuDataRepo()
                .getMenuTimelineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MenuTimelineResp>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MenuTimelineResp>> response) {
                        // A null response, body, data or datalist leaves see-more and the adapter
                        // as they were.
                        if (response != null && response.body() != null && response.body().data != null) {
                            if (response.body().data.datalist == null) {
                                return;
                            }
                            // An empty list hides see-more and empties the adapter; a list of five
                            // timelines shows the row and five entries.
                            mSeeMoreLl.setVisibility(ObjectUtils.isEmpty(response.body().data.datalist) ? View.GONE : View.VISIBLE);
                            fillTagView(response.body().data.datalist);
                        }
                    }
                });
    }
}
