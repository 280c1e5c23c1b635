/*
 * Shows recommended-reading feed items in a RecyclerView with a change-batch button, and warms the
 * article cache for whatever it displays. onViewCreated binds the views and wires up the adapter
 * and a throttled button. onDataBinding and fetch2ReplaceSpecifiedArticle both put items into the
 * adapter and then pass them to preLoad. preLoad keeps only article items and hands their aids to
 * a lazily created HXNewsArticlePreLoader. attach must supply the fragment first, or preloading
 * does nothing.
 */
package com.galnera.component.news;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.refactor.viewbinder.ViewBinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.R;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.model.FeedItem;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.preloader.HXNewsArticlePreLoader;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.news.NewsDataRepo;
import com.galnera.ui.adapter.NewsListAdapter;
import com.galnera.utils.ArticleJudge;
import com.galnera.widget.recyclerviewdivider.RecyclerViewDivider;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NewsRecommendReadViewBinder extends ViewBinder<List<FeedItem>> {

    public final static int LAYOUT_RES_ID = R.layout.layout_news_recommend_read_list;

    /**
     * These four views are set by ButterKnife.bind in onViewCreated through the ViewBinder, so
     * they stay package-private.
     */
    RecyclerView   mRecyclerView;

    FrameLayout    mChangeBatchLayout;

    TextView       mChangeBatchTv;

    ProgressBar    mProgressBar;

    private BaseFragment            mFragment;
    private NewsListAdapter         mNewsListAdapter;
    /**
     * Created on first use in preLoadInternal with the fragment attached at that moment; a later
     * attach does not replace the fragment this loader already holds.
     */
    private HXNewsArticlePreLoader  mPreLoader;

    @Override
    protected void onViewCreated(View root) {
        // View binding has to come first, because every step below dereferences the bound views.
        ButterKnife.bind(this, root);

        RecyclerViewDivider divider = new RecyclerViewDivider.Builder(getContext())
                .setStyle(RecyclerViewDivider.SkipMode.SKIP_BOTH)
                .setColorRes(R.color.color_f0)
                .setSize(1)
                .build();

        mRecyclerView.addItemDecoration(divider);
        mNewsListAdapter = new NewsListAdapter();
        mNewsListAdapter.openLoadAnimation(1);
        mNewsListAdapter.setDuration(600);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mNewsListAdapter);

        // throttleFirst passes the first click and drops any further clicks for one second, so
        // rapid taps start only one fetch.
        RxView.clicks(mChangeBatchLayout)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {

                })
                .subscribe(new SubscriberExtension<Void>() {
                    @Override
                    public void onCall(Void aVoid) {
                        // A null aid asks for a whole new batch rather than a single replacement.
                        fetch2ReplaceSpecifiedArticle(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onDataBinding(View root, List<FeedItem> data) {
        // Replaces the adapter's list outright, then preloads the articles in it.
        mNewsListAdapter.setNewData(data);
        preLoad(data);
    }

    public void attach(BaseFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Toggles the favourite flag and counter of the first item whose aid matches; no item after
     * that match is touched. The counter moves by one on each call whatever its state, so fav_num
     * 5 with true and then true again becomes 7.
     */
    public void syncCollectStatus(String aid, boolean isCollected) {
        if (TextUtils.isEmpty(aid)) {
            return;
        }
        List<FeedItem> datas = mNewsListAdapter.getData();
        for (FeedItem item : datas) {
            if (!aid.equals(item.aid)) continue;
            item.is_favorite = isCollected;
            if (item.is_favorite) {
                ++item.fav_num;
            } else {
                --item.fav_num;
            }
            // Refreshes the whole list, since the matched position is not passed to the adapter.
            mNewsListAdapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * With a non-null aid this asks for one replacement article; with null it asks for a fresh
     * batch. While the request runs, the progress bar takes the place of the button text.
     */
    public void fetch2ReplaceSpecifiedArticle(String aid) {
        new NewsDataRepo().getRecommendReadingArticleObservable(aid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        mProgressBar.setVisibility(View.VISIBLE);
                        mChangeBatchTv.setVisibility(View.INVISIBLE);
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Error and completion both restore the button text, so it does not stay
                        // hidden after a failed request.
                        mProgressBar.setVisibility(View.GONE);
                        mChangeBatchTv.setVisibility(View.VISIBLE);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        mProgressBar.setVisibility(View.GONE);
                        mChangeBatchTv.setVisibility(View.VISIBLE);
                    }
                })
                .subscribe(new ResponseSubscriber<List<FeedItem>>() {

                    @Override
                    public void onNext(List<FeedItem> feedItems) {
                        // An empty result leaves the current list unchanged.
                        if (ObjectUtils.isEmpty(feedItems)) {
                            return;
                        }
                        // Exactly one item plus an aid means an in-place swap. For example, list
                        // [a, b, c] with aid b and result [x] becomes [a, x, c]. If the aid is no
                        // longer in the list, the result is dropped.
                        if (feedItems.size() == 1 && !TextUtils.isEmpty(aid)) {
                            int replacePos = -1;
                            for (int i = 0; i < mNewsListAdapter.getData().size(); ++i) {
                                FeedItem item = mNewsListAdapter.getData().get(i);
                                if (item == null) continue;
                                if (aid.equals(item.aid)) {
                                    replacePos = i;
                                    break;
                                }
                            }
                            if (replacePos >= 0) {
                                mNewsListAdapter.setData(replacePos, feedItems.get(0));
                                preLoad(feedItems.get(0));
                            }
                        } else if (feedItems.size() >= 1) {
                            mNewsListAdapter.openLoadAnimation();
                            mNewsListAdapter.setNewData(feedItems);
                            preLoad(feedItems);
                        }
                    }
                });
    }

    /**
     * Wraps one item in a list so it goes through the same article filter as a batch.
     */
    private void preLoad(FeedItem item) {
        if (item == null) {
            return;
        }
        List<FeedItem> tmp = new ArrayList<>();
        tmp.add(item);
        preLoad(tmp);
    }

    /**
     * Only items that ArticleJudge accepts as articles are preloaded; if none remain, no request
     * is made.
     */
    private void preLoad(List<FeedItem> items) {
        if (ObjectUtils.isEmpty(items)) {
            return;
        }
        ArrayList<String> targets = new ArrayList<>();
        for (FeedItem item : items) {
            if (ArticleJudge.isArticle(item)) {
                targets.add(item.aid);
            }
        }
        if (!ObjectUtils.isEmpty(targets)) {
            preLoadInternal(targets);
        }
    }

    private void preLoadInternal(ArrayList<String> aids) {
        // Without a prior attach, preloading is silently skipped.
        if (mFragment == null) {
            return;
        }
        if (!ObjectUtils.isEmpty(aids)){
            if (mPreLoader == null) {
                mPreLoader = new HXNewsArticlePreLoader(mFragment);
            }
            mPreLoader.load(aids);
        }
    }
}
