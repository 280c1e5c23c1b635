/*
 * Wraps a failure while loading VideoInfo2 in a Resource with null data and passes it to the
 * stored callback.
 */
package com.galnera.module.circle

import app.network.state.Resource
import com.galnera.android.arch.ext.fromError
import com.galnera.component.video.VideoInfo2

internal class VideoErrorHandler2(
    private val callback: (Resource<VideoInfo2>) -> Unit
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        callback(Resource(null, error.fromError()))
    }
}
