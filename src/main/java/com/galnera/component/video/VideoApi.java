/*
 * Builds OkGo POST requests for article content, adding or removing a favorite, and video info.
 * Each starts from the shared common params and then adds its own fields. It attaches a JSON
 * response converter and wraps the call in an RxJava Observable of the raw response.
 */
package com.galnera.component.video;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommunalEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okrx.adapter.ObservableResponse;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import rx.Observable;

public class VideoApi {

    /**
     * 创建VideoApi对象
     *
     * @return VideoApi对象
     */
    public static VideoApi create() {
        return new VideoApi();
    }

    public Observable<Response<HttpResponse<ArticleContent>>> getArticleContent(String aid){
        // The empty braces create an anonymous subclass, so the full generic type argument stays
        // in its class signature.
        return OkGo.<HttpResponse<ArticleContent>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getArticleByAid()))
                .params(RequestParams.buildCommonParams())
                .params("aid", aid)
                .converter(new JsonResponseConverter<HttpResponse<ArticleContent>>() {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<CommunalEntity>>> getCommunalEntity(String object_id, int object_type, boolean isHasFavorite) {
        // The isHasFavorite flag picks the endpoint: true posts to the add-favorite URL and false
        // to the delete one, with the same fields either way.
        return OkGo.<HttpResponse<CommunalEntity>>post(UrlBuilder.buildRequestUrl(isHasFavorite ? ApiEndpoints.getAddFavorite() : ApiEndpoints.getDeleteFavorite()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", object_id)
                .params("object_type", object_type)
                .converter(new JsonResponseConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }

    public Observable<Response<HttpResponse<VideoInfo2>>> getVideoInfo(String objectId, String objectType) {
        // Posts to the visit-add endpoint and parses the reply as VideoInfo2; objectType goes out
        // as a string here, an int in the favorite call.
        return OkGo.<HttpResponse<VideoInfo2>>post(UrlBuilder.buildRequestUrl(ApiEndpoints.getVisitAdd()))
                .params(RequestParams.buildCommonParams())
                .params("object_id", objectId)
                .params("object_type", objectType)
                .converter(new JsonResponseConverter<HttpResponse<VideoInfo2>>(true) {
                })
                .adapt(new ObservableResponse<>());
    }
}
