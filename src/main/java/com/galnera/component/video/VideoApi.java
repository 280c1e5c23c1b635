package com.galnera.component.video;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.convert.JsonResponseConverter;
import com.galnera.component.net.model.ArticleContent;
import com.galnera.component.net.model.CommunalEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.f_2;
import com.lzy.okrx.adapter.d_2;

import app.endpoints.ApiEndpoints;
import app.endpoints.UrlBuilder;
import netparams.RequestParams;
import rx.g_2;

public class VideoApi {

    /**
     * 创建VideoApi对象
     *
     * @return VideoApi对象
     */
    public static VideoApi create() {
        return new VideoApi();
    }

    public g_2<f_2<HttpResponse<ArticleContent>>> getArticleContent(String aid){
        // Common parameters are added first, then the article id.
        return OkGo.<HttpResponse<ArticleContent>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getArticleByAid()))
                .Y(RequestParams.buildCommonParams())
                .e0("aid", aid)
                .B(new JsonResponseConverter<HttpResponse<ArticleContent>>() {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<CommunalEntity>>> getCommunalEntity(String object_id, int object_type, boolean isHasFavorite) {
        // isHasFavorite selects the endpoint: true adds a favorite, false deletes it. Both send
        // the same parameters.
        return OkGo.<HttpResponse<CommunalEntity>>w(UrlBuilder.buildRequestUrl(isHasFavorite ? ApiEndpoints.getAddFavorite() : ApiEndpoints.getDeleteFavorite()))
                .Y(RequestParams.buildCommonParams())
                .e0("object_id", object_id)
                .c0("object_type", object_type)
                .B(new JsonResponseConverter<HttpResponse<CommunalEntity>>(true) {
                })
                .t(new d_2<>());
    }

    public g_2<f_2<HttpResponse<VideoInfo2>>> getVideoInfo(String objectId, String objectType) {
        // Posts to the visit-add endpoint. Here object_type is sent as a string, while
        // getCommunalEntity sends an int.
        return OkGo.<HttpResponse<VideoInfo2>>w(UrlBuilder.buildRequestUrl(ApiEndpoints.getVisitAdd()))
                .Y(RequestParams.buildCommonParams())
                .e0("object_id", objectId)
                .e0("object_type", objectType)
                .B(new JsonResponseConverter<HttpResponse<VideoInfo2>>(true) {
                })
                .t(new d_2<>());
    }
}
