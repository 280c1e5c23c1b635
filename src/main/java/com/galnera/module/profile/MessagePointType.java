/*
 * Declares six int constants, 0x0B through 0x10, inside an annotation type kept only in source,
 * not in class files.
 */
package com.galnera.module.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 红点模块状态的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MessagePointType {
    int TYPE_15 = 0x0F;
    int TYPE_16 = 0x10;
    int TYPE_11 = 0x0B;
    int TYPE_12 = 0x0C;

    int TYPE_13 = 0x0D;

    int TYPE_14 = 0x0E;
}
