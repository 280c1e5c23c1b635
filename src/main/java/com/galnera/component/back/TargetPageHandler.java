/*
 * A single-method callback that receives the Activity that a back navigation acts on.
 */
package com.galnera.component.back;

import android.app.Activity;

/**
 * 返回时要去的目标页：BackProcessor.onBack 对未排除的页面调用 handle
 */
public interface TargetPageHandler {
    void handle(Activity activity);
}
