/*
 * Carries one polling result. The returned object id, its publish time and the newest page sort
 * are fixed at construction. The afterTime for the next poll is set afterwards and stays 0 until
 * setLoopAfterTime is called.
 */
package com.galnera.module.live.liveroom.messageloop;

import com.galnera.component.net.model.BaseModel;

public class AnchorHallMessageDateInfoV2 extends BaseModel {

    public int time;

    // 此时请求返回的对象id
    private int mObjectId;

    // 数据出现的时间
    private long mDataPublishTime;

    // 此时请求返回的最新的相关数据
    private long mNewestPageSort;

    // 下一次轮训需要的afterTime参数
    private long mCurrentLoopTime;

    public AnchorHallMessageDateInfoV2(int objectId, long dataPublishTime, long newestPageSort) {
        this.mObjectId = objectId;
        this.mDataPublishTime = dataPublishTime;
        this.mNewestPageSort = newestPageSort;
    }

    public long getNewestPageSort() {
        return mNewestPageSort;
    }

    public long getDataPublishTime() {
        return mDataPublishTime;
    }

    public int getObjectId() {
        return mObjectId;
    }

    /**
     * Prints only the id and publish time, leaving out the page sort and loop time.
     */
    @Override
    public String toString() {
        return "AnchorHallMessageDateInfoV2{" +
            "mObjectId=" + mObjectId +
            ", mDataPublishTime=" + mDataPublishTime +
            '}';
    }

    public void setLoopAfterTime(long afterTime) {
        mCurrentLoopTime = afterTime;
    }

    public long getLoopAfterTime() {
        return mCurrentLoopTime;
    }
}
