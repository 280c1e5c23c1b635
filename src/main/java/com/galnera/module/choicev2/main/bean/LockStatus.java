/*
 * Holds unlock quota counts and a status code; isUnlocked tests for status 1, and unlock sets that
 * status without changing either count.
 */
package com.galnera.module.choicev2.main.bean;

import com.galnera.component.net.model.BaseModel;

public class LockStatus extends BaseModel {

    public int total_count;
    public int left_count;
    public int status;

    /* 已经解锁 */
    public static final int STATUS_ALREADY_LOCK = 1;
    /* 可解锁 */
    public static final int STATUS_CAN_LOCK = 2;
    /* 解锁完 */
    public static final int STATUS_NO_LOCK = 3;

    public boolean isUnlocked() {
        return status == STATUS_ALREADY_LOCK;
    }

    public void unlock() {
        this.status = STATUS_ALREADY_LOCK;
    }

}
