/*
 * Declares a source-only annotation whose body just holds eight int constants, TYPE_1 to TYPE_8,
 * valued 1 through 8.
 */
package com.galnera.pro.module.login;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginTypeDef {
    int TYPE_1 = 0x1;
    int TYPE_2 = 0x2;
    int TYPE_3 = 0x3;
    int TYPE_4 = 0x4;
    int TYPE_5 = 0x5;
    int TYPE_6 = 0x6;
    int TYPE_7 = 0x7;
    int TYPE_8 = 0x8;
}
