/*
 * Lists timeline entries from the menu data repository in a wrapping layout. A see-more row is
 * shown only when the server reports more than ten entries. onViewCreated runs setupViews before
 * loadData, so the adapter exists before the response is delivered on the main thread.
 */
package com.galnera.module.menu.timeline;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.event.Event;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.contentpage.ContentPageActivity;
import com.galnera.module.menu.MenuDataRepo;
import com.jakewharton.rxbinding.view.RxView;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MenuTimelineFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    LinearLayout mSeeMoreLl;

    private MenuTimelineListAdapter mAdapter;

    public static MenuTimelineFragment newInstance() {
        return new MenuTimelineFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_menu_timeline_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();

        loadData();
    }

    private void setupViews() {

        // throttleFirst ignores repeat clicks within one second of a handled click. Each handled
        // click opens ContentPageActivity with argument 0 and then posts the event that closes the
        // menu dialog.
        RxView.clicks(mSeeMoreLl).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ContentPageActivity.launchActivity(getActivity(), 0);
                EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
            }
        });

        mAdapter = new MenuTimelineListAdapter();
        // FlexboxLayoutManager places items in wrapping rows instead of a single column.
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void fillTagView(List<MenuTimeline> list) {
        mAdapter.setNewData(list);
    }

    private void loadData() {
        // The request runs on the io scheduler and results come back on the main thread. The
        // subscription ends when the fragment is destroyed. Only onNext is overridden here, so
        // errors and completion keep ResponseSubscriber's behaviour.
        new MenuDataRepo()
                .getMenuTimelineList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Response<HttpResponse<MenuTimelineResp>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MenuTimelineResp>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<MenuTimelineResp>> response) {
                        // Nothing changes when any step from response down to datalist is null.
                        if (response != null && response.body() != null && response.body().data != null && response.body().data.datalist != null) {
                            // The test is strictly greater than ten: total 12 shows the row, while
                            // total 10 hides it.
                            mSeeMoreLl.setVisibility(response.body().data.total > 10 ? View.VISIBLE : View.GONE);
                            fillTagView(response.body().data.datalist);
                        }
                    }
                });


    }
}
