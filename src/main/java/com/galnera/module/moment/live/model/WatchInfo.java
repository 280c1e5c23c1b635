/*
 * Holds a viewer's watch status and watched and limit seconds, mapped from snake_case JSON keys.
 * It reports whether that status allows trial or free viewing.
 */
package com.galnera.module.moment.live.model;

import com.galnera.component.net.model.BaseModel;

import com.google.gson.annotations.SerializedName;

public class WatchInfo extends BaseModel {
    @WatchStatus
    @SerializedName("watch_status")
    public int watchStatus;

    // 观看时长
    @SerializedName("watch_second")
    public long watchSecond;

    // 限制观看时长
    @SerializedName("watch_limit_second")
    public int watchLimitSecond;

    // 观看状态
    public @interface WatchStatus {
        int WATCH_LIMITED = 1;
        int WATCH_TRY_SEE = 2;
        int WATCH_FREE = 3;
    }

    /**
     * True for status 2 or 3; status 1 and any other value return false.
     */
    public boolean trySeeUser() {
        return watchStatus == WatchStatus.WATCH_TRY_SEE || watchStatus == WatchStatus.WATCH_FREE;
    }
}
