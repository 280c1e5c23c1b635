/*
 * Fetches a GlideUrl with an OkHttp call and hands Glide the response body as an InputStream.
 * loadData builds the request from the url and its headers, stores Glide's callback and enqueues
 * the call with this object as the OkHttp Callback. The result later arrives through onResponse or
 * onFailure on OkHttp's thread. The stream and body opened in onResponse stay in fields until
 * Glide calls cleanup.
 */
package com.galnera.lib.base.imageloader;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Glide 负责从网络服务器拉取不同 url 最后得到的数据（即 InputStream）
 */
public class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    private static final String TAG = "OkHttpFetcher";
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    private InputStream stream;
    /**
     * Kept separately from stream so cleanup can close the body even when no stream was made.
     */
    private ResponseBody responseBody;
    private DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile because cancel can run on a different thread from the one that assigns the call in
     * loadData.
     */
    private volatile Call call;

    public OkHttpFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            // Closing the body releases the connection. It runs whether or not closing the stream
            // threw.
            responseBody.close();
        }
        this.callback = null;
    }

    @Override
    public void cancel() {
        // The field is read once, so the null check and the cancel act on the same call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        // Added after the GlideUrl headers, on every request this fetcher sends.
        requestBuilder.addHeader("httplib", "OkHttp");
        Request request = requestBuilder.build();
        this.callback = callback;

        // The call is stored before enqueue, so a cancel from then on reaches it.
        call = callFactory.newCall(request);
        // 执行异步请求
        call.enqueue(this);
    }

    /**
     * 获取数据源
     */
    @NonNull
    @Override
    public DataSource getDataSource() {
        // REMOTE tells Glide the bytes came from the network, which its AUTOMATIC disk strategy
        // uses when deciding what to cache.
        return DataSource.REMOTE;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e);
        }
        callback.onLoadFailed(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        // Kept so cleanup() can close it, even when the response failed.
        responseBody = response.body();
        if (response.isSuccessful()) {
            // checkNotNull throws if a successful response has no body. A content length of -1
            // means unknown, and ContentLengthInputStream then skips its end-of-stream length
            // check. With a known length, a body that ends short makes the final read throw.
            long contentLength = Preconditions.checkNotNull(responseBody).contentLength();
            stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
            callback.onDataReady(stream);
        } else {
            // A non-2xx status reaches Glide as an HttpException carrying the status message and
            // code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
