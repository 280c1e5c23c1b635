/*
 * Contract that each third-party account provider implements: bind, check, login.
 */
package com.galnera.module.auth

import android.content.Context

interface ThirdParty {

    fun bind(context: Context)
    fun check(context: Context)
    fun login(context: Context)

}
