/*
 * Holds one entry of the read-history table: the viewed object's id and type, an extended type,
 * the user id, a title and an update time. HxReadRecorder stores and queries these through
 * HxReadRecordDao. The newInstance factories stamp the current time in milliseconds and take the
 * uid from UserManager, substituting an empty string when it is null. They leave id null, and set
 * objectId, objectType and extendedType only where a given overload takes them, otherwise leaving
 * null or 0. The fields are public and also reachable through getters and setters.
 */
package com.galnera.component.readrecorder;

import com.galnera.utils.UserManager;

/**
 * 阅读记录表 ID      | 对象ID | 对象类型| 扩展类型 | uid     | 标题                   | 更新时间
 */
public class HxReadRecord {
    /**
     * Boxed so it can stay null until the record is stored; HxReadRecorder sorts its queries by
     * this column, highest first.
     */
    public Long id;
    public String objectId;
    /**
     * HxReadRecorder filters and deletes by this value, for example keeping type 23 in
     * deleteBrowsingHistory.
     */
    public int objectType;
    public int extendedType;//扩展类型，可以用作视频播放源
    public String uid;
    public String title;
    /**
     * Epoch milliseconds when built through newInstance.
     */
    public long updateTime;

    public HxReadRecord(Long id, String objectId, int objectType, int extendedType, String uid, String title, long updateTime) {
        this.id = id;
        this.objectId = objectId;
        this.objectType = objectType;
        this.extendedType = extendedType;
        this.uid = uid;
        this.title = title;
        this.updateTime = updateTime;
    }

    public HxReadRecord() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String object_id) {
        this.objectId = object_id;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int object_type) {
        this.objectType = object_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getExtendedType() {
        return extendedType;
    }

    public void setExtendedType(int extendedType) {
        this.extendedType = extendedType;
    }

    /**
     * extendedType stays 0, which is exactly what HxReadRecorder.queryByPage(objectType,
     * pageIndex, pageSize) filters on, so records made here show up in that overload.
     */
    public static HxReadRecord newInstance(String objectId, int objectType, String title) {
        long currentTimeMillis = System.currentTimeMillis();
        // getUid is read twice; a null result stores "" so the column is never null for
        // factory-made records.
        String uid = UserManager.getInstance().getUid() == null ? "" : UserManager.getInstance().getUid();
        HxReadRecord readRecord = new HxReadRecord();
        readRecord.setObjectId(objectId);
        readRecord.setObjectType(objectType);
        readRecord.setTitle(title);
        readRecord.setUid(uid);
        readRecord.setUpdateTime(currentTimeMillis);
        return readRecord;
    }

    public static HxReadRecord newInstance(String objectId, int objectType, int extendedType, String title) {
        long currentTimeMillis = System.currentTimeMillis();
        String uid = UserManager.getInstance().getUid() == null ? "" : UserManager.getInstance().getUid();
        HxReadRecord readRecord = new HxReadRecord();
        readRecord.setObjectId(objectId);
        readRecord.setObjectType(objectType);
        readRecord.setTitle(title);
        readRecord.setExtendedType(extendedType);
        readRecord.setUid(uid);
        readRecord.setUpdateTime(currentTimeMillis);
        return readRecord;
    }

    /**
     * objectId stays null and objectType 0, so these records can only be found by the
     * extended-type queries, and queryIdListByPage skips them.
     */
    public static HxReadRecord newInstance(int extendedType, String title) {
        long currentTimeMillis = System.currentTimeMillis();
        String uid = UserManager.getInstance().getUid() == null ? "" : UserManager.getInstance().getUid();
        HxReadRecord readRecord = new HxReadRecord();
        readRecord.setTitle(title);
        readRecord.setExtendedType(extendedType);
        readRecord.setUid(uid);
        readRecord.setUpdateTime(currentTimeMillis);
        return readRecord;
    }
}
