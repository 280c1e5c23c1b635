/*
 * Uploads a compressed video and its cover image through the VOD short-video SDK, using temporary
 * credentials fetched from the app's server. upload creates and initialises the SDK client,
 * fetchSTSToken gets a token, and reqUploadShortVideo builds the session and starts the upload.
 * Results reach the caller only through OnUploadShortVideoListener callbacks. The client field is
 * shared between the upload call and the token-expiry callback, which refreshes the same client
 * with a new token.
 */
package com.galnera.service.postmoment;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.galnera.R;
import com.galnera.component.net.HttpResponse;
import com.galnera.component.net.NetworkConstants;
import com.galnera.component.net.UrlLoader;
import com.galnera.component.net.convert.JsonConverter;
import com.galnera.component.net.observer.ResponseSubscriber;
import netparams.RequestParams;
import com.galnera.service.postmoment.model.STSToken;
import com.galnera.service.postmoment.model.STSUploadEntity;
import com.galnera.service.postmoment.model.STSUploadResult;
import com.galnera.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx.adapter.ObservableResponse;

import java.io.File;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 上传到阿里短视频平台
 */
public class ShortVideoUploader {

    private static final String TAG = ShortVideoUploader.class.getSimpleName();

    private Context context;

    /**
     * Set by upload() and reused by reqUploadShortVideo and the token-refresh callback; it stays
     * null until upload() has run.
     */
    private VODSVideoUploadClient vodsVideoUploadClient;

    public ShortVideoUploader(Context context) {
        this.context = context;
    }

    /**
     * Each call builds and initialises a new SDK client, replacing any earlier one held by this
     * instance.
     */
    public void upload(final STSUploadEntity stsUploadEntity, final OnUploadShortVideoListener listener) {
        vodsVideoUploadClient = new VODSVideoUploadClientImpl(context);
        vodsVideoUploadClient.init();

        fetchSTSToken(listener, new Action1<STSToken>() {
            @Override
            public void call(STSToken stsToken) {
                // The token is stored on the entity because reqUploadShortVideo reads the
                // credentials from there.
                stsUploadEntity.stsToken = stsToken;
                reqUploadShortVideo(stsUploadEntity, listener);
            }
        });
    }

    /**
     * Hands a fetched token that carries credentials to onToken. Token failures report a null
     * code, which sets them apart from SDK failures that carry the SDK's own code.
     */
    private void fetchSTSToken(final OnUploadShortVideoListener listener, final Action1<STSToken> onToken) {
        // The token request runs on the IO scheduler and its result comes back on the main thread,
        // so onToken and the listener are called there.
        getSTSTokenObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<Response<HttpResponse<STSToken>>>() {
                    @Override
                    public void onNext(Response<HttpResponse<STSToken>> response) {
                        // A reply without Credentials counts as a failure, which lets callers of
                        // onToken read fresh.Credentials fields without a null check.
                        if (response == null || response.body() == null || response.body().data == null
                                || response.body().data.Credentials == null) {
                            if (listener != null) {
                                listener.onUploadFailure(null, context.getString(R.string.fetch_token_failure));
                            }
                            return;
                        }
                        onToken.call(response.body().data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (listener != null) {
                            listener.onUploadFailure(null, context.getString(R.string.fetch_token_failure));
                        }
                    }
                });
    }

    /**
     * Needs the client created in upload() and an entity with stsToken set. An exception while
     * building the request is printed and reported to the listener with a null code.
     */
    public void reqUploadShortVideo(STSUploadEntity stsUploadEntity, final OnUploadShortVideoListener listener) {
        try {
            // Each part may be retried twice, and both the connect and the socket timeouts are
            // 30,000 ms.
            VodHttpClientConfig config = new VodHttpClientConfig.Builder()
                    .setMaxRetryCount(2) // 最大重试2次
                    .setConnectionTimeout(30 * 1000) // 设置连接超时
                    .setSocketTimeout(30 * 1000) // 设置 Socket 超时
                    .build();

            SvideoInfo svideoInfo = new SvideoInfo();
            // 视频标题
            svideoInfo.setTitle(new File(stsUploadEntity.videoPath).getName());
            // 视频描述
            svideoInfo.setDesc("");
            //视频分类ID
            svideoInfo.setCateId(1);

            // Reads the token set by upload(); calling this directly with an entity whose stsToken
            // is null throws, and the catch below reports it with a null code.
            STSToken.CredentialsEntity credentialsEntity = stsUploadEntity.stsToken.Credentials;
            final String akId = credentialsEntity.AccessKeyId;
            final String akSecret = credentialsEntity.AccessKeySecret;
            final String token = credentialsEntity.SecurityToken;
            final String expireTime = credentialsEntity.Expiration;
            final String reqId = stsUploadEntity.stsToken.RequestId;

            // The part size is 1024 * 500 = 512,000 bytes, so a 1,536,000-byte video goes up in
            // three parts.
            VodSessionCreateInfo info = new VodSessionCreateInfo.Builder()
                    .setImagePath(stsUploadEntity.imagePath)//设置视频封面图本地绝对路径
                    .setVideoPath(stsUploadEntity.videoPath)//设置视频本地绝对路径
                    .setAccessKeyId(akId)//设置STS临时AccessKeyId
                    .setAccessKeySecret(akSecret)//设置STS临时AccessKeySecret
                    .setRequestID(reqId)//请求ID
                    .setSecurityToken(token)//STS令牌
                    .setExpriedTime(expireTime)//过期时间
                    .setIsTranscode(false)//不转码
                    .setSvideoInfo(svideoInfo)//设置视频描述信息
                    .setPartSize(1024 * 500)//上传分片大小500k
                    .setVodHttpClientConfig(config)//设置网络设置
                    .build();//生成上传参数信息
            vodsVideoUploadClient.uploadWithVideoAndImg(info, new VODSVideoUploadCallback() {
                @Override
                public void onUploadSucceed(String videoId, String imageUrl) {
                    // The SDK's video id and cover url are wrapped and passed on;
                    // PostMomentService copies them onto the moment before publishing.
                    STSUploadResult model = new STSUploadResult(videoId, imageUrl);
                    if (listener != null) {
                        listener.onUploadSuccess(model);
                    }
                }

                @Override
                public void onUploadFailed(String code, String message) {
                    if (listener != null) {
                        listener.onUploadFailure(code, message);
                    }
                }

                @Override
                public void onUploadProgress(long uploadedSize, long totalSize) {
                    // Integer percentage, for example 256,000 of 512,000 bytes logs 50.
                    LogUtil.i(TAG, "onUploadProgress" + uploadedSize * 100 / totalSize);

                    if (listener != null) {
                        listener.onUploadProgressChanged(uploadedSize, totalSize);
                    }
                }

                @Override
                public void onSTSTokenExpried() {
                    // On expiry a new token is fetched and pushed into the running client; if that
                    // fetch fails, the listener gets a failure with a null code.
                    LogUtil.i(TAG, "onSTSTokenExpried");
                    //如果STS token过期，需要重新刷新STS token（调用方法） ，传入对应参数即可。
                    fetchSTSToken(listener, new Action1<STSToken>() {
                        @Override
                        public void call(STSToken fresh) {
                            vodsVideoUploadClient.refreshSTSToken(fresh.Credentials.AccessKeyId,
                                    fresh.Credentials.AccessKeySecret, fresh.Credentials.SecurityToken,
                                    fresh.Credentials.Expiration);
                        }
                    });
                }

                @Override
                public void onUploadRetry(String code, String message) {
                    // Retries are only logged; the listener hears nothing until the SDK reports
                    // final success or failure.
                    LogUtil.i(TAG, "onUploadRetrycode" + code + "message" + message);
                }

                @Override
                public void onUploadRetryResume() {
                    LogUtil.i(TAG, "onUploadRetryResume");
                }
            });

        } catch (Exception e) {
            // Exceptions thrown while the session is being built or the upload is started are
            // reported with a null code and the exception's message.
            e.printStackTrace();
            if (listener != null) {
                listener.onUploadFailure(null, e.getMessage());
            }
        }
    }

    /**
     * The returned Observable is cold: the POST with the common request params is sent only when
     * fetchSTSToken subscribes.
     */
    public Observable<Response<HttpResponse<STSToken>>> getSTSTokenObservable() {
        final String url = UrlLoader.load(NetworkConstants.getStsToken());
        // The anonymous JsonConverter subclass carries the full generic type, which lets the
        // response be parsed as HttpResponse of STSToken.
        PostRequest<HttpResponse<STSToken>> request = OkGo.<HttpResponse<STSToken>>post(url)
                .params(RequestParams.buildCommonParams())
                .converter(new JsonConverter<HttpResponse<STSToken>>() {
                });
        return request.adapt(new ObservableResponse<HttpResponse<STSToken>>());
    }
}
