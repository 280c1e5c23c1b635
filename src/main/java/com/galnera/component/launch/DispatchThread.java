/*
 * Integer constants naming the thread a launch task runs on; the IntDef lets lint flag other
 * values in annotated parameters.
 */
package com.galnera.component.launch;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        DispatchThread.ASYNC_THREAD,
        DispatchThread.MAIN_THREAD,
})
@Retention(RetentionPolicy.SOURCE)
public @interface DispatchThread {
    int MAIN_THREAD = 0X0000;
    int ASYNC_THREAD = 0X0001;
}
