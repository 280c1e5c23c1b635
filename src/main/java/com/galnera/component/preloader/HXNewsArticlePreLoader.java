/*
 * Prefetches article content for a list of aids, tied to a fragment's lifetime, and remembers
 * which aids have loaded so they are not requested again. Both load overloads end in fetchData.
 * fetchData drops empty and remembered aids and issues one cached POST per remaining aid via
 * getObservable on the io scheduler. It records the aid from each successful response on the main
 * thread.
 */
package com.galnera.component.preloader;

import android.text.TextUtils;

import com.galnera.base.BaseFragment;
import com.galnera.component.cache.CacheKey;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.component.preloader.base.AbsPreLoader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HXNewsArticlePreLoader extends AbsPreLoader<String> {

    private BaseFragment            mFragment;
    /**
     * Synchronized because the filter reads it on the io thread while onNext writes it on the main
     * thread. An aid is added only after a successful response, so an aid still in flight or one
     * that failed can be requested again by a later load.
     */
    private Set<String>             mCachedSet = Collections.synchronizedSet(new HashSet<>());

    public HXNewsArticlePreLoader(BaseFragment fragment) {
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
        // Unlike the other preloaders, this method has no empty-list check; an empty list simply
        // emits nothing.
        Observable.from(items)
                .filter(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String aid) {
                        return !TextUtils.isEmpty(aid) && !mCachedSet.contains(aid);
                    }
                })
                .flatMap(new Func1<String, Observable<Response<HttpResponse<ArticleContent>>>>() {
                    @Override
                    public Observable<Response<HttpResponse<ArticleContent>>> call(String aid) {
                        return getObservable(aid);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mFragment.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ArticleContent>>>() {

                    @Override
                    public void onNext(Response<HttpResponse<ArticleContent>> wrapper) {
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
                        ArticleContent data = wrapper.body().data;
                        // The aid recorded comes from the response body. If it is empty or differs
                        // from the requested aid, the requested one stays unrecorded and is
                        // fetched again later.
                        if (!TextUtils.isEmpty(data.aid)) {
                            mCachedSet.add(data.aid);
                        }
                    }
                });
    }


    /**
     * Each aid gets its own cache key from CacheKey. With FIRST_CACHE_THEN_REQUEST, OkGo delivers
     * any cached copy first and still requests the network, so one aid can reach onNext twice.
     * Adding it to the set a second time changes nothing.
     */
    private Observable<Response<HttpResponse<ArticleContent>>> getObservable(String aid) {
        return OkGo.<HttpResponse<ArticleContent>>post(UrlLoader.load(NetworkConstants.getArticleByAidUrl()))
                .params("aid", aid)
                .params(RequestParams.buildCommonParams())
                .cacheKey(CacheKey.getArticleCacheKey(aid))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .converter(new JsonConverter<HttpResponse<ArticleContent>>(true){})
                .adapt(new ObservableResponse<>());
    }
}
