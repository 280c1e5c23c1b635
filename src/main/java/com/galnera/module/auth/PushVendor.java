/*
 * Holds three vendor string constants as fields of an annotation type.
 */
package com.galnera.module.auth;

public @interface PushVendor {
    String MI = "mi";
    String HUAWEI = "huawei";
    String OPPO = " oppo";
}
