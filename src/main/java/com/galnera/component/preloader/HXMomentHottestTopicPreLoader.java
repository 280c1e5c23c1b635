/*
 * Turns a list of topic ids into one Rx stream: empty and already cached ids are dropped, each
 * remaining id is requested through a new MomentModel, requests run on the io scheduler, and
 * results arrive on the main thread. The subscription is bound to the fragment and ends when it is
 * destroyed. Errors use ResponseSubscriber's default handling, and because the requests are merged
 * by flatMap, one failing request ends the rest of that batch.
 */
package com.galnera.component.preloader;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.module.moment.hottest.bean.MomentTopicDetailZip;
import com.galnera.module.moment.model.MomentModel;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Warms hottest-topic detail data for the topic ids a list is showing. Ids whose detail loaded
 * successfully are remembered so repeat loads skip them.
 */
public class HXMomentHottestTopicPreLoader {

    /**
     * The fragment whose DESTROY event ends every subscription this preloader starts.
     */
    private BaseFragment    mFragment;
    /**
     * The set is synchronized because the filter reads it on the io thread while onNext adds to it
     * on the main thread.
     */
    private Set<String>     mCachedSet = Collections.synchronizedSet(new HashSet<>());

    public HXMomentHottestTopicPreLoader(BaseFragment fragment) {
        mFragment = fragment;
    }

    /**
     * A null or empty list returns at once. Ids still in flight are not in the set yet, so calling
     * load again before their replies arrive requests them again.
     */
    public void load(List<String> topicIds) {
        if (ObjectUtils.isEmpty(topicIds)) {
            return;
        }
        Observable.from(topicIds)
                .filter(id -> !TextUtils.isEmpty(id) && !mCachedSet.contains(id))
                .flatMap(id -> new MomentModel().reqTopicDetailData(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<MomentTopicDetailZip>() {

                    @Override
                    public void onNext(MomentTopicDetailZip zip) {
                        // Only a successful detail reply records its id; failures may be fetched again.
                        if (zip == null || zip.getTopicDetail() == null || zip.getTopicDetail().body() == null
                                || !zip.getTopicDetail().body().success || zip.getTopicDetail().body().data == null) {
                            return;
                        }
                        // The id recorded is the one inside the reply, not the requested id, so if
                        // the two differ the requested id stays uncached.
                        String id = zip.getTopicDetail().body().data.id;
                        if (!ObjectUtils.isEmpty(id)) {
                            mCachedSet.add(id);
                        }
                    }
                });
    }
}
