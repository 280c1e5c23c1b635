package com.galnera.module.auth

import android.content.Context

/**
 * Entry to the third-party account flows by oauth type; types other than "mi" do nothing.
 */
object AuthHelper {

    private fun handlerOf(type: String): AuthLoginHandler? = if (type == "mi") XiaomiLoginManager() else null

    /** Login screen: log in with the third-party account. */
    fun bindAccount(context: Context, type: String) {
        handlerOf(type)?.loginWithAlert(context)
    }

    /** After a login: link the SDK session quietly when the user is not yet linked. */
    fun unbindAccount(context: Context, type: String) {
        handlerOf(type)?.loginIfNeeded(context)
    }

    object MiAuth {
        /** Account settings: bind the third-party account to the logged-in user. */
        @JvmStatic
        fun authorize(context: Context, type: String) {
            handlerOf(type)?.login(context)
        }
    }
}
