/*
 * Reports a failed CircleWrapper request to callback as a Resource with null data and whatever
 * fromError derives from the Throwable.
 */
package com.galnera.module.circle

import com.galnera.android.arch.ext.fromError
import com.galnera.common.CircleWrapper
import app.network.state.Resource

internal class CircleErrorHandler(
    private val callback: (Resource<CircleWrapper?>) -> Unit
) : (Throwable?) -> Unit {
   override fun invoke(error: Throwable?) {
       callback.invoke(Resource(null, error.fromError()))
   }
}
