/*
 * Shows up to ten events in a wrapping list inside a menu, with a "see more" row that opens the
 * full event list. Once the view exists, setupViews attaches the click handler and the adapter.
 * loadData then fetches events off the main thread and hands the list to the adapter on the main
 * thread. Both steps need the two view fields to be bound before onViewCreated runs.
 */
package com.galnera.module.menu.event;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.utils.UMEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MenuEventFragment extends BaseFragment {

    /**
     * Filled from R.id.recycler_view by MenuEventFragment$$ViewBinder and set back to null on
     * unbind.
     */
    RecyclerView mRecyclerView;
    LinearLayout mSeeMoreLl;

    private MenuEventListAdapter mAdapter;

    public static MenuEventFragment newInstance() {
        return new MenuEventFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_timeline_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are set up before loading, so mAdapter is already non-null when fillTagView runs
        // from the response callback.
        setupViews();

        loadData();
    }

    private void setupViews() {

        // throttleFirst ignores further clicks for one second after a handled one, so a double tap
        // opens the list once. The dismiss event is posted after the activity starts, so listeners
        // close the menu dialog.
        RxView.clicks(mSeeMoreLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), EventListActivity.class);
                getActivity().startActivity(intent);
                EventBus.getDefault().post(new com.galnera.component.event.Event("com.galnera.actions_dismiss_menu_dialog"));

                UMEvent.eventMap(getActivity(), "app_activity", "点击查看全部进入活动完整列表的数量");

            }
        });

        mAdapter = new MenuEventListAdapter();
        // FlexboxLayoutManager places items in rows that wrap, rather than one item per row.
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void fillTagView(List<Event> list) {
        mAdapter.setNewData(list);
    }

    private void loadData() {
        // The request runs on the io scheduler and results arrive on the main thread.
        // bindUntilEvent(DESTROY) ends the subscription when the fragment is destroyed, so a late
        // response does not reach the views.
        new EventModel().getEventListLimit10()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<EventListResp>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Action1<Response<HttpResponse<EventListResp>>>() {
                               @Override
                               public void call(Response<HttpResponse<EventListResp>> response) {
                                   // Every link from the response down to datalist is checked; if
                                   // any is null, both the list and the see-more row stay as they
                                   // were.
                                   if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null) {
                                       // "see more" only when there are more events than the ten loaded here
                                       mSeeMoreLl.setVisibility(response.body().data.total > 10 ? View.VISIBLE : View.GONE);
                                       // setNewData replaces the adapter's whole contents.
                                       // Example: total 25 with ten items in datalist shows the
                                       // see-more row and ten titles.
                                       fillTagView(response.body().data.datalist);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {

                               }
                           }
                );


    }
}
