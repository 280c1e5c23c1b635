/*
 * Starts background requests for an extra, a timeline or an anthology (corpus) detail by id, each
 * through a newly created model object. Every request is subscribed on the RxJava io scheduler,
 * with results delivered on the Android main thread. The methods return before the request
 * completes and give callers no result. An empty or null id returns at once without a request, and
 * a single shared instance is reached through getInstance.
 */
package com.galnera.component.net.cache;

import android.text.TextUtils;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.observer.ResponseSubscriber;
import com.galnera.component.rxextension.SubscriberExtension;
import com.galnera.module.article.info.CorpusDetailInfo;
import com.galnera.module.article.info.TimelineDetailInfo;
import com.galnera.module.article.model.CorpusModel;
import com.galnera.module.article.model.TimelineModel;
import com.galnera.module.extra.model.ExtraModel;
import com.galnera.module.extra.response.ExtraResponse;
import com.lzy.okgo.model.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpCacheManager {

    private static HttpCacheManager mInstance = null;

    /**
     * Creates the instance lazily on the first call; the second null check inside the lock keeps a
     * caller that waited on the lock from creating another instance.
     */
    public static HttpCacheManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpCacheManager.class) {
                if (mInstance == null) {
                    mInstance = new HttpCacheManager();
                }
            }
        }
        return mInstance;
    }

    public void syncExtraDetailResponse(String extraId) {
        if (TextUtils.isEmpty(extraId)) {
            return;
        }
        new ExtraModel()
                .getExtraDetailObservable(extraId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberExtension<Response<HttpResponse<ExtraResponse>>>() {
                    @Override
                    public void onCall(Response<HttpResponse<ExtraResponse>> response) {

                    }
                });
    }

    public void syncTimelineDetailResponse(String timelineId) {
        if (TextUtils.isEmpty(timelineId)) {
            return;
        }
        new TimelineModel()
                .getTimelineInfoData(timelineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<TimelineDetailInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<TimelineDetailInfo>> httpResponseResponse) {

                    }
                });
    }

    public void syncAnthologyDetailResponse(String anthologyId) {
        if (TextUtils.isEmpty(anthologyId)) {
            return;
        }
        // Anthology ids are fetched through CorpusModel.getCorpusData.
        new CorpusModel()
                .getCorpusData(anthologyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<CorpusDetailInfo>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<CorpusDetailInfo>> httpResponseResponse) {

                    }
                });
    }

}
