/*
 * Keeps the app-wide Application set by init; read it only after init.
 */
package com.galnera.android.arch

import android.app.Application

object HArch {
    internal lateinit var application: Application

    //application初始化
    fun init(app: Application) {
        HArch.application = app
    }

}
