/*
 * Shows a menu panel that lists anthologies as wrapped tags, with a "see more" row that opens the
 * full content page. Once the view exists, setupViews wires the throttled click and the
 * RecyclerView with its adapter, and then loadData fetches the list on the io scheduler and hands
 * it to that adapter on the main thread. setupViews must run before loadData, because the response
 * handler writes into the adapter that setupViews creates. Both bound views must already be set
 * when onViewCreated runs.
 */
package com.galnera.module.menu.anthology;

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
import com.galnera.module.contentpage.anthology.Anthology;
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

public class MenuAnthologyFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    LinearLayout mSeeMoreLl;

    private MenuAnthologyListAdapter mAdapter;

    public static MenuAnthologyFragment newInstance() {
        return new MenuAnthologyFragment();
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
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens the content page once.
        RxView.clicks(mSeeMoreLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the content page with argument 1, then posts the
                        // dismiss-menu-dialog event so its listeners can close the menu.
                        ContentPageActivity.launchActivity(getActivity(), 1);
                        EventBus.getDefault().post(new Event("com.galnera.actions_dismiss_menu_dialog"));
                    }
                });
        mAdapter = new MenuAnthologyListAdapter();
        // FlexboxLayoutManager wraps items into rows, so each anthology shows as a tag sized to
        // its title rather than as one item per line.
        mRecyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void fillTagView(List<Anthology> datalist) {
        // setNewData replaces the adapter's whole contents rather than appending.
        mAdapter.setNewData(datalist);
    }

    private void loadData() {
        MenuDataRepo dataRepo = new MenuDataRepo();
        // The subscription ends at the fragment's DESTROY event, so a response that arrives late
        // is not delivered to a destroyed fragment.
        dataRepo.getMenuAnthologyList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<MenuAnthologyResp>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<MenuAnthologyResp>> response) {
                        // If any level of the response is null, or the list itself is null,
                        // nothing changes: the adapter keeps its data and the see-more row keeps
                        // its visibility.
                        if (response != null && response.body() != null && response.body().data != null) {
                            if (response.body().data.datalist != null) {
                                MenuAnthologyResp resp = response.body().data;
                                // The row shows only when the server reports more than 10
                                // anthologies in total, so a total of 12 shows it and a total of
                                // 10 hides it.
                                mSeeMoreLl.setVisibility(resp.total > 10 ? View.VISIBLE : View.GONE);
                                fillTagView(response.body().data.datalist);
                            }
                        }
                    }
                });
    }
}
