/*
 * Fallback ThirdParty whose bind, check and login all do nothing.
 */
package com.galnera.module.auth

import android.content.Context

class Unknown : ThirdParty {

    override fun bind(context: Context) {
    }

    override fun check(context: Context) {
    }

    override fun login(context: Context) {
    }

}
