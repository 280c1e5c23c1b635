/*
 * Int constants that mark which agreement page CommonProtocolActivity shows.
 */
package com.galnera.module.user.agreement;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, the annotation is not kept at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ProtocolType {
    int TYPE_REGISTRATION = 0;
    int TYPE_PRIVACY = 1;
    int TYPE_PERMISSION = 2;
    int TYPE_THIRD_PARTY_SDK = 3;
    int TYPE_DISCLAIMER = 4;
}
