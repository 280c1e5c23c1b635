/*
 * Shows the menu's anthology list in a flexbox-laid-out RecyclerView, along with a "see more" row
 * that opens the content page. When its view is created it binds the two fields, wires the click
 * and the adapter, then starts a request on an io thread whose result arrives on the main thread.
 * The see-more row is shown only when the request returns a non-empty list. The list comes from
 * that request, so onDataBinding ignores the item it is given.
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
import com.galnera.module.contentpage.anthology.Anthology;
import com.galnera.module.menu.MenuDataRepo;
import com.galnera.module.menu.anthology.MenuAnthologyListAdapter;
import com.galnera.module.menu.anthology.MenuAnthologyResp;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 专题列表
 */
public class MenuAnthologyViewBinder extends ViewBinder {

    /**
     * Package-private so the ButterKnife binder class can assign these two fields; both stay null
     * until ButterKnife.bind runs.
     */
    RecyclerView mRecyclerView;
    LinearLayout mSeeMoreLl;

    private MenuAnthologyListAdapter mAdapter;

    @Override
    protected void onViewCreated(View itemView) {
        // Must come first, because setupViews and the response handler use mRecyclerView and
        // mSeeMoreLl, which are null before binding.
        ButterKnife.bind(this, itemView);
        setupViews();
        loadData();
    }

    @Override
    protected void onDataBinding(View itemView, Object itemData) {

    }

    private void setupViews() {
        // throttleFirst lets the first click through and drops any further clicks for one second,
        // so a quick double tap opens only one page.
        RxView.clicks(mSeeMoreLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ContentPageActivity.launchActivity(getContext(), 1);
                        // After launching, the dismiss-menu event is posted so any EventBus
                        // subscriber showing the menu dialog can close it.
                        EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
                    }
                });

        mAdapter = new MenuAnthologyListAdapter();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // With nested scrolling turned off, this list does not run its own nested scroll inside
        // the enclosing menu.
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    private void fillTagView(List<Anthology> anthologys) {
        mAdapter.setNewData(anthologys);
    }


    /**
     * The request runs on Schedulers.io and results are observed on the main thread, because
     * onNext touches views.
     */
    private void loadData() {
        new MenuDataRepo()
                .getMenuAnthologyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MenuAnthologyResp>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MenuAnthologyResp>> response) {
                        // If the response, body, data or datalist is null, nothing changes, and
                        // the see-more row keeps whatever visibility it already had.
                        if (response != null && response.body() != null && response.body().data != null) {
                            if (response.body().data.datalist == null) {
                                return;
                            }
                            // A non-null empty list hides see-more and still clears the adapter.
                            // For example, a list of three items shows the row and three entries.
                            mSeeMoreLl.setVisibility(ObjectUtils.isEmpty(response.body().data.datalist) ? View.GONE : View.VISIBLE);
                            fillTagView(response.body().data.datalist);
                        }
                    }
                });
    }
}
