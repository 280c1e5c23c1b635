/*
 * Prefetches corpus detail data for a list of ids, tied to a fragment's lifetime, and remembers
 * which ids have loaded so they are not requested again. Both load overloads end in fetchData.
 * fetchData drops empty and remembered ids, issues one CorpusModel request per remaining id on the
 * io scheduler, and records the id from each successful response on the main thread.
 */
package com.galnera.component.preloader;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.base.BaseFragment;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.preloader.base.AbsPreLoader;
import com.galnera.module.article.info.CorpusDetailInfo;
import com.galnera.module.article.model.CorpusModel;
import com.lzy.okgo.model.Response;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HXAnthologyPreLoader extends AbsPreLoader<String> {

    private BaseFragment            mFragment;
    /**
     * Synchronized because the filter reads it on the io thread while onNext writes it on the main
     * thread. An id is added only after a successful response, so an id still in flight or one
     * that failed can be requested again by a later load.
     */
    private Set<String>             mCachedSet = Collections.synchronizedSet(new HashSet<>());

    public HXAnthologyPreLoader(BaseFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void load(String item) {
        ArrayList<String> input = new ArrayList<>();
        input.add(item);
        load(input);
    }

    @Override
    public void load(ArrayList<String> items) {
        fetchData(items);
    }

    private void fetchData(ArrayList<String> items) {
        // A null or empty list returns before any Observable is built.
        if (ObjectUtils.isEmpty(items)) {
            return;
        }
        // flatMap subscribes to each per-id request as it arrives, so the requests run
        // concurrently and their responses can come back in any order.
        Observable.from(items)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String aid) {
                        return !TextUtils.isEmpty(aid) && !mCachedSet.contains(aid);
                    }
                })
                .flatMap(new Func1<String, Observable<Response<HttpResponse<CorpusDetailInfo>>>>() {
                    @Override
                    public Observable<Response<HttpResponse<CorpusDetailInfo>>> call(String aid) {
                        return new CorpusModel().getCorpusData(aid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CorpusDetailInfo>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<CorpusDetailInfo>> wrapper) {
                        if (wrapper == null) {
                            return;
                        }
                        if (wrapper.body() == null) {
                            return;
                        }
                        if (!wrapper.body().success) {
                            return;
                        }
                        if (wrapper.body().data == null) {
                            return;
                        }
                        // The id recorded is the one in the response body, not the one requested.
                        // If the server returns a different id, the requested one is fetched again
                        // on the next load.
                        CorpusDetailInfo data = wrapper.body().data;
                        if (data != null && !ObjectUtils.isEmpty(data.id)) {
                            mCachedSet.add(data.id);
                        }
                    }
                });
    }
}
