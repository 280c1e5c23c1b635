/*
 * Builds the POST requests for an event's tab content and for liking or unliking a material, each
 * sent to a URL that UrlLoader resolves from a NetworkConstants path. Every call first adds the
 * shared fields from RequestParams.buildCommonParams and then its own fields. It parses the body
 * with a JsonConverter and returns an RxJava Observable of the OkGo Response through
 * ObservableResponse. The three tab calls hit the same endpoint and differ only in the fields they
 * send and the type the body is parsed into.
 */
package com.galnera.module.extra.model;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import netparams.RequestParams;
import com.galnera.module.extra.response.ExtraResponse;
import com.galnera.component.net.model.CommonResponse;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ExtraDataRepo extends BaseModel {

    /**
     * Returns a new repository on every call rather than a shared one.
     */
    public static ExtraDataRepo newInstance() {
        return new ExtraDataRepo();
    }

    /**
     * Requests only the first page and sends group_id as the number 0 with no dateline fields. The
     * body is parsed as wrapper items, which the cast methods turn into card models.
     */
    public Observable<Response<HttpResponse<ExtraResponse.ExtraModelWrapperList>>> fetchCloseUpData(final String eventID, final int type) {
        return OkGo.<HttpResponse<ExtraResponse.ExtraModelWrapperList>>post(UrlLoader.load(NetworkConstants.getTabContent()))
                .params(RequestParams.buildCommonParams())
                .params("event_id", eventID)
                .params("type", type)
                .params("page", 1)
                .params("group_id", 0)
                .converter(new JsonConverter<HttpResponse<ExtraResponse.ExtraModelWrapperList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ExtraResponse.ExtraModelWrapperList>>());
    }

    /**
     * Sends action 1 when isLike is true and 2 otherwise, so one endpoint both sets and clears the
     * like on a material.
     */
    public Observable<Response<HttpResponse<CommonResponse>>> likeOrCancel(final String materialId, boolean isLike) {
        return OkGo.<HttpResponse<CommonResponse>>post(UrlLoader.load(NetworkConstants.getExtraLikeOrCancelUrl()))
                .params(RequestParams.buildCommonParams())
                .params("material_id", materialId)
                .params("action", isLike ? 1 : 2)
                .converter(new JsonConverter<HttpResponse<CommonResponse>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<CommonResponse>>());
    }

    /**
     * First-page form of the tab request: group_id is an empty string and both dateline cursors
     * are 0.
     */
    public Observable<Response<HttpResponse<ExtraResponse.ExtraModelWrapperList>>> fetchTabContentData(final String eventID, final int type) {
        return OkGo.<HttpResponse<ExtraResponse.ExtraModelWrapperList>>post(UrlLoader.load(NetworkConstants.getTabContent()))
                .params(RequestParams.buildCommonParams())
                .params("event_id", eventID)
                .params("type", type)
                .params("page", 1)
                .params("group_id", "")
                .params("top_forum_last_dateline", 0)
                .params("forum_last_dateline", 0)
                .converter(new JsonConverter<HttpResponse<ExtraResponse.ExtraModelWrapperList>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ExtraResponse.ExtraModelWrapperList>>());
    }

    /**
     * Paged form of the same endpoint, parsed into ExtraViewPointData instead of wrapper items.
     * theLastDate is sent as top_forum_last_dateline and theLastDate_ as forum_last_dateline. The
     * two-argument overload is this call with page 1, an empty group and both datelines 0.
     */
    public Observable<Response<HttpResponse<ExtraResponse.ExtraViewPointData>>> fetchTabContentData(
            final String eventID,
            final int type,
            final int page,
            final String groupID,
            final long theLastDate,
            final long theLastDate_  ) {
        return OkGo.<HttpResponse<ExtraResponse.ExtraViewPointData>>post(UrlLoader.load(NetworkConstants.getTabContent()))
                .params(RequestParams.buildCommonParams())
                .params("event_id", eventID)
                .params("type", type)
                .params("page", page)
                .params("group_id", groupID)
                .params("top_forum_last_dateline", theLastDate)
                .params("forum_last_dateline", theLastDate_)
                .converter(new JsonConverter<HttpResponse<ExtraResponse.ExtraViewPointData>>() {
                })
                .adapt(new ObservableResponse<HttpResponse<ExtraResponse.ExtraViewPointData>>());
    }

}
