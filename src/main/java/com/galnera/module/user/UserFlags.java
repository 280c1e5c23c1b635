/*
 * Source-retained annotation holding int constants: FLAG_NONE is -1, FLAG_ONE is 1.
 */
package com.galnera.module.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserFlags {
    int FLAG_NONE = -1;

    int FLAG_ONE = 1;
}
