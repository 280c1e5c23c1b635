/*
 * Turns the response for a single VideoInfo2 into a Resource and hands it to the stored callback.
 * A failed or empty response still produces a callback call.
 */
package com.galnera.module.circle

import app.network.state.Resource
import com.galnera.android.arch.ext.fromResponse
import com.galnera.component.net.HttpResponse
import com.galnera.component.video.VideoInfo2
import com.lzy.okgo.model.Response

internal class VideoResponseHandler2(
    private val callback: (Resource<VideoInfo2>) -> Unit
) : (Response<HttpResponse<VideoInfo2>>?) -> Unit {

    override fun invoke(response: Response<HttpResponse<VideoInfo2>>?) {
        // Only the response and the body are checked, not body().data. A body whose data is null
        // therefore falls through and yields a Resource with null data.
        if (response?.body() == null) {
            callback(Resource(null, response.fromResponse()))
            return
        }

        callback(
            Resource(
                data = response?.run {
                    // The data is the VideoInfo2 inside the HttpResponse body, with no list
                    // wrapper around it.
                    body()?.data
                },
                status = response.fromResponse()
            )
        )
    }
}
