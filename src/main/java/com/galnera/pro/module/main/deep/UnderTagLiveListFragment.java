/*
 * A fragment that loads the lives of one tag once, when its view is created. The tag id comes from
 * the arguments that newInstance sets. The response decides the MultiStateLayout state (loading,
 * empty, error or content), supplies the title text, and fills a newly made adapter. Nothing here
 * loads further pages or refreshes: the request is made once, with fixed zero values after the tag
 * id.
 */
package com.galnera.pro.module.main.deep;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.pro.module.action.LiveDataRepo;
import com.galnera.pro.module.main.deep.model.TagLiveListWrapper;
import com.galnera.widget.titlebar.TitleBar;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import subscriber.HttpSubscriber;

/**
 * Lives under one tag (opened from a live row's tag): the tag title and its live list.
 */
public class UnderTagLiveListFragment extends BaseFragment {
    /**
     * These views belong to the current view hierarchy. They are assigned in onViewCreated and
     * used by the request callbacks.
     */
    private TitleBar mTitleBar;
    private MultiStateLayout mMultiStateLayout;
    private RecyclerView mRecyclerView;

    public static UnderTagLiveListFragment newInstance(String tagId) {
        UnderTagLiveListFragment fragment = new UnderTagLiveListFragment();
        Bundle args = new Bundle();
        // onViewCreated reads this same key through requireArguments, which throws if the fragment
        // was created without arguments.
        args.putString("com.galnera.arg_id", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pro_fragment_under_tag_live_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleBar = view.findViewById(R.id.title_bar);
        mMultiStateLayout = view.findViewById(R.id.multi_state_layout);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mTitleBar.setOnClickMenuListener(new com.galnera.widget.titlebar.SimpleTitleBarClickListener() {
            @Override
            public void onLeftClick() {
                // Back finishes the whole host activity, not just this fragment.
                requireActivity().finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loading is shown before the request starts. It is replaced by exactly one of empty,
        // content or error.
        mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
        // The request runs on the io scheduler and is delivered on the main thread. Binding until
        // DESTROY_VIEW drops the subscription with the view, so the callbacks never touch views of
        // a destroyed hierarchy.
        LiveDataRepo.newInstance().getUnderTagLiveList(requireArguments().getString("com.galnera.arg_id"), 0, 0, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpSubscriber<Response<HttpResponse<TagLiveListWrapper>>>() {
                    @Override
                    public void onSuccess(Response<HttpResponse<TagLiveListWrapper>> response) {
                        TagLiveListWrapper data = response.body() == null ? null : response.body().data;
                        // A missing body, wrapper, live_list or an empty datalist all lead to the
                        // empty state. In that case the title keeps whatever the layout shows.
                        if (data == null || data.live_list == null || ObjectUtils.isEmpty(data.live_list.datalist)) {
                            mMultiStateLayout.setState(MultiStateLayout.State.EMPTY);
                            return;
                        }
                        // The title comes from the response, so it is only set when there is a
                        // non-empty list to show.
                        mTitleBar.setTitleText(data.title);
                        showList(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error state has no retry wired here. The user has to reopen the
                        // screen.
                        super.onError(e);
                        mMultiStateLayout.setState(MultiStateLayout.State.ERROR);
                    }
                });
    }

    private void showList(TagLiveListWrapper data) {
        // A fresh adapter is made per call. Since the fragment loads only once, this happens a
        // single time per view.
        UnderTagLiveListAdapter adapter = new UnderTagLiveListAdapter();
        adapter.setList(data.live_list.datalist);
        mRecyclerView.setAdapter(adapter);
        mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
    }
}
