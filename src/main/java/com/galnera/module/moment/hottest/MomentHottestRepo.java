/*
 * Fetches one page of hottest topics as an Rx Observable. It POSTs to the loaded URL with the
 * common params, the page number, a fixed page size of 20 and the pageSort cursor, and converts
 * the JSON body into the typed response. A map step then removes any row whose id equals the given
 * pinned topic's id, so a pinned row already on screen is not repeated on later pages. A refresh
 * passes null, and nothing is removed.
 */
package com.galnera.module.moment.hottest;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.moment.hottest.bean.MomentHottestTopic;
import com.galnera.module.moment.hottest.bean.MomentHottestTopicResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import java.util.Iterator;

import rx.Observable;
import rx.functions.Func1;

public class MomentHottestRepo extends BaseModel {

    /**
     * 获取话题列表
     */
    public Observable<Response<HttpResponse<MomentHottestTopicResponse>>> getMomentHottestTopicList(int page, int pageSort, MomentHottestTopic topData) {
        return OkGo
                .<HttpResponse<MomentHottestTopicResponse>>post(UrlLoader.load(NetworkConstants.getMomentHottestTopicList()))
                .params(RequestParams.buildCommonParams())
                .params("page", page)
                .params("pagesize", 20)
                .params("pageSort", pageSort)
                .converter(new JsonConverter<HttpResponse<MomentHottestTopicResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<MomentHottestTopicResponse>>())
                .map(new Func1<Response<HttpResponse<MomentHottestTopicResponse>>, Response<HttpResponse<MomentHottestTopicResponse>>>() {
                    @Override
                    public Response<HttpResponse<MomentHottestTopicResponse>> call(Response<HttpResponse<MomentHottestTopicResponse>> response) {
                        // Filtering runs only when the body holds a non-empty datalist and a
                        // pinned row was given; otherwise the response passes through unchanged.
                        if (response != null && response.body() != null && response.body().data != null
                                && !ObjectUtils.isEmpty(response.body().data.datalist) && topData != null) {
                            try {
                                // Removing through the iterator avoids the
                                // ConcurrentModificationException that list.remove inside a
                                // for-each loop would raise.
                                Iterator<MomentHottestTopic> iterator = response.body().data.datalist.iterator();
                                while (iterator.hasNext()) {
                                    MomentHottestTopic item = iterator.next();
                                    // Every matching row is dropped, not just the first, and rows
                                    // with an empty id are kept.
                                    if (item != null && !TextUtils.isEmpty(item.id) && item.id.equals(topData.id))
                                        iterator.remove();
                                }
                            } catch (Exception e) {
                                // An exception here is printed, and the response is still returned
                                // with whatever rows were already removed.
                                e.printStackTrace();
                            }
                        }

                        return response;
                    }
                });

    }

}
