package com.galnera.module.auth

import android.content.Context

/**
 * One third-party account SDK's login flows; AuthHelper picks the handler by oauth type.
 */
interface AuthLoginHandler {

    /** Signs in with the SDK and binds that account to the logged-in user. */
    fun login(context: Context)

    /** Signs in with the SDK, showing its alerts, and logs in with that account. */
    fun loginWithAlert(context: Context)

    /** Quietly signs the logged-in user in to the SDK when not yet linked. */
    fun loginIfNeeded(context: Context)
}
