/*
 * Database row for the floating window. It stores, per user type, when the window was last shown
 * and closed, along with the frequency and update time copied from the server data.
 * FloatingWindowDbManager reads and writes these fields. A time of 0 means the event has not
 * happened, and the manager's queries filter those rows out with greater-than-0 conditions.
 */
package com.galnera.pro.module.main.floatingwindow.db;

import com.galnera.component.net.model.BaseModel;

public class FloatingWindowDBData extends BaseModel {
    /**
     * Null on a freshly built row; a row fetched from the database keeps its id, so
     * insertOrReplace overwrites that row instead of adding a new one.
     */
    private Long id;
    private String uid;
    // 对应接口返回的时间戳
    private long lastUpdateTimeMillis;
    // 记录用户什么时间点击了关闭按钮
    private long closeTimeMillis;
    // 用户类型和接口返回的一致
    private int floatingWindowUserType;
    // 投放频率和接口保持一致
    private int frequency;
    // 展示悬浮窗的时间
    private long shownTimeMillis;

    /**
     * The parameter order differs from the field order: user type and frequency come before the
     * times, and shownTimeMillis comes before closeTimeMillis, so swapping two long arguments
     * still compiles.
     */
    public FloatingWindowDBData(Long id, String uid, int floatingWindowUserType, int frequency, long lastUpdateTimeMillis,
                                long shownTimeMillis, long closeTimeMillis) {
        this.id = id;
        this.uid = uid;
        this.floatingWindowUserType = floatingWindowUserType;
        this.frequency = frequency;
        this.lastUpdateTimeMillis = lastUpdateTimeMillis;
        this.shownTimeMillis = shownTimeMillis;
        this.closeTimeMillis = closeTimeMillis;
    }

    public long getCloseTimeMillis() {
        return this.closeTimeMillis;
    }

    public int getFloatingWindowUserType() {
        return this.floatingWindowUserType;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public Long getId() {
        return this.id;
    }

    public long getLastUpdateTimeMillis() {
        return this.lastUpdateTimeMillis;
    }

    public long getShownTimeMillis() {
        return this.shownTimeMillis;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCloseTimeMillis(long closeTimeMillis) {
        this.closeTimeMillis = closeTimeMillis;
    }

    public void setFloatingWindowUserType(int floatingWindowUserType) {
        this.floatingWindowUserType = floatingWindowUserType;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateTimeMillis(long lastUpdateTimeMillis) {
        this.lastUpdateTimeMillis = lastUpdateTimeMillis;
    }

    public void setShownTimeMillis(long shownTimeMillis) {
        this.shownTimeMillis = shownTimeMillis;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public FloatingWindowDBData() {}
}
