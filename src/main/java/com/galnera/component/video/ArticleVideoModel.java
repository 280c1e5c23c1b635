/*
 * Builds three POST requests: article detail by id, adding or removing a favourite, and recording
 * a video play. Each request takes the common request parameters plus its own fields. It parses
 * the JSON reply into a typed HttpResponse and is returned as an rx Observable of the OkGo
 * Response.
 */
package com.galnera.component.video;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommunalEntity;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import rx.Observable;

public class ArticleVideoModel {

    /**
     * Each call returns a new instance; the class holds no fields, so instances are
     * interchangeable.
     */
    public static ArticleVideoModel newInstance() {
        return new ArticleVideoModel();
    }

    public Observable<Response<HttpResponse<ArticleContent>>> getArticleDetailByAid(String aid) {
        // The empty braces create an anonymous JsonConverter subclass, a common way to keep the
        // generic response type available at runtime for parsing.
        PostRequest<HttpResponse<ArticleContent>> articleDetail = OkGo.<HttpResponse<ArticleContent>>post(UrlLoader.load(NetworkConstants.getArticleByAidUrl()))
                .params(RequestParams.buildCommonParams())
                .params("aid", aid)
                .converter(new JsonConverter<HttpResponse<ArticleContent>>() {
                });
        return articleDetail.adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<CommunalEntity>>> requestCollection(String objectId, int objectType, boolean isAdd) {
        // isAdd only chooses the endpoint, and the parameters are the same either way; for
        // example, isAdd false posts object_id and object_type to the delFavorite URL.
        PostRequest<HttpResponse<CommunalEntity>> request = OkGo.<HttpResponse<CommunalEntity>>post(UrlLoader.load((isAdd ?
                        NetworkConstants.addFavorite() : NetworkConstants.delFavorite())))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonConverter<HttpResponse<CommunalEntity>>(true) {
                });
        return request.adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<SimpleResponse>>> trackVideoPlay(String objectId, String source) {
        // Here object_type carries the source string, whereas requestCollection sends an int under
        // the same key.
        PostRequest<HttpResponse<SimpleResponse>> postRequest = OkGo.<HttpResponse<SimpleResponse>>post(UrlLoader.load(NetworkConstants.getTrackReadUrl()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", source)
                .converter(new JsonConverter<HttpResponse<SimpleResponse>>(true) {
                });
        return postRequest.adapt(new ObservableResponse<>());
    }
}
