/*
 * Hands one moment id between parts of the app through a lazily created shared singleton: push
 * stores it, pop returns it once and resets it.
 */
package com.galnera.component.moment;

import com.galnera.component.net.model.BaseModel;

public class MomentCache extends BaseModel {
    private static MomentCache mInstance;
    private int mMomentId;

    public static MomentCache get() {
        if (mInstance == null) {
            synchronized (MomentCache.class) {
                if (mInstance == null) {
                    mInstance = new MomentCache();
                }
            }
        }
        return mInstance;
    }

    public void push(int momentId) {
        mMomentId = momentId;
    }

    /**
     * A pop without a preceding push returns 0, and a second push overwrites the first id.
     */
    public int pop() {
        int id = mMomentId;
        mMomentId = 0;
        return id;
    }
}
