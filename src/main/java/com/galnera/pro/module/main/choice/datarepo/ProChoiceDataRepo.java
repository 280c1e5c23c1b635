/*
 * Builds the network calls for the choice section as RxJava Observables over OkGo POST requests.
 * Each call sends the common request params and converts the JSON into an HttpResponse. The
 * type-list call passes non-empty data through ProChoiceTypeRecorder.handleRemoteData, which
 * replaces the list, on an io thread and delivers on the main thread. The list call runs
 * ProChoiceListSpanFunc and then cuts the list to 10 items for non-members. It sets no subscribe
 * or final delivery scheduler, so the caller chooses them. The detail call maps through
 * ProChoiceSpanFunc and delivers on the main thread.
 */
package com.galnera.pro.module.main.choice.datarepo;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import netparams.RequestParams;
import com.galnera.pro.base.ProResponseWrapper;
import com.galnera.pro.module.main.choice.bean.ProChoice;
import com.galnera.pro.module.main.choice.bean.ProChoiceType;
import com.galnera.pro.module.main.choice.redpoint.db.ProChoiceTypeRecorder;
import com.galnera.pro.module.main.choice.utils.ProChoiceSpanFunc;
import com.galnera.pro.module.main.choice.utils.ProChoiceListSpanFunc;
import com.galnera.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ProChoiceDataRepo {

    /**
     * Holds no state, so any instance can be shared or discarded.
     */
    public static ProChoiceDataRepo newInstance() {
        return new ProChoiceDataRepo();
    }

    /**
     * 获取尊享内容类型列表
     */
    public Observable<Response<HttpResponse<List<ProChoiceType>>>> reqGetProChoiceTypeList() {
        // The first observeOn(io) makes the map below run on io. subscribeOn(io) starts the
        // request there, and the last observeOn hands results to the main thread.
        return OkGo.<HttpResponse<List<ProChoiceType>>>post(UrlLoader.load(NetworkConstants.getProChoiceNewsTypeListUrl()))
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<List<ProChoiceType>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<List<ProChoiceType>>>())
                .observeOn(Schedulers.io())
                .map(new Func1<Response<HttpResponse<List<ProChoiceType>>>, Response<HttpResponse<List<ProChoiceType>>>>() {
                    @Override
                    public Response<HttpResponse<List<ProChoiceType>>> call(Response<HttpResponse<List<ProChoiceType>>> wrapper) {
                        // A null response, null body or empty data list is returned as it is, and
                        // the recorder is not called.
                        if (wrapper == null || wrapper.body() == null || ObjectUtils.isEmpty(wrapper.body().data)) {
                            return wrapper;
                        }
                        // The recorder's return value replaces the server list, so subscribers see
                        // only what handleRemoteData returns.
                        wrapper.body().data = ProChoiceTypeRecorder.newInstance().handleRemoteData(wrapper.body().data);
                        return wrapper;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取尊享内容列表
     *
     * @param type   类型ID
     * @param lastId 上次请求列表的时候，获取到的最后一条尊享内容的ID
     * @return 尊享内容列表
     */
    public Observable<Response<HttpResponse<ProResponseWrapper<ProChoice>>>> reqGetProChoiceNewsList(String type, String lastId) {
        // lastId is the id of the last item from the previous page; the server uses it to return
        // the next page.
        return OkGo.<HttpResponse<ProResponseWrapper<ProChoice>>>post(UrlLoader.load(NetworkConstants.getProChoiceNewsListUrl()))
                .params(RequestParams.buildCommonParams())
                .params("type", type)
                .params("lastid", lastId)
                .converter(new JsonConverter<HttpResponse<ProResponseWrapper<ProChoice>>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProResponseWrapper<ProChoice>>>())
                .observeOn(Schedulers.io())
                .map(new ProChoiceListSpanFunc())
                .map(wrapper -> {
                    // Members get the full list; the checks below apply only to non-members.
                    if (UserManager.getInstance().isMember()) {
                        return wrapper;
                    }
                    if (wrapper == null || wrapper.body() == null) {
                        return wrapper;
                    }
                    if (wrapper.body().data == null) {
                        return wrapper;
                    }
                    if (ObjectUtils.isEmpty(wrapper.body().data.datalist)) {
                        return wrapper;
                    }

                    // For non-members only the first 10 items are kept. Example: 25 items become
                    // items 0 to 9, and a list of 10 or fewer is left alone. subList returns a
                    // view backed by the original list.
                    if (wrapper.body().data.datalist.size() > 10) {
                        //非VIP 不能查看10条之后的数据
                        wrapper.body().data.datalist = wrapper.body().data.datalist.subList(0, 10);
                    }
                    return wrapper;
                });
    }

    /**
     * 获取尊享内容详情
     *
     * @param id 尊享内容ID
     */
    public Observable<Response<HttpResponse<ProChoice>>> reqGetProChoiceNewsDetail(String id) {
        // ProChoiceSpanFunc runs before the hop to the main thread. subscribeOn(io) only affects
        // where the request is started.
        return OkGo.<HttpResponse<ProChoice>>post(UrlLoader.load(NetworkConstants.getProChoiceNewsDetailUrl()))
                .params(RequestParams.buildCommonParams())
                .params("id", id)
                .converter(new JsonConverter<HttpResponse<ProChoice>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ProChoice>>())
                .map(new ProChoiceSpanFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
