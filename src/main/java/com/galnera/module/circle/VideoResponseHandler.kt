package com.galnera.module.circle

import com.galnera.android.arch.ext.fromResponse
import com.galnera.component.net.HttpResponse
import com.galnera.component.video.VideoInfo2
import com.lzy.okgo.model.Response
import app.network.state.Resource

internal class VideoResponseHandler(
    private val callback: (Resource<VideoInfo2?>) -> Unit
) : (Response<HttpResponse<VideoInfo2?>>?) -> Unit {

    override fun invoke(response: Response<HttpResponse<VideoInfo2?>>?) {
        if (response?.body() == null) {
            callback.invoke(Resource(null, response.fromResponse()))
            return
        }
        // The response and its body are non-null here, so this is the body's data,
        // which may also be null.
        val video = response?.body()?.data
        callback.invoke(Resource(video, response.fromResponse()))
    }
}
