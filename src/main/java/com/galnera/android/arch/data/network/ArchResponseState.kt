/*
 * Lets a response body report business-level success, which defaults to true.
 */
package com.galnera.android.arch.data.network

interface ArchResponseState {
    fun isBizSuccessful(): Boolean = true
}
