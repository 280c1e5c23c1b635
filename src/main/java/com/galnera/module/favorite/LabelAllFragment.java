/*
 * Shows all favorite labels as a flex-wrapped list inside a multi-state layout that switches
 * between loading, error and content. setupViews wires the adapter and retry handling, then either
 * starts fetchData or shows the network error state. fetchData builds the list on an io thread and
 * delivers it on the main thread. A tap on an item child is passed to the SearchFavoriteFragment
 * hosted in the activity's content container, which gets that label's name as its title and is
 * told to show the favorites list.
 */
package com.galnera.module.favorite;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.refactor.multistatelayout.MultiStateLayout;
import cn.refactor.multistatelayout.OnStateViewCreatedListener;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.galnera.R;
import com.galnera.base.BaseActivity;
import com.galnera.base.BaseFragment;
import com.galnera.utils.NetworkChecker;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @Description 全部收藏标签列表
 */
public class LabelAllFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * These two fields are package-private and have no initializer because the generated view
     * binder assigns them directly; making them private would break that binder.
     */
    MultiStateLayout mMultiStateLayout;
    RecyclerView mRecycleView;
    private BaseActivity mContext;
    private BaseQuickAdapter<Label, BaseViewHolder> mAdapter;

    public static LabelAllFragment newInstance() {
        return new LabelAllFragment();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_label_all;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity is not a BaseActivity, because the
        // fragment manager lookup and the network check both need this reference.
        mContext = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Finds whichever fragment currently fills the activity's content container; clicks do
        // nothing unless that fragment is a SearchFavoriteFragment.
        Fragment fragment = mContext.getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof SearchFavoriteFragment) {
            SearchFavoriteFragment searchFavoriteFragment = (SearchFavoriteFragment) fragment;
            // The bounds check stops a stale or -1 position from throwing, for example a click
            // that lands during a setNewData refresh.
            if (ObjectUtils.isNotEmpty(mAdapter.getData()) && position >= 0
                    && position < mAdapter.getData().size()) {
                searchFavoriteFragment.showTitleBar(mAdapter.getData().get(position).name);
            }
            // Runs even when the position failed the check, so the favorites view is still shown
            // but the title bar keeps its old text.
            searchFavoriteFragment.showMyFavoriteFragment();
        }
    }

    private void setupViews() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        mRecycleView.setLayoutManager(flexboxLayoutManager);
        mAdapter = new LabelAdapter();
        // Registers this fragment so taps on child views inside the items reach onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        mRecycleView.setAdapter(mAdapter);
        mMultiStateLayout.setOnStateViewCreatedListener(new OnStateViewCreatedListener() {
            @Override
            public void onViewCreated(View view, int state) {
                // Only the error and network-error views become tappable, so a tap on either one
                // retries the load.
                if (state == MultiStateLayout.State.ERROR || state == MultiStateLayout.State.NETWORK_ERROR) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry while still offline keeps the network-error state and does
                            // not fetch.
                            if (NetworkChecker.isNetworkAvailable(mContext)) {
                                mMultiStateLayout.setState(MultiStateLayout.State.LOADING);
                                fetchData();
                            } else {
                                mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
                            }
                        }
                    });
                }
            }
        });
        // The startup check uses NetworkUtils, while the retry path uses NetworkChecker.isNetworkAvailable.
        if (NetworkUtils.isConnected()) {
            mMultiStateLayout.setState(MultiStateLayout.State.LOADING, true);
            fetchData();
        } else {
            mMultiStateLayout.setState(MultiStateLayout.State.NETWORK_ERROR);
        }
    }

    // Builds placeholder labels from random suffixes of a fixed string
    private void fetchData() {
        // The callable runs on an io thread because of subscribeOn, so the sleeps below do not
        // block the UI.
        Observable.fromCallable(() -> {
            Random random = new Random();
            List<Label> list = new ArrayList<>(16);
            for (int i = 0; i < 16; i++) {
                Label label = new Label();
                // nextInt(9) picks a start index from 0 to 8, so each label is a suffix that
                // starts at one of the first nine characters.
                label.name = "春眠不觉晓处处闻啼鸟".substring(random.nextInt(9));
                list.add(label);
                // Sleeps 100 ms per label on an io thread, so the 16 labels arrive after about 1.6
                // s while the loading state shows.
                SystemClock.sleep(100);
            }
            return list;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(list -> {
                    // setNewData replaces the whole list, and only after that is the content state
                    // shown.
                    mAdapter.setNewData(list);
                    mMultiStateLayout.setState(MultiStateLayout.State.CONTENT);
                });
    }
}
