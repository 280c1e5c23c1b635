package com.galnera.module.moment.model;

import androidx.annotation.NonNull;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.CommunalEntity;
import com.galnera.module.moment.live.model.LiveInfo;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import netparams.RequestParams;

import rx.Observable;

/**
 * Builds the request observables for moments. Every call posts the common parameters plus its own
 * fields and converts the JSON body into an HttpResponse.
 */
public class MomentModel extends BaseModel {

    public static MomentModel newInstance() {
        return new MomentModel();
    }

    /**
     * mark true posts to the add-favorite endpoint and false to the delete one. Both send
     * object_id and object_type. The converter flag is fixed to true here, while
     * reqMomentLiveDetail passes the caller's showError.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> favorite(String content_id, int content_type, boolean mark) {
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(mark ? ApiEndpoints.getAddFavorite() : ApiEndpoints.getDeleteFavorite()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", content_id)
                .params("object_type", content_type)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }


    /**
     * position is sent unchanged next to live_id. showError is passed straight into the converter.
     */
    public Observable<Response<HttpResponse<LiveInfo>>> reqMomentLiveDetail(@NonNull final String liveId, int position, boolean showError) {
        return OkGo
                .<HttpResponse<LiveInfo>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getLiveDetail()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .params("position", position)
                .converter(new JsonResponseConverter<HttpResponse<LiveInfo>>(showError) {
                })
                .adapt(new ObservableResponse<>());
    }

    /**
     * Here liveId is an int, while reqMomentLiveDetail takes it as a String. The converter is
     * built with its no-argument constructor.
     */
    public Observable<Response<HttpResponse<CommunalEntity>>> reqReserveMomentLive(final int liveId) {
        return OkGo
                .<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getMomentLiveReservation()))
                .params(RequestParams.buildCommonParams())
                .params("live_id", liveId)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
