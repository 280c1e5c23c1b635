/*
 * Builds a multipart POST that sends one image file, together with the common request parameters,
 * to the moment image upload URL, and returns the parsed JSON reply as an RxJava Observable.
 */
package com.galnera.module.uploader;

import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.model.BaseModel;
import com.galnera.component.net.model.UploadImage;
import netparams.RequestParams;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;

import rx.Observable;

public class ImageUploader extends BaseModel {

    public static Observable<Response<HttpResponse<UploadImage>>> getUploadImageObservable(File file) {
        // The file goes in under the form key "image" after the common parameters; JsonConverter
        // parses the body and ObservableResponse wraps it, so each subscriber receives a Response
        // holding the HttpResponse of UploadImage.
        return OkGo.<HttpResponse<UploadImage>>post(UrlLoader.load(NetworkConstants.getMomentUploadimageUrl()))
                .params(RequestParams.buildCommonParams())
                .params("image", file)
                .converter(new JsonConverter<HttpResponse<UploadImage>>() {
                })
                .adapt(new ObservableResponse<>());
    }
}
