/*
 * Marks ints as task priorities: TYPE_SYNC runs inline, TYPE_ASYNC in background.
 */
package com.galnera.component.launch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TaskType {
    int TYPE_SYNC = 0;
    int TYPE_ASYNC = 1;
}
