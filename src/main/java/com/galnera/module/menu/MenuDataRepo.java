/*
 * Builds the observable requests for the menu's channel, special, timeline and anthology lists.
 * Each one is an OkGo POST with the shared common parameters, a JSON converter for its response
 * type and a named cache key in cache-first-then-request mode, so a subscriber may get a cached
 * response before the network one. Callers pick the threading and lifecycle binding, except in
 * prepareCacheData, which subscribes by itself only to fill the channel cache.
 */
package com.galnera.module.menu;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.ChannelWrapper;
import com.galnera.component.net.model.SlideTab;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.module.menu.anthology.MenuAnthologyResp;
import com.galnera.module.menu.timeline.MenuTimelineResp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MenuDataRepo extends BaseModel {

    public static MenuDataRepo newInstance() {
        return new MenuDataRepo();
    }

    public Observable<Response<HttpResponse<ChannelWrapper>>> getMenuChannelList() {
        // The cache key names the stored channel response, and changing it leaves existing cached
        // data unread; the anonymous converter subclass keeps the generic type for parsing into
        // HttpResponse<ChannelWrapper>.
        return OkGo.<HttpResponse<ChannelWrapper>>post(UrlLoader.load(NetworkConstants.getChannelListUrl()))
                .cacheKey("cache_slidechannel_list_v3")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<ChannelWrapper>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ChannelWrapper>>());
    }

    public Observable<Response<HttpResponse<SlideTab>>> getMenuSpecialList() {
        return OkGo.<HttpResponse<SlideTab>>post(UrlLoader.load(NetworkConstants.getSpecialAllSlide()))
                .cacheKey("cache_slidespecial_list_v2")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<SlideTab>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<SlideTab>>());
    }

    public Observable<Response<HttpResponse<MenuTimelineResp>>> getMenuTimelineList() {
        // The timeline asks for 10 items per page, while the anthology request below asks for 12.
        return OkGo.<HttpResponse<MenuTimelineResp>>post(UrlLoader.load(NetworkConstants.getSlideBarTimeline()))
                .cacheKey("cache_slidetimeline_list")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("pagesize", 10)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<MenuTimelineResp>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MenuTimelineResp>>());
    }

    public Observable<Response<HttpResponse<MenuAnthologyResp>>> getMenuAnthologyList() {
        return OkGo.<HttpResponse<MenuAnthologyResp>>post(UrlLoader.load(NetworkConstants.getSlideBarAnthology()))
                .cacheKey("cache_slideanthology_list")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params("pagesize", 12)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<MenuAnthologyResp>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MenuAnthologyResp>>());
    }

    /**
     * 尝试预取数据放到缓存中
     */
    public void prepareCacheData(RxAppCompatActivity activity) {
        // Prefetch only: onNext ignores the result, so the request is useful only for writing the
        // channel cache that later getMenuChannelList calls read first. It is bound to the
        // activity's DESTROY event so it stops together with the activity.
        getMenuChannelList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<Response<HttpResponse<ChannelWrapper>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ResponseSubscriber<Response<HttpResponse<ChannelWrapper>>>(true) {
                    @Override
                    public void onNext(Response<HttpResponse<ChannelWrapper>> response) {
                    }
                });
    }

    public Observable<Response<HttpResponse<ChannelWrapper>>> prepareCacheNewsTabData() {
        // Returns the same cached channel request that getMenuChannelList builds, for the news
        // tab.
        return getMenuChannelList();
    }

}
