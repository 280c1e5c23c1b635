package com.galnera.module.profile;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-only marker; the values 11 to 16 must stay distinct.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UpdataUserDataType {
    int INTRODUCE = 11;
    int EMAIL = 12;
    int WX = 13;
    int PROFESSION = 14;
    int NICKNAME = 15;
    int COMPANY = 16;
}
