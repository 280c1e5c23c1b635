package com.galnera.module.auth

import androidx.annotation.StringDef

/** The third-party account types: "mi" for Xiaomi. */
@StringDef("mi")
@Retention(AnnotationRetention.SOURCE)
annotation class OauthType
