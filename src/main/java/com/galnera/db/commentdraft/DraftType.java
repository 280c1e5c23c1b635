/*
 * Integer constants 0 to 5 for draft types. SOURCE retention means the annotation is dropped at
 * compile time.
 */
package com.galnera.db.commentdraft;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 草稿来源 区分草稿
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DraftType {
    int TYPE_0 = 0;
    int TYPE_1 = 1;
    int TYPE_2 = 2;
    int TYPE_3 = 3;
    int TYPE_4 = 4;
    int TYPE_5 = 5;

}
