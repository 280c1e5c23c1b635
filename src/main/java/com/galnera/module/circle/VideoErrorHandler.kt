/*
 * Reports a failed VideoInfo2 request to callback as a Resource with null data and whatever
 * fromError derives from the Throwable.
 */
package com.galnera.module.circle

import com.galnera.android.arch.ext.fromError
import com.galnera.component.video.VideoInfo2
import app.network.state.Resource

internal class VideoErrorHandler(
    private val callback: (Resource<VideoInfo2?>) -> Unit
) : (Throwable?) -> Unit {
   override fun invoke(error: Throwable?) {
       callback.invoke(Resource(null, error.fromError()))
   }
}
